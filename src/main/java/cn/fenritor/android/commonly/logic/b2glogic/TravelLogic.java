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

}
