/*
 * Holds one product's yearly totals, its name, the amount spent and the number of purchases,
 * readable only through getters.
 */
package cn.fenritor.android.index.entity;

/**
 * 描述 :年度消费中的一种产品<br/>
 */
public class Cpdx {

	private String				cpmc;	// 产品名称
	private double				xfje;	// 消费金额
	private int					xfcs;	// 消费次数

	public String getCpmc() {
		return cpmc;
	}

	public double getXfje() {
		return xfje;
	}

	public int getXfcs() {
		return xfcs;
	}
}
