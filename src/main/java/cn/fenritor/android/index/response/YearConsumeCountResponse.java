/*
 * Carries yearly spending totals per product and turns them into pie chart slices. formatData
 * keeps only products with a positive amount, gives each a color cycled from the index_pie_colors
 * array, and labels it with the name and the formatted amount in yuan.
 */
package cn.fenritor.android.index.response;

import android.content.Context;
import android.content.res.TypedArray;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.index.entity.Cpdx;
import cn.fenritor.android.libary.customview.cake.IPieElement;
import cn.fenritor.vip.ui.atsl.R;

import java.util.ArrayList;

/**
 * 描述 :年度消费统计,按产品汇总<br/>
 */
public class YearConsumeCountResponse extends BaseResponse {

	private static final long	serialVersionUID	= 1L;
	private ArrayList<Cpdx>		cpjh;	// 产品集合

	public ArrayList<Cpdx> getCpjh() {
		return cpjh;
	}

	/**
	 * 饼图数据:消费金额大于0的产品,依次取色;不返回null
	 */
	public ArrayList<IPieElement> formatData(Context context) {
		ArrayList<IPieElement> elements = new ArrayList<IPieElement>();
		TypedArray colors = context.getResources().obtainTypedArray(R.array.index_pie_colors);
		// cpjh must be set before this call, as it is iterated without a null check.
		for (Cpdx cpdx : cpjh) {
			if (cpdx.getXfje() > 0) {
				// Colors are picked by the number of slices kept, not by list position, so skipped
				// zero amounts leave no gaps; with 3 colors the fourth slice reuses the first.
				elements.add(new PieElement((float) cpdx.getXfje(), colors.getColor(elements.size() % colors.length(), 0),
						cpdx.getCpmc() + " " + FormatUtils.formatPrice(cpdx.getXfje()) + "元"));
			}
		}
		// The TypedArray is recycled only after every color has been read, as the platform
		// requires.
		colors.recycle();
		return elements;
	}

	private static class PieElement implements IPieElement {

		private final float		value;
		private final int		color;
		private final String	description;

		PieElement(float value, int color, String description) {
			this.value = value;
			this.color = color;
			this.description = description;
		}

		@Override
		public float getValue() {
			return value;
		}

		@Override
		public int getColor() {
			return color;
		}

		@Override
		public String getDescription() {
			return description;
		}
	}
}
