/*
 * Write-only phone-number and email fields on a BaseRequest subtype.
 */
package cn.fenritor.android.member.request.b2c;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 描述 :修改会员信息<br/>
 */
public class MemberModifyRequest extends BaseRequest {

	private String	sjh;	// 手机号
	private String	yx;		// 邮箱

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public void setYx(String yx) {
		this.yx = yx;
	}
}
