/*
 * Holds an advert query, the ad slot number and the query time, set through setters only.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 描述 :广告查询<br/>
 */
public class VisaAdvitiseRequest extends BaseRequest {

	private String	ggwbh;	// 广告位编号
	private String	cfrq;	// 查询时间,到分钟

	public void setGgwbh(String ggwbh) {
		this.ggwbh = ggwbh;
	}

	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}
}
