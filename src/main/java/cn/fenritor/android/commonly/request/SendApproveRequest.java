/*
 * Submit-for-approval request with two type strings plus lists of documents and approvers, which
 * BaseRequest.toXML writes as repeated item elements holding each element's own fields.
 */
package cn.fenritor.android.commonly.request;

import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;

import java.util.List;

/**
 * 描述 :送审<br/>
 */
public class SendApproveRequest extends BaseRequest {

	private String	ywlx;	// 业务类型
	private String	splx;	// 审批类型
	private List<RelatedOrderInfo>	ddjh;	// 单据
	private List<ApproverPeopleInfo>	sprjh;	// 审批人

	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}

	public void setSplx(String splx) {
		this.splx = splx;
	}

	public void setDdjh(List<RelatedOrderInfo> ddjh) {
		this.ddjh = ddjh;
	}

	public void setSprjh(List<ApproverPeopleInfo> sprjh) {
		this.sprjh = sprjh;
	}
}
