package cn.fenritor.android.libary.calender;

/**
 * 描述 :价格日历的一天,由平台返回<br/>
 */
public class PriceData {

	/** 日期 yyyy-MM-dd */
	String	rq;
	/** 价格 */
	String	jg;
}
