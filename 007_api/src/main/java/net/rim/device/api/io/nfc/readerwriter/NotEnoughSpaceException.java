package net.rim.device.api.io.nfc.readerwriter;

/**
 * <p>
 * An exception thrown when the amount of memory required to write the data exceeds the amount of memory available on
 * the tag.
 * </p>
 */
public class NotEnoughSpaceException extends ReaderWriterException {

  /**
   * <p>
   * Creates a NotEnoughSpaceException object.
   * </p>
   * 
   * @param message
   *          an optional detail message
   */
  public NotEnoughSpaceException(String message) {
    // ReaderWriterException has only a String constructor, so this call is required. Message is
    // dropped.
    super(null);
  }

}
