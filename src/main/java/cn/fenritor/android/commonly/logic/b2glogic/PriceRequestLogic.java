/*
 * Fetches price-calendar data for a calendar model and passes the server's price list to the
 * caller's callback. Model 1 skips the request; any other model is sent as the Lx field. Rejected
 * responses and network failures only show a toast, so the callback never runs in those cases.
 */
package cn.fenritor.android.commonly.logic.b2glogic;

import android.content.Context;

import cn.fenritor.android.commonly.request.PriceCalendarRequest;
import cn.fenritor.android.commonly.response.PriceCalendarResponse;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import org.xutils.ex.HttpException;

/**
 * 描述 :价格日历请求<br/>
 */
public class PriceRequestLogic {

	/**
	 * 按日历类型取价格日历,取到后回调;model为1(普通日期)时不请求
	 */
	public static void refreshPriceCalendar(Context context, int model, final CalendarActivity.RequestCallBackForPrice callBack) {
		if (model == 1) {
			return;
		}
		PriceCalendarRequest request = new PriceCalendarRequest();
		// The model number is sent as its decimal text, so 2 becomes "2".
		request.setLx(String.valueOf(model));
		new ProgressDialog(context, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).priceCalendar(request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String responseInfo) {
						PriceCalendarResponse response = PraseUtils.parseJson(responseInfo, PriceCalendarResponse.class);
						if (response.isSuccess()) {
							// Only the Jgjh list is passed on, just as it was parsed.
							callBack.callBack(response.getJgjh());
						} else {
							ToastUtils.Toast_default(response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog mdialog) {
						ToastUtils.Toast_default(msg);
					}
				});
	}
}
