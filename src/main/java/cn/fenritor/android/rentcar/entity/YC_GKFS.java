/*
 * A read-only, Serializable car-usage rule made of weekday, time-window, current-city and
 * product-type strings; nothing here interprets them.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * 描述 :用车管控<br/>
 */
public class YC_GKFS implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				xq;		// 可用星期,0为周日
	/**
	 * H:mm times do not compare correctly as text: "9:05" sorts after "18:30".
	 */
	private String				sjq;	// 开始时间 H:mm
	private String				sjz;	// 结束时间 H:mm
	private String				dqcsky;	// 当前城市可用,0不可用
	private String				kycplx;	// 可用产品类型

	public String getXq() {
		return xq;
	}

	public String getSjq() {
		return sjq;
	}

	public String getSjz() {
		return sjz;
	}

	public String getDqcsky() {
		return dqcsky;
	}

	public String getKycplx() {
		return kycplx;
	}
}
