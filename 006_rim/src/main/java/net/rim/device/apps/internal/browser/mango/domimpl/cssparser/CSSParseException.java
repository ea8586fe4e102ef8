/*
 * Checked exception with a message, constructible only from within this package.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

public class CSSParseException extends Exception {
    CSSParseException(String message) {
        super(message);
    }
}
