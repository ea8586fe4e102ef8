package net.rim.device.api.io.nfc.handover;

/**
 * <p>
 * Holds Bluetooth-specific information that is sent when the connection handover is complete.
 * </p>
 */
public class BluetoothConnectionHandoverCompletedEvent extends ConnectionHandoverCompletedEvent {

  /**
   * <p>
   * Creates a new BluetoothConnectionHandoverCompletedEvent object.
   * </p>
   * 
   * @param transportType
   *          the transport technology type {@link ConnectionHandoverEvent#BLUETOOTH_TRANSPORT}
   * @param deviceAddress
   *          the Bluetooth MAC address of the remote device
   * @param deviceName
   *          the friendly name of the remote device
   * @param cod
   *          the Bluetooth class of device advertised by the remote device
   * @param UUIDArray
   *          the array of 16-bit UUIDs of the services supported by the remote device
   */
  public BluetoothConnectionHandoverCompletedEvent(int transportType, byte[] deviceAddress, String deviceName,
      int cod, byte[][] UUIDArray) {
    // ConnectionHandoverCompletedEvent declares only an (int, int) constructor, so this call is
    // required. It passes 0 for both event type and transport type instead of transportType. 0
    // matches none of the event type constants and is not BLUETOOTH_TRANSPORT (0x01). Address,
    // name, class of device and UUIDs are not stored here.
    super(0, 0);
  }

  /**
   * <p>
   * Returns the Bluetooth Class of Device (CoD) advertised by the remote device.
   * </p>
   * 
   * @return the unique 24-bit CoD
   */
  native public int getClassOfDevice();

  /**
   * <p>
   * Returns the MAC address of the remote underlying Bluetooth device.
   * </p>
   * 
   * @return the unique physical 6-byte MAC address
   */
  native public byte[] getDeviceAddress();

  /**
   * <p>
   * Returns the name of the remote Bluetooth device.
   * </p>
   * 
   * @return the user-friendly name
   */
  native public String getDeviceName();

  /**
   * <p>
   * Returns the supported services of the Bluetooth device.
   * </p>
   * 
   * @return the 16-bit UUIDs of the services supported by the remote device
   */
  native public byte[][] getServiceClassUUID();

}
