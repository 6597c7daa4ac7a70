/*
 * Serializable certificate record of a type code and a number, both strings. Being serializable
 * lets Contact lists carrying it travel as Intent extras.
 */
package cn.fenritor.android.commonly.entity.b2centity;

import java.io.Serializable;

/**
 * 描述 :证件(类型和号码),1003401为身份证<br/>
 */
public class ZJDX implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				zjlx;	// 证件类型
	private String				zjhm;	// 证件号码

	public String getZjlx() {
		return zjlx;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
}
