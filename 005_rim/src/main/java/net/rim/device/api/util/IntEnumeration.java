package net.rim.device.api.util;

/**
 * An enumeration of int values.
 */
public interface IntEnumeration
{
    public boolean hasMoreElements();

    public int nextElement();
}
