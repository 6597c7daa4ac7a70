/*
 * Picker for approved travel applications. It fetches them, shows each as number, reason and
 * formatted budget in a single-choice list, pre-checks the one matching the travelinfo extra, and
 * returns the tapped one as currenttravelinfo.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.TravelListResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述 :选择会员已审批的出差申请单;travelinfo为当前选中(可为null),选中的以currenttravelinfo返回<br/>
 */
@ContentView(R.layout.commonly_choose_list_layout)
public class EnterpriseExamineNumbersActivity extends BaseActivity {

	@ViewInject(R.id.commonly_choose_topview)
	TopView		topView;
	@ViewInject(R.id.commonly_choose_listview)
	ListView	listView;

	@Override
	public void initWidget() {
		topView.setTitle("选择申请单");
		final TravelListInfo current = (TravelListInfo) getIntent().getSerializableExtra("travelinfo");
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(apptraveltype).queryTravelList(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				TravelListResponse response = PraseUtils.parseJson(json, TravelListResponse.class);
				if (!response.isSuccess()) {
					ToastUtils.Toast_default(EnterpriseExamineNumbersActivity.this, response.getRtp());
					return null;
				}
				// A null list from the response becomes an empty one, so the screen shows no rows
				// rather than stopping.
				final List<TravelListInfo> infos = response.getSqdjh() == null ? new ArrayList<TravelListInfo>() : response.getSqdjh();
				List<String> rows = new ArrayList<String>();
				for (TravelListInfo info : infos) {
					// Each row is sqdh, two spaces, ccsy, two spaces, then 预算, the fyys amount
					// passed through FormatUtils.formatPrice, and 元.
					rows.add(info.getSqdh() + "  " + info.getCcsy() + "  预算" + FormatUtils.formatPrice(info.getFyys()) + "元");
				}
				listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				listView.setAdapter(new ArrayAdapter<String>(EnterpriseExamineNumbersActivity.this, android.R.layout.simple_list_item_single_choice, rows));
				// Matching uses the application number. Under single choice, if several rows
				// matched, only the last would stay checked.
				for (int i = 0; i < infos.size(); i++) {
					if (current != null && infos.get(i).getSqdh().equals(current.getSqdh())) {
						listView.setItemChecked(i, true);
					}
				}
				// The listener is attached inside the callback and captures infos, so a tapped
				// position maps onto the same list that produced rows.
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						setResult(RESULT_OK, new Intent().putExtra("currenttravelinfo", infos.get(position)));
						finish();
					}
				});
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default(EnterpriseExamineNumbersActivity.this, msg);
			}
		});
	}
}
