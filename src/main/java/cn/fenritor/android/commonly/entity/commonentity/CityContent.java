/*
 * Serializable city, so it can be passed as CURRENT_CITY or returned as cityContent. Only the name
 * has a getter, which CityListActivity uses both for display and for matching.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

/**
 * 描述 :城市<br/>
 */
public class CityContent implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				cityId;		// 城市id
	private String				cityName;	// 城市名称
	private String				cityCode;	// 城市三字码

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
}
