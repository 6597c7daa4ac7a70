/*
 * Logs out the current member. When someone is logged in, it builds the request body, clears the
 * cached member and the B2G member card, and only then sends the logout request behind a progress
 * dialog whose callbacks ignore the reply.
 */
package cn.fenritor.android.index.logic;

import android.app.Activity;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import org.xutils.ex.HttpException;

/**
 * 描述 :首页逻辑<br/>
 */
public class IndexLogic {

	/**
	 * 退出当前会员:先清除登录缓存(随后的新登录不受影响),再通知平台;未登录不做
	 */
	public static void doLoginOutRequest(Activity activity) {
		// With no login there is nothing to clear or send.
		if (!CacheLoginMemberInfo.isLogin()) {
			return;
		}
		String xml = new BaseRequest().toXML();
		CacheLoginMemberInfo.setVipMember(null);
		CacheB2GData.loginMemberCard = null;
		// Local login state is already gone whatever the server answers; both success and failure
		// are ignored.
		new ProgressDialog(activity, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).loginOut(xml), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String responseInfo) {
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog mdialog) {
			}
		});
	}
}
