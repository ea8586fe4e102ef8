/*
 * A checked MessagingException subtype that is built from a message string.
 */
package net.rim.device.api.io.messaging;

public class MessageModificationException extends MessagingException {
  public MessageModificationException(String message) {
    super((String) null);
  }
}
