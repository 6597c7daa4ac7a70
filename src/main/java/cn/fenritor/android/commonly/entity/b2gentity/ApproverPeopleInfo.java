/*
 * Serializable approver with an id and a name. Only the name has a getter here; the id can be set
 * but not read in this class.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

/**
 * 描述 :审批人<br/>
 */
public class ApproverPeopleInfo implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String	sprid;	// 审批人id
	private String	sprxm;	// 审批人姓名

	public String getSprxm() {
		return sprxm;
	}

	public void setSprid(String sprid) {
		this.sprid = sprid;
	}

	public void setSprxm(String sprxm) {
		this.sprxm = sprxm;
	}
}
