/*
 * Shows a pie chart inside a ContentErrorLayout that can also switch to loading, animation or
 * error views. The two-argument constructor links the page to a ViewPagerForScrollView and its
 * position, and onCreateView registers the inflated root with that pager. Callers then use
 * refreshFragment to show data, or the show methods for the other states.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.cake.IPieElement;
import cn.fenritor.android.libary.customview.cake.PieChartView;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;

public class IndexBillFragment extends BaseFragment {
	private ContentErrorLayout contentErrorLayout;
	private ViewPagerForScrollView viewPager;
	private int pos;
	private PieChartView pieChartView;

	public IndexBillFragment() {
	}

	/**
	 * viewPager and pos live only in fields, so an instance built through the empty constructor
	 * skips the pager registration in onCreateView.
	 */
	public IndexBillFragment(ViewPagerForScrollView viewPager, int pos) {
		this.viewPager = viewPager;
		this.pos = pos;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.index_bill_fragment, container, false);
		LinearLayout piechar_layout=(LinearLayout) contentErrorLayout.findViewById(R.id.index_bill_fragment_piechar_layout);
		pieChartView = (PieChartView) contentErrorLayout.findViewById(R.id.index_bill_fragment_piechar);
		contentErrorLayout.init(piechar_layout, 1);
		if (viewPager != null) {
			viewPager.setObjectForPosition(contentErrorLayout, pos);
		}
		return contentErrorLayout;
	}

	public void refreshFragment(ArrayList<IPieElement> pieElements) {
		// Both checks are needed: null data leaves the current state shown, and a null chart means
		// onCreateView has not run yet.
		if (null != pieElements&&null!=pieChartView) {
			contentErrorLayout.setSuccessViewShow();
			pieChartView.setData(pieElements);
		}
	}

	public void showGif(int movieResId) {
		// Calls made before onCreateView do nothing, because contentErrorLayout is still null; the
		// same guard covers every show method below.
		if (contentErrorLayout != null) {
			contentErrorLayout.showGif(movieResId);
		}
	}

	public void showRequestimg(int movieResId, int width, int height, boolean isshowanimate) {
		if (contentErrorLayout != null) {
			contentErrorLayout.showRequestimg(movieResId, width, height, isshowanimate);
		}
	}

	public void showGif(int movieResId, int width, int height) {
		if (contentErrorLayout != null) {
			contentErrorLayout.showGif(movieResId, width, height);
		}
	}

	public void shwoErrorRight(String msg) {
		if (contentErrorLayout != null) {
			// The error view always uses the feature_bill_b image together with the given message.
			contentErrorLayout.showErrorRightImg(R.mipmap.feature_bill_b, msg, 0);
		}
	}
}
