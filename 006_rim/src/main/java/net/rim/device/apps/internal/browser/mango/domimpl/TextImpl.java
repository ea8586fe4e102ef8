/*
 * Implements DOM text nodes, including the whole-text operations that treat neighbouring text and
 * CDATA nodes as one run. createWholeTextIterator starts an iterator at the nearest element,
 * processing-instruction or comment ancestor. getWholeText and replaceWholeText then walk that
 * iterator in document order and use those three node kinds as run boundaries. replaceWholeText
 * first collects the run, swaps read-only members for their outermost entity reference, and only
 * then removes or rewrites nodes, so a rejected run leaves the tree unchanged. Script access adds
 * read-only wholeText and isElementContentWhitespace fields.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.DOMException;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Text implementation for NodeImpl.java
 */
class TextImpl extends CharacterDataImpl implements Text
{
    /**
     * Initializes a new instance of the TextImpl type.
     */
    TextImpl( final DocumentImpl owner, final String data )
    {
        super( owner, 18, data );
    }


    /**
     * Initializes a new instance of the TextImpl type. The node type argument is not used.
     */
    TextImpl( final DocumentImpl owner, final int nodeType, final String data )
    {
        super( owner, 20, data );
    }


    //============================================
    // Node methods implementation
    //============================================

    /**
     * Returns a copy of this node with the specified owner document.
     */
    protected Node cloneNodeImpl( final DocumentImpl newOwner, final int deep )
    {
        // Create a new node instance of the same type as this node
        final Node newNode = cloneInto( new TextImpl( newOwner, getData() ), deep );
        return newNode;
    }


    /**
     * Marks this text node as element content whitespace.
     */
    final void markElementContentWhitespace()
    {
        // Sets the flag that isElementContentWhitespace reports.
        setFlag( FLAG_IGNORABLE_TEXT );
    }


    /**
     * Creates an iterator starting at the nearest element, processing instruction or comment ancestor (or the root
     * if there is none).
     */
    private final NodeIterator createWholeTextIterator()
    {
        Node startNode = this;

        // Climbs past any ancestor that is not an element, processing instruction or comment, such
        // as an entity reference. If no such ancestor exists, startNode ends at the topmost
        // ancestor, or stays this when there is no parent.
        for( Node prev = getParentNode(); prev != null; )
        {
            startNode = prev;
            switch( startNode.getNodeType() )
            {
                case ELEMENT_NODE:
                case PROCESSING_INSTRUCTION_NODE:
                case COMMENT_NODE:
                    break;

                default:
                    prev = startNode.getParentNode();
                    continue;
            }

            // Reached only from the boundary cases, and ends the climb at the first boundary
            // ancestor.
            break;
        }

        // The last argument asks the iterator to expand entity references, so text inside them is
        // visited along with their siblings.
        final NodeIterator walker = getDocumentInternal().createNodeIterator( startNode, NodeFilter.SHOW_ALL, null, true );
        return walker;
    }


    /**
     * Scans up the subtree to find and return the outermost EntityReference ancestor. Returns null if there is none.
     */
    private static EntityReference findEntityReference( final Node node )
    {
        EntityReference result = null;
        // Keeps overwriting the result while climbing, so the last entity reference seen, which is
        // the outermost one, is returned.
        for( Node ancestor = node; ancestor != null; ancestor = ancestor.getParentNode() )
            if( ancestor instanceof EntityReference )
            {
                result = (EntityReference)ancestor;
            }
        return result;
    }


    /**
     * Check entity and any nested EntityReferences to see if they contain only Text/CDATASection nodes. Needed for
     * replaceWholeText.
     */
    private boolean containsOnlyText( final EntityReference entityRef )
    {
        for( Node child = entityRef.getFirstChild(); child != null;
             child = child.getNextSibling() )
        {
            switch( child.getNodeType() )
            {
                case TEXT_NODE:
                case CDATA_SECTION_NODE:
                    break;

                case ENTITY_REFERENCE_NODE:
                    // Nested references are checked recursively, and one non-text descendant
                    // anywhere makes the whole reference fail.
                    if( !containsOnlyText( (EntityReference)child ) ) return false;
                    break;

                default:
                    return false;
            }
        }
        // okay, yes, it's all text
        return true;
    }


    public short getNodeType()
    {
        return Node.TEXT_NODE;
    }


    public String getNodeName()
    {
        return "#text";
    }


    public Text splitText( final int offest ) throws DOMException
    {
        // The offset is bounded by clampEnd before use. The read-only check follows and runs
        // before anything is changed.
        final int off = clampEnd( offest, 0 );

        assertNotReadOnly();

        final int length = getLength();
        final int count = length - off;
        final Text newText = getDocumentInternal().createTextNode( substringData( off, count ) );
        // The tail is copied into the new node before it is cut from this one. For example,
        // splitting "hello" at 2 leaves "he" here and creates "llo".
        deleteData( off, count );

        final Node parent = getParentNode();
        if( parent != null )
        {
            // Inserting before the next sibling places the new node directly after this one. A
            // node without a parent returns the new node detached.
            parent.insertBefore( newText, getNextSibling() );
        }

        return newText;

    }


    public boolean isElementContentWhitespace()
    {
        return getFlag( FLAG_IGNORABLE_TEXT );
    }


    public String getWholeText()
    {
        final StringBuffer buffer = ObjectCache.getStringBuffer();
        try
        {
            boolean foundThis = false;
            final NodeIterator iterator = createWholeTextIterator();

            // Text and CDATA are appended in document order. Entity reference nodes fall to the
            // default case, but their children are still visited.
            for( Node current = iterator.nextNode(); current != null; current = iterator.nextNode() )
            {
                final short type = current.getNodeType();
                switch( type )
                {
                    case Node.CDATA_SECTION_NODE:
                    case Node.TEXT_NODE:
                        if( current == this )
                        {
                            foundThis = true;
                        }
                        buffer.append( current.getNodeValue() );
                        break;

                    case Node.ELEMENT_NODE:
                    case Node.COMMENT_NODE:
                    case Node.PROCESSING_INSTRUCTION_NODE:
                        // Hitting a boundary after this node ends the run, and one before it
                        // discards earlier text. For example, in a<b/>c[this]d<i/>e the buffer
                        // resets at b and returns "cd" at i.
                        if( foundThis ) return buffer.toString();
                        buffer.setLength( 0 );
                        break;

                    default:
                        break;
                }
            }

            assert ( foundThis );
            return buffer.toString();
        }
        finally
        {
            ObjectCache.recycle( buffer );
        }
    }


    public Text replaceWholeText( final String content ) throws DOMException
    {
        // Null and empty content are treated alike, and both mean the run is removed rather than
        // replaced.
        String cont = ( content == null || content.length() == 0 ) ? null : content;
        final Vector results = ObjectCache.getVector();
        Text result = null;

        try
        {
            Node startNode = this;
            boolean foundThis = false;
            NodeIterator iterator = createWholeTextIterator();
            scan:
            for( Node current = iterator.nextNode(); current != null; current = iterator.nextNode() )
            {
                switch( current.getNodeType() )
                {
                    case ELEMENT_NODE:
                    case PROCESSING_INSTRUCTION_NODE:
                    case COMMENT_NODE:
                        // A boundary before this node discards the nodes collected so far, and one
                        // after it stops the scan, leaving exactly the run that contains this
                        // node.
                        if( !foundThis ) results.removeAllElements();
                        else break scan;
                        break;

                    case CDATA_SECTION_NODE:
                    case TEXT_NODE:
                        if( current == this ) foundThis = true;
                        results.addElement( current );
                        break;
                    default:
                        break;
                }
            }

            assert ( foundThis );

            // Walks backwards so that removeElementAt(i) does not shift entries still to be
            // visited.
            for( int i = results.size() - 1; i >= 0; --i )
            {
                // Read-only nodes lie inside entity references; replace them
                // by the outermost reference so it can be removed as a whole

                final NodeImpl node = (NodeImpl)results.elementAt( i );
                if( node.isReadOnly() )
                {
                    final EntityReference ref = findEntityReference( node );

                    assert ( ref != null );
                    if( node == this )
                    {
                        // If this node lies inside a reference, the reference stands in for it as
                        // the node that is kept and replaced later.
                        startNode = ref;
                    }

                    // The first member of a reference puts the reference into the list, and later
                    // members of the same reference are dropped. A reference holding anything but
                    // text makes the method throw before any node has been removed.
                    if( !results.contains( ref ) )
                    {
                        // Ref is immutable so protect its contents
                        if( containsOnlyText( ref ) )
                        {
                            // But if it only contains text remove the whole reference
                            results.setElementAt( ref, i );
                        }
                        else
                        {
                            throw new DOMException( DOMException.NO_MODIFICATION_ALLOWED_ERR, null );
                        }
                    }
                    else
                    {
                        // Reference is already in the list, so don't add it again
                        results.removeElementAt( i );
                    }
                }
            }

            // Delete the collected nodes except the start node
            for( int i = results.size() - 1; i >= 0; --i )
            {
                // Removes every collected node or reference except startNode, which the next step
                // either rewrites or removes.
                final Node node = (Node)results.elementAt( i );
                if( node != startNode )
                {
                    assert ( node.getParentNode() != null );
                    node.getParentNode().removeChild( node );
                }
            }

            if( cont != null )
            {
                // If this node is still the start node, it is kept and only its data changes, so
                // the method returns this node.
                if( startNode == this )
                {
                    this.setData( cont );
                    result = this;
                }
                else
                {
                    // A new node of this node's kind, CDATA or text, takes the place of the entity
                    // reference, because the reference's own content is read-only.
                    final Text newText = ( this instanceof CDATASectionImpl ) ? getDocumentInternal().createCDATASection( cont ) : getDocumentInternal().createTextNode( cont );
                    result = newText;
                    final Node parent = startNode.getParentNode();
                    if( parent != null )
                    {
                        parent.replaceChild( newText, startNode );
                    }
                }
            }
            else
            {
                // With no content, the start node is also removed and the method returns null.
                final Node parent = startNode.getParentNode();
                if( parent != null )
                {
                    parent.removeChild( startNode );
                }
                result = null;
            }
        }
        finally
        {
            // The vector is returned to the cache on every exit, including the read-only
            // exception.
            ObjectCache.recycle( results );
        }

        return result;
    }

    //============================================
    // JavaScript prototype methods implementation
    //============================================

    /**
     * Enumerate custom fields
     * 
     * @param pNamesEnumeration
     *            the vector that will hold the custom fields enumerations
     */
    protected void enumerateCustomFields( final Vector pNamesEnumeration )
    {
        super.enumerateCustomFields( pNamesEnumeration );

        pNamesEnumeration.addElement( JavaScriptConstants.isElementContentWhitespace );
        pNamesEnumeration.addElement( JavaScriptConstants.wholeText );
    }


    protected long autogen_getField( String pFieldName ) throws ThrownValue
    {
        final TextImpl impl = this;
        switch( pFieldName.length() )
        {
            case 9:
                // wholeText is recomputed on each read by walking the tree, and both fields are
                // matched by reference and by name length.
                if( pFieldName == JavaScriptConstants.wholeText )
                {
                    return JavaScriptEngine.makeStringValue( impl.getWholeText() );
                }
                break;

            case 26:
                if( pFieldName == JavaScriptConstants.isElementContentWhitespace )
                {
                    return JavaScriptEngine.makeBooleanValue( impl.isElementContentWhitespace() );
                }
                break;
        }

        return super.autogen_getField( pFieldName );
    }


    protected boolean autogen_putField( String pFieldName, long pValue ) throws ThrownValue
    {
        switch( pFieldName.length() )
        {
            case 9:
                if( pFieldName == JavaScriptConstants.wholeText )
                {
                    return false;
                }
                break;

            case 26:
                if( pFieldName == JavaScriptConstants.isElementContentWhitespace )
                {
                    return false;
                }
                break;
        }

        return super.autogen_putField( pFieldName, pValue );
    }
}
