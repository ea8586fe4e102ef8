package net.rim.device.api.io.nfc;

import java.io.IOException;

/**
 * <p>
 * Generic Near Field Communication(NFC) exception.
 * </p>
 */
public class NFCException extends IOException {

  /**
   * <p>
   * Creates a generic NFCException object.
   * </p>
   * 
   * @param message
   *          an optional detail message
   */
  public NFCException(String message) {

  }

}
