package net.rim.device.api.io.nfc.emulation;

import net.rim.device.api.io.nfc.NFCException;

/**
 * <p>
 * Represents a virtual ISO 14443-4 Type B target, exchanging information with Type B contactless registered-reader
 * devices.
 * </p>
 */
public class VirtualISO14443Part4TypeBTarget extends VirtualISO14443Part4Target {

  /**
   * <p>
   * Creates a VirtualISO14443Part4TypeBTarget object with the specified callback.
   * </p>
   * 
   * @param callback
   *          a VirtualISO14443Part4TargetCallback object to deliver data exchange messages to. Should not be null.
   * @throws NFCException
   *           if the current application does not own the ISO 14443-4 NfceeTechnology
   */
  public VirtualISO14443Part4TypeBTarget(VirtualISO14443Part4TargetCallback callback) throws NFCException {

  }

  /**
   * <p>
   * Creates a VirtualISO14443Part4TypeBTarget object with the following details.
   * </p>
   * 
   * @param callback
   *          a VirtualISO14443Part4TargetCallback object to use for data exchange messages. Should not be null.
   * @param label
   *          a friendly name to describe the virtual target. Can be any string. If the name is null, it is ignored.
   * @param AFI
   *          the Application Family Identifier
   * @param MBLI
   *          the maximum buffer length index value to conform to ISO 14443-4. The MBLI value must be from 0 to 8;
   *          otherwise, the parameter is ignored.
   * @param HR
   *          the higher-layer response value to conform to ISO 14443-4. If the HR value is null, it is ignored.
   * @throws NFCException
   *           if the current application does not own the ISO 14443-4 NfceeTechnology
   */
  public VirtualISO14443Part4TypeBTarget(VirtualISO14443Part4TargetCallback callback, String label, byte AFI, int MBLI,
      byte[] HR) throws NFCException {

  }

}
