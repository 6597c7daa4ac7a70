/*
 * Details of one borrow form as returned by the server, all as strings plus an attachment list.
 * Borrower, borrow type and reason each come as a code and a separate name field. The code fields
 * match the borrow add-or-edit request, which has no name fields.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

/**
 * 描述 :借支单详情<br/>
 */
public class TravelAndApprovalBorrowDetailResponse extends BaseResponse {

	private static final long	serialVersionUID	= 1L;
	private String	jzid;	// 借支单id
	private String	jkr;	// 借款人
	private String	jkrxm;	// 借款人姓名
	private String	jkje;	// 借款金额
	private String	jzsm;	// 借支说明
	private String	sqdh;	// 申请单号
	private String	jzlx;	// 借支类型
	private String	jzlxmc;	// 借支类型名称
	private String	jzsy;	// 借支事由
	private String	jzsymc;	// 借支事由名称
	private String	clsx;	// 差旅事项
	private String	fyys;	// 费用预算
	private ArrayList<TravelAndApprovalAddpicinfos>	fjjh;	// 附件

	public String getJzid() {
		return jzid;
	}

	public String getJkr() {
		return jkr;
	}

	public String getJkrxm() {
		return jkrxm;
	}

	public String getJkje() {
		return jkje;
	}

	public String getJzsm() {
		return jzsm;
	}

	public String getSqdh() {
		return sqdh;
	}

	public String getJzlx() {
		return jzlx;
	}

	public String getJzlxmc() {
		return jzlxmc;
	}

	public String getJzsy() {
		return jzsy;
	}

	public String getJzsymc() {
		return jzsymc;
	}

	public String getClsx() {
		return clsx;
	}

	public String getFyys() {
		return fyys;
	}

	public ArrayList<TravelAndApprovalAddpicinfos> getFjjh() {
		return fjjh;
	}
}
