/*
 * Shows a multi-choice dialog of contacts and returns the ticked ones through QuerySprDialogInter.
 * The names array and the ListView rows are built in the same order as contacts, so a checked
 * position maps straight back to its contact. The logic object is a lazily created, synchronized
 * singleton that keeps no state of its own.
 */
package cn.fenritor.android.commonly.logic.b2glogic;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.QuerySprDialogInter;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 :因公出行逻辑(审批管控的出行人)<br/>
 */
public class VipTravelLogic {

	private static VipTravelLogic	instance;

	public static synchronized VipTravelLogic getInstance() {
		if (instance == null) {
			instance = new VipTravelLogic();
		}
		return instance;
	}

	/**
	 * 从审批单上的出行人中多选,确定后回调选中的出行人
	 * 
	 * @param yycj
	 *            使用场景
	 */
	public void showCanChooseQuerySpCxrDialog(Context context, final List<Contact> contacts, int yycj, final QuerySprDialogInter inter) {
		String[] names = new String[contacts.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = contacts.get(i).getName();
		}
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("选择出行人");
		final ListView listView = new ListView(context);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_multiple_choice, names));
		dialog.setCustomView(listView);
		dialog.setLeftButton("取消", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setRightButton("确定", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				List<Contact> chosen = new ArrayList<Contact>();
				// Positions that were never touched read as false from the SparseBooleanArray, so
				// only ticked rows are collected.
				SparseBooleanArray checked = listView.getCheckedItemPositions();
				for (int i = 0; i < contacts.size(); i++) {
					if (checked.get(i)) {
						chosen.add(contacts.get(i));
					}
				}
				// The dialog closes before the callback runs. An empty list is passed when nothing
				// is ticked.
				dialog.dismiss();
				inter.ChooseSprContacts(chosen);
			}
		});
		dialog.showDialog();
	}
}
