package net.rim.device.api.io.nfc;

/**
 * <p>
 * Exception class used when an NFC feature is disabled because it is in use by another application.
 * </p>
 */
public class NFCInUseException extends NFCException {

  /**
   * <p>
   * Creates a NFCInUseException object.
   * </p>
   * 
   * @param message
   *          an optional detail message
   * @param applicationName
   *          The name of the third-party application that has caused the exception
   */
  public NFCInUseException(String message, String applicationName) {

    // NFCException declares only a one-argument constructor, so this call is required. Neither
    // message nor applicationName is passed to it.
    super(null);
  }

  /**
   * <p>
   * Gets the name of the third-party application that has caused the exception.
   * </p>
   * 
   * @return the third-party application name or null if not available
   */
  native public String getApplicationName();

}
