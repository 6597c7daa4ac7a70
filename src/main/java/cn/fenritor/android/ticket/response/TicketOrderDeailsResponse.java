/*
 * Read-only details of a ticket order, exposed through getters only. TicketLogic.getHandlingCharge
 * reads tpsxf from it to price a refund.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.entity.commonentity.PSDX;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.TicketPassengerInfo;

import java.util.List;

/**
 * 描述 :门票订单详情<br/>
 */
public class TicketOrderDeailsResponse extends BaseResponse {

	private static final long			serialVersionUID	= 1L;
	private String						ddbh;		// 订单编号
	private String						version;	// 订单版本
	private String						sfxyzj;		// 是否实名(需要证件),0否
	private List<TicketPassengerInfo>	qprjh;		// 取票人
	private String						tgsm;		// 退改说明
	/**
	 * This is an int, unlike the string fields around it, so it stays 0 unless set.
	 */
	private int							ktpsl;		// 剩余可退票数
	private String						dddj;		// 单价
	/**
	 * This is a per-ticket fee as a decimal string; TicketLogic hands it to BigDecimal, so it must
	 * be numeric and not null.
	 */
	private String						tpsxf;		// 每张退票手续费
	private PSDX						fpdx;		// 发票配送

	public String getDdbh() {
		return ddbh;
	}

	public String getVersion() {
		return version;
	}

	public String getSfxyzj() {
		return sfxyzj;
	}

	public List<TicketPassengerInfo> getQprjh() {
		return qprjh;
	}

	public String getTgsm() {
		return tgsm;
	}

	public int getKtpsl() {
		return ktpsl;
	}

	public String getDddj() {
		return dddj;
	}

	public String getTpsxf() {
		return tpsxf;
	}

	public PSDX getFpdx() {
		return fpdx;
	}
}
