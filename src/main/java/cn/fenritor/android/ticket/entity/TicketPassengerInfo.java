/*
 * A Serializable ticket-pickup person with id, name and document number, each with a getter and
 * setter.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 描述 :门票订单的取票人<br/>
 */
public class TicketPassengerInfo implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				id;		// 取票人编号
	private String				xm;		// 姓名
	private String				zjhm;	// 证件号码

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
}
