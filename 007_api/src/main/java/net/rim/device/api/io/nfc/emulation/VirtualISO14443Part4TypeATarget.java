package net.rim.device.api.io.nfc.emulation;

import net.rim.device.api.io.nfc.NFCException;

/**
 * <p>
 * Represents a virtual ISO 14443-4 Type A target, exchanging information with Type A contactless registered-reader
 * devices.
 * </p>
 */
public class VirtualISO14443Part4TypeATarget extends VirtualISO14443Part4Target {

  /**
   * <p>
   * Creates a VirtualISO14443Part4TypeATarget object with the specified callback.
   * </p>
   * 
   * @param callback
   *          a VirtualISO14443Part4TargetCallback object to deliver data exchange messages to. Should not be null.
   * @throws NFCException
   *           if the current application does not own the ISO 14443-4 NfceeTechnology
   */
  public VirtualISO14443Part4TypeATarget(VirtualISO14443Part4TargetCallback callback) throws NFCException {

  }

  /**
   * <p>
   * Creates a new VirtualISO14443Part4TypeATarget object with the specified label, UID, and callback.
   * </p>
   * 
   * @param callback
   *          a VirtualISO14443Part4TargetCallback object to use for data exchange messages. Should not be null.
   * @param label
   *          a friendly name to describe the virtual target. Can be any string. If the name is null or an
   *          implementation chooses not to use it, it is ignored.
   * @param uid
   *          the 4-byte or 7-byte unique identifier for this virtual target. If the value is null, a random UID is used.
   *          If the BlackBerry device implementation does not support a 4- or 7-byte UID, this parameter is ignored.
   * @throws NFCException
   *           if the current application does not own the ISO 14443-4 NfceeTechnology
   */
  public VirtualISO14443Part4TypeATarget(VirtualISO14443Part4TargetCallback callback, String label, byte[] uid)
      throws NFCException {

  }

}
