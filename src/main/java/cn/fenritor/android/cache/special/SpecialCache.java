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

	/** 已选的用车人 */
	private java.util.List<cn.fenritor.android.commonly.entity.commonentity.Contact>	choosesContact	= new java.util.ArrayList<cn.fenritor.android.commonly.entity.commonentity.Contact>();

	public void setChoosesContact(java.util.List<cn.fenritor.android.commonly.entity.commonentity.Contact> choosesContact) {
		this.choosesContact = choosesContact;
	}

	public java.util.List<cn.fenritor.android.commonly.entity.commonentity.Contact> getChoosesContact() {
		return choosesContact;
	}
}
