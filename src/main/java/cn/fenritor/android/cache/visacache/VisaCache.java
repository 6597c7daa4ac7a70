/*
 * Singleton holding the visa departure and arrival cities as public fields; both are null until
 * some screen assigns them.
 */
package cn.fenritor.android.cache.visacache;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;

/**
 * 描述 :签证缓存<br/>
 */
public class VisaCache {

	private static VisaCache	instance;
	/** 出发城市 */
	public CityContent			departureCity;
	/** 到达城市 */
	public CityContent			arriveCity;

	public static synchronized VisaCache getInstance() {
		if (instance == null) {
			instance = new VisaCache();
		}
		return instance;
	}
}
