/*
 * A vertical layout with a horizontally scrollable row of text tabs above a ViewPager that ignores
 * touch, so pages change only through tab taps. setNoScrollAdapger rebuilds the tabs from the
 * titles, installs the adapter and selects page 0. select jumps the pager without animation and
 * recolors every tab.
 */
package cn.fenritor.android.libary.scrolltool;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;

import java.util.List;

/**
 * 描述 :上面可横向滚动的标签,下面不能滑动的分页,点标签切换页<br/>
 */
public class HorizontalScrollToolButtom extends LinearLayout {

	/**
	 * Sits inside a HorizontalScrollView, so a row of many tabs wider than the screen scrolls
	 * sideways.
	 */
	private final LinearLayout	tabs;
	private final ViewPager		pager;

	public HorizontalScrollToolButtom(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		HorizontalScrollView scroll = new HorizontalScrollView(context);
		tabs = new LinearLayout(context);
		scroll.addView(tabs);
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// 分页不响应滑动,只由标签切换
		pager = new ViewPager(context) {

			@Override
			public boolean onInterceptTouchEvent(MotionEvent ev) {
				// Never intercepts, so touches reach the page's own children.
				return false;
			}

			@Override
			public boolean onTouchEvent(MotionEvent ev) {
				// Never consumes touches, so a swipe cannot change pages.
				return false;
			}
		};
		// Gives the pager a unique id, which fragment-backed pager adapters need in order to
		// attach pages to it.
		pager.setId(ViewCompat.generateViewId());
		// Zero height with weight 1 gives the pager all the height left under the tab row.
		addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/**
	 * 设置标签和分页
	 */
	public void setNoScrollAdapger(List<String> titles, CommonFragmentAdapter adapter) {
		tabs.removeAllViews();
		for (int i = 0; i < titles.size(); i++) {
			// A final copy of the loop index, so each tab's listener selects its own position.
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(titles.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(30, 24, 30, 24);
			tab.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					select(index);
				}
			});
			tabs.addView(tab);
		}
		pager.setAdapter(adapter);
		// Makes page 0 current and highlights the first tab; with an empty title list the recolor
		// loop simply does nothing.
		select(0);
	}

	private void select(int index) {
		// Passing false switches pages instantly, without a scroll animation.
		pager.setCurrentItem(index, false);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			((TextView) tabs.getChildAt(i)).setTextColor(i == index ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
		}
	}
}
