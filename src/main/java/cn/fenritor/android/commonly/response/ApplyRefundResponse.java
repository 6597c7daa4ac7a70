/*
 * Refund-application response; adds only the application number ddbh to the base success flag and
 * message.
 */
package cn.fenritor.android.commonly.response;

/**
 * 描述 :退票、退团、签证退款申请的返回,ddbh为申请单号<br/>
 */
public class ApplyRefundResponse extends BaseResponse {

	private static final long	serialVersionUID	= 1L;
	private String				ddbh;	// 申请单号

	public String getDdbh() {
		return ddbh;
	}
}
