/*
 * Groups a reimbursement's expense lines into traffic, lodging and other lists. Any of them may be
 * null: the flattening logic, the sum and the list refresh all check for null before use.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述 :报销单的费用明细,按交通、住宿、其他分组<br/>
 */
public class TravelAndApprovalReimburseDetailBody implements Serializable {

	private static final long								serialVersionUID	= 1L;
	private List<TravelAndApprovalReimburseDetailBodyinfos>	jtjh;	// 交通
	private List<TravelAndApprovalReimburseDetailBodyinfos>	zsjh;	// 住宿
	private List<TravelAndApprovalReimburseDetailBodyinfos>	qtjh;	// 其他

	public List<TravelAndApprovalReimburseDetailBodyinfos> getJtjh() {
		return jtjh;
	}

	public List<TravelAndApprovalReimburseDetailBodyinfos> getZsjh() {
		return zsjh;
	}

	public List<TravelAndApprovalReimburseDetailBodyinfos> getQtjh() {
		return qtjh;
	}
}
