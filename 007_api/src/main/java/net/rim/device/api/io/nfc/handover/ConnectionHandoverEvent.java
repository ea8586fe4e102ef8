package net.rim.device.api.io.nfc.handover;

/**
 * <p>
 * The base class for events sent by a registered application when the NFC stack detects a connection handover in which
 * the BlackBerry device is either the requester or the selector.
 * </p>
 */
public abstract class ConnectionHandoverEvent {

  /**
   * A connection handover in which the BlackBerry device is the selector and communication is initiated by scanning an
   * NFC tag.
   */
  public static final int SELECTOR_TAG_READ = 0x01;

  /**
   * A connection handover in which the BlackBerry device is the requester and has entered the field of another
   * NFC-enabled device. A SmartPoster NDEF message is sent from the selector device.
   */
  public static final int REQUESTER_P2P_DETECTED = 0x02;

  /**
   * A connection handover in which the BlackBerry device is the selector and has entered the field of a requester
   * device. A SmartPoster NDEF message is sent from the requester device.
   */
  public static final int SELECTOR_P2P_DETECTED = 0x03;

  /**
   * A Bluetooth transport technology type.
   */
  public static final int BLUETOOTH_TRANSPORT = 0x01;

  /**
   * <p>
   * Creates a new ConnectionHandoverEvent object.
   * </p>
   * 
   * @param eventType
   *          the type of connection handover
   */
  protected ConnectionHandoverEvent(int eventType) {

  }

  /**
   * <p>
   * Returns the type of connection handover.
   * </p>
   * 
   * @return the type of connection handover
   */
  native public int getEventType();

}
