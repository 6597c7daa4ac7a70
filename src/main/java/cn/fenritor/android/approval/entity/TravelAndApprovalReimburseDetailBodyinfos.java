/*
 * Holds one expense line, with every field a string. The amount is parsed with Double.parseDouble
 * when a group is summed, so it must be blank or numeric.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * 描述 :报销单的一条费用<br/>
 */
public class TravelAndApprovalReimburseDetailBodyinfos implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				yelx;	// 业务类型 01001机票 06001火车票 10001用车 03001酒店...
	private String				fyfsrq;	// 费用发生日期,有值时作标题
	private String				xcxx;	// 行程信息
	private String				bxje;	// 报销金额

	public String getYelx() {
		return yelx;
	}

	public String getFyfsrq() {
		return fyfsrq;
	}

	public String getXcxx() {
		return xcxx;
	}

	public String getBxje() {
		return bxje;
	}
}
