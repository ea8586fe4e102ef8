package net.rim.device.api.io.nfc.emulation;

import net.rim.device.api.io.nfc.NFCException;

/**
 * <p>
 * Exception class used when an attempt is made to start emulation by the current process and the same process is in the
 * emulating state.
 * </p>
 */
public class EmulationInProgressException extends NFCException {

  /**
   * <p>
   * Creates an EmulationInProgressException object.
   * </p>
   * 
   * @param message
   *          a detail message
   */
  public EmulationInProgressException(String message) {

    // Required because NFCException has no no-argument constructor. Null is passed in place of
    // message.
    super(null);
  }
}
