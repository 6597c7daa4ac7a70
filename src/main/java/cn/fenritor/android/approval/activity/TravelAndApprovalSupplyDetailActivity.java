/*
 * Shows one expense supplement record, identified by the "fybldh" intent extra. initWidget reads
 * the id and creates the request object, and the first onResume sends the detail request. On
 * success the text fields are filled and the response is stored in the shared ApprovalCache
 * instance. When the reply's getSfkxg is "1", the top bar's right button opens the edit screen for
 * the same id. A network failure only shows a toast.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.widget.TextView;

import cn.fenritor.android.approval.request.TravelAndApprovalSupplyDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalSupplyDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.atsl.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 补录详情
 */
@ContentView(R.layout.travelandapproval_supplydetail_layout)
public class TravelAndApprovalSupplyDetailActivity extends BaseActivity{
	@ViewInject(R.id.travelandapproval_supplydetail_topview) TopView topView;
	@ViewInject(R.id.travelandapproval_supplydetail_needsupply_title_tv) TextView needsupply_tv;//提示标题
	@ViewInject(R.id.travelandapproval_supplydetail_type_tv) TextView type_tv;
	@ViewInject(R.id.travelandapproval_supplydetail_service_tv) TextView service_tv;
	@ViewInject(R.id.travelandapproval_supplydetail_receipt_tv) TextView receipt_tv;//发票号码
	@ViewInject(R.id.travelandapproval_supplydetail_ordernum_tv) TextView ordernum_tv;//订单编号
	@ViewInject(R.id.travelandapproval_supplydetail_spendtype_tv) TextView spendtype_tv;//消费类型
	@ViewInject(R.id.travelandapproval_supplydetail_happenprice_tv) TextView happenprice_tv;//发生金额
	@ViewInject(R.id.travelandapproval_supplydetail_happendate_tv) TextView happendate_tv;//发生时间
	@ViewInject(R.id.travelandapproval_supplydetail_pricenote_tv) TextView pricenote_tv;//费用说明
	@ViewInject(R.id.travelandapproval_supplydetail_applynum_tv) TextView applynum_tv;//申请单号
	@ViewInject(R.id.travelandapproval_supplydetail_costcenter_tv) TextView costcenter_tv;//成本中心
	@ViewInject(R.id.travelandapproval_supplydetail_item_tv) TextView item_tv;//项目
	@ViewInject(R.id.travelandapproval_supplydetail_supplynum_tv) TextView supplynum_tv;//报销单号
	@ViewInject(R.id.travelandapproval_supplydetail_supplyprice_tv) TextView supplyprice_tv;//报销金额
	@ViewInject(R.id.travelandapproval_supplydetail_submitbtn) SubmitButton submitbtn;
	TravelAndApprovalSupplyDetailRequest request;
	String fybldh;//费用编号 进入详情后点修改按钮需要 传这个值
	@Override
	public void initWidget(){
		// If the extra is absent this is null, and it is still passed unchanged into the request.
		fybldh = getIntent().getStringExtra("fybldh");
		initTopView();
		// doDetailRequest reuses this single object and sets the id on it each time it is called.
		request = new TravelAndApprovalSupplyDetailRequest();
	}
	private void initTopView(){
		topView.setTitle("费用补录单详情");
		topView.setGoBackbutton(new TopView.Dobutton(){
			@Override
			public void execute(){
				finish();
			}
		});
	}
	/**
	 * Because the load runs only on the first resume, coming back to this screen from another one
	 * does not refresh the shown data.
	 */
	boolean isFirst = true;
	@Override
	protected void onResume(){
		super.onResume();
		//只在首次显示时请求详情
		if(isFirst){
			isFirst = false;
			doDetailRequest();
		}
	}
	private void doDetailRequest(){
		request.setFybldh(fybldh);
		new ProgressDialog(TravelAndApprovalSupplyDetailActivity.this,true,true).
	    startNetWork(new RequestForJson(VeApplication.getAppTravelType()).collectionCostDetail(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl(){
			@Override
			public String onSuccess(String json){
				TravelAndApprovalSupplyDetailResponse response=PraseUtils.parseJson(json, TravelAndApprovalSupplyDetailResponse.class);
				// A non-success reply changes nothing on screen and shows no message.
				if(response.isSuccess()){
					setDetailData(response);
					// The response is stored in the cache after the fields are filled, and it
					// replaces any response stored there earlier.
					ApprovalCache.getInstance().supplyDetailResponse = response;
					// Only the exact string "1" enables editing; null or any other value goes to
					// the branch that clears the button.
					if("1".equals(response.getSfkxg())){
						topView.setRightButtontext("修改");
						topView.setDobutton(new TopView.Dobutton(){
							@Override
							public void execute(){
								Intent intent  = new Intent(TravelAndApprovalSupplyDetailActivity.this, TravelAndApprovalAddSupplyActivity.class);
								// The edit screen gets type 2 and the same id, and this screen
								// then finishes, so going back from the edit screen does not land
								// on the old detail.
								intent.putExtra("type", 2);
								intent.putExtra("fybldh", fybldh);
								startActivity(intent);
								finish();
							}
						});
					}else{
						// Empty text plus a no-op action replaces any handler set earlier, so the
						// right button does nothing.
						topView.setRightButtontext("");
						topView.setDobutton(new TopView.Dobutton(){
							@Override
							public void execute(){
							}
						});
					}
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error,String msg,ProgressDialog dialog){
				// The fields keep whatever the layout showed before the request.
				ToastUtils.Toast_default(TravelAndApprovalSupplyDetailActivity.this, msg);
			}
		});
	}
	/**
	 * 设置界面数据
	 * @param response
	 */
	private void setDetailData(TravelAndApprovalSupplyDetailResponse response){
		// Only the exact string "0" shows the "no reimbursement" notice; null or any other value
		// shows the "reimbursement needed" text.
		if("0".equals(response.getSfxybx())){
			SetViewUtils.setView(needsupply_tv, "此单据不需要报销");
		}else{
			SetViewUtils.setView(needsupply_tv, "此单据需要报销");
			
		}
		SetViewUtils.setView(type_tv,  response.getBxlxmc());
		SetViewUtils.setView(service_tv,  response.getFwsmc());
		SetViewUtils.setView(receipt_tv,  response.getFph());//发票号码
		SetViewUtils.setView(ordernum_tv,  response.getDdbh());//订单编号
		SetViewUtils.setView(spendtype_tv,  response.getXflxmc() );//消费类型
		SetViewUtils.setView(happenprice_tv,  response.getFyfsje());//发生金额
		// The occurrence time is shown after formatting through VeDate.getHotelDate with its flag
		// set to true.
		SetViewUtils.setView(happendate_tv,  VeDate.getHotelDate(response.getFyfssj(),true));//发生时间
		SetViewUtils.setView(pricenote_tv,  response.getFysm());//费用说明
		SetViewUtils.setView(applynum_tv,  response.getSqdh());//申请单号
		SetViewUtils.setView(costcenter_tv,  response.getCbzxmc());//成本中心
		SetViewUtils.setView(item_tv,  response.getXmmc());//项目
		SetViewUtils.setView(supplynum_tv,  response.getBxdh());//报销单号
		SetViewUtils.setView(supplyprice_tv,  response.getBxje());//报销金额
	}
}
