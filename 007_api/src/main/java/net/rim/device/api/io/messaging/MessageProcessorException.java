package net.rim.device.api.io.messaging;

/**
 * An exception thrown by a `MessageProcessor` when it is unable to process a
 * message.
 */
public class MessageProcessorException extends MessageFailureException {
  /**
   * Extends MessageFailureException, so handlers for it or for MessagingException also catch this.
   */
  public MessageProcessorException(String message) {
    super(null, 0);
  }

  public MessageProcessorException(String message, int correlatedMessageId) {
    super(null, 0);
  }
}
