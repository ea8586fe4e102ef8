package org.w3c.dom.events;

/**
 * Event operations may throw an <code>EventException</code> as specified in their method descriptions.
 */
public class EventException extends RuntimeException {
    /**
     * 	If the <code>Event</code>'s type was not specified by initializing the event before the method was called. Specification of the * Event's type as <code>null</code> or an empty string will also trigger this exception.
     */
    public static final short UNSPECIFIED_EVENT_TYPE_ERR = 0;

    /**
     * Extends RuntimeException, so event methods can throw it without declaring it in a throws
     * clause.
     */
    public EventException(short code, String message) {
    }

    /**
     *
     * @see #UNSPECIFIED_EVENT_TYPE_ERR
     */
    public short code;
}
