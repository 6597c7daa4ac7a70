/*
 * Builds xutils RequestParams for the platform's XML services without sending anything. Each
 * public method names one service and passes the caller's XML to post. post joins the server_url
 * string resource, the apptype given at construction, a slash and the service name, and stores the
 * XML as the body. ProgressDialog.startNetWork takes the result and performs the POST.
 */
package cn.fenritor.android.libary.httputils;

import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.atsl.R;

import org.xutils.http.RequestParams;

/**
 * 描述 :平台接口,地址为 server_url + 出行类型 + / + 接口名,内容为请求的XML<br/>
 */
public class RequestForJson {

	private final String	apptype;

	public RequestForJson(String apptype) {
		this.apptype = apptype;
	}

	private RequestParams post(String service, String xml) {
		// No separator is added between server_url and apptype: a base S with apptype B2C and
		// service memberLogin yields S + "B2C/memberLogin", so S must end with its own slash.
		RequestParams params = new RequestParams(VeApplication.getAppContext().getString(R.string.server_url) + apptype + "/" + service);
		// ProgressDialog.post later sends this body as UTF-8, or zero bytes if it is null.
		params.setBodyContent(xml);
		return params;
	}

	// ---- 通用 ----

	/** 发送短信验证码 */
	public RequestParams mobileValideCodeSend(String xml) {
		return post("mobileValideCodeSend", xml);
	}

	// ---- 首页 ----

	/** 可用产品 */
	public RequestParams getAvailableProducts(String xml) {
		return post("getAvailableProducts", xml);
	}

	/** 年度消费统计 */
	public RequestParams yearConsumeCount(String xml) {
		return post("yearConsumeCount", xml);
	}

	/** 广告 */
	public RequestParams getAdvitise(String xml) {
		return post("getAdvitise", xml);
	}

	/** 线路筛选基础数据 */
	public RequestParams tripBasicData(String xml) {
		return post("tripBasicData", xml);
	}

	// ---- 登录 ----

	/** 会员登录 */
	public RequestParams memberLogin(String xml) {
		// MemberLoginLogic.login calls this and saves apptype once the response reports success.
		return post("memberLogin", xml);
	}

	/** 企业会员的差旅卡 */
	public RequestParams getMemberCards(String xml) {
		// MemberLoginLogic.getLoginMember calls this first and decides from the number of returned
		// cards whether to log in.
		return post("getMemberCards", xml);
	}

	/** 设备注册 */
	public RequestParams equipmentRegistration(String xml) {
		// MemberLoginLogic builds this with apptype fixed to B2C and the XML of a fresh
		// BaseRequest.
		return post("equipmentRegistration", xml);
	}

	/** 退出登录 */
	public RequestParams loginOut(String xml) {
		return post("loginOut", xml);
	}

	// ---- 差旅审批 ----

	/** 审批基础数据 */
	public RequestParams approvalBaseData(String xml) {
		return post("approvalBaseData", xml);
	}

	/** 补助标准 */
	public RequestParams BZGZ(String xml) {
		// The service name goes into the path exactly as written, in capitals.
		return post("BZGZ", xml);
	}

	/** 费用补录详情 */
	public RequestParams collectionCostDetail(String xml) {
		return post("collectionCostDetail", xml);
	}

	/** 新增或修改借支单 */
	public RequestParams modifyAdvanceRequest(String xml) {
		return post("modifyAdvanceRequest", xml);
	}

	/** 本年借支和报销总额 */
	public RequestParams advanceReimbursementCount(String xml) {
		return post("advanceReimbursementCount", xml);
	}

	/** 会员已审批的出差申请单 */
	public RequestParams queryTravelList(String xml) {
		return post("queryTravelList", xml);
	}

	/** 可选的审批人 */
	public RequestParams queryApprovers(String xml) {
		return post("queryApprovers", xml);
	}

	/** 单据送审 */
	public RequestParams sendApprove(String xml) {
		return post("sendApprove", xml);
	}

	// ---- 退改 ----

	/** 门票申请退票 */
	public RequestParams editTicketOrder(String xml) {
		return post("editTicketOrder", xml);
	}

	/** 旅游申请退团 */
	public RequestParams tripCancelApply(String xml) {
		return post("tripCancelApply", xml);
	}

	/** 签证申请退款 */
	public RequestParams visaApplyRefund(String xml) {
		return post("visaApplyRefund", xml);
	}

	// ---- 出行人 ----

	/** 会员常用联系人 */
	public RequestParams getCommonContacts(String xml) {
		return post("getCommonContacts", xml);
	}

	// ---- 订阅 ----

	/** 修改会员手机号和邮箱 */
	public RequestParams memberModify(String xml) {
		return post("memberModify", xml);
	}

	/** 价格日历 */
	public RequestParams priceCalendar(String xml) {
		return post("priceCalendar", xml);
	}
}
