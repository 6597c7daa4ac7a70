/* Stand-in for xUtils' RequestParams (see org.xutils.x): the address and body of one request. */
package org.xutils.http;

public class RequestParams {

	private final String uri;
	private String bodyContent;

	public RequestParams(String uri) {
		this.uri = uri;
	}

	public String getUri() {
		return uri;
	}

	public String getBodyContent() {
		return bodyContent;
	}

	public void setBodyContent(String bodyContent) {
		this.bodyContent = bodyContent;
	}
}
