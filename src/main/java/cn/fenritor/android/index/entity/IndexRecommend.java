/*
 * Carries a home recommendation card: a name, a drawable id for the card image and a second
 * drawable id for the horizontal list image.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * 描述 :首页推荐卡片<br/>
 */
public class IndexRecommend implements Serializable {

	/**
	 * A fixed serial version keeps serialized instances readable while the field layout stays the
	 * same.
	 */
	private static final long	serialVersionUID	= 1L;
	private String				name;		// 名称
	private int					imgRes;		// 卡片图片
	private int					listImgRes;	// 横向列表图片

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getImgRes() {
		return imgRes;
	}

	public void setImgRes(int imgRes) {
		this.imgRes = imgRes;
	}

	public int getListImgRes() {
		return listImgRes;
	}

	public void setListImgRes(int listImgRes) {
		this.listImgRes = listImgRes;
	}
}
