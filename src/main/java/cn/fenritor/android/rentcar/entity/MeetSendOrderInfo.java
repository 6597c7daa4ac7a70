/*
 * A Serializable type with no fields besides its serialVersionUID.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * 描述 :接送订单信息<br/>
 */
public class MeetSendOrderInfo implements Serializable {

	private static final long	serialVersionUID	= 1L;
}
