/*
 * Tests the upper-casing transcoder through TranscoderHost, which loads it by class name. One case
 * hands it a page and checks the body and both headers; the other hands it no body and checks for
 * the placeholder text.
 */
package net.rim.protocol.http.content.transcoder.uppercasehtml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.rim.web.retrieval.protocol.HttpResponse;

import org.junit.Test;

import transcoderhost.TranscoderHost;

/** Runs the plug-in the way the example host does: loaded by name, handed a server response. */
public class TranscoderTest {

	@Test
	public void pageComesBackUpperCased() throws Exception {
		byte[] page = "<html><body>Hello, world</body></html>".getBytes();
		HttpResponse r = TranscoderHost.transcode(Transcoder.class.getName(), page);
		assertEquals("<HTML><BODY>HELLO, WORLD</BODY></HTML>", new String(r.getContent()));
		assertEquals("text/UPPERCASEHTML", r.getHeader("Content-Type").getValue());
		// The upper-cased page is 38 bytes, the same as the input, because changing case leaves
		// the count of ASCII bytes unchanged.
		assertEquals("38", r.getHeader("Content-Length").getValue());
	}

	@Test
	public void responseWithoutBodyGetsPlaceholder() throws Exception {
		// A null body means the server sent nothing, and the placeholder is checked only as a
		// substring of the content.
		HttpResponse r = TranscoderHost.transcode(Transcoder.class.getName(), null);
		assertTrue(new String(r.getContent()).contains("SERVER IS NOT RESPONDING WITH APPROPRIATE COTENT"));
		assertEquals("text/UPPERCASEHTML", r.getHeader("Content-Type").getValue());
	}
}
