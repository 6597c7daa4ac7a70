/*
 * Draws a pie of the given elements, each slice sized by its share of the total value, with a
 * legend of color square, description and rounded percent to its right. setData replaces the list
 * and redraws. Nothing is drawn when the list is null, empty or sums to zero or less.
 */
package cn.fenritor.android.libary.customview.cake;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * 描述 :饼图,左边按比例画各块,右边为图例(文字和百分比)<br/>
 */
public class PieChartView extends View {

	private ArrayList<IPieElement>	data;
	private final Paint				paint	= new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF				oval	= new RectF();

	public PieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(ArrayList<IPieElement> data) {
		this.data = data;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float total = 0;
		if (data != null) {
			for (IPieElement element : data) {
				total += element.getValue();
			}
		}
		if (total <= 0) {
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		float pad = 10 * density;
		// The pie is a square that fits the height or half the width, whichever is smaller, less
		// 10dp padding on each side.
		float size = Math.min(getHeight(), getWidth() / 2) - 2 * pad;
		oval.set(pad, pad, pad + size, pad + size);
		float textSize = 13 * density;
		float legendX = size + 3 * pad;
		paint.setTextSize(textSize);
		// -90 degrees is twelve o'clock and arcs go clockwise; values 1 and 3 give sweeps of 90
		// and 270.
		float start = -90;
		for (int i = 0; i < data.size(); i++) {
			IPieElement element = data.get(i);
			float sweep = element.getValue() / total * 360;
			paint.setColor(element.getColor());
			canvas.drawArc(oval, start, sweep, true, paint);
			start += sweep;
			// 图例
			float y = pad + (i + 1) * textSize * 1.8f;
			// The square is drawn while paint still holds the slice color, before switching to
			// dark grey for the text.
			canvas.drawRect(legendX, y - textSize, legendX + textSize, y, paint);
			paint.setColor(Color.DKGRAY);
			// Each percent is rounded on its own, so three equal slices each show 33%.
			canvas.drawText(element.getDescription() + " " + Math.round(element.getValue() * 100 / total) + "%", legendX + textSize * 1.5f, y, paint);
		}
	}
}
