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

	/** 是否预订人;没有因公管控信息或未标为否(0)时是 */
	public static boolean booleanisYuDingren() {
		cn.fenritor.android.commonly.entity.b2gentity.KzxcInfo info = cn.fenritor.android.cache.commoncache.CacheB2GData.getKzxcInfo();
		return info == null || !"0".equals(info.getSfydr());
	}

	/**
	 * 能否修改该出行人:因公(B2G且查询类型1)时只有预订人能修改
	 * 
	 * @param isToast
	 *            不能修改时是否提示
	 */
	public static boolean iscaneditThisContact(cn.fenritor.android.commonly.entity.commonentity.Contact contact, boolean isToast) {
		if (contact == null) {
			return false;
		}
		if ("B2G".equals(cn.fenritor.android.index.VeApplication.getAppTravelType()) && cn.fenritor.android.cache.commoncache.CacheB2GData.getSearchType() == 1 && !booleanisYuDingren()) {
			if (isToast) {
				cn.fenritor.android.commonly.utils.ToastUtils.Toast_default("只有预订人可以修改出行人");
			}
			return false;
		}
		return true;
	}

	/** 手机号加密显示,如138****8000 */
	public static String formatPhonejiamiShow(String phone) {
		if (phone == null || phone.length() != 11) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	/** 证件号加密显示:身份证留前6后4位,其他证件留前2后2位 */
	public static String formatIDjiamiShow(String zjlx, String zjhm) {
		int head = "1003401".equals(zjlx) ? 6 : 2;
		int tail = "1003401".equals(zjlx) ? 4 : 2;
		if (zjhm == null || zjhm.length() <= head + tail) {
			return zjhm;
		}
		return zjhm.substring(0, head) + org.apache.commons.lang.StringUtils.repeat("*", zjhm.length() - head - tail) + zjhm.substring(zjhm.length() - tail);
	}

}
