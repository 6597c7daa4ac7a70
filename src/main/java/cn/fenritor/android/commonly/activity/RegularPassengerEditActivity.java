/*
 * Traveller editor. initWidget fills the form from the Contact extra and shows the certificate
 * section only when ZJJH lists allowed types; save writes the form back into that same Contact and
 * returns it. zjlx holds the selected certificate type shared by showCert, chooseCertType and
 * save. It stays null when no types were passed, and then save leaves the certificates untouched.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述 :编辑出行人:姓名、手机号、性别和证件(可选类型由ZJJH传入,不传不填证件),保存后返回Contact<br/>
 */
@ContentView(R.layout.regular_passenger_edit_activity)
public class RegularPassengerEditActivity extends BaseActivity {

	@ViewInject(R.id.regular_passenger_edit_top_view)
	private TopView			topView;
	@ViewInject(R.id.regular_passenger_edit_name_et)
	private ClearEditText	nameEt;
	@ViewInject(R.id.regular_passenger_edit_phone_et)
	private ClearEditText	phoneEt;
	@ViewInject(R.id.regular_passenger_edit_sex_rg)
	private RadioGroup		sexRg;
	@ViewInject(R.id.regular_passenger_edit_cert_layout)
	private LinearLayout	certLayout;
	@ViewInject(R.id.regular_passenger_edit_cert_type_tv)
	private TextView		certTypeTv;
	@ViewInject(R.id.regular_passenger_edit_cert_number_et)
	private ClearEditText	certNumberEt;
	private Contact			contact;
	/** 可选的证件类型 */
	private ArrayList<ZJDX>	zjjh;
	/** 当前证件类型 */
	private String			zjlx;

	@Override
	@SuppressWarnings("unchecked")
	public void initWidget() {
		topView.setTitle("编辑出行人");
		contact = (Contact) getIntent().getSerializableExtra("Contact");
		zjjh = (ArrayList<ZJDX>) getIntent().getSerializableExtra("ZJJH");
		nameEt.setText(contact.getName());
		phoneEt.setText(contact.getPhone());
		// Sex "1" checks male and "2" female. Anything else passes -1, which RadioGroup treats as
		// clearing the selection.
		sexRg.check("1".equals(contact.getSex()) ? R.id.regular_passenger_edit_male_rb : "2".equals(contact.getSex()) ? R.id.regular_passenger_edit_female_rb : -1);
		SetViewUtils.setVisible(certLayout, zjjh != null && !zjjh.isEmpty());
		if (zjjh != null && !zjjh.isEmpty()) {
			// The first type shown is whatever OrderLogic.getShowZjdx picks from the contact's
			// certificates, or the first allowed type when that returns null.
			ZJDX shown = OrderLogic.getShowZjdx(contact.getZjjh());
			showCert(shown == null ? zjjh.get(0).getZjlx() : shown.getZjlx());
			certTypeTv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					chooseCertType();
				}
			});
		}
		topView.setRightButtontext("保存");
		topView.setDobutton(new TopView.Dobutton() {

			@Override
			public void execute() {
				save();
			}
		});
	}

	/** 显示该类型的证件和出行人已有的号码 */
	private void showCert(String type) {
		// Setting zjlx here is what makes save treat this as the edited type.
		zjlx = type;
		SetViewUtils.setView(certTypeTv, TravelLogic.formatTypeToName(type));
		String zjhm = "";
		if (contact.getZjjh() != null) {
			for (ZJDX zjdx : contact.getZjjh()) {
				// If the contact has several certificates of this type, the last one's number
				// wins. If none is found, the number field is cleared.
				if (type.equals(zjdx.getZjlx())) {
					zjhm = zjdx.getZjhm();
				}
			}
		}
		certNumberEt.setText(zjhm);
	}

	private void chooseCertType() {
		String[] names = new String[zjjh.size()];
		int checked = 0;
		for (int i = 0; i < names.length; i++) {
			names[i] = TravelLogic.formatTypeToName(zjjh.get(i).getZjlx());
			// This pre-selects the current type in the dialog. If zjlx is not among the allowed
			// types, index 0 is pre-selected.
			if (zjjh.get(i).getZjlx().equals(zjlx)) {
				checked = i;
			}
		}
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setTitle("证件类型");
		dialog.setType(1);
		dialog.setSingleItems(names, checked, true, new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showCert(zjjh.get(position).getZjlx());
				dialog.dismiss();
			}
		});
		dialog.showDialogBottom();
	}

	/**
	 * 保存:编辑的证件放在证件集合最前(出行人列表展示第一个证件),号码为空时去掉该类型证件
	 */
	private void save() {
		contact.setName(nameEt.getTextTrim());
		contact.setPhone(phoneEt.getTextTrim());
		int sex = sexRg.getCheckedRadioButtonId();
		// If neither button is checked, sex is stored as null.
		contact.setSex(sex == R.id.regular_passenger_edit_male_rb ? "1" : sex == R.id.regular_passenger_edit_female_rb ? "2" : null);
		if (zjlx != null) {
			ArrayList<ZJDX> certs = new ArrayList<ZJDX>();
			// Example: the contact holds [A:111, B:222] and type B is edited to 333, giving
			// [B:333, A:111]. A blank number gives [A:111], dropping type B entirely.
			if (StringUtils.isNotBlank(certNumberEt.getTextTrim())) {
				ZJDX zjdx = new ZJDX();
				zjdx.setZjlx(zjlx);
				zjdx.setZjhm(certNumberEt.getTextTrim());
				certs.add(zjdx);
			}
			if (contact.getZjjh() != null) {
				for (ZJDX zjdx : contact.getZjjh()) {
					if (!zjlx.equals(zjdx.getZjlx())) {
						certs.add(zjdx);
					}
				}
			}
			contact.setZjjh(certs);
		}
		// Returns the same Contact instance read from the intent, under the same "Contact" key.
		setResult(RESULT_OK, new Intent().putExtra("Contact", contact));
		finish();
	}
}
