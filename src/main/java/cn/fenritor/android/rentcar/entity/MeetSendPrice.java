/*
 * A Serializable class that declares only serialVersionUID and no data.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * 描述 :接送价格信息<br/>
 */
public class MeetSendPrice implements Serializable {

	private static final long	serialVersionUID	= 1L;
}
