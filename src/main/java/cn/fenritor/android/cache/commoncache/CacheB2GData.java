package cn.fenritor.android.cache.commoncache;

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

}
