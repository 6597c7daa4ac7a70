/*
 * Holds a visa refund application: the order number and version, the cancel count, the reason and
 * the cancelled applicants.
 */
package cn.fenritor.android.visa.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.visa.entity.VisaApplicantInfo;

import java.util.List;

/**
 * 描述 :签证订单申请退款<br/>
 */
public class VisaApplyRefundRequest extends BaseRequest {

	private String					ddbh;		// 订单编号
	private String					version;	// 订单版本
	/**
	 * The count is a string set separately from the qzrjh list, and nothing here checks that the
	 * two agree.
	 */
	private String					qxrs;		// 取消人数
	private String					qxyy;		// 取消原因
	private List<VisaApplicantInfo>	qzrjh;		// 取消的申请人

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setQxrs(String qxrs) {
		this.qxrs = qxrs;
	}

	public void setQxyy(String qxyy) {
		this.qxyy = qxyy;
	}

	public void setQzrjh(List<VisaApplicantInfo> qzrjh) {
		this.qzrjh = qzrjh;
	}
}
