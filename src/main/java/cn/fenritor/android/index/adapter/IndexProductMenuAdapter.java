/*
 * Backs a grid of product menu cells, each an icon from a drawable resource id above a name. The
 * list starts empty, so getCount is 0 until refreshData swaps in a new list and notifies
 * observers. The two-argument refreshData first stores an icon side length, which getView then
 * applies to every cell drawn afterwards.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.ProductMenu;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;

/**
 * 描述 :首页产品菜单,图标加名称<br/>
 */
public class IndexProductMenuAdapter extends BaseAdapter {

	private final Context			context;
	private ArrayList<ProductMenu>	list	= new ArrayList<ProductMenu>();
	/** 图标边长(像素),0为图片原大小 */
	private int						height;

	public IndexProductMenuAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the passed list itself rather than a copy, and it must not be null, since getCount
	 * calls size on it.
	 */
	public void refreshData(ArrayList<ProductMenu> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * @param height
	 *            图标边长(像素)
	 */
	public void refreshData(ArrayList<ProductMenu> list, int height) {
		// Height is stored before refreshData so the redraw that follows already uses the new
		// size.
		this.height = height;
		refreshData(list);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ProductMenu getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused, so inflation happens only when the list has none to give.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.index_product_menu_item, parent, false);
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.index_product_menu_item_img);
		TextView name = (TextView) convertView.findViewById(R.id.index_product_menu_item_name);
		// With height 0 or less the item layout's own params stay, so the icon keeps its size; a
		// recycled cell keeps whatever params an earlier call set.
		if (height > 0) {
			icon.setLayoutParams(new LinearLayout.LayoutParams(height, height));
		}
		icon.setImageResource(list.get(position).getResId());
		SetViewUtils.setView(name, list.get(position).getCpmc());
		return convertView;
	}
}
