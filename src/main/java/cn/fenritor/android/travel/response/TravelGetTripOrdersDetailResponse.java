/*
 * Read-only details of a tour order: the number, the cancellation rules and the amount receivable,
 * all as strings with getters only.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 描述 :旅游订单详情<br/>
 */
public class TravelGetTripOrdersDetailResponse extends BaseResponse {

	private static final long	serialVersionUID	= 1L;
	private String				ddbh;	// 订单编号
	private String				ttgz;	// 退团规则
	private String				ysje;	// 应收金额

	public String getDdbh() {
		return ddbh;
	}

	public String getTtgz() {
		return ttgz;
	}

	public String getYsje() {
		return ysje;
	}
}
