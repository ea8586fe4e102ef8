/*
 * Keeps the tree builder's stack of open elements as two parallel stacks: DOM Elements in a Vector
 * and int type codes in an IntVector. Every method that changes the stack changes both at the same
 * index, so element i always pairs with type i. Scope queries walk down from the top and stop at
 * fixed sets of boundary type codes. updateInsertionPoint picks a fallback parent, and optionally
 * a child, for inserting nodes near the topmost entry of type 84. It records each such element in
 * processedTables, which isLastTableProcessed later consults.
 */
package net.rim.device.apps.internal.browser.mango.parser.h5;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.platform.IntVector;

import org.w3c.dom.Element;

class OpenElementStack
{
    /**
     * Both stacks grow together, which keeps index i matched across them.
     */
    final void push( Element element, int type )
    {
        elementStack.addElement( element );
        typeStack.addElement( type );
    }

    /**
     * A parent set by updateInsertionPoint takes priority; once it is cleared, the current top
     * element is used.
     */
    final Element getInsertionParent()
    {
        if ( insertionParent == null )
            return currentElement();
        return insertionParent;
    }

    final Element getInsertionChild() { return insertionChild; }
    /**
     * Both accessors read the top entry; on an empty stack Vector.elementAt(-1) throws
     * ArrayIndexOutOfBoundsException.
     */
    final Element currentElement() { return (Element) elementStack.elementAt( elementStack.size() - 1 ); }
    final int currentType() { return typeStack.elementAt( typeStack.size() - 1 ); }

    /**
     * Truncating to size - 1 removes the top entry from both stacks; the removed type is returned.
     */
    final int pop()
    {
        int index = elementStack.size() - 1;
        int type = typeStack.elementAt( index );
        elementStack.setSize ( index );
        typeStack.setSize ( index );
        return type;
    }

    /**
     * The matched element is removed along with everything above it; e.g. [a, b, c] with popTo(b)
     * leaves [a].
     */
    final boolean popTo( Element element )
    {
        int index = elementStack.indexOf( element );
        if ( index < 0 )
            return false;
        setSize( index );
        return true;
    }

    final Element elementAt( int i )
    {
        return (Element) elementStack.elementAt( i );
    }

    final int typeAt( int i )
    {
        return typeStack.elementAt(i);
    }

    final void setElementAt( Element element, int i )
    {
        elementStack.setElementAt( element, i );
    }

    final int indexOfElement( Element element )
    {
        return elementStack.indexOf( element );
    }

    final int size() { return elementStack.size(); }
    /**
     * setSize only truncates, as the assert forbids growing; it trims both stacks to the same
     * length.
     */
    final void setSize( int n )
    {
        assert( n <= elementStack.size() );
        elementStack.setSize( n );
        typeStack.setSize( n );
    }

    final int indexOfMarker( int type )
    {
        return typeStack.indexOf( Integer.valueOf( type ) );
    }

    final void removeElement( Element element )
    {
        int index = elementStack.indexOf( element );
        if ( index < 0 )
            return;
        elementStack.removeElementAt( index );
        typeStack.removeElementAt( index );
    }

    final void insertAt( Element element, int type, int index )
    {
        elementStack.insertElementAt( element, index );
        typeStack.insertElementAt( type, index );
    }

    /**
     * The scan stops at the topmost entry of type 47 or 84 and keeps it on the stack. For example,
     * types [47, 84, 5, 6] become [47, 84]. If neither type is found, the assert fires and the
     * stack is left unchanged.
     */
    final void popUntilTableOrMarker( )
    {
        int i = typeStack.size() - 1;
        while ( i >= 0 )
        {
            switch( typeStack.elementAt( i ) )
            {
            case 47:
            case 84:
                setSize( i + 1 );
                return;
            default:
                --i;
            }
        }

        assert( false );
    }

    /**
     * This has the same shape as popUntilTableOrMarker but stops at type 47, 85, 88 or 90, keeping
     * that entry.
     */
    final void popUntilSpecialScope( )
    {
        int i = typeStack.size() - 1;
        while ( i >= 0 )
        {
            switch( typeStack.elementAt( i ) )
            {
            case 47:
            case 85:
            case 88:
            case 90:
                setSize( i + 1 );
                return;
            default:
                --i;
            }
        }

        assert( false );
    }

    /**
     * This has the same shape again and stops at type 47 or 92, keeping that entry.
     */
    final void popUntilMarkerOrCell( )
    {
        int i = typeStack.size() - 1;
        while ( i >= 0 )
        {
            switch( typeStack.elementAt( i ) )
            {
            case 47:
            case 92:
                setSize( i + 1 );
                return;
            default:
                --i;
            }
        }

        assert( false );
    }

    /**
     * The result is the element of the topmost type-84 entry, or null when there is none.
     */
    private Element findLastTable( )
    {
        int i = typeStack.size() - 1;
        while ( i >= 0 )
        {
            if ( typeStack.elementAt( i ) == 84 )
                return elementAt( i );
            --i;
        }

        return null;
    }

    /**
     * The result is true only if updateInsertionPoint already recorded the topmost type-84
     * element. With no such entry the lookup is for null, which is never added, so the result is
     * false.
     */
    final boolean isLastTableProcessed( )
    {
        if ( processedTables.indexOf( findLastTable() ) >= 0 )
            return true;

        return false;
    }

    final boolean hasMarkerType( int markerType )
    {
        if ( typeStack.indexOf( Integer.valueOf( markerType ) ) >= 0 )
            return true;
        return false;
    }

    /**
     * Equality is tested before the boundary switch, so a boundary type can itself be found. With
     * types [9, 30, 40], searching 9 returns true at the bottom, while searching 50 reaches 9 and
     * returns false.
     */
    final boolean isTypeInScope( int type )
    {
        int i = typeStack.size() - 1;
        while ( i >= 0 )
        {
            int t;
            if ( ( t = typeStack.elementAt( i ) ) == type )
                return true;

            // element types that bound the scope
            switch( t )
            {
            case 9:
            case 19:
            case 20:
            case 47:
            case 64:
            case 84:
            case 86:
            case 89:
            case 98:
                return false;

            default:

                break;
            }

            --i;
        }

        assert( false );
        return false;
    }

    /**
     * This uses the same boundary set, but looks for an element with a non-null namespace URI.
     * Each entry's element is tested before its type, so a namespaced boundary element still
     * counts.
     */
    final boolean hasNamespaceInScope()
    {
        int i = elementStack.size() - 1;
        Element element;
        while ( i >= 0 )
        {
            if ( ( element = ((Element)elementStack.elementAt( i ))).getNamespaceURI( ) != null )
                return true;

            switch( typeStack.elementAt( i ) )
            {
            case 9:
            case 19:
            case 20:
            case 47:
            case 64:
            case 84:
            case 86:
            case 89:
            case 98:
                return false;

            default:
                --i;
            }
        }

        assert( false );
        return false;
    }

    /**
     * This is a narrower scope search: only types 47 and 84 end it, and a match at either of those
     * types still returns true.
     */
    final boolean isTypeBeforeMarker( int type )
    {
        int i = typeStack.size() - 1;
        while ( i >= 0 )
        {
            int t;
            if ( ( t = typeStack.elementAt( i ) ) == type )
                return true;

            if ( t == 47 )
                return false;

            if ( t == 84 )
                return false;

            --i;
        }
        assert(false);
        return false;
    }

    final boolean contains( Object object )
    {
        if ( elementStack.indexOf( object ) >= 0 )
            return true;
        return false;
    }

    /**
     * Entries are compared with == for object identity, not equals, against the same boundary set
     * used by isTypeInScope.
     */
    final boolean isElementInScope( Element match )
    {
        int i = typeStack.size() - 1;
        while ( i >= 0 )
        {
            if ( elementStack.elementAt( i ) == match )
                return true;

            switch( typeStack.elementAt( i ) )
            {
            case 9:
            case 19:
            case 20:
            case 47:
            case 64:
            case 84:
            case 86:
            case 89:
            case 98:
                return false;

            default:
                --i;
            }
        }

        assert( false );
        return false;
    }

    /**
     * When inTable is true, an insertion parent already set is reused as is. Otherwise the parent
     * is chosen from the topmost type-84 entry. Passing false clears both fields, so
     * getInsertionParent falls back to the top element.
     */
    final Element updateInsertionPoint( boolean inTable )
    {
        if ( inTable )
        {
            if ( insertionParent != null )
                return insertionParent;

            Element lastTable = findLastTable();

            if ( lastTable == null )
            {
                // With no type-84 entry, the bottom stack element becomes the parent.
                insertionParent = elementAt( 0 );
                return insertionParent;
            }

            // The element is recorded before the parent is chosen, so isLastTableProcessed reports
            // true from now on.
            processedTables.addElement( lastTable );

            // If the element sits under an Element in the DOM, that node is the parent and the
            // element becomes the insertion child. Otherwise the stack entry just below it is used
            // and insertionChild keeps its old value.
            if ( lastTable.getParentNode() instanceof Element )
            {
                insertionParent = (Element) lastTable.getParentNode();
                insertionChild = lastTable;
            }
            else
            {
                insertionParent = elementAt( elementStack.indexOf( lastTable ) - 1 );
            }

            assert( insertionParent != null );
            return insertionParent;
        }
        insertionParent = null;
        insertionChild = null;
        return null;
    }

    private Vector elementStack = new Vector();
    private IntVector typeStack = new IntVector();
    private Element insertionParent;
    private Element insertionChild;
    /**
     * processedTables only grows; nothing in this class removes entries from it.
     */
    private Vector processedTables = new Vector();
}
