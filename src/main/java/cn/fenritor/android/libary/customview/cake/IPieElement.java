package cn.fenritor.android.libary.customview.cake;

/**
 * 描述 :饼图的一块<br/>
 */
public interface IPieElement {

	/** 数值,按占总数的比例画 */
	float getValue();

	/** 颜色 */
	int getColor();

	/** 图例文字 */
	String getDescription();
}
