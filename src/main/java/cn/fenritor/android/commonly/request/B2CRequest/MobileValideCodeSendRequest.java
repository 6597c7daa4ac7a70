/*
 * Request body for sending an SMS verification code; the four setters fill fields that
 * BaseRequest.toXML writes after the inherited member ids, skipping any left null.
 */
package cn.fenritor.android.commonly.request.B2CRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 描述 :发送短信验证码<br/>
 */
public class MobileValideCodeSendRequest extends BaseRequest {

	private String	sjh;	// 手机号
	private String	ywlx;	// 业务类型
	private String	cplx;	// 产品类型
	private String	jylsh;	// 交易流水号

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}

	public void setJylsh(String jylsh) {
		this.jylsh = jylsh;
	}
}
