/*
 * Serializable approved travel application, so it can be passed as an Intent extra.
 * EnterpriseExamineNumbersActivity matches entries by sqdh and formats fyys as a price.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

/**
 * 描述 :已审批的出差申请单<br/>
 */
public class TravelListInfo implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String	sqdh;	// 申请单号
	private String	ccsy;	// 出差事由
	private String	fyys;	// 费用预算

	public String getSqdh() {
		return sqdh;
	}

	public String getCcsy() {
		return ccsy;
	}

	public String getFyys() {
		return fyys;
	}
}
