/*
 * Result of saving a borrow form, carrying the borrow id that an update request sets.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 描述 :借支单保存结果<br/>
 */
public class TravelAndApprovalAddnewBorrowResponse extends BaseResponse {

	private static final long	serialVersionUID	= 1L;
	private String	jzid;	// 借支单id

	public String getJzid() {
		return jzid;
	}
}
