/*
 * A GridView that measures tall enough to show all its rows, leaving scrolling to an outer
 * container.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 描述 :放在滚动布局中的GridView,高度展开显示全部项<br/>
 */
public class ScrollViewForGridView extends GridView {

	public ScrollViewForGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size makes the GridView sum all rows; the shift keeps that size
		// within MeasureSpec's size bits.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
