/*
 * A filter option with a display name, a code and a chosen flag. VisaOrderListFilterAdapter reads
 * the name and the flag to draw it.
 */
package cn.fenritor.android.visa.entity;

/**
 * 描述 :筛选项,名称、编号、是否选中<br/>
 */
public class VisaOrderListFilter {

	private String	name;
	private String	code;
	private boolean	ischoosed;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean ischoosed() {
		return ischoosed;
	}

	public void setIschoosed(boolean ischoosed) {
		this.ischoosed = ischoosed;
	}
}
