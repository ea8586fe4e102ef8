package net.rim.device.apps.internal.browser.mango.domimpl;

import net.rim.device.apps.internal.browser.mango.common.ObjectCache;

import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;

/**
 * EntityReference implementation for NodeImpl.java
 */
final class EntityReferenceImpl extends NodeImpl implements EntityReference
{

    /**
     * Cached concatenation of the values of the nodes in this reference's subtree.
     */
    private String cachedText;

    /**
     * Initializes a new instance of the EntityReferenceImpl type.
     */
    private EntityReferenceImpl( final DocumentImpl owner )
    {
        super( owner, 24 );
    }


    EntityReferenceImpl( final DocumentImpl owner, final String name )
    {
        super( owner, 24, name );
    }


    /**
     * Joins the values of the nodes in this reference's subtree; the result is computed once and cached.
     */
    final String concatenateText()
    {
        // null means the cache has not been built yet. An empty subtree caches "" and is not
        // walked again.
        if( cachedText == null )
        {
            final StringBuffer str = ObjectCache.getStringBuffer();

            try
            {
                // The walk starts after this node, so only nodes below it contribute. Null node
                // values are skipped.
                for( NodeImpl node = nextSubtreeNode( this ); node != null; node = node.nextSubtreeNode( this ) )
                {
                    final String val = node.getNodeValue();
                    if( val != null )
                    {
                        str.append( val );
                    }
                }
                cachedText = str.toString();
            }
            finally
            {
                // toString has already copied the text out before the buffer goes back to the
                // cache.
                ObjectCache.recycle( str );
            }
        }

        return cachedText;
    }

    //============================================
    // Node methods implementation
    //============================================

    protected final Node cloneNodeImpl( final DocumentImpl newOwner, final int deep )
    {
        return cloneInto( new EntityReferenceImpl( newOwner ), deep );
    }


    protected final boolean adoptImpl( final DocumentImpl newOwner )
    {
        // The reference is reset before its owner changes. It is then filled again from the new
        // owner document under the same name.
        resetEntityReference();
        setOwnerDocument( newOwner );
        newOwner.appendEntityContent( this, getNodeName() );
        cachedText = null;

        return true;
    }


    public final short getNodeType()
    {
        return Node.ENTITY_REFERENCE_NODE;
    }
}
