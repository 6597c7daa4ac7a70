/*
 * Shows one page of the home product menu as a grid of up to four items. It slices the shared menu
 * list by its 1-based page number, fills a fresh adapter with that slice, and registers its root
 * view with the pager so the pager can size its height to this page.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.index.adapter.IndexProductMenuAdapter;
import cn.fenritor.android.index.entity.ProductMenu;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;

/**
 * 描述 :首页产品菜单的一页,每页4个<br/>
 */
public class IndexProductMenuFragment extends BaseFragment {

	private ArrayList<ProductMenu>	productMenus;
	private ViewPagerForScrollView	viewPager;
	/** 页码,从1开始 */
	private int						page;

	/**
	 * The no-argument form leaves list and pager null, so a page created this way, as on system
	 * recreation, shows an empty grid and registers nothing.
	 */
	public IndexProductMenuFragment() {
	}

	public IndexProductMenuFragment(ArrayList<ProductMenu> productMenus, ViewPagerForScrollView viewPager, int page) {
		this.productMenus = productMenus;
		this.viewPager = viewPager;
		this.page = page;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.index_product_menu_fragment, container, false);
		IndexProductMenuAdapter adapter = new IndexProductMenuAdapter(getActivity());
		((ScrollViewForGridView) view.findViewById(R.id.index_product_menu_fragment_gridview)).setAdapter(adapter);
		if (productMenus != null) {
			// Page 2 starts at index 4; with 6 menus the slice is 4 to min(8, 6) = 6, so that page
			// holds two items. The start must not pass the list size, or subList throws.
			int start = (page - 1) * 4;
			// The slice is copied into a new list because subList is only a view on productMenus.
			adapter.refreshData(new ArrayList<ProductMenu>(productMenus.subList(start, Math.min(start + 4, productMenus.size()))));
		}
		if (viewPager != null) {
			// 分页位置从0开始
			viewPager.setObjectForPosition(view, page - 1);
		}
		return view;
	}
}
