/*
 * Presents a string-keyed hash table as a DOM string list: each key is a list entry, the length is
 * the entry count, and contains is a key lookup.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Enumeration;

import net.rim.device.api.util.StringCaseInsensitiveHashtable;

import org.w3c.dom.DOMStringList;

/**
 * DOM String List implementation.
 */
final class DOMStringListImpl extends StringCaseInsensitiveHashtable implements DOMStringList
{
    /**
     * Initializes a new instance of the DOMStringListImpl type.
     */
    DOMStringListImpl()
    {
    }

    //
    // DOMStringList interface methods
    //

    public final String item( final int index )
    {
        if( index >= 0 && index < size() )
        {
            final Enumeration keys = keys();
            // Discards index keys so the next key is the requested one. For example, index 2 skips
            // two keys and returns the third in the table's enumeration order.
            for( int i = index; i-- > 0; )
            {
                keys.nextElement();
            }

            return (String)keys.nextElement();
        }

        return null;
    }


    public final int getLength()
    {
        return size();
    }


    public final boolean contains( final String str )
    {
        return containsKey( str );
    }
}
