/*
 * Stand-in for the proxy server's transcoder API (not available): the exception a transcoder
 * throws when it cannot transcode.
 */
package net.rim.protocol.http.content.transcoder;

public class HttpContentTranscoderException extends Exception {

	public HttpContentTranscoderException(String message) {
		super(message);
	}
}
