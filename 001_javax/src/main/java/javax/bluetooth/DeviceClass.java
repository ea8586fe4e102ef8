/*
 * Wraps an int class-of-device value. The constructor ignores it, and all three getters are
 * native.
 */
package javax.bluetooth;

public class DeviceClass {

    public DeviceClass(int classOfDevice) {
    }

    public native int getServiceClasses();

    public native int getMajorDeviceClass();

    public native int getMinorDeviceClass();
}
