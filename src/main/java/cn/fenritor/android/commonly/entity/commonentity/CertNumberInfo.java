package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

/**
 * 描述 :证件,按index排序显示<br/>
 */
public class CertNumberInfo implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private int					index;	// 显示顺序

	public int getIndex() {
		return index;
	}
}
