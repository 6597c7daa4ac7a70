/*
 * Orders objects by a number read through a getter named after a field, so one comparator can sort
 * different entity types. compare first confirms with getDeclaredField that the field exists on
 * each object's class, then calls "get" plus the capitalized field name and parses the result as a
 * double. Flag 1 sorts ascending and any other value sorts descending. Equal primary values fall
 * back to the alternative field, always ascending. sortZjShowIndex applies it to certificate lists
 * by their index field.
 */
package cn.fenritor.android.commonly.utils;

import cn.fenritor.android.commonly.entity.commonentity.CertNumberInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ComparatorUtils implements Comparator {

	/**
	 * 1 means ascending; any other value reverses the primary ordering only.
	 */
	private int	flag	= 1;
	/**
	 * Name of the tie-break field; when blank, equal primary values compare as 0.
	 */
	private String alternative;
	private String columnName;
	public ComparatorUtils(int flag, String columnName,String alternative) {
		super();
		this.flag = flag;
		this.columnName = columnName;
		this.alternative = alternative;
	}
	@Override
	public int compare(Object obja, Object objb) {
		// Both sides start at 0, so a missing field or an unparseable value on one side counts as
		// 0 instead of aborting the sort.
		double first = 0;
		double last = 0;
		double firstAlternative = 0;
		double lastAlternative = 0;
		try {
			Field f_a = obja.getClass().getDeclaredField(columnName);
			Field f_b = objb.getClass().getDeclaredField(columnName);
			String value_a = get_element_value(obja, f_a);
			String value_b = get_element_value(objb, f_b);
			// For the column named fxsj, "HH:MM" becomes minutes since midnight, e.g. "08:30"
			// gives 8*60+30 = 510; a value without a colon stays 0.
			if ("fxsj".equals(columnName)) {
				if (StringUtils.isNotBlank(value_a) && value_a.contains(":")) {
					double firstHours = Double.parseDouble(value_a.split(":")[0]);
					double firstMinutes = Double.parseDouble(value_a.split(":")[1]);
					first = firstHours * 60 + firstMinutes;
				}
				if (StringUtils.isNotBlank(value_b) && value_b.contains(":")) {
					double lastHours = Double.parseDouble(value_b.split(":")[0]);
					double lastMinutes = Double.parseDouble(value_b.split(":")[1]);
					last = lastHours * 60 + lastMinutes;
				}
			} else {
				// Other columns drop ¥ signs and colons before parsing, e.g. "¥350" gives 350. A
				// NumberFormatException is an IllegalArgumentException, so it is caught below and
				// leaves the unassigned side at 0.
				first = Double.parseDouble(value_a.replaceAll("¥", "").replaceAll(":", ""));
				last = Double.parseDouble(value_b.replaceAll("¥", "").replaceAll(":", ""));
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		int f = 1;
		if(first>last){
			if (flag == 1) {
				f = 1;
			} else {
				f = -1;
			}
		}else if(first==last){
			// Ties are decided by the alternative field with the same stripping rules, ascending
			// whatever flag is; any failure there leaves both at 0, giving 0.
			if(StringUtils.isNotBlank(alternative)){
				try {
					Field f_a = obja.getClass().getDeclaredField(alternative);
					Field f_b = objb.getClass().getDeclaredField(alternative);
					String value_a = get_element_value(obja, f_a);
					String value_b = get_element_value(objb, f_b);
					firstAlternative = Double.parseDouble(value_a.replaceAll("¥", "").replaceAll(":", ""));
					lastAlternative = Double.parseDouble(value_b.replaceAll("¥", "").replaceAll(":", ""));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (firstAlternative > lastAlternative) {
				f = 1;
			} else if (firstAlternative == lastAlternative) {
				f = 0;
			} else {
				f = -1;
			}
			
		}else{
			if (flag == 1) {
				f = -1;
			} else {
				f = 1;
			}
		}
		return f;
	}

	/**
	 * 根据类的属性名获取首字母大写的字符串，用于拼接get方法名
	 * @param fildeName : 类的属性名
	 * @return String 
	 * @throws Exception
	 */
	private static String getMethodName(String fildeName) throws Exception {
		// Turns the first byte into uppercase by shifting from 'a' to 'A', e.g. "index" becomes
		// "Index"; this assumes the name starts with a lowercase ASCII letter.
		byte[] items = fildeName.getBytes();
		items[0] = (byte) ((char) items[0] - 'a' + 'A');
		return new String(items);
	}

	/**
	 * 利用java反射获取列的数值
	 * @param object:要获取数值的对象名
	 * @param f：列对象
	 * @return String 
	 */
	private String get_element_value(Object object, Field f) {
		String value = "";
		try {
			// Any failure, such as a missing public getter or an empty name, yields "". A null
			// getter result becomes the text "null", which then fails to parse.
			Method m = object.getClass().getMethod("get" + getMethodName(f.getName()));
			Object obj = m.invoke(object);
			if (obj instanceof String) {
				value = (String) obj;
			} else {
				value = String.valueOf(obj);
			}
		} catch (Exception e) {
			value = "";
		}
		return value;
	}
	/**
	 * sortTags follows the flag rule; null or empty lists are left untouched.
	 */
	public static void sortZjShowIndex (List<CertNumberInfo> zjInfos, int sortTags) {
		ComparatorUtils comparator = new ComparatorUtils(sortTags, "index","");
		if (zjInfos != null && zjInfos.size() > 0) {
			Collections.sort(zjInfos, comparator);
		}
	}
}
