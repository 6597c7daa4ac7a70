/*
 * Reply to the SMS-code request, adding a reminder text wxts to the base fields.
 */
package cn.fenritor.android.commonly.response;

/**
 * 描述 :发送短信验证码返回<br/>
 */
public class MobileValideCodeSendResponse extends BaseResponse {

	private static final long	serialVersionUID	= 1L;
	private String				wxts;	// 温馨提示

	public String getWxts() {
		return wxts;
	}
}
