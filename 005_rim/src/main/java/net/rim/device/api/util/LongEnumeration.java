package net.rim.device.api.util;

/**
 * An enumeration of long values.
 */
public interface LongEnumeration
{
    public boolean hasMoreElements();

    public long nextElement();
}
