/*
 * Base data for approvals, holding the borrow reasons list. getBaseData stores it in ApprovalCache
 * only when the response succeeds and the list is not null.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalShijianinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

/**
 * 描述 :差旅审批基础数据<br/>
 */
public class TravelAndApprovalBaseDataResponse extends BaseResponse {

	private static final long							serialVersionUID	= 1L;
	private ArrayList<TravelAndApprovalShijianinfos>	jzsy;	// 借支事由

	public ArrayList<TravelAndApprovalShijianinfos> getJzsy() {
		return jzsy;
	}
}
