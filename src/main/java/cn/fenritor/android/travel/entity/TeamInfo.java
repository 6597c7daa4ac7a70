/*
 * One bookable tour date with its adult price, child price and remaining count, all kept as
 * strings. It is Serializable so a list of them can be put in intent extras.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 描述 :旅游团期(出发日期、价格、可订数量)<br/>
 */
public class TeamInfo implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				cfrq;	// 出发日期
	private String				crjg;	// 成人价
	private String				etjg;	// 儿童价
	private String				kdsl;	// 可订数量

	public String getCfrq() {
		return cfrq;
	}

	public String getCrjg() {
		return crjg;
	}

	public String getEtjg() {
		return etjg;
	}

	public String getKdsl() {
		return kdsl;
	}
}
