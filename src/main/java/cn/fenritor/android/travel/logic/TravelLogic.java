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

	/**
	 * 把text按split分开,每项一个可删除的标签放进layout(先清空);删除时移除标签并回调该项文字
	 */
	public static void addFlowLayoutViewAndDelete(final cn.fenritor.android.libary.customview.FlowLayout layout, int itemLayout, String text,
			android.app.Activity activity, String split, final cn.fenritor.android.commonly.inter.DataCallBack callBack) {
		layout.removeAllViews();
		for (final String item : org.apache.commons.lang.StringUtils.split(text, split)) {
			final android.view.View view = android.view.LayoutInflater.from(activity).inflate(itemLayout, layout, false);
			((android.widget.TextView) view.findViewById(cn.fenritor.vip.ui.atsl.R.id.travel_theme_style_name_tv)).setText(item);
			view.findViewById(cn.fenritor.vip.ui.atsl.R.id.travel_theme_style_delete_tv).setOnClickListener(new android.view.View.OnClickListener() {

				@Override
				public void onClick(android.view.View v) {
					layout.removeView(view);
					callBack.execute(item);
				}
			});
			layout.addView(view);
		}
	}

}
