/*
 * Static login flows built on ProgressDialog.startNetWork and RequestForJson. Each flow parses the
 * reply into a response object; on failure it shows a toast and reports false. getLoginMember
 * fetches the member's cards first. With one card it caches the card and puts its number in the
 * request; with none it logs in unchanged; with several it hands the list to memberCallBack and
 * stops. login caches the member and saves apptype under APPTRAVELTYPE, and equipmentRegistration
 * saves B2C under that same key.
 */
package cn.fenritor.android.member.logic;

import android.app.Activity;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.entity.MemberCard;
import cn.fenritor.android.member.request.b2c.MemberLoginRequest;
import cn.fenritor.android.member.response.LoginResponse;

import java.util.List;

import org.xutils.ex.HttpException;

/**
 * 描述 :会员登录逻辑<br/>
 */
public class MemberLoginLogic {

	/**
	 * 登录;成功后缓存会员,出行类型存为apptype
	 * 
	 * @param isShow
	 *            是否显示加载框
	 */
	public static void login(Activity act, boolean isShow, MemberLoginRequest request, final String apptype, final LoginCallBack callBack) {
		// Creates a new dialog for each call; with isShow false the request runs without a
		// spinner.
		new ProgressDialog(act, isShow).startNetWork(new RequestForJson(apptype).memberLogin(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String responseInfo) {
				LoginResponse response = PraseUtils.parseJson(responseInfo, LoginResponse.class);
				// Caching and toasts finish before callBack runs, so the callback sees the member
				// already stored on success.
				if (response.isSuccess()) {
					CacheLoginMemberInfo.setVipMember(response);
					SharedPreferencesUtils.put("APPTRAVELTYPE", apptype);
				} else {
					ToastUtils.Toast_default(response.getRtp());
				}
				callBack.execut(response.isSuccess());
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog mdialog) {
				ToastUtils.Toast_default(msg);
				callBack.execut(false);
			}
		});
	}

	/**
	 * 企业会员登录:先取会员的差旅卡,只有一张时用它登录,多张时交给memberCallBack由用户输入卡号
	 */
	public static void getLoginMember(final Activity act, final boolean isShow, final MemberLoginRequest request, final String apptype, final LoginCallBack callBack, final LoginMemberCallBack memberCallBack) {
		new ProgressDialog(act, isShow).startNetWork(new RequestForJson(apptype).getMemberCards(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String responseInfo) {
				LoginResponse response = PraseUtils.parseJson(responseInfo, LoginResponse.class);
				List<MemberCard> khjh = response.getKhjh();
				// Success is checked before the card list, because a failed reply may carry no
				// list at all.
				if (!response.isSuccess()) {
					ToastUtils.Toast_default(response.getRtp());
					callBack.execut(false);
				} else if (khjh != null && khjh.size() > 1) {
					memberCallBack.callBack(khjh);
				} else {
					// A null or empty list falls through to login without a card number, leaving
					// any clkh the request already had.
					if (khjh != null && khjh.size() == 1) {
						CacheB2GData.loginMemberCard = khjh.get(0);
						request.setClkh(khjh.get(0).getClkh());
					}
					// Starts a second request with a new dialog; the first dialog was already
					// dismissed before onSuccess ran.
					login(act, isShow, request, apptype, callBack);
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog mdialog) {
				ToastUtils.Toast_default(msg);
				callBack.execut(false);
			}
		});
	}

	/**
	 * 登录
	 * 
	 * @param loginType
	 *            登录方式,1为密码登录
	 */
	public static void doLogin(MemberLoginRequest request, int loginType, Activity act, String apptype, LoginCallBack callBack) {
		// Always shows the loading dialog.
		login(act, true, request, apptype, callBack);
	}

	/**
	 * 设备注册(切换到个人会员),成功后出行类型为B2C
	 */
	public static void equipmentRegistration(Activity act, final ResultImpl result) {
		// B2C is used both in the request path and as the value saved after success.
		new ProgressDialog(act).startNetWork(new RequestForJson("B2C").equipmentRegistration(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String responseInfo) {
				BaseResponse response = PraseUtils.parseJson(responseInfo, BaseResponse.class);
				if (response.isSuccess()) {
					SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
				} else {
					ToastUtils.Toast_default(response.getRtp());
				}
				result.onResult(response.isSuccess());
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog mdialog) {
				ToastUtils.Toast_default(msg);
				result.onResult(false);
			}
		});
	}

	/**
	 * 登录结果
	 */
	public interface LoginCallBack {

		void execut(boolean isSuccess);
	}

	/**
	 * 会员有多张差旅卡
	 */
	public interface LoginMemberCallBack {

		void callBack(List<MemberCard> khjh);
	}
}
