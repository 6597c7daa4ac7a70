/*
 * Price-calendar reply; jgjh holds one PriceData per day and is null when the reply omits it.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.libary.calender.PriceData;

import java.util.ArrayList;

/**
 * 描述 :价格日历返回<br/>
 */
public class PriceCalendarResponse extends BaseResponse {

	private static final long		serialVersionUID	= 1L;
	private ArrayList<PriceData>	jgjh;	// 每天的价格

	public ArrayList<PriceData> getJgjh() {
		return jgjh;
	}
}
