/*
 * Serializable person on an order, with an id, a name and a certificate number as plain strings.
 * Being serializable lets it be carried in Intent extras or bundles.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

/**
 * 描述 :订单中的人(取票人、签证申请人),申请退款时选择<br/>
 */
public class CommonOrderDetailInfo implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				id;		// 人员编号
	private String				name;	// 姓名
	private String				zjhm;	// 证件号码

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
}
