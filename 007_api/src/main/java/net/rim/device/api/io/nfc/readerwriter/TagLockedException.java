package net.rim.device.api.io.nfc.readerwriter;

/**
 * <p>
 * An exception thrown when an action cannot be performed. For example, if you call setReadOnly() to mark the tag as
 * read only, and then attempt to format or make the tag read-write again, the action will fail and throw a
 * TagLockedException.
 * </p>
 */
public class TagLockedException extends ReaderWriterException {

  /**
   * Creates a new TagLockedException object.
   * 
   * @param message
   *          an optional detail message
   */
  public TagLockedException(String message) {
    // Required since ReaderWriterException declares only a String constructor. Null is sent
    // instead of message.
    super(null);
  }

}
