/*
 * A checked Exception that the other messaging exceptions shown here extend.
 */
package net.rim.device.api.io.messaging;

public class MessagingException extends Exception {
  public MessagingException(String message) {
  }
}
