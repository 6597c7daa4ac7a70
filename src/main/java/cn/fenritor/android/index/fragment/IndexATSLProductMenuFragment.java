/*
 * Builds a fixed list of six product entries and lays them out as a swipeable pager of
 * IndexProductMenuFragment pages, with a row of dot indicators under it. onViewCreated finds the
 * pager and the dot row, then setDefaultBindData fills the list and hands it to initData. initData
 * creates one page and one dot per loop pass, installs the adapter and keeps the selected dot in
 * step with the pager. Every page gets the whole list, the pager and its 1-based page number.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.adapter.CommonNoCacheFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.ProductMenu;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;

public class IndexATSLProductMenuFragment extends BaseFragment {
	private ViewPagerForScrollView view_page;
	private LinearLayout menu_lly;
	/**
	 * Index of the dot currently drawn as selected; it starts at 0, matching the first dot that
	 * initData draws selected.
	 */
	int lastPositon;
	/**
	 * Root view kept from onCreateView so that initData can show or hide the whole menu at once.
	 */
	View view;
	ArrayList<ProductMenu> list;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.index_atsl_product_menu_fragment, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view_page = (ViewPagerForScrollView) view.findViewById(R.id.atsl_product_menu_fragment_view_page);
		menu_lly = (LinearLayout) view.findViewById(R.id.atsl_product_menu_fragment_menu_lly);
		setDefaultBindData();
	}

	private void setDefaultBindData() {
		// 设置菜单：机票、酒店、火车票、用车、签证、机场服务
		list = new ArrayList<ProductMenu>();
		ProductMenu pmenu = new ProductMenu();
		pmenu.setResId(R.mipmap.icon_index_plane);
		pmenu.setCpbh("0100");
		pmenu.setCpmc("机票");
		pmenu.setSfrm("0");
		list.add(pmenu);

		ProductMenu pmenu1 = new ProductMenu();
		pmenu1.setResId(R.mipmap.icon_index_hotel);
		pmenu1.setCpbh("0300");
		pmenu1.setCpmc("酒店");
		pmenu1.setSfrm("0");
		list.add(pmenu1);

		ProductMenu pmenu2 = new ProductMenu();
		pmenu2.setResId(R.mipmap.icon_index_train);
		pmenu2.setCpbh("0600");
		pmenu2.setCpmc("火车票");
		pmenu2.setSfrm("0");
		list.add(pmenu2);

		ProductMenu pmenu3 = new ProductMenu();
		pmenu3.setResId(R.mipmap.icon_index_car);
		pmenu3.setCpbh("1000");
		pmenu3.setCpmc("用车");
		pmenu3.setSfrm("0");
		list.add(pmenu3);

		ProductMenu pmenu7 = new ProductMenu();
		pmenu7.setResId(R.mipmap.icon_index_visa);
		pmenu7.setCpbh("0900");
		pmenu7.setCpmc("签证");
		pmenu7.setSfrm("0");
		list.add(pmenu7);

		ProductMenu pmenu8 = new ProductMenu();
		pmenu8.setResId(R.mipmap.icon_index_airportservice);
		pmenu8.setCpbh("0500");
		pmenu8.setCpmc("机场服务");
		pmenu8.setSfrm("0");
		list.add(pmenu8);

		// Entries reach the pages in the order they were added above.
		initData(list);
	}

	private void initData(ArrayList<ProductMenu> productMenus) {
		// With no entries the whole fragment view is hidden, and no pages or dots are built.
		if (productMenus == null || productMenus.isEmpty()) {
			SetViewUtils.setVisible(view, false);
			return;
		}
		SetViewUtils.setVisible(view, true);
		// Clears dots from an earlier call so the dot count equals the page count built below.
		menu_lly.removeAllViews();
		ArrayList<Fragment> list = new ArrayList<Fragment>();
		// 现在只要4个一行
		double num = Math.ceil(productMenus.size() / 4);
		for (int i = 1; i <= 1 + num; i++) {
			// i is the 1-based page number, while the pager and the dot row count from 0.
			IndexProductMenuFragment picturePositionFragment = new IndexProductMenuFragment(productMenus, view_page, i);
			list.add(picturePositionFragment);
			ImageView imageView = new ImageView(getActivity());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(20, 0, 0, 0);
			imageView.setLayoutParams(layoutParams);
			// Only the first dot starts selected, matching setCurrentItem(0) at the end of this
			// method.
			if (1 == i)
				imageView.setBackgroundResource(R.mipmap.icon_menu_sel);
			else
				imageView.setBackgroundResource(R.mipmap.icon_menu_nor);
			menu_lly.addView(imageView);
		}
		CommonNoCacheFragmentAdapter pathAdapter = new CommonNoCacheFragmentAdapter(getChildFragmentManager(), list);
		view_page.setAdapter(pathAdapter);
		// A limit equal to the page count keeps every page alive offscreen instead of recreating
		// it.
		view_page.setOffscreenPageLimit(list.size());
		view_page.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// resetHeight(0) runs on each page selection as well as once after setup.
				view_page.resetHeight(0);
			}

			@Override
			public void onPageScrolled(int postion, float positionOffset, int positionOffsetPixels) {
				// Fires repeatedly while dragging, with postion being the page at the left edge.
				// The previous dot is reset and this one is selected, and dot index equals page
				// index because one dot is added per page.
				menu_lly.getChildAt(lastPositon).setBackgroundResource(R.mipmap.icon_menu_nor);
				menu_lly.getChildAt(postion).setBackgroundResource(R.mipmap.icon_menu_sel);
				lastPositon = postion;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		view_page.resetHeight(0);
		view_page.setCurrentItem(0);
	}
}
