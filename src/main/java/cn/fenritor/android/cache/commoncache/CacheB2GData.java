/*
 * Holds business-travel session state in static fields shared across the app: the travel card used
 * at login, the search type, and the travel-control info that booleanYgkzCxr reads.
 */
package cn.fenritor.android.cache.commoncache;

import cn.fenritor.android.commonly.entity.b2gentity.KzxcInfo;
import cn.fenritor.android.member.entity.MemberCard;

/**
 * 描述 :企业(B2G)会员缓存<br/>
 */
public class CacheB2GData {

	/** 登录使用的差旅卡 */
	public static MemberCard	loginMemberCard;
	/** 查询类型,1为因公 */
	public static int			searchType;

	public static int getSearchType() {
		return searchType;
	}

	// ---- 出行人管控 ----

	/** 因公出行管控信息,未查询时为null */
	public static KzxcInfo	kzxcInfo;

	public static KzxcInfo getKzxcInfo() {
		return kzxcInfo;
	}

	/** 是否按审批管控出行人(只能选审批单上的出行人) */
	public static boolean booleanYgkzCxr() {
		// If no control info is loaded this returns false, so travellers are unrestricted. Only
		// the exact string "1" turns the restriction on.
		return kzxcInfo != null && "1".equals(kzxcInfo.getSfkzcxr());
	}
}
