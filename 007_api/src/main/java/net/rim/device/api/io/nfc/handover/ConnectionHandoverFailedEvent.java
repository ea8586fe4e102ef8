package net.rim.device.api.io.nfc.handover;

/**
 * <p>
 * Holds information sent when the connection handover fails.
 * </p>
 */
public class ConnectionHandoverFailedEvent extends ConnectionHandoverEvent {

  /**
   * The device cannot perform the handover because both devices do not support one of the following transport
   * technologies: Bluetooth or Wi-Fi.
   */
  public static final int NO_TRANSPORT_AVAILABLE = 0x01;

  /**
   * The connection handover timed out and the device failed to send an acknowledgment to the remote device.
   */
  public static final int HANDOVER_TIMEOUT = 0x02;

  /**
   * An internal system error has occurred, thus the handover process cannot be continued.
   */
  public static final int FATAL_NFC_SUBSYSTEM_ERROR = 0x03;

  /**
   * The requested transport technology is not available on the local (BlackBerry) device.
   */
  public static final int LOCAL_TRANSPORT_UNAVAILABLE = 0x01;

  /**
   * The requested transport technology is not available on the remote device.
   */
  public static final int REMOTE_TRANSPORT_UNAVAILABLE = 0x02;

  /**
   * The requested transport technology is turned off on the local (BlackBerry) device at the comm manager level. You
   * can turn on this transport technology from the BlackBerry device.
   */
  public static final int TRANSPORT_POWERED_OFF = 0x03;

  /**
   * A fatal handover error occurred on the local stack, either at the NFC controller level or at the transport
   * technology level.
   */
  public static final int TRANSPORT_HANDOVER_CANCELED = 0x04;

  /**
   * A fatal handover error occurred on the remote stack, either at the NFC controller level or at the transport
   * technology level.
   */
  public static final int TRANSPORT_ERROR = 0x05;

  /**
   * An internal system error has occurred, thus the handover process cannot be continued.
   */
  public static final int TRANSPORT_UNKNOWN = 0x06;

  /**
   * <p>
   * Creates a new ConnectionHandoverFailedEvent object.
   * </p>
   * 
   * @param eventType
   *          the type of connection handover, ConnectionHandoverEvent.SELECTOR_P2P_DETECTED or
   *          ConnectionHandoverEvent.REQUESTER_P2P_DETECTED
   * @param failReason
   *          the reason why the connection handover failed
   */
  public ConnectionHandoverFailedEvent(int eventType, int failReason) {

    // ConnectionHandoverEvent has only a one-argument constructor, so this call is required. It
    // passes 0 rather than eventType, and failReason is not stored here. The constants above form
    // two sets with overlapping values. NO_TRANSPORT_AVAILABLE to FATAL_NFC_SUBSYSTEM_ERROR (0x01
    // to 0x03) belong to getFailedReason. LOCAL_TRANSPORT_UNAVAILABLE to TRANSPORT_UNKNOWN (0x01
    // to 0x06) belong to getTransportReason. So 0x02 means HANDOVER_TIMEOUT or
    // REMOTE_TRANSPORT_UNAVAILABLE depending on which method returned it.
    super(0);
  }

  /**
   * <p>
   * Returns specific information about a Bluetooth connection failure.
   * </p>
   * 
   * @param transportType
   *          the transport type, must be ConnectionHandoverEvent.BLUETOOTH_TRANSPORT
   * @return the reason for the Bluetooth connection failure, such as 0x06
   */
  native public int getTransportReason(int transportType);

  /**
   * <p>
   * Returns the reason why the handover failed.
   * </p>
   * 
   * @return the reason for the handover failure
   */
  native public int getFailedReason();

}
