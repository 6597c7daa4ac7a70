/*
 * Details of one travel application: applicant, number, reason and budget, all as strings. The
 * number uses the same field name as borrow requests and details.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 描述 :出差申请单详情<br/>
 */
public class TravelAndApprovalApplyDeatilResponse extends BaseResponse {

	private static final long	serialVersionUID	= 1L;
	private String	sqr;	// 申请人
	private String	sqdh;	// 申请单号
	private String	ccsy;	// 出差事由
	private String	ysfy;	// 预算费用

	public String getSqr() {
		return sqr;
	}

	public String getSqdh() {
		return sqdh;
	}

	public String getCcsy() {
		return ccsy;
	}

	public String getYsfy() {
		return ysfy;
	}
}
