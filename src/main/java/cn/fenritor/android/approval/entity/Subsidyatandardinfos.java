/*
 * Holds one vehicle type's subsidy standard as a list of grade and standard pairs. It is
 * Serializable so it can be put in a Bundle, which is how the subsidy standard fragment receives
 * it.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述 :一种交通工具的补助标准<br/>
 */
public class Subsidyatandardinfos implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				cllx;	// 交通工具类型
	private ArrayList<Bzinfo>	bzjh;	// 各职级的标准

	public String getCllx() {
		return cllx;
	}

	public ArrayList<Bzinfo> getBzjh() {
		return bzjh;
	}

	/**
	 * 描述 :一个职级的标准<br/>
	 */
	public static class Bzinfo implements Serializable {

		private static final long	serialVersionUID	= 1L;
		private String				zj;	// 职级
		private String				bz;	// 标准

		public String getZj() {
			return zj;
		}

		public String getBz() {
			return bz;
		}
	}
}
