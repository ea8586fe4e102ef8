/*
 * Provides a node list that is always empty and can also be reached from script. Its length is
 * always 0 and item always returns null, so the index enumeration adds nothing and element reads
 * come back undefined. The length field is readable from script, and a write to it is refused
 * rather than forwarded.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Represents an empty node list.
 */
final class EmptyNodeList extends PrototypedObject implements NodeList
{
    /**
     * Initializes a new instance of the EmptyNodeList type.
     */
    EmptyNodeList( final PrototypedObject prototypeSource )
    {
        // Takes its global object from the given prototyped object, so the list is tied to the
        // same script context.
        super( 13,
               prototypeSource.getGlobalObject() );
    }

    /* NodeList methods */
    public final int getLength()
    {
        return 0;
    }


    public final Node item( final int index )
    {
        return null;
    }


    protected final void enumerateCustomIndexes( final Vector enumeration )
    {
        // count is always 0 here, so the loop never runs and no index names are added.
        final int count = getLength();
        for( int unsignedIndex = 0; unsignedIndex < count; ++unsignedIndex )
        {
            enumeration.addElement( Integer.toString( unsignedIndex ) );
        }
    }


    protected final void enumerateCustomFields( final Vector enumeration )
    {
        super.enumerateCustomFields( enumeration );
        enumeration.addElement( JavaScriptConstants.length );
    }


    protected final long autogen_getField( final String fieldName ) throws ThrownValue
    {
        // The match is by reference against the constant, so only that exact instance returns the
        // length. Any other name goes to the superclass.
        if( fieldName == JavaScriptConstants.length )
        {
            return JavaScriptEngine.makeIntegerValue( getLength() );
        }
        else
        {
            return super.autogen_getField( fieldName );
        }
    }


    protected final boolean autogen_putField( final String fieldName, final long value ) throws ThrownValue
    {
        if( fieldName == JavaScriptConstants.length )
        {
            // Returns false instead of delegating, so a length write never reaches the superclass.
            return false;
        }
        else
        {
            return super.autogen_putField( fieldName, value );
        }
    }


    protected final long autogen_getElement( final long value ) throws ThrownValue
    {
        // For values of the type handled by the first case, the value is read as an index and
        // passed to item. Every other type is left to the superclass.
        switch( Value.getType(value) )
        {
            case 0:
                final Node iNode = item( Value.getIntegerValue( value ) );
                if( iNode == null )
                {
                    // item always returns null here, so any index read that reaches this branch
                    // yields UNDEFINED.
                    return Value.UNDEFINED;
                }
                else
                {
                    return JavaScriptEngine.makeObjectValue( iNode );
                }

            default:
                return super.autogen_getElement( value );
        }
    }
}
