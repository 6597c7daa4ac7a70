/*
 * Describes one home menu entry: an icon resource id, a product code, a name and a hot flag. Only
 * resId and cpmc can be read back; code and hot flag are write-only here.
 */
package cn.fenritor.android.index.entity;

/**
 * 描述 :首页产品菜单项<br/>
 */
public class ProductMenu {

	private int		resId;	// 图标
	private String	cpbh;	// 产品编号
	private String	cpmc;	// 产品名称
	private String	sfrm;	// 是否热门 0否 1是

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public void setCpbh(String cpbh) {
		this.cpbh = cpbh;
	}

	public String getCpmc() {
		return cpmc;
	}

	public void setCpmc(String cpmc) {
		this.cpmc = cpmc;
	}

	public void setSfrm(String sfrm) {
		this.sfrm = sfrm;
	}
}
