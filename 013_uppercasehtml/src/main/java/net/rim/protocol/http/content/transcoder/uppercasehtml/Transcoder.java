/*
 * Uppercases HTTP bodies on the server side, labels them with the text/UPPERCASEHTML content type,
 * and reports which accept value maps to that output type. The two transcodeServer methods run the
 * same steps on a request or a response: read the body, either uppercase it or build a fixed HTML
 * notice when the body is null, store the result, then rewrite Content-Length and Content-Type to
 * match it. The device-side hooks and setDeviceRequest do nothing, and setURL only stores its
 * argument.
 */
package net.rim.protocol.http.content.transcoder.uppercasehtml;

import java.net.URL;
import java.util.HashMap;

import net.rim.protocol.http.content.transcoder.HttpContentTranscoder;
import net.rim.protocol.http.content.transcoder.HttpContentTranscoderException;
import net.rim.web.retrieval.protocol.HttpHeader;
import net.rim.web.retrieval.protocol.HttpRequest;
import net.rim.web.retrieval.protocol.HttpResponse;

/**
 * This transcoder converts the content into uppercase and marks it
 * with the text/UPPERCASEHTML content type.
 * */

public class Transcoder extends HttpContentTranscoder {

	private static final String CONTENTTYPE_HEADER_NAME = "Content-Type";

	private static final String CONTENTLENGTH_HEADER_NAME = "Content-Length";

	private static final String ACCEPT_HEADER_NAME = "Accept";

	/**
	 * Accept value paired with OUTPUT_TYPE in the map that getMapOfOutputToAcceptLine returns.
	 */
	private static final String ACCEPTLINE = "text/html";

	/**
	 * Content type written onto every message that transcodeServer handles.
	 */
	private static final String OUTPUT_TYPE = "text/UPPERCASEHTML";

	/**
	 * Holds the URL passed to setURL.
	 */
	private URL url;

	/*
	 * (non-Javadoc)
	 *
	 * @see net.rim.protocol.http.content.transcoder.HttpContentTranscoder#setURL(java.net.URL)
	 */
	public void setURL(URL url) {
		this.url = url;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see net.rim.protocol.http.content.transcoder.HttpContentTranscoder#setDeviceRequest(net.rim.web.retrieval.protocol.HttpRequest)
	 */
	public void setDeviceRequest(HttpRequest httpRequest) {
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see net.rim.protocol.http.content.transcoder.HttpContentTranscoder#transcodeDevice(net.rim.web.retrieval.protocol.HttpRequest)
	 */
	public void transcodeDevice(HttpRequest httpRequest) throws HttpContentTranscoderException {
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see net.rim.protocol.http.content.transcoder.HttpContentTranscoder#transcodeDevice(net.rim.web.retrieval.protocol.HttpResponse)
	 */
	public void transcodeDevice(HttpResponse httpResponse)
			throws HttpContentTranscoderException {

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see net.rim.protocol.http.content.transcoder.HttpContentTranscoder#transcodeServer(net.rim.web.retrieval.protocol.HttpRequest)
	 */
	public void transcodeServer(HttpRequest httpRequest)
			throws HttpContentTranscoderException {

		byte[] content = null;

		try {
			// A null body selects the fallback page below instead of uppercasing.
			content = httpRequest.getContent();
			byte[] postData;
			if (content != null) {
				// The bytes are decoded and re-encoded with the platform default charset, so the
				// output length can differ from the input length. That is why Content-Length is
				// recomputed from postData rather than copied; for example, "<p>hi</p>" becomes
				// "<P>HI</P>", 9 bytes.
				postData = new String(content).toUpperCase().getBytes();
			} else {
				// Builds a fixed HTML notice so the request always leaves with a non-null body.
				StringBuffer buffer = new StringBuffer();
				buffer.append("<HTML>\n");
				buffer.append("<HEAD>\n");
				buffer.append("<TITLE> UPPERCASEHTML TRANSCODER</title>\n");
				buffer.append("</HEAD>\n");
				buffer.append("<BODY>\n");
				buffer.append("SERVER IS NOT PUSHING APPROPRIATE COTENT\n");
				buffer.append("</BODY>\n");
				buffer.append("</HTML>\n");
				content = buffer.toString().getBytes();
				postData = content;
			}
			// The body is replaced before the headers so the length written below matches the
			// stored content.
			httpRequest.setContent(postData);
			// update the content length header to the new size
			HttpHeader httpHeader = httpRequest
					.getHeader(CONTENTLENGTH_HEADER_NAME);
			// Content-Length is changed only if the header already exists; none is added when it
			// is absent.
			if (httpHeader != null) {
				httpHeader.setValue("" + postData.length);
			}

			// should specify new content type header as well.
			httpHeader = httpRequest.getHeader(CONTENTTYPE_HEADER_NAME);

			// Content-Type always ends up as OUTPUT_TYPE: an existing header is overwritten,
			// otherwise a new one is added.
			if (httpHeader != null) {
				httpHeader.setValue(OUTPUT_TYPE);
			} else {
				httpRequest.putHeader(new net.rim.web.retrieval.protocol.HttpHeader(
						CONTENTTYPE_HEADER_NAME, OUTPUT_TYPE));
			}
		} catch (Throwable t) {
			// Any failure, including runtime exceptions and errors, is rethrown as the transcoder
			// exception, keeping only the original's toString text.
			throw new HttpContentTranscoderException(t.toString());
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see net.rim.protocol.http.content.transcoder.HttpContentTranscoder#transcodeServer(net.rim.web.retrieval.protocol.HttpResponse)
	 */
	public void transcodeServer(HttpResponse httpResponse)
			throws HttpContentTranscoderException {
		byte[] content = null;
		try {
			// Same steps as the request variant; only the fallback notice text differs.
			content = httpResponse.getContent();
			byte[] postData;
			if (content != null) {
				postData = new String(content).toUpperCase().getBytes();
			} else {
				StringBuffer buffer = new StringBuffer();
				buffer.append("<HTML>\n");
				buffer.append("<HEAD>\n");
				buffer.append("<TITLE> UPPERCASEHTML TRANSCODER </title>\n");

				buffer.append("</HEAD>\n");
				buffer.append("<BODY>\n");
				buffer
						.append("SERVER IS NOT RESPONDING WITH APPROPRIATE COTENT\n");
				buffer.append("</BODY>\n");
				buffer.append("</HTML>\n");
				content = buffer.toString().getBytes();
				postData = content;
			}
			httpResponse.setContent(postData);
			// update the content length header to the new size
			HttpHeader httpHeader = httpResponse
					.getHeader(CONTENTLENGTH_HEADER_NAME);
			if (httpHeader != null) {
				httpHeader.setValue("" + postData.length);
			}

			// we can specify new content type header as well
			httpHeader = httpResponse.getHeader(CONTENTTYPE_HEADER_NAME);

			if (httpHeader != null) {
				httpHeader.setValue(OUTPUT_TYPE);
			} else {
				httpResponse.putHeader(new net.rim.web.retrieval.protocol.HttpHeader(
						CONTENTTYPE_HEADER_NAME, OUTPUT_TYPE));
			}
		} catch (Throwable t) {
			throw new HttpContentTranscoderException(t.toString());
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see net.rim.protocol.http.content.transcoder.HttpContentTranscoder#getMapOfOutputToAcceptLine()
	 */
	public HashMap getMapOfOutputToAcceptLine() {

		// A new map with a single entry, OUTPUT_TYPE to text/html, is built on each call.
		HashMap acceptHeaderMap = new HashMap();
		acceptHeaderMap.put(OUTPUT_TYPE, ACCEPTLINE);
		return acceptHeaderMap;
	}

}
