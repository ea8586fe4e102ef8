/*
 * Maps header names to values, where one key can hold several values. Read them with
 * getHeadersForKey for all values or getHeader for one, and set them with a single value or an
 * array.
 */
package net.rim.device.api.io.messaging;

import java.util.Enumeration;
import java.util.Hashtable;

public class Headers {
    public Headers(Hashtable nameValuePairs) {
    }

    public native Enumeration headerKeys();

    public native String[] getHeadersForKey(String key);

    public native String getHeader(String key);

    public native void setHeader(String key, String value);

    public native void setHeader(String key, String[] values);
}
