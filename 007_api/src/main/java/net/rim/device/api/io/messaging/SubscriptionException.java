/*
 * A checked MessagingException subtype that is built from a message string.
 */
package net.rim.device.api.io.messaging;

public class SubscriptionException extends MessagingException {
    public SubscriptionException( String message ) {
       super( null );
    }
}
