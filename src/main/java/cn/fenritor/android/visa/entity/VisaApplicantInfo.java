/*
 * One visa applicant with an id, a name and a passport number. The same type is used in the order
 * detail's applicant list and in the refund request's list of cancelled applicants.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 描述 :签证订单的申请人<br/>
 */
public class VisaApplicantInfo implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				id;		// 申请人编号
	private String				xm;		// 姓名
	private String				hzhm;	// 护照号码

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getHzhm() {
		return hzhm;
	}

	public void setHzhm(String hzhm) {
		this.hzhm = hzhm;
	}
}
