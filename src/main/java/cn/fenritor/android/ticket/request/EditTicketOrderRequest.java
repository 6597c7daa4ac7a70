/*
 * Holds the fields of a ticket refund application: order, count, passengers, reason and version,
 * set through setters only with no getters.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.ticket.entity.TicketPassengerInfo;

import java.util.List;

/**
 * 描述 :门票订单申请退票<br/>
 */
public class EditTicketOrderRequest extends BaseRequest {

	private String						ddbh;		// 订单编号
	/**
	 * The count is kept as a string, while the detail response gives the refundable count ktpsl as
	 * an int.
	 */
	private String						tpsl;		// 退票数量
	private List<TicketPassengerInfo>	tpjh;		// 退票人
	private String						tpyy;		// 退票原因
	private String						version;	// 订单版本

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public void setTpsl(String tpsl) {
		this.tpsl = tpsl;
	}

	public void setTpjh(List<TicketPassengerInfo> tpjh) {
		this.tpjh = tpjh;
	}

	public void setTpyy(String tpyy) {
		this.tpyy = tpyy;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
