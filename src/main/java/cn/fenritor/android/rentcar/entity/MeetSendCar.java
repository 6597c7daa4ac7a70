/*
 * A Serializable type with no fields besides its serialVersionUID.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * 描述 :接送用车信息<br/>
 */
public class MeetSendCar implements Serializable {

	private static final long	serialVersionUID	= 1L;
}
