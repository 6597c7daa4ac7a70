/*
 * Holds one borrow reason as a number and a name; the base data request stores a list of these in
 * the approval cache.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * 描述 :借支事由<br/>
 */
public class TravelAndApprovalShijianinfos implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				sjbh;	// 事由编号
	private String				sjmc;	// 事由名称

	public String getSjbh() {
		return sjbh;
	}

	public String getSjmc() {
		return sjmc;
	}
}
