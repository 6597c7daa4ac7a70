/*
 * A read-only response that MemberLoginLogic parses from both memberLogin and getMemberCards
 * replies. It carries member identity fields, a ZJDX document list and a khjh card list; success
 * and the rtp message come from BaseResponse.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.MemberCard;

import java.util.ArrayList;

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
	private String				xb;		// 性别 1男 2女
	private ArrayList<ZJDX>		zjjh;	// 证件
	/**
	 * May be null when the reply has no cards; getLoginMember treats null the same as an empty
	 * list.
	 */
	private ArrayList<MemberCard>	khjh;	// 差旅卡(企业会员)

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

	public String getXb() {
		return xb;
	}

	public ArrayList<ZJDX> getZjjh() {
		return zjjh;
	}

	public ArrayList<MemberCard> getKhjh() {
		return khjh;
	}
}
