/*
 * Subscription create-or-edit screen: reads type, isedit and an optional saved subscription from
 * the Intent, titles itself by type, and shows a base-info and a more-info fragment together. It
 * exposes the saved subscription, the more-info fragment and the request being built as public
 * fields. It also refreshes the theme text when the theme picker returns and sends member contact
 * changes to the server behind a progress dialog.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.entity.MembercentMyorderListInfos;
import cn.fenritor.android.index.fragment.MembercentMyorderBaseinfoFragment;
import cn.fenritor.android.index.fragment.MembercentMyorderMoreinfoFragment;
import cn.fenritor.android.index.request.AddMyorderRequest;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.vip.ui.atsl.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述 :我的订阅,新增或修改<br/>
 * 参数:<br/>
 *      type		0100机票 0700旅游<br/>
 *      isedit		1修改<br/>
 *      membercentMyorderListInfos		修改时已保存的订阅<br/>
 */
@ContentView(R.layout.membercent_myorder_activity)
public class MemberCentMyOrderActivity extends BaseActivity {

	@ViewInject(R.id.membercent_myorder_topview)
	private TopView								topview;
	/** 修改时已保存的订阅 */
	public MembercentMyorderListInfos			membercentMyorderListInfos;
	public MembercentMyorderMoreinfoFragment	moreinfoFragment;
	public AddMyorderRequest					addmyorderRequest	= new AddMyorderRequest();
	private MembercentMyorderBaseinfoFragment	baseinfoFragment;

	@Override
	public void initWidget() {
		String type = getIntent().getStringExtra("type");
		// Any type other than 0700, including none, is titled as flights.
		topview.setTitle("0700".equals(type) ? "旅游订阅" : "机票订阅");
		// Null when the Intent carries no saved subscription, as for a new one.
		membercentMyorderListInfos = (MembercentMyorderListInfos) getIntent().getSerializableExtra("membercentMyorderListInfos");
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		// isedit defaults to 0 when absent.
		bundle.putInt("isedit", getIntent().getIntExtra("isedit", 0));
		baseinfoFragment = new MembercentMyorderBaseinfoFragment();
		baseinfoFragment.setArguments(bundle);
		moreinfoFragment = new MembercentMyorderMoreinfoFragment();
		// add into two separate containers, so both fragments show at once.
		getSupportFragmentManager().beginTransaction().add(R.id.membercent_myorder_baseinfo_layout, baseinfoFragment)
				.add(R.id.membercent_myorder_moreinfo_layout, moreinfoFragment).commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 主题页(154)写入TravelCache,回来后刷新主题标签
		if ((requestCode & 0xffff) == 154) {
			// The 0xffff mask matches a request started from a fragment, whose code carries the
			// fragment index in the high bits; resultCode is not checked, so the text refreshes
			// after cancel too.
			baseinfoFragment.refreshTravelThemeText();
		}
	}

	/**
	 * 修改会员手机号和邮箱
	 */
	public void doMemberRequest(MemberModifyRequest request) {
		// The request is serialized by BaseRequest.toXML and sent under the current travel type.
		new ProgressDialog(this).startNetWork(new RequestForJson(apptraveltype).memberModify(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String responseInfo) {
				// Only the base fields are read; on failure the server's rtp message is shown.
				BaseResponse response = PraseUtils.parseJson(responseInfo, BaseResponse.class);
				ToastUtils.Toast_default(response.isSuccess() ? "修改成功" : response.getRtp());
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog mdialog) {
				// On a transport failure the message from the HTTP layer is shown as it is.
				ToastUtils.Toast_default(msg);
			}
		});
	}
}
