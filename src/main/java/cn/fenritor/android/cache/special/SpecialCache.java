package cn.fenritor.android.cache.special;

import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;

/**
 * 描述 :用车缓存<br/>
 */
public class SpecialCache {

	private static SpecialCache				instance;
	/** 用车查询 */
	private SearchSpecialProductListRequest	productListRequest			= new SearchSpecialProductListRequest();
	/** 接送机查询 */
	private SearchCarProductListRequest		searchCarProductListRequest	= new SearchCarProductListRequest();

	public static synchronized SpecialCache getInstance() {
		if (instance == null) {
			instance = new SpecialCache();
		}
		return instance;
	}

	public SearchSpecialProductListRequest getProductListRequest() {
		return productListRequest;
	}

	public SearchCarProductListRequest getSearchCarProductListRequest() {
		return searchCarProductListRequest;
	}
}
