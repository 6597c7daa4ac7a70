/*
 * A read-only, Serializable payment record with account, amount, time, method and top-up type.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 描述 :支付信息<br/>
 */
public class PayInfo implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				zfzh;	// 支付账号
	/**
	 * Held as a double, so decimal amounts such as 0.1 are not exact.
	 */
	private double				zfje;	// 支付金额
	private String				zfsj;	// 支付时间
	private String				zffs;	// 支付方式
	private String				bclx;	// 补差类型

	public String getZfzh() {
		return zfzh;
	}

	public double getZfje() {
		return zfje;
	}

	public String getZfsj() {
		return zfsj;
	}

	public String getZffs() {
		return zffs;
	}

	public String getBclx() {
		return bclx;
	}
}
