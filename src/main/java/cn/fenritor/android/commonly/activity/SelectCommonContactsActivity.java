/*
 * Multi-select traveller picker. It takes the already chosen contacts, fetches the member's saved
 * contacts, lists chosen ones first and the rest after as check boxes, and returns chooseContacts
 * on confirm. chooseContacts is the one working list: clicks add to or remove from it, and
 * indexOfChoose searches it by id.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.CommonContactsResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述 :选择常用联系人:传入已选的contacts、最多人数MAXCOUNT、能否选儿童CAN_CHOOSE_CHILD,确定后返回contacts<br/>
 */
@ContentView(R.layout.select_common_contacts_activity)
public class SelectCommonContactsActivity extends BaseActivity {

	@ViewInject(R.id.select_common_contacts_top_view)
	private TopView				topView;
	@ViewInject(R.id.select_common_contacts_list_layout)
	private LinearLayout		listLayout;
	/** 已选的联系人 */
	private ArrayList<Contact>	chooseContacts;
	private int					maxCount;
	private boolean				canChooseChild;

	@Override
	@SuppressWarnings("unchecked")
	public void initWidget() {
		topView.setTitle("选择出行人");
		chooseContacts = (ArrayList<Contact>) getIntent().getSerializableExtra("contacts");
		// If the extras are absent, at most 9 people may be chosen and children are allowed.
		maxCount = getIntent().getIntExtra("MAXCOUNT", 9);
		canChooseChild = getIntent().getBooleanExtra("CAN_CHOOSE_CHILD", true);
		topView.setRightButtontext("确定");
		topView.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				setResult(RESULT_OK, new Intent().putExtra("contacts", chooseContacts));
				finish();
			}
		});
		getCommonContacts();
	}

	/**
	 * 查询会员的常用联系人,已选的排在前面
	 */
	private void getCommonContacts() {
		new ProgressDialog(this).startNetWork(new RequestForJson(apptraveltype).getCommonContacts(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String json) {
				CommonContactsResponse response = PraseUtils.parseJson(json, CommonContactsResponse.class);
				if (response.isSuccess()) {
					// Example: chosen [id 3] and fetched [1, 3, 5] display as [3, 1, 5]. The
					// chosen entry keeps the passed-in object, not the fetched copy.
					ArrayList<Contact> all = new ArrayList<Contact>(chooseContacts);
					for (Contact contact : response.getLxrjh()) {
						if (indexOfChoose(contact) < 0) {
							all.add(contact);
						}
					}
					showContacts(all);
				} else {
					ToastUtils.Toast_default(SelectCommonContactsActivity.this, response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				ToastUtils.Toast_default(SelectCommonContactsActivity.this, msg);
			}
		});
	}

	/** 在已选中的位置(按id),未选为-1 */
	private int indexOfChoose(Contact contact) {
		// Contacts compare by id only, so two objects with the same id count as the same person.
		for (int i = 0; i < chooseContacts.size(); i++) {
			if (chooseContacts.get(i).getId().equals(contact.getId())) {
				return i;
			}
		}
		return -1;
	}

	private void showContacts(ArrayList<Contact> all) {
		listLayout.removeAllViews();
		for (final Contact contact : all) {
			final CheckBox checkBox = new CheckBox(this);
			// Children (type "2") get a 儿童 tag after the name, and the phone is shown through
			// CommonlyLogic.formatPhonejiamiShow.
			checkBox.setText(contact.getName() + ("2".equals(contact.getPassengertype()) ? "(儿童)  " : "  ") + CommonlyLogic.formatPhonejiamiShow(contact.getPhone()));
			checkBox.setChecked(indexOfChoose(contact) >= 0);
			checkBox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The tap has already toggled the box, so a refused selection unticks it
					// again. Deselecting is checked first, so a chosen contact can be removed even
					// at the limit; then come the child rule and the count limit.
					int index = indexOfChoose(contact);
					if (index >= 0) {
						chooseContacts.remove(index);
					} else if ("2".equals(contact.getPassengertype()) && !canChooseChild) {
						checkBox.setChecked(false);
						ToastUtils.Toast_default(SelectCommonContactsActivity.this, "该团期不能选择儿童");
					} else if (chooseContacts.size() >= maxCount) {
						checkBox.setChecked(false);
						ToastUtils.Toast_default(SelectCommonContactsActivity.this, "最多可选择" + maxCount + "人");
					} else {
						chooseContacts.add(contact);
					}
				}
			});
			listLayout.addView(checkBox);
		}
	}
}
