/*
 * Response listing subsidy standards grouped by vehicle type; each entry fits the subsidy standard
 * fragment's argument.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.Subsidyatandardinfos;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

/**
 * 描述 :补助标准,按交通工具分组<br/>
 */
public class BZGZResponse extends BaseResponse {

	private static final long					serialVersionUID	= 1L;
	private ArrayList<Subsidyatandardinfos>	clbzjh;

	public ArrayList<Subsidyatandardinfos> getClbzjh() {
		return clbzjh;
	}
}
