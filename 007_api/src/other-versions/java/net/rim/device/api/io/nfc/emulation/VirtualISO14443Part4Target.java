package net.rim.device.api.io.nfc.emulation;

import net.rim.device.api.io.nfc.NFCException;

/**
 * <p>
 * The base class for types of virtual ISO 14443-4 targets, supports application-specific data exchange (APDU
 * transceiving).
 * </p>
 */
public abstract class VirtualISO14443Part4Target extends VirtualTarget {

  /**
   * <p>
   * Enables the BlackBerry device to respond to reader devices that attempt to connect when the reader device registers
   * this virtual target.
   * </p>
   * <ul>
   * <li>If the NFC device is in a powered-off state, the NFC device turns on and enables emulation.</li>
   * <li>If emulation is not allowed, the method returns an NFCException exception.</li>
   * </ul>
   * 
   * @throws EmulationInProgressException
   *           if this method is called multiple times
   * @throws NFCException
   *           if any other error occurs with the NFC device, NFC service, or NFC subsystem
   */
  native public final void startEmulation() throws EmulationInProgressException, NFCException;

  /**
   * <p>
   * Disables the BlackBerry device from responding to reader devices that attempt to connect when the reader device
   * registers the target.
   * </p>
   * 
   * @throws NFCException
   *           if this method is called before another application has started emulation
   */
  native public final void stopEmulation() throws NFCException;

  /**
   * <p>
   * Returns whether emulation has been started. Because emulation can be paused, this method indicates whether
   * emulation has been started and is not paused.
   * </p>
   * 
   * @return true if emulation has been started and is not paused; false otherwise
   * @throws NFCException
   *           if an error occurs with the NFC device, NFC service, or NFC subsystem
   */
  native public final boolean isEmulating() throws NFCException;

}
