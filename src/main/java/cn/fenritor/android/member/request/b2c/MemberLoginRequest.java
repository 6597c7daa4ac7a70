/*
 * Write-only login fields, sent as XML through the toXML that MemberLoginLogic calls.
 * getLoginMember fills clkh when the member has exactly one card.
 */
package cn.fenritor.android.member.request.b2c;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 描述 :会员登录请求,企业会员另带差旅卡号<br/>
 */
public class MemberLoginRequest extends BaseRequest {

	private String	yhm;	// 用户名
	private String	yhmm;	// 密码(md5)
	private String	zdbb;	// 终端版本
	private String	clkh;	// 差旅卡号

	public void setYhm(String yhm) {
		this.yhm = yhm;
	}

	public void setYhmm(String yhmm) {
		this.yhmm = yhmm;
	}

	public void setZdbb(String zdbb) {
		this.zdbb = zdbb;
	}

	public void setClkh(String clkh) {
		this.clkh = clkh;
	}
}
