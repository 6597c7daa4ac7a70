/*
 * Picks the certificate to show for a traveller: the first entry in the list, or null when the
 * list is null or empty.
 */
package cn.fenritor.android.commonly.logic;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;

import java.util.List;

/**
 * 描述 :订单逻辑(出行人证件)<br/>
 */
public class OrderLogic {

	/**
	 * 出行人展示的证件:证件集合的第一个(编辑过的证件放在最前),没有证件时为null
	 */
	public static ZJDX getShowZjdx(List<ZJDX> zjjh) {
		return zjjh == null || zjjh.isEmpty() ? null : zjjh.get(0);
	}
}
