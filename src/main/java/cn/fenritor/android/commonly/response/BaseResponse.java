/*
 * Common reply fields; Gson fills success and rtp by name, and each subclass adds its own fields
 * beside them.
 */
package cn.fenritor.android.commonly.response;

import java.io.Serializable;

/**
 * 描述 :返回基类,success为是否成功,rtp为提示<br/>
 */
public class BaseResponse implements Serializable {

	private static final long	serialVersionUID	= 1L;
	private boolean				success;
	private String				rtp;

	public boolean isSuccess() {
		return success;
	}

	public String getRtp() {
		return rtp;
	}
}
