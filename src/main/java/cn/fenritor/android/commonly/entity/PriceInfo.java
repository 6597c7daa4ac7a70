/*
 * Immutable pair of a label and an already formatted amount string, one line of a price breakdown.
 */
package cn.fenritor.android.commonly.entity;

/**
 * 描述 :价格明细的一行:名称和金额文字<br/>
 */
public class PriceInfo {

	private String	title;
	private String	price;

	public PriceInfo(String title, String price) {
		this.title = title;
		this.price = price;
	}

	public String getTitle() {
		return title;
	}

	public String getPrice() {
		return price;
	}
}
