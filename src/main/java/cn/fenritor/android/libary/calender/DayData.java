/*
 * Holds one picked calendar day and its price; the constructor is package-private, so only classes
 * in this package create it.
 */
package cn.fenritor.android.libary.calender;

import java.io.Serializable;

/**
 * 描述 :日历上选中的一天<br/>
 */
public class DayData implements Serializable {

	private static final long	serialVersionUID	= 1L;
	/** yyyy-MM-dd */
	final String				date;
	/** 价格,无价格为null */
	final String				price;

	DayData(String date, String price) {
		this.date = date;
		this.price = price;
	}
}
