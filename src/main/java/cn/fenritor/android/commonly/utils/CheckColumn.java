/*
 * Validates form input: mobile numbers by pattern, order names as Chinese or Latin surname/given
 * name, and 18-digit ID numbers by format, birth date and check digit. The two string checks
 * return an error message, or an empty string when the input is valid.
 */
package cn.fenritor.android.commonly.utils;

import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 描述 :输入项校验<br/>
 */
public class CheckColumn {

	/**
	 * 1, then 3 to 9, then nine digits: eleven digits in all.
	 */
	private static final Pattern	MOBILE		= Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern	NAME		= Pattern.compile("^([\\u4e00-\\u9fa5·]+|[A-Za-z]+/[A-Za-z ]+)$");
	private static final int[]		SFZ_WEIGHT	= {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String		SFZ_CHECK	= "10X98765432";

	/** 11位手机号 */
	public static boolean isMobileNO(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	public static boolean checkPhone(String phone) {
		return isMobileNO(phone);
	}

	/**
	 * 订单姓名:中文,或英文"姓/名";返回错误提示,正确时为空
	 */
	public static String checkOrderEditName(String name) {
		if (StringUtils.isBlank(name)) {
			return "姓名不能为空";
		}
		if (!NAME.matcher(name.trim()).matches()) {
			return "姓名只能为中文或英文(姓/名)";
		}
		return "";
	}

	/**
	 * 18位身份证号(含校验位);返回错误提示,正确时为空
	 */
	public static String checkSFZ(String zjhm) {
		if (StringUtils.isBlank(zjhm)) {
			return "身份证号码不能为空";
		}
		// Upper-casing lets a trailing lowercase x pass the pattern below.
		String id = zjhm.trim().toUpperCase();
		if (!id.matches("^\\d{17}[\\dX]$")) {
			return "身份证号码应为18位";
		}
		// Characters 7 to 14 are the birth date; strict parsing rejects e.g. month 13.
		if (VeDate.strToDate(id.substring(6, 14), "yyyyMMdd") == null) {
			return "身份证号码出生日期有误";
		}
		// Weighted digit sum mod 11 picks the expected last character from SFZ_CHECK; e.g. a sum
		// of 22 gives index 0, so the ID must end in 1, and index 2 requires X.
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * SFZ_WEIGHT[i];
		}
		if (SFZ_CHECK.charAt(sum % 11) != id.charAt(17)) {
			return "身份证号码校验位有误";
		}
		return "";
	}
}
