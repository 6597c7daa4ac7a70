package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 描述 :登录会员<br/>
 */
public class LoginResponse extends BaseResponse {

	private static final long	serialVersionUID	= 1L;
	private String				hyid;	// 会员id
	private String				clkid;	// 差旅卡id
	private String				xm;		// 姓名
	private String				sjh;	// 手机号
	private String				email;

	public String getHyid() {
		return hyid;
	}

	public String getClkid() {
		return clkid;
	}

	public String getXm() {
		return xm;
	}

	public String getSjh() {
		return sjh;
	}

	public String getEmail() {
		return email;
	}
}
