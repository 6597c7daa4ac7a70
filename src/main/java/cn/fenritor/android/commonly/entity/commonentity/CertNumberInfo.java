/*
 * Holds only a display-order index, exposed through getIndex.
 */
package cn.fenritor.android.commonly.entity.commonentity;

/**
 * 描述 :证件,按index排序显示<br/>
 */
public class CertNumberInfo {

	private int	index;	// 显示顺序

	public int getIndex() {
		return index;
	}
}
