/*
 * Request for one year's borrow and reimbursement totals; the year is sent as a string.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 描述 :本年借支和报销总额<br/>
 */
public class TravalAndApprovalBorrowReimbursementRequest extends BaseRequest {

	private String	nyear;	// 年份

	public void setNyear(String nyear) {
		this.nyear = nyear;
	}
}
