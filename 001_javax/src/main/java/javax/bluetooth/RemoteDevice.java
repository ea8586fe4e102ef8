/*
 * Models a remote device identified by an address string. The protected constructor keeps nothing,
 * so every query is a native method, including equals, hashCode and toString. The static
 * getRemoteDevice maps an open Connection to a device. authorize, encrypt and isAuthorized also
 * take a Connection, and these calls and the friendly-name lookup may throw IOException.
 */
package javax.bluetooth;

import java.io.IOException;

import javax.microedition.io.Connection;

public class RemoteDevice {

    protected RemoteDevice(String address) {
    }

    public native boolean isTrustedDevice();

    public native String getFriendlyName(boolean alwaysAsk) throws IOException;

    public final native String getBluetoothAddress();

    /**
     * equals and hashCode are both native; under the Object contract, equal devices must hash
     * alike for use as map or set keys.
     */
    public native boolean equals(Object obj);

    public native int hashCode();

    public static native RemoteDevice getRemoteDevice(Connection conn) throws IOException;

    public native boolean authenticate() throws IOException;

    public native boolean authorize(Connection conn) throws IOException;

    public native boolean encrypt(Connection conn, boolean on) throws IOException;

    public native boolean isAuthenticated();

    public native boolean isAuthorized(Connection conn) throws IOException;

    public native boolean isEncrypted();

    public native String toString();
}
