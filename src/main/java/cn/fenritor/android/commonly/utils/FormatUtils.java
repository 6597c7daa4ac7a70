/*
 * Formats dates, weekday names and prices for display text.
 */
package cn.fenritor.android.commonly.utils;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

/**
 * 描述 :日期、星期、价格格式化<br/>
 */
public class FormatUtils {

	private static final String[]	WEEKS	= {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

	/**
	 * 年月日(月从1开始)转为yyyy-MM-dd
	 */
	public static String formatDate(String year, String month, String day) {
		// Zero-pads each part, so year 9, month 3, day 5 gives 0009-03-05; a non-numeric part
		// throws NumberFormatException.
		return String.format("%04d-%02d-%02d", Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
	}

	/**
	 * Calendar.DAY_OF_WEEK(1为周日)转为中文星期
	 */
	public static String formatWeek(int dayOfWeek) {
		// Calendar's 1 gives index 0, 周日, and 7 gives 周六.
		return WEEKS[(dayOfWeek - 1) % 7];
	}

	/**
	 * 价格去掉多余的0,如100.00为100,-1.0为-1
	 */
	public static String formatPrice(double price) {
		// Going through String.valueOf avoids the binary expansion of the double, so 0.1 stays 0.1
		// instead of a long fraction.
		return new BigDecimal(String.valueOf(price)).stripTrailingZeros().toPlainString();
	}

	/**
	 * 价格去掉多余的0,空为0,不是数字的原样返回
	 */
	public static String formatPrice(String price) {
		if (StringUtils.isBlank(price)) {
			return "0";
		}
		try {
			// Trimmed first, so " 12.50 " gives 12.5.
			return new BigDecimal(price.trim()).stripTrailingZeros().toPlainString();
		} catch (NumberFormatException e) {
			return price;
		}
	}
}
