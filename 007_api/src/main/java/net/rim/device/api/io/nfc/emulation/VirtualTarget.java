package net.rim.device.api.io.nfc.emulation;

import net.rim.device.api.io.nfc.NFCException;

/**
 * <p>
 * Represents the base class for virtual targets (including virtual NDEF tags and ISO 14443-4 targets). Virtual targets
 * that are active on the BlackBerry device can be exposed as NFC tags (such as NDEF) for registered-reader devices in
 * the vicinity.
 * </p>
 */
public abstract class VirtualTarget {

  /**
   * <p>
   * Configures the BlackBerry device to respond to reader devices that attempt to connect when the reader device
   * registers the target.
   * </p>
   * 
   * If the NFC device is in a powered-off state, the NFC device turns on and enables emulation.
   * <ul>
   * <li>If emulation is not allowed, the method returns an NFCException exception.</li>
   * </ul>
   * 
   * @throws EmulationInProgressException
   *           if this method is called multiple times
   * @throws NFCException
   *           if any other error occurs with the NFC device, NFC service, or NFC subsystem
   */
  public abstract void startEmulation() throws NFCException;

  /**
   * <p>
   * Disables the BlackBerry device from responding to reader devices that attempt to connect when the reader device
   * registers the target.
   * </p>
   * 
   * @throws NFCException
   *           if this method is called before another application has started emulation
   */
  public abstract void stopEmulation() throws NFCException;

  /**
   * <p>
   * Returns whether emulation has been started. Note that because emulation can be paused, this method indicates
   * whether emulation has been started and is not paused.
   * </p>
   * 
   * @return true if emulation has been started, otherwise false
   * @throws NFCException
   *           if an error occurs with the NFC device, NFC service, or NFC subsystem
   */
  public abstract boolean isEmulating() throws NFCException;

}
