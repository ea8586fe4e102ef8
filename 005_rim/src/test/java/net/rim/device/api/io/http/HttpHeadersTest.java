/*
 * Checks that HttpHeaders matches names without regard to case: setting "content-type" replaces
 * the value of the existing "Content-Type" entry while keeping its spelling and its index 0, an
 * index past the end gives null, and removing the name in any case lets later entries move up.
 */
package net.rim.device.api.io.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class HttpHeadersTest {

    @Test
    public void namesMatchWithoutCaseAndKeepTheirPlace() {
        HttpHeaders headers = new HttpHeaders();
        headers.setProperty("Content-Type", "text/plain");
        headers.setProperty("Referer", "http://127.0.0.1/");
        headers.setProperty("content-type", "text/xml");
        assertEquals(2, headers.size());
        assertEquals("Content-Type", headers.getPropertyKey(0));
        assertEquals("text/xml", headers.getPropertyValue("CONTENT-TYPE"));
        assertNull(headers.getPropertyKey(2));

        headers.removeProperties("CONTENT-type");
        assertEquals("Referer", headers.getPropertyKey(0));
        assertNull(headers.getPropertyValue("Content-Type"));
    }
}
