/*
 * A ViewPager whose height follows the registered page at the current position. Pages register
 * their root through setObjectForPosition, and resetHeight picks the position and requests a new
 * layout. onMeasure then measures that page with unbounded height and measures the pager again at
 * exactly that height.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * 描述 :放在滚动布局中的ViewPager,高度为当前页内容的高度<br/>
 */
public class ViewPagerForScrollView extends ViewPager {

	private final HashMap<Integer, View>	views	= new HashMap<Integer, View>();
	/**
	 * Stays 0 until resetHeight is called.
	 */
	private int								current;

	public ViewPagerForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 按该位置页面的高度重新布局
	 */
	public void resetHeight(int position) {
		current = position;
		requestLayout();
	}

	/**
	 * 登记某位置的页面
	 */
	public void setObjectForPosition(View view, int position) {
		views.put(position, view);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 先测量以创建页面,再按当前页的高度测量
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// With no page registered at current, the result of the first measure stands.
		View view = views.get(current);
		if (view != null) {
			view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}
}
