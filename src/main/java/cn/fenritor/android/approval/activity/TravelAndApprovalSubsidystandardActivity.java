/*
 * Shows the subsidy standard screen. On widget init it sets the title, binds the content/error
 * layout to the tab pager, and requests the standard list. A successful reply becomes one tab per
 * entry, each labelled with that entry's getCllx value. A failure reply or a network error
 * replaces the content with its message.
 */
package cn.fenritor.android.approval.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.fenritor.android.approval.entity.Subsidyatandardinfos;
import cn.fenritor.android.approval.fragment.TravelAndApprovalSubsidystandardFragment;
import cn.fenritor.android.approval.response.BZGZResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 补助标准
 */
@ContentView(R.layout.travelandapproval_subsidystandard_layout)
public class TravelAndApprovalSubsidystandardActivity extends BaseActivity{
	@ViewInject(R.id.subsidystandard_topview)TopView topView;
	@ViewInject(R.id.subsidystandard_contentlayout)private ContentErrorLayout contentlayout;
	@ViewInject(R.id.subsidystandard_viewpager)private HorizontalScrollToolButtom viewpager;
	@Override
	public void initWidget(){
		topView.setTitle("补助标准");
		// This binding has to happen before refreshView, because refreshView immediately switches
		// the layout between its success and fail views.
		contentlayout.init(viewpager, 1);
		refreshView();
	}
	private void refreshView(){
		// The tab content is shown before the request so that a failure reply or a network failure
		// can replace it with its message.
		contentlayout.setSuccessViewShow();
		// A plain BaseRequest with nothing set on it; its XML form is the whole request body.
		BaseRequest xmlrequest=new BaseRequest();
		new ProgressDialog(TravelAndApprovalSubsidystandardActivity.this,false,true).
		startNetWork(new RequestForJson(apptraveltype).BZGZ(xmlrequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl(){
			@Override
			public String onSuccess(String json){
				BZGZResponse response=PraseUtils.parseJson(json, BZGZResponse.class);
				// On success the reply's entry list becomes the tabs; otherwise the reply's getRtp
				// text is shown as the failure message.
				if(response.isSuccess()){
					 refreshBindFragment(response.getClbzjh());
				}else{
					contentlayout.setFailViewShow(response.getRtp());
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error,String msg,ProgressDialog dialog){
				contentlayout.setFailViewShow(msg);
			}
		});
	}
	/**
	 * A null or empty list returns without setting any adapter, so the pager stays empty. Null
	 * entries are skipped for both lists, which keeps each title at the same index as its
	 * fragment: for example, [A, null, B] gives two tabs, A and B.
	 */
	private void refreshBindFragment(ArrayList<Subsidyatandardinfos> clbzjh){
		if(clbzjh!=null && !clbzjh.isEmpty()){
			ArrayList<Fragment> fragments=new ArrayList<Fragment>();
			ArrayList<String> icatorStr=new ArrayList<String>();
			for(Subsidyatandardinfos item:clbzjh){
				if(item!=null){
					TravelAndApprovalSubsidystandardFragment subsidystandardFragment=new TravelAndApprovalSubsidystandardFragment();
					Bundle bundle=new Bundle();
					// Each fragment gets its whole entry as a Serializable argument under the key
					// "Subsidyatandardinfos".
					bundle.putSerializable("Subsidyatandardinfos", item);
					subsidystandardFragment.setArguments(bundle);
					fragments.add(subsidystandardFragment);
					icatorStr.add(item.getCllx());
				}
			}
			 // Titles and fragments are handed over together, matched by index.
			 viewpager.setNoScrollAdapger(icatorStr, new CommonFragmentAdapter(getSupportFragmentManager(), fragments));
		}
	}
}
