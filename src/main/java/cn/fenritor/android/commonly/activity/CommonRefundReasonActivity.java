/*
 * Runs the refund or cancellation form for three order kinds, chosen by the integer TYPE extra: 1
 * for a trip, 2 for a flight ticket and 3 for a visa. initWidget reads the matching order detail
 * from the intent and sets the title, rule text and selectable people. It then places four
 * fragments in one transaction: rules, people selection, reason and a bottom price bar. Each call
 * to refreshRefundPrice recomputes the amount for a passenger count and rebuilds the bottom bar.
 * The bar's submit button validates input, fills the request object for the type and hands it to
 * ApplyRefundReasonLogic.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonRefundReasonFragment;
import cn.fenritor.android.commonly.fragment.CommonRefundReasonRuleFragment;
import cn.fenritor.android.commonly.fragment.CommonRefundReasonSelectPeopleFragment;
import cn.fenritor.android.commonly.logic.ApplyRefundReasonLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.ticket.activity.TicketOrderRefundDetailActivity;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.EditTicketOrderRequest;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.android.travel.request.TravelTripCancelApplyRequest;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.android.visa.request.VisaApplyRefundRequest;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.atsl.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 申请退废公共页面
 */
@ContentView(R.layout.ticket_refund_reason_activity)
public class CommonRefundReasonActivity extends BaseActivity{


	@ViewInject(R.id.ticket_refund_reason_activity_top_view)
	TopView top_view;

	@ViewInject(R.id.ticket_refund_reason_activity_rules_layout)
	LinearLayout rules_layout;
	@ViewInject(R.id.ticket_refund_reason_activity_select_people_layout)
	LinearLayout select_people_layout;
	@ViewInject(R.id.ticket_refund_reason_activity_reason_layout)
	LinearLayout reason_layout;//退票原因
	@ViewInject(R.id.ticket_refund_reason_activity_order_details_layout)
	LinearLayout order_details_layout;

/**单机票 机票详情*/
	TicketOrderDeailsResponse ticketOrderDeailsResponse;
	/**差旅*/	
	TravelGetTripOrdersDetailResponse tripOrdersDetailResponse;
	/**签证订单详情*/
	VisaOrderDetailResponse visaOrderDetailResponse;

	/**
	 * People offered for selection, converted to the common entity; it is set only for types 2 and
	 * 3 and stays null for trips.
	 */
	List<CommonOrderDetailInfo> selectPeople;

	/**
	 * Sent to the people fragment as RealName; for tickets it comes from the order, for visas it
	 * is fixed to "1", and onResume checks it for "0" on tickets.
	 */
	String realName;
	public int type;//类型 1.差旅  2单机票 3签证
	CommonRefundReasonFragment reasonFragment;


	EditTicketOrderRequest editOrderRequest;
	TravelTripCancelApplyRequest cancelApplyRequest;
	CommonRefundReasonRuleFragment refundReasonRuleFragment;
	CommonRefundReasonSelectPeopleFragment selectPeopleFragment;
	CommonBottomPriceFragment submitfragment;
	/**
	 * Rule text for the rules fragment, taken from the ticket, trip or visa order depending on
	 * type.
	 */
	String tggz;
	/**
	 * Stays 0 except for tickets, where it is sent to the people fragment as TotalCount.
	 */
	int total;
	/**
	 * Set only for tickets, in refreshRefundPrice, and passed to formatPriceData; it stays 0 when
	 * the order has no fpdx or a blank psf.
	 */
	double psf;//快递费
    VisaApplyRefundRequest refundRequest;

	@Override
	public void initWidget() {
		// Order matters: initData dereferences the response read here, and refreshView uses the
		// fields that initData sets.
		initJumptData();
		initData();
		refreshView();
	}
	private void initJumptData() {
		// A missing TYPE falls back to 1; a value other than 1, 2 or 3 loads no response and
		// leaves every request object null.
		type=getIntent().getIntExtra("TYPE", 1);
		if(2==type)
			ticketOrderDeailsResponse=(TicketOrderDeailsResponse) getIntent().getSerializableExtra("TicketOrderDeailsResponse");
		else if(1==type)
			tripOrdersDetailResponse=(TravelGetTripOrdersDetailResponse) getIntent().getSerializableExtra("TravelGetTripOrdersDetailResponse");
		else if(type==3){
            visaOrderDetailResponse=(VisaOrderDetailResponse) getIntent().getSerializableExtra("VisaOrderDetailResponse");
        }
	}
	private void initData() {
		if(2==type){
			editOrderRequest=new EditTicketOrderRequest();
			top_view.setTitle("申请退票");
			realName=ticketOrderDeailsResponse.getSfxyzj();
			selectPeople=ApplyRefundReasonLogic.formatTicketToCommon(ticketOrderDeailsResponse.getQprjh());
			SetViewUtils.setVisible(select_people_layout, true);
			tggz=ticketOrderDeailsResponse.getTgsm();
			total=ticketOrderDeailsResponse.getKtpsl();//剩余可退废票数
		} else if(1==type){
			cancelApplyRequest=new TravelTripCancelApplyRequest();
			top_view.setTitle("申请退团");
			// Trips hide the people area, but refreshView still creates a people fragment, with a
			// null list and a count of 0.
			SetViewUtils.setVisible(select_people_layout, false);
			tggz=tripOrdersDetailResponse.getTtgz();
		}else if(type==3){
            refundRequest=new VisaApplyRefundRequest();
            top_view.setTitle("申请退款");
            tggz=visaOrderDetailResponse.getQxgz();
            SetViewUtils.setVisible(select_people_layout, true);
            // Visas always pass "1" as RealName to the people fragment.
            realName="1";
            selectPeople=ApplyRefundReasonLogic.formatVisaToCommon(visaOrderDetailResponse.getQzrjh());
        }
	}
	private void refreshView() {
		top_view.setGoBackbutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				onFinish();
			}
		});

		// All four fragments go into this one transaction, committed at the end; each container is
		// emptied of existing child views before its replace.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		refundReasonRuleFragment=new CommonRefundReasonRuleFragment();
		Bundle rule=new Bundle();
		rule.putInt("TYPE", type);
		rule.putString("RULE", tggz);
		refundReasonRuleFragment.setArguments(rule);
		if(!refundReasonRuleFragment.isAdded()){
			if(rules_layout.getChildCount()>0){
				rules_layout.removeAllViews();
			}
			transaction.replace(R.id.ticket_refund_reason_activity_rules_layout, refundReasonRuleFragment);
		}
		selectPeopleFragment=new CommonRefundReasonSelectPeopleFragment();
		Bundle select=new Bundle();
		select.putInt("TYPE", type);
		select.putString("RealName", realName);
		select.putInt("TotalCount", total);
		// The list is cast to Serializable for the bundle; for trips it is null.
		select.putSerializable("CommonOrderDetailInfo", (Serializable)selectPeople);
		selectPeopleFragment.setArguments(select);
		if(!selectPeopleFragment.isAdded()){
			if(select_people_layout.getChildCount()>0){
				select_people_layout.removeAllViews();
			}
			transaction.replace(R.id.ticket_refund_reason_activity_select_people_layout, selectPeopleFragment);
		}
		reasonFragment=new CommonRefundReasonFragment();
		Bundle bundle=new Bundle();
		bundle.putInt("TYPE", type);
		reasonFragment.setArguments(bundle);
		if(!reasonFragment.isAdded()){
			if(reason_layout.getChildCount()>0){
				reason_layout.removeAllViews();
			}
			transaction.replace(R.id.ticket_refund_reason_activity_reason_layout, reasonFragment);
		}



		// The bottom bar gets no arguments; its content arrives later through refreshBottomView
		// and refreshBootomPriceViewShow.
		submitfragment=new CommonBottomPriceFragment();
		if(!submitfragment.isAdded()){
			if(order_details_layout.getChildCount()>0){
				order_details_layout.removeAllViews();
			}
			transaction.replace(R.id.ticket_refund_reason_activity_order_details_layout, submitfragment);
		}
		transaction.commit();

	}


	@Override
	protected void onResume() {
		super.onResume();

		// The first call shows the amount for zero people; for tickets whose realName is "0" the
		// last call recomputes it for one person, and that result is what the bar keeps.
		refreshRefundPrice(0);
		
		if(2==type){
			if("0".equals(realName)){
				refreshRefundPrice(1);
			}else{
				refreshRefundPrice(0);
			}
		}else{
			refreshRefundPrice(0);
		}
	}
	/**
	 * For tickets and visas a count of 0 replaces the price with "--" and leaves the breakdown
	 * list empty; otherwise formatPriceData builds the breakdown rows. For visas, the prices "-1"
	 * and "-2" turn the title into a notice and no price is set.
	 */
	public void refreshBottomView(String price,int number){
		ArrayList<PriceInfo> data=new ArrayList<PriceInfo>();
		BottomPriceInfo bottomPriceInfo=new BottomPriceInfo();
		if(2==type){
			bottomPriceInfo.setTitle("应退合计：");
			if(number!=0){
				data=ApplyRefundReasonLogic.formatPriceData(number, ticketOrderDeailsResponse,psf);
			}else{
				price="--";
			}
			bottomPriceInfo.setPrice(price);
		}else if(1==type){//差旅
			bottomPriceInfo.setTitle("应退金额：");
			bottomPriceInfo.setPrice(price);
		}else if(3==type){//签证
			if(price.equals("-1")){
				bottomPriceInfo.setTitle("具体金额以后台审核为准");
			}else if(price.equals("-2"))
			{
				bottomPriceInfo.setTitle("此订单不能退款");
			}else{
				bottomPriceInfo.setTitle("应退金额：");
				if(number!=0){
					data=ApplyRefundReasonLogic.formatPriceData(number, visaOrderDetailResponse);
				}else{
					price="--";
				}
				bottomPriceInfo.setPrice(price);
			}
		}
		refreshBootomPriceViewShow(data);
		bottomPriceInfo.setDetail_title("应退金额");
		// The submit button and its listener are attached unless the title is the cannot-refund
		// notice, so a visa priced "-2" shows no submit button.
		if(!"此订单不能退款".equals(bottomPriceInfo.getTitle())){
			ArrayList<GroupButton.ButtonConfig> buttons=new ArrayList<GroupButton.ButtonConfig>();
			GroupButton.ButtonConfig retire=new GroupButton.ButtonConfig("提交申请");
			buttons.add(retire);
			bottomPriceInfo.setButtons(buttons);
			bottomPriceInfo.setOscl(oscl);

		}
		bottomPriceInfo.setIsviewheightmatch_parent(true);
		submitfragment.refreshBootomPriceViewShow(bottomPriceInfo);
	}

	/**
	 * Nothing is sent unless checkInfo passes. fromatRequestData must run first, because it copies
	 * the selection and reason into the request object sent next.
	 */
	GroupButton.OnItemsClickListener oscl=new GroupButton.OnItemsClickListener() {

		@Override
		public void onClick(View v, GroupButton.ButtonConfig config) {
			if(checkInfo()){
				fromatRequestData();
				if(2==type){
					ApplyRefundReasonLogic.ticketEditOrderData(CommonRefundReasonActivity.this, editOrderRequest);
				}else if(1==type)
				{
					ApplyRefundReasonLogic.tripCancleApply(CommonRefundReasonActivity.this, cancelApplyRequest);
				}
				else if(type==3)
				{
					ApplyRefundReasonLogic.doRefundRequest(CommonRefundReasonActivity.this, refundRequest);
				}
			}
		}
	} ;

	/**
	 * Copies the fragments' current state into the request object that initData created for this
	 * type. The trip request carries only the order number and reason. Ticket and visa requests
	 * also carry the selected count, the chosen people converted back to their own entity, and the
	 * order version.
	 */
	private void fromatRequestData() {
		if(2==type){
			editOrderRequest.setDdbh(ticketOrderDeailsResponse.getDdbh());
			editOrderRequest.setTpsl(String.valueOf(selectPeopleFragment.getRetireNum()));
			editOrderRequest.setTpjh(ApplyRefundReasonLogic.formatCommonToTicket(selectPeopleFragment.getAllChooseData()));
			editOrderRequest.setTpyy(reasonFragment.getRefundReason());
			editOrderRequest.setVersion(ticketOrderDeailsResponse.getVersion());

		}else if(1==type){
			cancelApplyRequest.setDdbh(tripOrdersDetailResponse.getDdbh());
			cancelApplyRequest.setTtyy(reasonFragment.getRefundReason());
		}else if(type==3)
		{
			refundRequest.setDdbh(visaOrderDetailResponse.getDdbh());
			refundRequest.setVersion(visaOrderDetailResponse.getVersion());
			refundRequest.setQxrs(String.valueOf(selectPeopleFragment.getRetireNum()));
			refundRequest.setQxyy(reasonFragment.getRefundReason());
			refundRequest.setQzrjh(ApplyRefundReasonLogic.formatCommonToVisa(selectPeopleFragment.getAllChooseData()));

		}
	}
	/**
	 * People are checked only for tickets and visas, and only for a null result from
	 * getAllChooseData; a blank reason shows a toast and returns false for every type.
	 */
	private boolean checkInfo() {
		boolean flag=false;
		if (2 == type || 3 == type) {//需选择退废人
			if (selectPeopleFragment.getAllChooseData() == null) {
				if (2 == type) {
					ToastUtils.Toast_default(CommonRefundReasonActivity.this,"请选择退票人");
				} else if (3 == type) {
					ToastUtils.Toast_default(CommonRefundReasonActivity.this, "请选择退款人");
				}
				return false;
			}
		}
		if(StringUtils.isBlank(reasonFragment.getRefundReason())){
			ToastUtils.Toast_default(CommonRefundReasonActivity.this, "请选择原因");
		}else{
			flag=true;
		}
		return flag;
	}
	//退废提交成功
	public void reminderTicket(final String ddbh) {
		// Confirming the dialog opens the ticket refund detail for ddbh with MODEL 2 on tickets;
		// for other types it sets result code 100 for the caller. Both paths then close this
		// screen.
		final CustomDialog dialog=new CustomDialog(this);
		View view=dialog.setCustomView(R.layout.reminder_ticket_dialog);
		dialog.setTitleGone();
		dialog.show();
		Button sure_but=(Button) view.findViewById(R.id.ticket_to_retire_dialog_sure_btn);
		sure_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				dialog.dismiss();
				//跳转机票退废票详情
				if(2==type){
					intent.setClass(CommonRefundReasonActivity.this, TicketOrderRefundDetailActivity.class);
					intent.putExtra("RetireId",ddbh);
					intent.putExtra("MODEL", 2);
					startActivity(intent);
				}else{
					setResult(100, intent);
				}
				onFinish();
			}
		});
	}
	/**
	 * Turns on the price detail dialog in the bottom fragment and gives it the breakdown rows,
	 * which are empty when no count was given.
	 */
	public void refreshBootomPriceViewShow(ArrayList<PriceInfo> priceInfo){
		submitfragment.setUserPriceInfoDialog(true);
		submitfragment.refreshPriceData(priceInfo);
	}
	/**
	 * 更新金额明细
	 * @param number 退废人数
	 */
	public void refreshRefundPrice(int number){
		// Trips always show the order's ysje string with count 0. Tickets use round2(number ×
		// dddj) minus the handling charge, rounded again: number 2, dddj "150.5" and a charge of
		// 20 give 301.0 − 20, so the price is "281.0".
		if(type==1){//申请退团
			refreshBottomView(tripOrdersDetailResponse.getYsje(), 0);
		}else if(type==2){//申请退票
			double sxf=TicketLogic.getHandlingCharge(number, ticketOrderDeailsResponse);
			if(ticketOrderDeailsResponse.getFpdx()!=null&&StringUtils.isNotBlank(ticketOrderDeailsResponse.getFpdx().getPsf())){
				psf=Double.parseDouble(ticketOrderDeailsResponse.getFpdx().getPsf());
			}
			// Going through Double.toString makes BigDecimal round the shortest decimal text of
			// the product rather than its exact binary value.
			double ticketPrice=new BigDecimal(Double.toString(number*Double.parseDouble(ticketOrderDeailsResponse.getDddj()))).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			String price=String.valueOf(new BigDecimal(ticketPrice-sxf).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			refreshBottomView(price, number);
		}else if(type==3){
			// A handling charge of -1 or -2 is passed on unchanged as ydje; with number 0 the
			// amount stays 0.
			double sxf=TicketLogic.getVisaHandlePrice(number, visaOrderDetailResponse);
			double ydje=0;
			if(-1==sxf){
				ydje=-1;
			}else if(-2==sxf)
			{
				ydje=-2;
			}
			else{

				if(number!=0){
					// The local delivery fee is separate from the psf field, and it is added only
					// when every visa applicant is selected. With ttf "200", a charge of 60 and
					// psf "15", selecting 3 of 3 gives 600 − 60 + 15 = 555.00. Selecting 2 of 3
					// gives 400 − 60 = 340.00, with no fee.
					if(number==Integer.parseInt(visaOrderDetailResponse.getQzrs())){
						double psf=Double.parseDouble(visaOrderDetailResponse.getPsdx().getPsf());//快递费
						ydje=new BigDecimal(new BigDecimal(number*Double.parseDouble(visaOrderDetailResponse.getTtf())-sxf).doubleValue()+psf).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
					}else{
						ydje=new BigDecimal(number*Double.parseDouble(visaOrderDetailResponse.getTtf())-sxf).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
					}
				}
			}
			String price=FormatUtils.formatPrice(ydje);
			refreshBottomView(price, number);

		}

	}

	/**
	 * Callback that receives selected values as a string array.
	 */
	public interface OnItemSelect{
		void onSelect(String[] data);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back clears the cached reason and finishes before the default handling also runs; other
		// keys go straight to the default.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				onFinish();
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The top-bar back button, the hardware back key and the success dialog's button clear the
	 * cached refund reason before closing.
	 */
	private void onFinish() {
		TicketDataCache.getInstance().clearRefundReason();
		CommonRefundReasonActivity.this.finish();
	}
}
