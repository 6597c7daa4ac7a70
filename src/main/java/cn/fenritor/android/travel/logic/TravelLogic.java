package cn.fenritor.android.travel.logic;

/**
 * 描述 :旅游逻辑(线路筛选、广告地址、主题标签)<br/>
 */
public class TravelLogic {

	// ---- 线路和广告 ----


	// ---- 主题标签 ----

}
