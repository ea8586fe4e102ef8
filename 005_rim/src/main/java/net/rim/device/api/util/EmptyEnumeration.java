/*
 * Serves wherever an Enumeration is required but there is nothing to yield.
 */
package net.rim.device.api.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * An enumeration that yields nothing.
 */
public final class EmptyEnumeration implements Enumeration
{
    public boolean hasMoreElements()
    {
        return false;
    }

    public Object nextElement()
    {
        // Every call is past the end, so it fails as Enumeration requires.
        throw new NoSuchElementException();
    }
}
