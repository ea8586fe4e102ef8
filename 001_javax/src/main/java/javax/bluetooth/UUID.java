/*
 * Identifier built from a long, or from a string plus a short-form flag. Both constructors discard
 * their input, and text, equality and hashing are native.
 */
package javax.bluetooth;

public class UUID {

    public UUID(long uuidValue) {
    }

    public UUID(String uuidValue, boolean shortUUID) {
    }

    public native String toString();

    public native boolean equals(Object obj);

    public native int hashCode();
}
