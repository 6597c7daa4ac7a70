package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述 :线路筛选基础数据(主题)<br/>
 */
public class TripBasicDataResponse extends BaseResponse {

	private static final long	serialVersionUID	= 1L;
	private ArrayList<Ztxx>		ztjh;	// 主题

	/**
	 * 描述 :主题<br/>
	 */
	public static class Ztxx implements Serializable {

		private static final long	serialVersionUID	= 1L;
		private String				ztbh;	// 主题编号
		private String				ztmc;	// 主题名称
	}
}
