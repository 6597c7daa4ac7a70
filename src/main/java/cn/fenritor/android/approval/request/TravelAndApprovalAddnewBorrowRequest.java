/*
 * Carries the fields of a borrow form that is being added or edited. The operation type is "I" for
 * insert or "U" for update, and the borrow id is set only for an update. Fields have setters only;
 * the field names match those in the borrow detail response.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.commonly.request.BaseRequest;

import java.util.List;

/**
 * 描述 :新增或修改借支单<br/>
 */
public class TravelAndApprovalAddnewBorrowRequest extends BaseRequest {

	private String	czlx;	// 操作类型 I新增 U修改
	private String	jzid;	// 借支单id,修改时传
	private String	jzlx;	// 借支类型
	private String	jzsy;	// 借支事由
	private String	sqdh;	// 申请单号
	private String	clsx;	// 差旅事项
	private String	jkr;	// 借款人
	private String	jkje;	// 借款金额
	private String	jzsm;	// 借支说明
	/**
	 * Attachments, in the same entry type that the cache keeps as piclist.
	 */
	private List<TravelAndApprovalAddpicinfos>	fjjh;	// 附件

	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}

	public void setJzid(String jzid) {
		this.jzid = jzid;
	}

	public void setJzlx(String jzlx) {
		this.jzlx = jzlx;
	}

	public void setJzsy(String jzsy) {
		this.jzsy = jzsy;
	}

	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public void setJkr(String jkr) {
		this.jkr = jkr;
	}

	public void setJkje(String jkje) {
		this.jkje = jkje;
	}

	public void setJzsm(String jzsm) {
		this.jzsm = jzsm;
	}

	public void setFjjh(List<TravelAndApprovalAddpicinfos> fjjh) {
		this.fjjh = fjjh;
	}
}
