/*
 * Obtains a SHA-1 MessageDigest once, in the static initializer. The whole-array lookup and store
 * overloads forward to the range overloads with offset 0 and the array's full length. The range
 * lookup returns null, and the range store and incrementAge have empty bodies.
 */
package net.rim.device.apps.internal.browser.mango.common;

import java.security.MessageDigest;
import java.util.Hashtable;
import java.util.Vector;

public final class ProcessedObjectCache {
    private static MessageDigest digest;

    static {
        new Vector();
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch(Exception e) {
            // SHA-1 is always expected to be available
        }
        digest.getDigestLength();
    }

    private ProcessedObjectCache() {
        // Mapping between sha1 digest of key (String) and an object
        new Hashtable();
    }

    public static Object getProcessedObject(byte[] data) {
        // A null data array throws NullPointerException here, at data.length, before any range is
        // formed.
        return getProcessedObject(data, 0, data.length);
    }

    public static Object getProcessedObject(byte[] data, int offset, int length) {
        return null;
    }

    public static void putProcessedObject(byte[] data, Object obj) {
        putProcessedObject(data, 0, data.length, obj);
    }

    public static void putProcessedObject(byte[] data, int offset, int length, Object obj) {
    }

    public static void incrementAge() {
    }

}
