/*
 * Price-calendar request; toXML writes lx after the inherited member ids.
 */
package cn.fenritor.android.commonly.request;

/**
 * 描述 :价格日历<br/>
 */
public class PriceCalendarRequest extends BaseRequest {

	private String	lx;	// 日历类型,即日历的MODEL

	public void setLx(String lx) {
		this.lx = lx;
	}
}
