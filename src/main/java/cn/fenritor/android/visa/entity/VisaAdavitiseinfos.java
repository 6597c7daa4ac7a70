/*
 * An advert entry that holds only its image address, which TravelLogic.getAdvUrls reads.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 描述 :广告信息<br/>
 */
public class VisaAdavitiseinfos implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private String				tpdz;	// 图片地址

	public String getTpdz() {
		return tpdz;
	}
}
