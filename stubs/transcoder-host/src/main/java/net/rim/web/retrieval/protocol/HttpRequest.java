/*
 * Stand-in for the proxy server's transcoder API (not available): an HTTP request as the host
 * hands it to a transcoder.
 */
package net.rim.web.retrieval.protocol;

public class HttpRequest extends HttpMessage {
}
