package cn.fenritor.android.commonly.logic.b2glogic;

/**
 * 描述 :旅游逻辑(广告、证件)<br/>
 */
public class TravelLogic {

	// ---- 广告 ----

	/**
	 * 查询广告位的广告,失败时回调null
	 */
	public static void doAdvitiseRequest(android.content.Context context, cn.fenritor.android.visa.request.VisaAdvitiseRequest request,
			final cn.fenritor.android.commonly.inter.AdvitiseResult result) {
		new cn.fenritor.android.libary.customview.dialog.ProgressDialog(context, false).startNetWork(
				new cn.fenritor.android.libary.httputils.RequestForJson(cn.fenritor.android.index.VeApplication.getAppTravelType()).getAdvitise(request.toXML()),
				new cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						cn.fenritor.android.visa.response.VisaAdvitiseResponse response = cn.fenritor.android.commonly.utils.PraseUtils.parseJson(json,
								cn.fenritor.android.visa.response.VisaAdvitiseResponse.class);
						result.getAdvResult(response.isSuccess() ? response.getGgjh() : null);
						return null;
					}

					@Override
					public void onFailure(org.xutils.ex.HttpException error, String msg, cn.fenritor.android.libary.customview.dialog.ProgressDialog dialog) {
						result.getAdvResult(null);
					}
				});
	}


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
