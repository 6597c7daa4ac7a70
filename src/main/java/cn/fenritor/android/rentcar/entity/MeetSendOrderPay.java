/*
 * A Serializable class that declares only serialVersionUID and no data.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * 描述 :接送支付信息<br/>
 */
public class MeetSendOrderPay implements Serializable {

	private static final long	serialVersionUID	= 1L;
}
