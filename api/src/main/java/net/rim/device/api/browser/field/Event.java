/*
 * Subclasses must pass a uid and a source, which the constructor ignores.
 */
package net.rim.device.api.browser.field;

public abstract class Event {
    protected Event(int uid, Object source) {
    }
}
