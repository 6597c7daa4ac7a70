/*
 * Borrow and reimbursement totals for the requested year, as strings, answering the totals request
 * sent by the logic class.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 描述 :本年借支和报销总额<br/>
 */
public class TravalAndApprovalBorrowReimbursementResponse extends BaseResponse {

	private static final long	serialVersionUID	= 1L;
	private String	jzze;	// 借支总额
	private String	bxze;	// 报销总额

	public String getJzze() {
		return jzze;
	}

	public String getBxze() {
		return bxze;
	}
}
