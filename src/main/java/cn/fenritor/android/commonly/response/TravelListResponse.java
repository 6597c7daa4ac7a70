/*
 * Reply listing approved business-trip applications in sqdjh, one TravelListInfo each, beside the
 * base success flag.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;

import java.util.ArrayList;

/**
 * 描述 :已审批的出差申请单<br/>
 */
public class TravelListResponse extends BaseResponse {

	private static final long	serialVersionUID	= 1L;
	private ArrayList<TravelListInfo>	sqdjh;

	public ArrayList<TravelListInfo> getSqdjh() {
		return sqdjh;
	}
}
