/*
 * Stand-in for the proxy server's transcoder API (not available): the plug-in base class,
 * with only the members a transcoder overrides. The host creates the plug-in by class name
 * through its public no-argument constructor.
 */
package net.rim.protocol.http.content.transcoder;

import java.net.URL;
import java.util.HashMap;

import net.rim.web.retrieval.protocol.HttpRequest;
import net.rim.web.retrieval.protocol.HttpResponse;

public abstract class HttpContentTranscoder {

	/** The URL of the content being transcoded. */
	public abstract void setURL(URL url);

	/** The request as the device sent it. */
	public abstract void setDeviceRequest(HttpRequest httpRequest);

	/** Transcodes a request coming from the device. */
	public abstract void transcodeDevice(HttpRequest httpRequest) throws HttpContentTranscoderException;

	/** Transcodes a response going to the device. */
	public abstract void transcodeDevice(HttpResponse httpResponse) throws HttpContentTranscoderException;

	/** Transcodes a request going to the origin server. */
	public abstract void transcodeServer(HttpRequest httpRequest) throws HttpContentTranscoderException;

	/** Transcodes a response coming from the origin server. */
	public abstract void transcodeServer(HttpResponse httpResponse) throws HttpContentTranscoderException;

	/** Maps each output content type this transcoder makes to the Accept line to ask the origin for. */
	public abstract HashMap getMapOfOutputToAcceptLine();
}
