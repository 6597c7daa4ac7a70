/* Stand-in for xUtils' HttpException (see org.xutils.x): a failed request. */
package org.xutils.ex;

import java.io.IOException;

public class HttpException extends IOException {

	public HttpException(String detailMessage) {
		super(detailMessage);
	}
}
