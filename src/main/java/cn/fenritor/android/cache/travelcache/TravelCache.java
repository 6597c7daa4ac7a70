/*
 * Singleton for tour-search filters: chosen theme names and codes as parallel comma-separated
 * strings, both starting empty, plus route filter data that stays null until loaded.
 */
package cn.fenritor.android.cache.travelcache;

import cn.fenritor.android.travel.response.TripBasicDataResponse;

/**
 * 描述 :旅游缓存<br/>
 */
public class TravelCache {

	private static TravelCache	instance;
	/** 已选主题名称,逗号分隔 */
	public String				ztmc	= "";
	/** 已选主题编号,逗号分隔,与ztmc顺序相同 */
	public String				ztbh	= "";

	// ---- 线路筛选 ----
	/** 线路筛选基础数据,未取到为null */
	public TripBasicDataResponse	tripBasicDataResponse;

	public static synchronized TravelCache getInstance() {
		if (instance == null) {
			instance = new TravelCache();
		}
		return instance;
	}
}
