package cn.fenritor.android.commonly.logic.b2glogic;

/**
 * 描述 :旅游逻辑(广告、证件)<br/>
 */
public class TravelLogic {

	// ---- 广告 ----


	// ---- 证件 ----

	/** 证件类型代码和名称 */
	private static final String[][]	CERT_TYPES	= { {"1003401", "身份证"}, {"1003402", "护照"}, {"1003403", "军官证"}, {"1003404", "港澳通行证"}, {"1003405", "台胞证"}, {"1003406", "回乡证"}};

	/** 旅游可用的证件类型 */
	public static java.util.ArrayList<cn.fenritor.android.commonly.entity.b2centity.ZJDX> canSupportCertType() {
		return certTypes("1003401", "1003402", "1003404", "1003405", "1003406");
	}

	/** 机场服务可用的证件类型 */
	public static java.util.ArrayList<cn.fenritor.android.commonly.entity.b2centity.ZJDX> canAirSerSupportCertType() {
		return certTypes("1003401", "1003402", "1003403");
	}

	private static java.util.ArrayList<cn.fenritor.android.commonly.entity.b2centity.ZJDX> certTypes(String... types) {
		java.util.ArrayList<cn.fenritor.android.commonly.entity.b2centity.ZJDX> list = new java.util.ArrayList<cn.fenritor.android.commonly.entity.b2centity.ZJDX>();
		for (String zjlx : types) {
			cn.fenritor.android.commonly.entity.b2centity.ZJDX zjdx = new cn.fenritor.android.commonly.entity.b2centity.ZJDX();
			zjdx.setZjlx(zjlx);
			list.add(zjdx);
		}
		return list;
	}

	/** 证件类型代码转名称,未知为"其他证件" */
	public static String formatTypeToName(String zjlx) {
		for (String[] type : CERT_TYPES) {
			if (type[0].equals(zjlx)) {
				return type[1];
			}
		}
		return "其他证件";
	}

}
