package net.rim.device.api.io.nfc.readerwriter;

import net.rim.device.api.io.nfc.NFCException;

/**
 * <p>
 * Exception class used for all reader-writer features and the reason for the exceptions.
 * </p>
 */
public class ReaderWriterException extends NFCException {

  /**
   * <p>
   * Creates a ReaderWriterException object with the specified detail message.
   * </p>
   * 
   * @param message
   *          an optional detail message
   */
  public ReaderWriterException(String message) {

    // NFCException declares no no-argument constructor, so this call is required. Null replaces
    // message here.
    super(null);
  }

}
