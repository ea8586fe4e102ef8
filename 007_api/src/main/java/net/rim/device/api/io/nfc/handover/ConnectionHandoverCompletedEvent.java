package net.rim.device.api.io.nfc.handover;

/**
 * <p>
 * Holds information sent when the connection handover is complete.
 * </p>
 */
public class ConnectionHandoverCompletedEvent extends ConnectionHandoverEvent {

  /**
   * <p>
   * Creates a new ConnectionHandoverCompletedEvent object.
   * </p>
   * 
   * @param eventType
   *          the type of connection handover completed event
   * @param transportType
   *          the transport technology type {@link ConnectionHandoverEvent#BLUETOOTH_TRANSPORT}
   */
  public ConnectionHandoverCompletedEvent(int eventType, int transportType) {

    // Required because ConnectionHandoverEvent declares only a protected one-argument constructor.
    // It passes 0, not eventType, and transportType is not stored here.
    super(0);
  }

  /**
   * <p>
   * Returns the transport technology type for the handover that was used to complete the process. The transport
   * technology type must be ConnectionHandoverEvent.BLUETOOTH_TRANSPORT.
   * </p>
   * 
   * @return the transport technology type
   */
  native public int getTransportType();

}
