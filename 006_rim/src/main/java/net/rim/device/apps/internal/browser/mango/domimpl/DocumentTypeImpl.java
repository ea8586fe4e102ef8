/*
 * Represents a document type node with a name, public and system identifiers, an internal subset,
 * and entity and notation maps, all fixed at construction. The constructor makes this node the
 * owner of every entity and notation in the maps. Cloning builds a new instance over the same
 * values and maps for the new owner document. The JavaScript hooks expose the six values as named
 * fields and reject writes to each of them.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.DocumentType;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * DocType implementation for NodeImpl.java
 */
final class DocumentTypeImpl extends NodeImpl implements DocumentType
{
    /**
     * DocType entities.
     */
    private final NamedNodeMap entities;
    
    /**
     * DocType notations.
     */
    private final NamedNodeMap notations;
    
    /**
     * DocType public ID.
     */
    private final String publicId;
    
    /**
     * DocType's system ID.
     */
    private final String _systemId;
    
    /**
     * DocType internal subset.
     */
    private final String internalSubset;

    /**
     * Initializes a new instance of the DocumentTypeImpl type.
     */
    DocumentTypeImpl( final DocumentImpl owner, final String name, final String publicId, final String systemId,
                      final String internalSubset, final NamedNodeMap entities,
                      final NamedNodeMap notations, final Window window )
    {
        // The name becomes the node name, which getName returns, and the public ID is also passed
        // to the superclass.
        super( owner, 21, publicId, name );
        this.publicId = publicId;
        this._systemId = systemId;
        this.entities = entities;
        this.notations = notations;
        this.internalSubset = internalSubset;
        // Passes the window to setGlobalObject, and cloneNodeImpl reads it back through
        // getGlobalObject for the copy.
        setGlobalObject( window );

        // Set owners of entities and notations
        int i = 0;
        EntityImpl entity;
        NotationImpl notation;
        // Walks both maps with one shared index and stops at the first index where both item calls
        // return null. For example, with three entities and one notation, it runs for indexes 0 to
        // 3 and stops at 3.
        do
        {
            entity = (EntityImpl)entities.item( i );
            notation = (NotationImpl)notations.item( i++ );

            if( entity != null )
            {
                entity.setOwner( this );
            }
            if( notation != null )
            {
                notation.setOwner( this );
            }
        }
        while( entity != null || notation != null );
    }


    protected final Node cloneNodeImpl( final DocumentImpl newOwner, final int deep )
    {
        // The copy receives these same map objects, so its constructor sets the owner of every
        // entity and notation to the copy.
        return cloneInto( new DocumentTypeImpl( newOwner, getNodeName(), publicId,
                                                _systemId, internalSubset, entities, notations,
                                                getGlobalObject() ), deep );
    }

    //============================================
    // Node methods implementation
    //============================================

    public final short getNodeType()
    {
        return Node.DOCUMENT_TYPE_NODE;
    }


    public final String getName()
    {
        return getNodeName();
    }


    public final NamedNodeMap getEntities()
    {
        return entities;
    }


    public final NamedNodeMap getNotations()
    {
        return notations;
    }


    public final String getPublicId()
    {
        return publicId;
    }


    public final String getSystemId()
    {
        return _systemId;
    }


    public final String getInternalSubset()
    {
        return internalSubset;
    }

    //============================================
    // JavaScript prototype methods implementation
    //============================================

    /**
     * Enumerate custom fields
     * 
     * @param enumeration
     *            the vector that will hold the custom fields enumerations
     */
    protected final void enumerateCustomFields( final Vector enumeration )
    {
        // Adds the six DOM type fields after the superclass names, and the two field hooks below
        // handle each of them.
        super.enumerateCustomFields( enumeration );
        enumeration.addElement( JavaScriptConstants.name );
        enumeration.addElement( JavaScriptConstants.entities );
        enumeration.addElement( JavaScriptConstants.notations );
        enumeration.addElement( JavaScriptConstants.publicId );
        enumeration.addElement( JavaScriptConstants.systemId );
        enumeration.addElement( JavaScriptConstants.internalSubset );
    }


    protected final long autogen_getField( final String fieldName ) throws ThrownValue
    {
        // Dispatches first on name length and then, for length 8, on the first letter. Each match
        // is checked by reference against the constant, so only the identical string instance
        // takes a branch. For example, "systemId" has length 8 and starts with 's', so it returns
        // the system ID.
        switch( fieldName.length() )
        {
            case 4:
                // A name that matches a length but not its constant breaks out of the switch and
                // falls through to the superclass lookup.
                if( fieldName == JavaScriptConstants.name )
                {
                    return JavaScriptEngine.makeStringValue( getName() );
                }
                break;

            case 8:
                switch( fieldName.charAt( 0 ) )
                {
                    case 'e':
                        if( fieldName == JavaScriptConstants.entities )
                        {
                            return JavaScriptEngine.makeObjectValue( getEntities() );
                        }
                        break;

                    case 'p':
                        if( fieldName == JavaScriptConstants.publicId )
                        {
                            return JavaScriptEngine.makeStringValue( getPublicId() );
                        }
                        break;

                    case 's':
                        if( fieldName == JavaScriptConstants.systemId )
                        {
                            return JavaScriptEngine.makeStringValue( getSystemId() );
                        }
                }
                break;

            case 9:
                if( fieldName == JavaScriptConstants.notations )
                {
                    return JavaScriptEngine.makeObjectValue( getNotations() );
                }
                break;

            case 14:
                if( fieldName == JavaScriptConstants.internalSubset )
                {
                    return JavaScriptEngine.makeStringValue( getInternalSubset() );
                }
                break;
        }

        // Any name not handled above, including any other length, is resolved by the superclass.
        return super.autogen_getField( fieldName );
    }


    protected final boolean autogen_putField( final String fieldName, final long value ) throws ThrownValue
    {
        // Uses the same length and letter dispatch as autogen_getField, so each readable field
        // here also has a write branch.
        switch( fieldName.length() )
        {
            case 4:
                if( fieldName == JavaScriptConstants.name )
                {
                    // Returns false for this name instead of delegating, so a write to any of the
                    // six fields never reaches the superclass.
                    return false;
                }
                break;

            case 8:
                switch( fieldName.charAt( 0 ) )
                {
                    case 'e':
                        if( fieldName == JavaScriptConstants.entities )
                        {
                            return false;
                        }
                        break;

                    case 'p':
                        if( fieldName == JavaScriptConstants.publicId )
                        {
                            return false;
                        }
                        break;

                    case 's':
                        if( fieldName == JavaScriptConstants.systemId )
                        {
                            return false;
                        }
                }
                break;

            case 9:
                if( fieldName == JavaScriptConstants.notations )
                {
                    return false;
                }
                break;

            case 14:
                if( fieldName == JavaScriptConstants.internalSubset )
                {
                    return false;
                }
                break;
        }

        // Names other than the six fields are passed to the superclass write handler.
        return super.autogen_putField( fieldName, value );
    }
}
