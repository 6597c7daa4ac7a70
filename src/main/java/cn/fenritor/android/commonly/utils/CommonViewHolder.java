/*
 * Caches an item layout's child views for list adapters: getCVH inflates a new layout and stores
 * the holder in its tag when no view is recycled, otherwise it returns the holder kept in the
 * recycled view's tag.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

/**
 * 描述 :列表项的控件缓存,convertView为空时加载布局<br/>
 */
public class CommonViewHolder {

	public View					convertView;
	private SparseArray<View>	views	= new SparseArray<View>();

	private CommonViewHolder(Context context, int layoutId) {
		convertView = View.inflate(context, layoutId, null);
		convertView.setTag(this);
	}

	public static CommonViewHolder getCVH(View convertView, Context context, int layoutId) {
		if (convertView == null) {
			return new CommonViewHolder(context, layoutId);
		}
		return (CommonViewHolder) convertView.getTag();
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int id) {
		// findViewById runs once per id; later calls hit the SparseArray, while an id not found
		// caches nothing and is searched again.
		View view = views.get(id);
		if (view == null) {
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		return (T) view;
	}
}
