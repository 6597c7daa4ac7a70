/*
 * Request for adding a subscription; it adds the push method codes, joined with /, to the base
 * request.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 描述 :新增我的订阅<br/>
 */
public class AddMyorderRequest extends BaseRequest {

	private String	tsfs;	// 推送方式,编号以/分隔

	public void setTsfs(String tsfs) {
		this.tsfs = tsfs;
	}
}
