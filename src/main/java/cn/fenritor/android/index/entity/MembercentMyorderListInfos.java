/*
 * Holds one saved subscription as read-only strings: push methods, route themes, departure and
 * arrival cities as codes and names, a departure date window, and a price or discount condition
 * chosen by lx. Several fields pack several codes into one string using / or comma separators, so
 * callers must split them, and the code and name lists are expected to line up.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * 描述 :我的订阅,一条已保存的订阅<br/>
 */
public class MembercentMyorderListInfos implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				tsfs;		// 推送方式,编号以/分隔
	private String				xlzt;		// 线路主题编号,逗号分隔
	private String				xlztmc;		// 线路主题名称,逗号分隔
	private String				cfcs;		// 出发城市
	private String				cfcsmc;		// 出发城市名称
	private String				ddcs;		// 到达城市(旅游为目的地,逗号分隔)
	private String				ddcsmc;		// 到达城市名称
	private String				qfrs;		// 起飞日期始
	private String				qfrz;		// 起飞日期止
	private String				lx;			// 0价格 1折扣
	private String				jg;			// 价格
	private String				zk;			// 折扣

	public String getTsfs() {
		return tsfs;
	}

	public String getXlzt() {
		return xlzt;
	}

	public String getXlztmc() {
		return xlztmc;
	}

	public String getCfcs() {
		return cfcs;
	}

	public String getCfcsmc() {
		return cfcsmc;
	}

	public String getDdcs() {
		return ddcs;
	}

	public String getDdcsmc() {
		return ddcsmc;
	}

	public String getQfrs() {
		return qfrs;
	}

	public String getQfrz() {
		return qfrz;
	}

	public String getLx() {
		return lx;
	}

	public String getJg() {
		return jg;
	}

	public String getZk() {
		return zk;
	}
}
