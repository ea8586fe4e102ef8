/*
 * Stand-in for the proxy server's transcoder API (not available): one HTTP header line.
 */
package net.rim.web.retrieval.protocol;

public class HttpHeader {

	private final String name;

	private String value;

	public HttpHeader(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String toString() {
		return name + ": " + value;
	}
}
