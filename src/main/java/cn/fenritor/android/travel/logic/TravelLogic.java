/*
 * Helpers for the travel screens. One fetches route filter base data over the network and caches
 * it in TravelCache, one collects advert image addresses, and one fills a FlowLayout with
 * deletable theme tags. They share no state. The fetch writes the cache only when the parsed
 * response reports success and ignores failures, so any earlier cached data stays in place.
 */
package cn.fenritor.android.travel.logic;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.response.TripBasicDataResponse;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 描述 :旅游逻辑(线路筛选、广告地址、主题标签)<br/>
 */
public class TravelLogic {

	// ---- 线路和广告 ----

	/**
	 * 取线路筛选基础数据存入TravelCache
	 */
	public static void cacheTravelRouteScreenData(Context context) {
		new ProgressDialog(context, false).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType())
						.tripBasicData(new BaseRequest().toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						TripBasicDataResponse response = PraseUtils.parseJson(json,
								TripBasicDataResponse.class);
						if (response.isSuccess()) {
							TravelCache.getInstance().tripBasicDataResponse = response;
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					}
				});
	}

	/**
	 * 广告的图片地址
	 */
	public static ArrayList<String> getAdvUrls(List<VisaAdavitiseinfos> ggjh) {
		ArrayList<String> urls = new ArrayList<String>();
		// A null ggjh throws here; an empty one gives an empty list, and null addresses are copied
		// as they are.
		for (VisaAdavitiseinfos info : ggjh) {
			urls.add(info.getTpdz());
		}
		return urls;
	}

	// ---- 主题标签 ----

	/**
	 * 把text按split分开,每项一个可删除的标签放进layout(先清空);删除时移除标签并回调该项文字
	 */
	public static void addFlowLayoutViewAndDelete(final FlowLayout layout, int itemLayout, String text,
			Activity activity, String split, final DataCallBack callBack) {
		layout.removeAllViews();
		// StringUtils.split treats split as a set of separator characters and drops empty items,
		// so "a,,b" split on "," gives two tags.
		for (final String item : StringUtils.split(text, split)) {
			// The view is inflated with the layout as its parent but not attached, so its layout
			// params are kept and addView attaches it.
			final View view = LayoutInflater.from(activity).inflate(itemLayout, layout, false);
			((TextView) view.findViewById(R.id.travel_theme_style_name_tv)).setText(item);
			view.findViewById(R.id.travel_theme_style_delete_tv).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The tag is removed before the callback runs, so the callback sees the layout
					// without it.
					layout.removeView(view);
					callBack.execute(item);
				}
			});
			layout.addView(view);
		}
	}
}
