package net.rim.device.api.io.nfc.ndef;

import net.rim.device.api.io.nfc.NFCException;

/**
 * <p>
 * NFC Data Exchange Format(NDEF) is a standard data format for NFC tags that are exchanged between NFC-enabled devices.
 * Exception thrown when an invalid operation is attempted on an NDEFMessage or NDEFRecord object.
 * </p>
 */
public class BadFormatException extends NFCException {

  /**
   * <p>
   * Creates a BadFormatException object.
   * </p>
   * 
   * @param message
   *          an optional detail message
   */
  public BadFormatException(String message) {
    // Required because NFCException declares only a String constructor. Null is passed, so message
    // is not carried.
    super(null);

  }

}
