/*
 * Request for the yearly spending statistics; it adds the year to query to the base request
 * fields.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 描述 :年度消费统计查询<br/>
 */
public class YearConsumeCountRequest extends BaseRequest {

	private String	cxnd;	// 查询年度

	public void setCxnd(String cxnd) {
		this.cxnd = cxnd;
	}
}
