/*
 * Holds a tour order cancellation, the order number and the reason, set through setters only with
 * no getters.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 描述 :旅游订单申请退团<br/>
 */
public class TravelTripCancelApplyRequest extends BaseRequest {

	private String	ddbh;	// 订单编号
	private String	ttyy;	// 退团原因

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public void setTtyy(String ttyy) {
		this.ttyy = ttyy;
	}
}
