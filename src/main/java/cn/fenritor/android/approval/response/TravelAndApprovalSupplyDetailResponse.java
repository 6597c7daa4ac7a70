/*
 * Details of one cost supplement form. Flags and amounts are strings: per the field comments,
 * sfkxg "1" means it can be edited and sfxybx "0" means no reimbursement is needed. The incurred
 * amount and the reimbursed amount are separate fields, as are the application number and the
 * reimbursement number. ApprovalCache keeps the most recently opened one.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 描述 :费用补录详情<br/>
 */
public class TravelAndApprovalSupplyDetailResponse extends BaseResponse {

	private static final long	serialVersionUID	= 1L;
	private String	sfkxg;	// 是否可修改 1可以
	private String	sfxybx;	// 是否需要报销 0不需要
	private String	bxlxmc;	// 报销类型
	private String	fwsmc;	// 服务商
	private String	fph;	// 发票号码
	private String	ddbh;	// 订单编号
	private String	xflxmc;	// 消费类型
	private String	fyfsje;	// 发生金额
	private String	fyfssj;	// 发生时间
	private String	fysm;	// 费用说明
	private String	sqdh;	// 申请单号
	private String	cbzxmc;	// 成本中心
	private String	xmmc;	// 项目
	private String	bxdh;	// 报销单号
	private String	bxje;	// 报销金额

	public String getSfkxg() {
		return sfkxg;
	}

	public String getSfxybx() {
		return sfxybx;
	}

	public String getBxlxmc() {
		return bxlxmc;
	}

	public String getFwsmc() {
		return fwsmc;
	}

	public String getFph() {
		return fph;
	}

	public String getDdbh() {
		return ddbh;
	}

	public String getXflxmc() {
		return xflxmc;
	}

	public String getFyfsje() {
		return fyfsje;
	}

	public String getFyfssj() {
		return fyfssj;
	}

	public String getFysm() {
		return fysm;
	}

	public String getSqdh() {
		return sqdh;
	}

	public String getCbzxmc() {
		return cbzxmc;
	}

	public String getXmmc() {
		return xmmc;
	}

	public String getBxdh() {
		return bxdh;
	}

	public String getBxje() {
		return bxje;
	}
}
