/*
 * Lazily created singleton that keeps the car-hire search request, the airport-transfer search
 * request and the chosen riders alive across screens. The getters hand out the held instances, so
 * callers change the requests in place.
 */
package cn.fenritor.android.cache.special;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 :用车缓存<br/>
 */
public class SpecialCache {

	private static SpecialCache				instance;
	/** 用车查询 */
	private SearchSpecialProductListRequest	productListRequest			= new SearchSpecialProductListRequest();
	/** 接送机查询 */
	private SearchCarProductListRequest		searchCarProductListRequest	= new SearchCarProductListRequest();

	/**
	 * synchronized so that two threads reaching first access together cannot each build an
	 * instance.
	 */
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
	private List<Contact>	choosesContact	= new ArrayList<Contact>();

	/**
	 * Stores the caller's list reference itself, so later edits to that list are seen through
	 * getChoosesContact.
	 */
	public void setChoosesContact(List<Contact> choosesContact) {
		this.choosesContact = choosesContact;
	}

	public List<Contact> getChoosesContact() {
		return choosesContact;
	}
}
