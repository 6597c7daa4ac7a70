/*
 * Serializable pair of a document number and a document type. This class declares only setters for
 * them.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

/**
 * 描述 :送审的单据<br/>
 */
public class RelatedOrderInfo implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String	ono;	// 单据号
	private String	otp;	// 单据类型

	public void setOno(String ono) {
		this.ono = ono;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}
}
