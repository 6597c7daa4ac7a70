/*
 * Read-only visa order details. TicketLogic.getVisaHandlePrice reads sfktk and tksxf from it to
 * decide whether a refund is allowed and what it costs.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.entity.commonentity.PSDX;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaApplicantInfo;

import java.util.List;

/**
 * 描述 :签证订单详情<br/>
 */
public class VisaOrderDetailResponse extends BaseResponse {

	private static final long		serialVersionUID	= 1L;
	private String					ddbh;		// 订单编号
	private String					version;	// 订单版本
	private String					qxgz;		// 取消规则
	private List<VisaApplicantInfo>	qzrjh;		// 申请人
	private String					qzrs;		// 申请人数
	private String					ttf;		// 每人签证费
	/**
	 * Only the exact string "0" blocks refunds; null or any other value lets getVisaHandlePrice go
	 * on to the fee.
	 */
	private String					sfktk;		// 是否可退款,0否
	private String					tksxf;		// 每次退款手续费,空为以后台审核为准
	private PSDX					psdx;		// 配送

	public String getDdbh() {
		return ddbh;
	}

	public String getVersion() {
		return version;
	}

	public String getQxgz() {
		return qxgz;
	}

	public List<VisaApplicantInfo> getQzrjh() {
		return qzrjh;
	}

	public String getQzrs() {
		return qzrs;
	}

	public String getTtf() {
		return ttf;
	}

	public String getSfktk() {
		return sfktk;
	}

	public String getTksxf() {
		return tksxf;
	}

	public PSDX getPsdx() {
		return psdx;
	}
}
