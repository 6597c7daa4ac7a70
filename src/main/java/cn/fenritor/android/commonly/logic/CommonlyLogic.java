/*
 * Holds shared helpers: the send-for-approval dialog, the conversion of contacts to approvers, the
 * B2G edit check, and the masking of phone and certificate numbers. The approval dialog keeps one
 * list of chosen approvers, shared by three closures. The label redraws from that list, the
 * callback given to the page replaces its contents, and the confirm button sends it. The edit
 * check reads cached B2G control data and may show a toast when it refuses.
 */
package cn.fenritor.android.commonly.logic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.CommonChooseApproverActivity;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.KzxcInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.request.SendApproveRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 描述 :通用逻辑<br/>
 */
public class CommonlyLogic {

	/** 是否只有企业(B2G)登录;本应用个人和企业都可登录 */
	public static boolean isJustB2G() {
		return false;
	}

	// ---- 送审 ----

	/** 选审批人页面的请求码,选好的审批人以"contacts"(ArrayList&lt;Contact&gt;)返回 */
	public static final int	SENDAPPROVECHOOSEPEOPLEREQUESTCODE	= 1101;

	/**
	 * 送审框:可选审批人(不选按审批规则),确定后送审,成功后回调refreshViewRequest
	 * 
	 * @param ywlx
	 *            业务类型
	 * @param splx
	 *            审批类型
	 * @param orderinfo
	 *            送审的单据;isMustChoose、spyj、sprs调用方只传false、null、null,不用
	 */
	public static void showApprovalViewShow(final Activity context, final String ywlx, final String splx, final boolean isMustChoose, final List<RelatedOrderInfo> orderinfo, final String spyj, List<ApproverPeopleInfo> sprs, final OrderDetailInterface orderDetailInterface) {
		final List<ApproverPeopleInfo> chosen = new ArrayList<ApproverPeopleInfo>();
		final TextView people = new TextView(context);
		people.setPadding(0, 20, 0, 20);
		showApprovers(people, chosen);
		people.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The result comes back to the calling activity under this request code. The page
				// must convert it and call the interface handed over below.
				context.startActivityForResult(new Intent(context, CommonChooseApproverActivity.class), SENDAPPROVECHOOSEPEOPLEREQUESTCODE);
			}
		});
		// The page keeps this callback. The callback clears and refills the same list object
		// instead of replacing it, because the confirm closure holds that reference.
		orderDetailInterface.refreshCommonSendApproveInterface(new CommonSendApproveInterface() {

			@Override
			public void refreshsendApproveChoosePeople(List<ApproverPeopleInfo> infos) {
				chosen.clear();
				chosen.addAll(infos);
				showApprovers(people, chosen);
			}
		});
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("送审");
		dialog.setCustomView(people);
		dialog.setLeftButton("取消", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setRightButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SendApproveRequest request = new SendApproveRequest();
				request.setYwlx(ywlx);
				request.setSplx(splx);
				request.setDdjh(orderinfo);
				// An empty list is sent when nobody was picked.
				request.setSprjh(chosen);
				new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).sendApprove(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
						// The dialog closes and the page refreshes only on success. A rejected or
						// failed request leaves the dialog open.
						if (response.isSuccess()) {
							ToastUtils.Toast_default(context, "送审成功");
							dialog.dismiss();
							orderDetailInterface.refreshViewRequest();
						} else {
							ToastUtils.Toast_default(context, response.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog mdialog) {
						ToastUtils.Toast_default(context, msg);
					}
				});
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialog();
	}

	private static void showApprovers(TextView view, List<ApproverPeopleInfo> chosen) {
		StringBuilder names = new StringBuilder();
		for (ApproverPeopleInfo info : chosen) {
			// Names are joined with the 、 mark, so two approvers give A、B; an empty list shows the
			// prompt instead.
			names.append(names.length() == 0 ? "" : "、").append(info.getSprxm());
		}
		view.setText("审批人：" + (names.length() == 0 ? "点击选择(不选按审批规则)" : names));
	}

	/**
	 * 选好的联系人转为审批人
	 */
	public static List<ApproverPeopleInfo> changeClkMXToApproverPeople(List<Contact> contacts) {
		List<ApproverPeopleInfo> infos = new ArrayList<ApproverPeopleInfo>();
		// The list must not be null. Each contact's id and name become the approver's id and name.
		for (Contact contact : contacts) {
			ApproverPeopleInfo info = new ApproverPeopleInfo();
			info.setSprid(contact.getId());
			info.setSprxm(contact.getName());
			infos.add(info);
		}
		return infos;
	}

	// ---- 出行人 ----

	/** 是否预订人;没有因公管控信息或未标为否(0)时是 */
	public static boolean booleanisYuDingren() {
		KzxcInfo info = CacheB2GData.getKzxcInfo();
		// No cached control info counts as a booker. Only an Sfydr of exactly "0" counts as a
		// non-booker, so a null Sfydr still counts as a booker.
		return info == null || !"0".equals(info.getSfydr());
	}

	/**
	 * 能否修改该出行人:因公(B2G且查询类型1)时只有预订人能修改
	 * 
	 * @param isToast
	 *            不能修改时是否提示
	 */
	public static boolean iscaneditThisContact(Contact contact, boolean isToast) {
		// All three conditions must hold to refuse: B2G travel type, search type 1 and a
		// non-booker. In every other case editing is allowed.
		if ("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.getSearchType() == 1 && !booleanisYuDingren()) {
			if (isToast) {
				ToastUtils.Toast_default("只有预订人可以修改出行人");
			}
			return false;
		}
		return true;
	}

	/** 手机号加密显示,如138****8000 */
	public static String formatPhonejiamiShow(String phone) {
		// Null, or any length other than 11, is returned unchanged. Otherwise characters 0-2 and
		// 7-10 are kept, and 3-6 become four stars.
		if (phone == null || phone.length() != 11) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	/** 证件号加密显示:身份证留前6后4位,其他证件留前2后2位 */
	public static String formatIDjiamiShow(String zjlx, String zjhm) {
		// Type 1003401 keeps 6 leading and 4 trailing characters. Any other type, including null,
		// keeps 2 and 2.
		int head = "1003401".equals(zjlx) ? 6 : 2;
		int tail = "1003401".equals(zjlx) ? 4 : 2;
		// A number no longer than the kept parts is returned as is; under 1003401 that means 10 or
		// fewer characters.
		if (zjhm == null || zjhm.length() <= head + tail) {
			return zjhm;
		}
		// One star stands for each hidden character, so 18 characters under 1003401 give 6 kept +
		// 8 stars + 4 kept.
		return zjhm.substring(0, head) + StringUtils.repeat("*", zjhm.length() - head - tail) + zjhm.substring(zjhm.length() - tail);
	}
}
