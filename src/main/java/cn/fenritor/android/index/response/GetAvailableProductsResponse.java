/*
 * Response naming the available products as one comma-separated string of product codes, which
 * callers must split.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 描述 :可用产品查询结果<br/>
 */
public class GetAvailableProductsResponse extends BaseResponse {

	private static final long	serialVersionUID	= 1L;
	private String				cpbh;	// 可用产品编号,逗号分隔

	public String getCpbh() {
		return cpbh;
	}
}
