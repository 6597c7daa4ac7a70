/*
 * Lays children out left to right and wraps to a new row when the next one would pass the right
 * padding, leaving an 8dp gap between items and between rows. Measuring and layout share one walk,
 * place, which only computes the size during onMeasure and also positions children during
 * onLayout.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 描述 :流式布局,子控件一行放不下时换行<br/>
 */
public class FlowLayout extends ViewGroup {

	/** 子控件间距 */
	private final int	space;

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		space = (int) (8 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		// With no width limit every child fits on one row.
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
		int[] size = place(width, false);
		setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		place(r - l, true);
	}

	/**
	 * 逐个排放子控件,layout为true时摆放,返回所需宽高
	 */
	private int[] place(int width, boolean layout) {
		int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0, maxX = 0;
		int right = width - getPaddingRight();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// GONE children take neither space nor a gap.
			if (child.getVisibility() == GONE) {
				continue;
			}
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			// The first child of a row is never moved, so a child wider than the row sits alone on
			// its line instead of wrapping again.
			if (x > getPaddingLeft() && x + w > right) {
				x = getPaddingLeft();
				y += lineHeight + space;
				lineHeight = 0;
			}
			if (layout) {
				child.layout(x, y, x + w, y + h);
			}
			maxX = Math.max(maxX, x + w);
			x += w + space;
			lineHeight = Math.max(lineHeight, h);
		}
		// Width is the rightmost child edge plus right padding; height is the last row's top plus
		// its tallest child plus bottom padding.
		return new int[] {maxX + getPaddingRight(), y + lineHeight + getPaddingBottom()};
	}
}
