/*
 * Declares no fields of its own; all it exposes comes from BaseResponse, such as the isSuccess
 * that TravelLogic checks.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 描述 :线路筛选基础数据<br/>
 */
public class TripBasicDataResponse extends BaseResponse {

	private static final long	serialVersionUID	= 1L;
}
