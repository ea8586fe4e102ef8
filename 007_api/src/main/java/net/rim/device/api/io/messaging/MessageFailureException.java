/*
 * A MessagingException that can also carry the id of a correlated message, which is read back
 * through getCorrelatedMessageId.
 */
package net.rim.device.api.io.messaging;

public class MessageFailureException extends MessagingException {
  public MessageFailureException(String message) {
    super((String) null);
  }

  public MessageFailureException(String message, int correlatedMessageId) {
    super((String) null);
  }

  public native int getCorrelatedMessageId();
}
