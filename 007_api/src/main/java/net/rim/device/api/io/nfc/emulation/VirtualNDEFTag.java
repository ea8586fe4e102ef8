package net.rim.device.api.io.nfc.emulation;

import net.rim.device.api.io.nfc.NFCException;
import net.rim.device.api.io.nfc.ndef.NDEFMessage;

/**
 * <p>
 * Virtual NDEF tags that are emulated by the NFC device and can be read by another device. Virtual NDEF tags have a
 * payload, a type, an optional UID, and a memory size. Each application can have one virtual NDEF tag running at a
 * time.
 * </p>
 */
public class VirtualNDEFTag extends VirtualTarget {

  /**
   * Specifies the minimum memory size for a virtual NDEF tag, in bytes. This is the smallest memory size reported with
   * an NDEF message in the virtual tag.
   */
  public static final int MIN_SIZE = 0x03;

  /**
   * Specifies the maximum memory size for a virtual NDEF tag, in bytes. This is the largest memory size reported with
   * an NDEF message in the virtual tag.
   */
  public static final int MAX_SIZE = 0x80FC;

  /**
   * <p>
   * Creates a VirtualNDEFTag object with the specified NDEF messages and null VirtualNDEFTagCallback.
   * </p>
   * 
   * @param msg
   *          the list of NDEF messages to be exposed by the virtual tag. Should not be null.
   */
  public VirtualNDEFTag(NDEFMessage msg) {

  }

  /**
   * <p>
   * Creates a VirtualNDEFTag object with the specified VirtualNDEFTagCallback.
   * </p>
   * 
   * @param msg
   *          the list of NDEF messages to be exposed by the virtual tag. Should not be null.
   * @param callback
   *          the virtual tag callback
   */
  public VirtualNDEFTag(NDEFMessage msg, VirtualNDEFTagCallback callback) {

  }

  /**
   * <p>
   * Creates a VirtualNDEFTag object with the specified type, UID, and memory size.
   * </p>
   * 
   * @param msg
   *          the list of NDEF messages to be exposed by the virtual tag. Should not be null.
   * @param type
   *          the tag type to identify the virtual tag. ISO14443_TYPE_A and ISO14443_TYPE_B are the only supported
   *          options.
   * @param UID
   *          the unique identifier to represent the virtual tag. If null, the UID is random. Supported sizes are 4
   *          bytes and 7 bytes; other values are set to null.
   * @param memSize
   *          the memory size of the virtual tag. Should be greater or equal to 3 and less than or equal to 32766 (0x7FFE
   *          in hex); otherwise, the memSize field is invalid and set to 8 (0x08 in hex).
   */
  public VirtualNDEFTag(NDEFMessage msg, int type, String UID, int memSize) {

  }

  /**
   * <p>
   * Creates a VirtualNDEFTag object with the specified VirtualNDEFTagCallback, type, UID, and memory size.
   * </p>
   * 
   * @param msg
   *          the list of NDEF messages to be exposed by the virtual tag. Should not be null.
   * @param callback
   *          the virtual tag callback
   * @param type
   *          the tag type to identify the virtual tag. ISO14443_TYPE_A and ISO14443_TYPE_B are the only supported
   *          options.
   * @param UID
   *          the unique identifier to represent the virtual tag. If null, the UID is random. Supported sizes are 4
   *          bytes and 7 bytes; other values are set to null.
   * @param memSize
   *          the memory size of the virtual tag. Should be greater or equal to 3 and less than or equal to 32766 (0x7FFE
   *          in hex); otherwise, the memSize field is invalid and set to 8 (0x08 in hex).
   */
  public VirtualNDEFTag(NDEFMessage msg, VirtualNDEFTagCallback callback, int type, String UID, int memSize) {

  }

  /**
   * <p>
   * Returns the virtual tag type. The virtual tag type must be either ISO14443_TYPE_A or ISO14443_TYPE_B.
   * </p>
   * 
   * @return the virtual tag type
   */
  native public int getType();

  /**
   * <p>
   * Sets the virtual tag type. The virtual tag type must be either ISO14443_TYPE_A or ISO14443_TYPE_B.
   * </p>
   * 
   * @param type
   *          the virtual tag type
   */
  native public void setType(int type);

  /**
   * <p>
   * Configures the BlackBerry device to respond to reader devices that attempt to connect when the reader device
   * registers this virtual tag.
   * </p>
   * 
   * <ul>
   * <li>If the NFC device is not powered on, it will power on and enable emulation.</li>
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
   * registers this virtual tag.
   * </p>
   * 
   * @throws NFCException
   *           if this method is called before another application has started emulation.
   */
  native public final void stopEmulation() throws NFCException;

  /**
   * <p>
   * Determines if emulation has started. This method returns true if emulation has started, but will return false if
   * emulation has not started or is paused.
   * </p>
   * 
   * @return true if emulation has started, otherwise false
   * @throws NFCException
   *           if an error occurs with the NFC service
   */
  native public final boolean isEmulating() throws NFCException;

  /**
   * <p>
   * Gets the NDEF messages exposed by the virtual tag.
   * </p>
   * 
   * @return the NDEF messages of the virtual tag
   */
  native public NDEFMessage[] getTagData();

  /**
   * <p>
   * Determines if the virtual tag is read only.
   * </p>
   * 
   * @return true if the virtual tag is read only
   */
  native public boolean isReadOnly();

  /**
   * <p>
   * Sets whether the virtual tag is read only.
   * </p>
   * 
   * @param on
   *          true to set the tag as read only
   * @throws NFCException
   *           if a read-only value cannot be set
   */
  native public void setReadOnly(boolean on) throws NFCException;
}
