package cn.fenritor.android.commonly.logic.b2glogic;

/**
 * 描述 :旅游逻辑(广告、证件)<br/>
 */
public class TravelLogic {

	// ---- 广告 ----


	// ---- 证件 ----

}
