/*
 * Lists yearly spending with one row per product: name and purchase count in one text view, the
 * amount in another. The list comes from the constructor and is replaced whole by refreshAdapter,
 * which also triggers a redraw. Rows are inflated once and then reused.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.Cpdx;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;

/**
 * 描述 :年度消费列表,每种产品一行:名称、次数、金额<br/>
 */
public class IndexRecordListAdapter extends BaseAdapter {

	private final Context	context;
	private ArrayList<Cpdx>	list;

	public IndexRecordListAdapter(Context context, ArrayList<Cpdx> list) {
		this.context = context;
		this.list = list;
	}

	public void refreshAdapter(ArrayList<Cpdx> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Cpdx getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.index_record_list_item, parent, false);
		}
		Cpdx cpdx = list.get(position);
		// Text is the name, a space, the count and the 次 suffix; a name A with count 3 shows "A
		// 3次".
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.index_record_list_item_name), cpdx.getCpmc() + " " + cpdx.getXfcs() + "次");
		// The amount is prefixed with the yuan sign and formatted by FormatUtils.formatPrice.
		SetViewUtils.setView((TextView) convertView.findViewById(R.id.index_record_list_item_price), "¥" + FormatUtils.formatPrice(cpdx.getXfje()));
		return convertView;
	}
}
