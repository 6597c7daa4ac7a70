/*
 * Payment record for an order detail: account, amount, time, method and supplement type, all
 * stored as unparsed strings. This class declares only setters.
 */
package cn.fenritor.android.commonly.entity.commonentity;

/**
 * 描述 :订单详情支付信息<br/>
 */
public class CommonOrderDetailPayInfo {

	private String				payAccount;	// 支付账号
	private String				payPrice;	// 支付金额
	private String				payTime;	// 支付时间
	private String				payWay;		// 支付方式
	private String				bclx;		// 补差类型

	public void setPayAccount(String payAccount) {
		this.payAccount = payAccount;
	}

	public void setPayPrice(String payPrice) {
		this.payPrice = payPrice;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}

	public void setBclx(String bclx) {
		this.bclx = bclx;
	}
}
