/*
 * A read-only, Serializable travel card holding its number and id. It is filled from the khjh list
 * of LoginResponse.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

/**
 * 描述 :差旅卡<br/>
 */
public class MemberCard implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				clkh;	// 差旅卡号
	private String				clkid;	// 差旅卡id

	public String getClkh() {
		return clkh;
	}

	public String getClkid() {
		return clkid;
	}
}
