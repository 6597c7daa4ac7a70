/*
 * Result of an advert query holding the list of adverts. getGgjh can be handed to
 * TravelLogic.getAdvUrls to collect their image addresses.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;

import java.util.ArrayList;

/**
 * 描述 :广告查询结果<br/>
 */
public class VisaAdvitiseResponse extends BaseResponse {

	private static final long				serialVersionUID	= 1L;
	private ArrayList<VisaAdavitiseinfos>	ggjh;	// 广告集合

	public ArrayList<VisaAdavitiseinfos> getGgjh() {
		return ggjh;
	}
}
