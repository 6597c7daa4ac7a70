package cn.fenritor.android.commonly.logic;

/**
 * 描述 :通用逻辑<br/>
 */
public class CommonlyLogic {

	/** 是否只有企业(B2G)登录;本应用个人和企业都可登录 */
	public static boolean isJustB2G() {
		return false;
	}

	// ---- 送审 ----


	// ---- 出行人 ----

}
