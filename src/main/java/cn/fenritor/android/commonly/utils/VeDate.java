/*
 * Date helpers on yyyy-MM-dd text with the China locale: formatting now, strict parsing, adding
 * days, day and minute differences, and display strings with a weekday. Every parse goes through
 * strToDate, which yields null on failure; the two display methods then return the input
 * unchanged.
 */
package cn.fenritor.android.commonly.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 描述 :日期工具,日期文字为yyyy-MM-dd<br/>
 */
public class VeDate {

	private static final String	SHORT	= "yyyy-MM-dd";
	private static final String	MINUTE	= "yyyy-MM-dd HH:mm";

	/** 今天 yyyy-MM-dd */
	public static String getStringDateShort() {
		return format(new Date(), SHORT);
	}

	/** 现在 yyyy-MM-dd HH:mm */
	public static String getStringDateShortmm() {
		return format(new Date(), MINUTE);
	}

	/** 现在,精确到分钟 yyyy-MM-dd HH:mm */
	public static String getStringDateMinute() {
		return getStringDateShortmm();
	}

	/** yyyy-MM-dd转为日期,不能解析时为null */
	public static Date strToDate(String date) {
		return strToDate(date, SHORT);
	}

	/** 按格式转为日期,不能解析时为null */
	public static Date strToDate(String date, String pattern) {
		if (date == null) {
			return null;
		}
		try {
			// A new SimpleDateFormat on each call, since one instance must not be shared between
			// threads.
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
			// Non-lenient, so day 30 of February or month 13 gives null instead of rolling into
			// the next month.
			format.setLenient(false);
			return format.parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	/** 日期加天数 */
	public static String getNextDay(String date, String days) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(strToDate(date));
		// days may be negative to go back; e.g. adding 1 to the last day of a month gives the
		// first of the next.
		calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(days));
		return format(calendar.getTime(), SHORT);
	}

	/** 两个日期相差的天数 first - second */
	public static long getDays(String first, String second) {
		// Dividing by one day in milliseconds and rounding absorbs an hour's shift; e.g. 47 hours
		// rounds to 2 days.
		return Math.round((strToDate(first).getTime() - strToDate(second).getTime()) / (24 * 60 * 60 * 1000d));
	}

	/** 两个时间(H:m)相差的分钟 to - from */
	public static int getMinutesFromTwoHour(String from, String to) {
		// e.g. from 08:30 to 10:05 gives 605 - 510 = 95; crossing midnight gives a negative value.
		return minutes(to) - minutes(from);
	}

	/** 显示日期,yyyy年MM月dd日,showYear为false时MM月dd日 */
	public static String getHotelDate(String date, boolean showYear) {
		Date d = strToDate(date);
		if (d == null) {
			return date;
		}
		return format(d, showYear ? "yyyy年MM月dd日" : "MM月dd日");
	}

	/** 显示日期和星期,MM月dd日 周X,showYear为true时前加年 */
	public static String getFormateHotelDate(String date, boolean showYear) {
		Date d = strToDate(date);
		if (d == null) {
			return date;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(d);
		// getHotelDate parses the text again; the weekday from Calendar runs 1 to 7 and is named
		// by FormatUtils.
		return getHotelDate(date, showYear) + " " + FormatUtils.formatWeek(calendar.get(Calendar.DAY_OF_WEEK));
	}

	private static int minutes(String time) {
		String[] parts = time.trim().split(":");
		// Hours times 60 plus minutes, so 9:05 is 545.
		return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
	}

	private static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}
}
