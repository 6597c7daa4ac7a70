/*
 * Holds static helpers for travel approval. One request fetches base data and stores the borrow
 * reasons in ApprovalCache. Another asks for the year's borrow and reimbursement totals. A third
 * helper flattens an expense body into one list. Both requests are sent through a ProgressDialog
 * with a JSON request built for the app's travel type, and only their callbacks see the result.
 */
package cn.fenritor.android.approval.logic;

import android.content.Context;

import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBody;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.request.TravalAndApprovalBorrowReimbursementRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalBaseDataResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * 描述 :差旅审批基础数据和通用请求<br/>
 */
public class TaveAndapprovalBaseDataLogic {

	/**
	 * 取审批基础数据(借支事由)存入ApprovalCache
	 */
	public static void getBaseData(Context context) {
		new ProgressDialog(context, false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).approvalBaseData(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				TravelAndApprovalBaseDataResponse response = PraseUtils.parseJson(json, TravelAndApprovalBaseDataResponse.class);
				// Reasons are cached only when the response succeeds and carries a list; otherwise
				// the cache keeps its earlier list.
				if (response.isSuccess() && response.getJzsy() != null) {
					ApprovalCache.getInstance().jzsy = response.getJzsy();
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}

	// ---- 借支、报销 ----

	/**
	 * 取当年借支总额和报销总额
	 */
	public static void requestNet(Context context, TravalAndApprovalBorrowReimbursementRequest request, ProgressDialog.HpptRequestCallBackImpl callBack) {
		// This method only sends the request; the caller's callback receives and handles the
		// totals.
		new ProgressDialog(context, false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).advanceReimbursementCount(request.toXML()), callBack);
	}

	/**
	 * 费用明细按交通、住宿、其他的顺序排成一个列表
	 */
	public static ArrayList<TravelAndApprovalReimburseDetailBodyinfos> bodyChangetoList(TravelAndApprovalReimburseDetailBody body) {
		// Builds a new list on each call. Traffic [a, b], lodging null and other [c] give [a, b,
		// c], and a null body gives an empty list rather than null.
		ArrayList<TravelAndApprovalReimburseDetailBodyinfos> list = new ArrayList<TravelAndApprovalReimburseDetailBodyinfos>();
		if (body != null) {
			if (body.getJtjh() != null) {
				list.addAll(body.getJtjh());
			}
			if (body.getZsjh() != null) {
				list.addAll(body.getZsjh());
			}
			if (body.getQtjh() != null) {
				list.addAll(body.getQtjh());
			}
		}
		return list;
	}
}
