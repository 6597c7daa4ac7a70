package cn.fenritor.android.rentcar.entity;

/**
 * 描述 :出发地经纬度<br/>
 */
public class DepartureLatitude {
}
