/*
 * A Serializable type with no fields besides its serialVersionUID.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * 描述 :租车保险信息<br/>
 */
public class RentCarOrderDetailInsuaranceInfos implements Serializable {

	private static final long	serialVersionUID	= 1L;
}
