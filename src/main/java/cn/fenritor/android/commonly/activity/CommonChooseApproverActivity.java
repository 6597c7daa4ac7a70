/*
 * Approver picker. On start it fetches approvers through a progress-dialog request and lists their
 * names with multiple choice; the confirm button returns the checked approvers as contacts. The
 * approvers list is written by the network callback and read by position in the confirm handler.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.ApproverPeopleResponse;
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
 * 描述 :选择审批人(可多选),确定后以contacts(ArrayList&lt;Contact&gt;)返回<br/>
 */
@ContentView(R.layout.commonly_choose_list_layout)
public class CommonChooseApproverActivity extends BaseActivity {

	@ViewInject(R.id.commonly_choose_topview)
	TopView			topView;
	@ViewInject(R.id.commonly_choose_listview)
	ListView		listView;
	List<Contact>	approvers	= new ArrayList<Contact>();

	@Override
	public void initWidget() {
		topView.setTitle("选择审批人");
		topView.setRightButtontext("确定");
		topView.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				// Row positions line up with approvers because the adapter names were built from
				// it in order. Confirming before the response arrives returns an empty list, since
				// approvers starts empty.
				ArrayList<Contact> contacts = new ArrayList<Contact>();
				for (int i = 0; i < approvers.size(); i++) {
					if (listView.isItemChecked(i)) {
						contacts.add(approvers.get(i));
					}
				}
				setResult(RESULT_OK, new Intent().putExtra("contacts", contacts));
				finish();
			}
		});
		// The choice mode is set before any adapter exists, so the list is already in multiple
		// mode when the callback attaches one.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(apptraveltype).queryApprovers(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				ApproverPeopleResponse response = PraseUtils.parseJson(json, ApproverPeopleResponse.class);
				// If the call fails or sprjh is null, approvers keeps its empty list and the
				// response's rtp text is shown instead.
				if (response.isSuccess() && response.getSprjh() != null) {
					approvers = response.getSprjh();
					List<String> names = new ArrayList<String>();
					for (Contact contact : approvers) {
						names.add(contact.getName());
					}
					listView.setAdapter(new ArrayAdapter<String>(CommonChooseApproverActivity.this, android.R.layout.simple_list_item_multiple_choice, names));
				} else {
					ToastUtils.Toast_default(CommonChooseApproverActivity.this, response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default(CommonChooseApproverActivity.this, msg);
			}
		});
	}
}
