package net.rim.device.api.io.messaging;

/**
 * A `MessageProcessor` that delegates `process(Message)` to an array of
 * `ChainableMessageProcessor`s.
 */
public class MessageProcessorChain implements MessageProcessor {
  /**
   * The chain is given as one array of ChainableMessageProcessor.
   */
  public MessageProcessorChain(ChainableMessageProcessor[] messageProcessors) {
  }

  /**
   * Passes the message to the processors in the chain.
   * 
   * @param message
   *          message to process
   * @throws MessageProcessorException
   *           if there is a problem processing the message
   */
  public native void process(Message message) throws MessageProcessorException;
}
