/* Stand-in for xUtils' HttpException (see org.xutils.x): a failed request with its HTTP code. */
package org.xutils.ex;

import java.io.IOException;

public class HttpException extends IOException {

	private final int code;

	public HttpException(int code, String detailMessage) {
		super(detailMessage);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
