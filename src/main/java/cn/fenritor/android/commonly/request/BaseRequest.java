/*
 * Base of every request body. The constructor copies hyid and clkid from the cached logged-in
 * member, and toXML walks all fields by reflection, base-class fields first, so a subclass needs
 * only fields and setters to appear in the XML. appendFields and appendValue recurse into each
 * other: collections become repeated item elements, strings, numbers, booleans and characters
 * become escaped text, and any other object is written as its own fields nested under the field's
 * tag.
 */
package cn.fenritor.android.commonly.request;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.member.response.LoginResponse;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 描述 :请求基类,带登录会员的hyid和clkid,toXML写出全部字段<br/>
 */
public class BaseRequest {

	private String	hyid;
	private String	clkid;

	public BaseRequest() {
		LoginResponse member = CacheLoginMemberInfo.getVipMember();
		if (member != null) {
			hyid = member.getHyid();
			clkid = member.getClkid();
		}
	}

	/** 差旅卡id;建立请求时未登录则取当前登录会员的 */
	public String getClkid() {
		// Falls back to the member cached now when none was stored at construction, e.g. a request
		// built before login.
		LoginResponse member = CacheLoginMemberInfo.getVipMember();
		return clkid == null && member != null ? member.getClkid() : clkid;
	}

	public void setHyid(String hyid) {
		this.hyid = hyid;
	}

	public void setClkid(String clkid) {
		this.clkid = clkid;
	}

	/**
	 * 写成 &lt;request&gt;&lt;字段&gt;值&lt;/字段&gt;...&lt;/request&gt;,列表每项为&lt;item&gt;,空字段不写
	 */
	public String toXML() {
		StringBuilder xml = new StringBuilder("<request>");
		appendFields(xml, this);
		return xml.append("</request>").toString();
	}

	private static void appendFields(StringBuilder xml, Object bean) {
		List<Class<?>> types = new ArrayList<Class<?>>();
		// Climbs to Object, inserting at index 0 so base classes come first; for
		// SendApproveRequest the order is hyid, clkid, ywlx, splx, ddjh, sprjh.
		for (Class<?> type = bean.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
			types.add(0, type);
		}
		for (Class<?> type : types) {
			for (Field field : type.getDeclaredFields()) {
				// Static, transient and synthetic fields are skipped, so constants never reach the
				// XML.
				if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers()) || field.isSynthetic()) {
					continue;
				}
				try {
					field.setAccessible(true);
					Object value = field.get(bean);
					if (value != null) {
						xml.append('<').append(field.getName()).append('>');
						appendValue(xml, value);
						xml.append("</").append(field.getName()).append('>');
					}
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	private static void appendValue(StringBuilder xml, Object value) {
		if (value instanceof Collection) {
			for (Object item : (Collection<?>) value) {
				xml.append("<item>");
				// A null element still writes an empty item, keeping the positions of the others.
				if (item != null) {
					appendValue(xml, item);
				}
				xml.append("</item>");
			}
		} else if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean || value instanceof Character) {
			// Only &, < and > are escaped; & goes first, otherwise the & of the entities added
			// after it would be escaped again.
			xml.append(String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
		} else {
			// Other objects add no wrapper tag of their own, e.g. each element of ddjh becomes
			// <item> holding that element's fields directly.
			appendFields(xml, value);
		}
	}
}
