/*
 * Class with no declared members, only its implicit public constructor.
 */
package net.rim.device.api.browser.field2.debug;

public class BrowserFieldDebugger {
}
