/*
 * Adds to java.util.HashSet an elements() method that returns an Enumeration backed by a single
 * iterator over the set.
 */
package net.rim.device.apps.internal.browser.mango.platform;

import java.util.Enumeration;
import java.util.Iterator;

public class HashSet
    extends java.util.HashSet
{
    public Enumeration elements()
    {
        final Iterator it = iterator( );
        return new Enumeration( )
        {
            public final boolean hasMoreElements()
            {
                return it.hasNext( );
            }

            public final Object nextElement()
            {
                return it.next( );
            }
        };

    }
}
