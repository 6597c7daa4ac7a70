/*
 * Adapts a list of filter items to plain TextViews and marks chosen items with a check mark and
 * blue text. updateData replaces the whole list and redraws the views. Item ids are simply the
 * positions.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.visa.entity.VisaOrderListFilter;

import java.util.ArrayList;

/**
 * 描述 :筛选项列表,选中项蓝色带勾<br/>
 */
public class VisaOrderListFilterAdapter extends BaseAdapter {

	private final Context					context;
	private ArrayList<VisaOrderListFilter>	filters;

	public VisaOrderListFilterAdapter(Context context, ArrayList<VisaOrderListFilter> filters) {
		this.context = context;
		this.filters = filters;
	}

	public void updateData(ArrayList<VisaOrderListFilter> filters) {
		this.filters = filters;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return filters.size();
	}

	@Override
	public VisaOrderListFilter getItem(int position) {
		return filters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is reused only when it is already a TextView; otherwise a new one is built.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		VisaOrderListFilter filter = getItem(position);
		// Converts 14 dp to pixels: on a density-2.0 screen this gives 28, and the cast drops any
		// fraction.
		int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
		view.setPadding(padding, padding, padding, padding);
		view.setGravity(Gravity.CENTER_VERTICAL);
		view.setText(filter.ischoosed() ? filter.getName() + "  ✓" : filter.getName());
		// Both colours are opaque ARGB values, with the high FF byte giving full alpha.
		view.setTextColor(filter.ischoosed() ? 0xFF1E88E5 : 0xFF333333);
		return view;
	}
}
