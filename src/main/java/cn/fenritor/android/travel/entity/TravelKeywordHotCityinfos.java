/*
 * A destination city with a code and a name. It is Serializable so the city picker can pass lists
 * of it through intent extras, and changeTo copies both values into a CityContent.
 */
package cn.fenritor.android.travel.entity;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;

import java.io.Serializable;

/**
 * 描述 :旅游目的地城市<br/>
 */
public class TravelKeywordHotCityinfos implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				rmbh;	// 城市编号
	private String				rmmc;	// 城市名称

	public String getRmbh() {
		return rmbh;
	}

	public void setRmbh(String rmbh) {
		this.rmbh = rmbh;
	}

	public String getRmmc() {
		return rmmc;
	}

	public void setRmmc(String rmmc) {
		this.rmmc = rmmc;
	}

	/** 转为城市,编号为cityId */
	public CityContent changeTo() {
		CityContent city = new CityContent();
		city.setCityId(rmbh);
		city.setCityName(rmmc);
		return city;
	}
}
