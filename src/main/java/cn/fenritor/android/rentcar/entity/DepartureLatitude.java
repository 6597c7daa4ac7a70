package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/**
 * 描述 :出发地经纬度<br/>
 */
public class DepartureLatitude implements Serializable {

	private static final long	serialVersionUID	= 1L;
}
