/*
 * Class with no declared members, so code can only name and construct it.
 */
package net.rim.device.api.browser.field2;

public class BrowserFieldRequest {
}
