/*
 * Stores the logged-in member in one static field. Setting null means logged out, and both isLogin
 * and CacheData.getVipContact rely on that null check.
 */
package cn.fenritor.android.cache.commoncache;

import cn.fenritor.android.member.response.LoginResponse;

/**
 * 描述 :登录会员缓存<br/>
 */
public class CacheLoginMemberInfo {

	private static LoginResponse	vipMember;

	/** 未登录为null */
	public static LoginResponse getVipMember() {
		return vipMember;
	}

	public static void setVipMember(LoginResponse member) {
		vipMember = member;
	}

	public static boolean isLogin() {
		return vipMember != null;
	}
}
