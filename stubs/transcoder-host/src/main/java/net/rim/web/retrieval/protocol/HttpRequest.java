/*
 * Stand-in for the proxy server's transcoder API (not available): an HTTP request as the host
 * hands it to a transcoder, holding its headers (in order) and its body.
 */
package net.rim.web.retrieval.protocol;

import java.util.ArrayList;
import java.util.List;

public class HttpRequest {

	private final List<HttpHeader> headers = new ArrayList<HttpHeader>();

	private byte[] content;

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	/** The header itself (changes to it show in this request), or null; names match in any case. */
	public HttpHeader getHeader(String name) {
		for (HttpHeader header : headers) {
			if (header.getName().equalsIgnoreCase(name)) {
				return header;
			}
		}
		return null;
	}

	/** Replaces the header of the same name, or adds it at the end. */
	public void putHeader(HttpHeader header) {
		HttpHeader old = getHeader(header.getName());
		if (old != null) {
			headers.set(headers.indexOf(old), header);
		} else {
			headers.add(header);
		}
	}
}
