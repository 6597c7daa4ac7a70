/*
 * Holds an attachment's name and address and declares no accessors.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * 描述 :附件<br/>
 */
public class TravelAndApprovalAddpicinfos implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String	fjmc;	// 附件名称
	private String	fjdz;	// 附件地址
}
