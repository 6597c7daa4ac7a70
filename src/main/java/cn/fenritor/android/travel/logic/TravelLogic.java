package cn.fenritor.android.travel.logic;

/**
 * 描述 :旅游逻辑(线路筛选、广告地址、主题标签)<br/>
 */
public class TravelLogic {

	// ---- 线路和广告 ----

	/**
	 * 取线路筛选基础数据存入TravelCache
	 */
	public static void cacheTravelRouteScreenData(android.content.Context context) {
		new cn.fenritor.android.libary.customview.dialog.ProgressDialog(context, false).startNetWork(
				new cn.fenritor.android.libary.httputils.RequestForJson(cn.fenritor.android.index.VeApplication.getAppTravelType())
						.tripBasicData(new cn.fenritor.android.commonly.request.BaseRequest().toXML()),
				new cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						cn.fenritor.android.travel.response.TripBasicDataResponse response = cn.fenritor.android.commonly.utils.PraseUtils.parseJson(json,
								cn.fenritor.android.travel.response.TripBasicDataResponse.class);
						if (response.isSuccess()) {
							cn.fenritor.android.cache.travelcache.TravelCache.getInstance().tripBasicDataResponse = response;
						}
						return null;
					}

					@Override
					public void onFailure(org.xutils.ex.HttpException error, String msg, cn.fenritor.android.libary.customview.dialog.ProgressDialog dialog) {
					}
				});
	}

	/**
	 * 广告的图片地址
	 */
	public static java.util.ArrayList<String> getAdvUrls(java.util.List<cn.fenritor.android.visa.entity.VisaAdavitiseinfos> ggjh) {
		java.util.ArrayList<String> urls = new java.util.ArrayList<String>();
		for (cn.fenritor.android.visa.entity.VisaAdavitiseinfos info : ggjh) {
			if (info != null && info.getTpdz() != null) {
				urls.add(info.getTpdz());
			}
		}
		return urls;
	}


	// ---- 主题标签 ----

}
