/*
 * Connects the refund screens to the server for ticket, tour and visa orders. Ticket passengers
 * and visa applicants are mapped to CommonOrderDetailInfo, so one people picker serves both, and
 * the chosen people are mapped back for the request. formatPriceData builds the lines of the
 * price-detail dialog. The three submit methods each send a request as XML behind a progress
 * dialog, and all of them share one response handler that reports back to the
 * CommonRefundReasonActivity.
 */
package cn.fenritor.android.commonly.logic;

import cn.fenritor.android.commonly.activity.CommonRefundReasonActivity;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailInfo;
import cn.fenritor.android.commonly.response.ApplyRefundResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.entity.TicketPassengerInfo;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.EditTicketOrderRequest;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.android.travel.request.TravelTripCancelApplyRequest;
import cn.fenritor.android.visa.entity.VisaApplicantInfo;
import cn.fenritor.android.visa.request.VisaApplyRefundRequest;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * 描述 :申请退票、退团、签证退款:人员转换、价格明细、提交<br/>
 */
public class ApplyRefundReasonLogic {

	/** 取票人转为公共人员 */
	public static ArrayList<CommonOrderDetailInfo> formatTicketToCommon(List<TicketPassengerInfo> qprjh) {
		ArrayList<CommonOrderDetailInfo> data = new ArrayList<CommonOrderDetailInfo>();
		// A null list yields an empty list, not null.
		if (qprjh != null) {
			for (TicketPassengerInfo passenger : qprjh) {
				data.add(common(passenger.getId(), passenger.getXm(), passenger.getZjhm()));
			}
		}
		return data;
	}

	/** 签证申请人转为公共人员 */
	public static ArrayList<CommonOrderDetailInfo> formatVisaToCommon(List<VisaApplicantInfo> qzrjh) {
		ArrayList<CommonOrderDetailInfo> data = new ArrayList<CommonOrderDetailInfo>();
		if (qzrjh != null) {
			for (VisaApplicantInfo applicant : qzrjh) {
				// Hzhm is stored in the shared zjhm slot, and formatCommonToVisa copies it back
				// into Hzhm.
				data.add(common(applicant.getId(), applicant.getXm(), applicant.getHzhm()));
			}
		}
		return data;
	}

	/**
	 * Only id, name and number are copied; every other field keeps its default.
	 */
	private static CommonOrderDetailInfo common(String id, String name, String zjhm) {
		CommonOrderDetailInfo info = new CommonOrderDetailInfo();
		info.setId(id);
		info.setName(name);
		info.setZjhm(zjhm);
		return info;
	}

	/** 选中的人转为退票人 */
	public static ArrayList<TicketPassengerInfo> formatCommonToTicket(List<CommonOrderDetailInfo> data) {
		ArrayList<TicketPassengerInfo> tpjh = new ArrayList<TicketPassengerInfo>();
		// The list must not be null; an empty list gives an empty result.
		for (CommonOrderDetailInfo info : data) {
			TicketPassengerInfo passenger = new TicketPassengerInfo();
			passenger.setId(info.getId());
			passenger.setXm(info.getName());
			passenger.setZjhm(info.getZjhm());
			tpjh.add(passenger);
		}
		return tpjh;
	}

	/** 选中的人转为签证取消人 */
	public static ArrayList<VisaApplicantInfo> formatCommonToVisa(List<CommonOrderDetailInfo> data) {
		ArrayList<VisaApplicantInfo> qzrjh = new ArrayList<VisaApplicantInfo>();
		for (CommonOrderDetailInfo info : data) {
			VisaApplicantInfo applicant = new VisaApplicantInfo();
			applicant.setId(info.getId());
			applicant.setXm(info.getName());
			applicant.setHzhm(info.getZjhm());
			qzrjh.add(applicant);
		}
		return qzrjh;
	}

	/** 退票价格明细:票价、手续费,快递费不退 */
	public static ArrayList<PriceInfo> formatPriceData(int number, TicketOrderDeailsResponse response, double psf) {
		ArrayList<PriceInfo> data = new ArrayList<PriceInfo>();
		// The line shows the unit price and the count, not a total. For 2 tickets it shows the
		// formatted Dddj followed by ×2.
		data.add(new PriceInfo("门票", "¥" + FormatUtils.formatPrice(response.getDddj()) + "×" + number));
		// TicketLogic works out the charge for this count, and it is shown with a minus sign.
		data.add(new PriceInfo("退票手续费", "-¥" + FormatUtils.formatPrice(TicketLogic.getHandlingCharge(number, response))));
		// The delivery-fee line appears only when psf is above zero.
		if (psf > 0) {
			data.add(new PriceInfo("快递费(不退)", "¥" + FormatUtils.formatPrice(psf)));
		}
		return data;
	}

	/** 签证退款价格明细:签证费、手续费,全部退款时退快递费 */
	public static ArrayList<PriceInfo> formatPriceData(int number, VisaOrderDetailResponse response) {
		ArrayList<PriceInfo> data = new ArrayList<PriceInfo>();
		data.add(new PriceInfo("签证费", "¥" + FormatUtils.formatPrice(response.getTtf()) + "×" + number));
		data.add(new PriceInfo("退款手续费", "-¥" + FormatUtils.formatPrice(TicketLogic.getVisaHandlePrice(number, response))));
		// Qzrs must parse as an int, or parseInt throws. For example, refunding 3 of 3 applicants
		// adds the delivery-fee line, while 2 of 3 does not.
		if (number == Integer.parseInt(response.getQzrs())) {
			data.add(new PriceInfo("快递费", "¥" + FormatUtils.formatPrice(response.getPsdx().getPsf())));
		}
		return data;
	}

	/** 提交退票申请 */
	public static void ticketEditOrderData(CommonRefundReasonActivity activity, EditTicketOrderRequest request) {
		// Each submit builds its client with the current travel type and sends the request as XML.
		new ProgressDialog(activity).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).editTicketOrder(request.toXML()), callBack(activity));
	}

	/** 提交退团申请 */
	public static void tripCancleApply(CommonRefundReasonActivity activity, TravelTripCancelApplyRequest request) {
		new ProgressDialog(activity).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).tripCancelApply(request.toXML()), callBack(activity));
	}

	/** 提交签证退款申请 */
	public static void doRefundRequest(CommonRefundReasonActivity activity, VisaApplyRefundRequest request) {
		new ProgressDialog(activity).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).visaApplyRefund(request.toXML()), callBack(activity));
	}

	/** 成功提示申请单号,失败提示rtp */
	private static ProgressDialog.HpptRequestCallBackImpl callBack(final CommonRefundReasonActivity activity) {
		return new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				// On success, the activity's reminder opens with the Ddbh value. A rejected
				// request shows rtp as a toast, and a network failure shows the library's message.
				ApplyRefundResponse response = PraseUtils.parseJson(json, ApplyRefundResponse.class);
				if (response.isSuccess()) {
					activity.reminderTicket(response.getDdbh());
				} else {
					ToastUtils.Toast_default(activity, response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default(activity, msg);
			}
		};
	}
}
