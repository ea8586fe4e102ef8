/*
 * Stand-in for the proxy server's transcoder API (not available): what a request and a response
 * share as the host hands them to a transcoder, their headers (in order) and their body.
 */
package net.rim.web.retrieval.protocol;

import java.util.ArrayList;
import java.util.List;

public abstract class HttpMessage {

	private final List<HttpHeader> headers = new ArrayList<HttpHeader>();

	private byte[] content;

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	/** The header itself (changes to it show in this message), or null; names match in any case. */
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

	public List<HttpHeader> getHeaders() {
		return headers;
	}
}
