/*
 * Request for one cost supplement's details, identified by its supplement number string.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 描述 :费用补录详情<br/>
 */
public class TravelAndApprovalSupplyDetailRequest extends BaseRequest {

	private String	fybldh;	// 费用补录单号

	public void setFybldh(String fybldh) {
		this.fybldh = fybldh;
	}
}
