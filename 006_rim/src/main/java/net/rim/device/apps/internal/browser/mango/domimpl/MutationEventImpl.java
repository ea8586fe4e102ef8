package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Node;
import org.w3c.dom.events.MutationEvent;

/**
 * Mutation event implementation.
 */
class MutationEventImpl extends EventImpl implements MutationEvent
{
    /**
     * The related node (i.e., the node that was removed or inserted, or its parent, depending on the event type).
     */
    private Node relatedNode;

    /**
     * Previous node value
     */
    private String prevValue;

    /**
     * New node value
     */
    private String newValue;

    /**
     * Attribute name
     */
    private String attrName;

    /**
     * Attribute change
     */
    private short attrChange;

    /**
     * Start of affected range
     */
    private int rangeStart;

    /**
     * Length of affected range prior to mutation
     */
    private int rangeOldLength;

    /**
     * Length of affected range after mutation
     */
    private int rangeNewLength;

    /**
     * Clears fields defined in this class.
     */
    protected final void resetFields()
    {
        // The superclass fields are cleared first. Every field here goes back to null or 0, so a
        // reused event carries nothing from its last use.
        super.resetFields();

        relatedNode = null;
        prevValue = null;
        newValue = null;
        attrName = null;
        attrChange = 0;
        rangeStart = 0;
        rangeOldLength = 0;
        rangeNewLength = 0;
    }

    /**
     * Initializes the value of the current mutation event attribute.
     */
    public void initMutationEvent( final String type, final boolean canBubble,
                                   final boolean cancelable, final Node relatedNode,
                                   final String prevValue, final String newValue,
                                   final String attrName, final short attrChange )
    {
        // The change range is left alone here. It keeps its previous values until setChangeRange
        // or resetFields runs.
        super.initEvent( type, canBubble, cancelable );
        this.relatedNode = relatedNode;
        this.prevValue = prevValue;
        this.newValue = newValue;
        this.attrName = attrName;
        this.attrChange = attrChange;
    }

    /**
     * Record a range of text that has changed.
     */
    final void setChangeRange( final int start, final int oldLength, final int newLength )
    {
        rangeStart = start;
        rangeOldLength = oldLength;
        rangeNewLength = newLength;
    }

    /**
     * Given an offset into the original text before the change occurred, map it to the new offset.
     *
     * @param oldOffset
     *            the offset before the change
     */
    final int mapOffset( final int oldOffset )
    {
        // Example with start 5, old length 3 and new length 10: offsets up to 5 stay as they are,
        // 6 to 8 map to 5, and 9 becomes 9 + (10 - 3) = 16. While the range is all zero, every
        // offset comes back unchanged.
        if( oldOffset <= rangeStart )
        {
            // Start of changed range is after point we are mapping so no change
            return oldOffset;
        }

        // The end of the old range, start + oldLength, counts as inside it. It therefore maps to
        // the start rather than to the end of the new text.
        if( oldOffset <= rangeStart + rangeOldLength )
        {
            // Point we are mapping is within the changed range so map to start of changed range
            return rangeStart;
        }
        else
        {
            // Start of changed range is before point we are mapping so adjust for changes
            return oldOffset + ( rangeNewLength - rangeOldLength );
        }
    }

    //
    // MutationEvent
    //

    public Node getRelatedNode()
    {
        return relatedNode;
    }


    public String getPrevValue()
    {
        return prevValue;
    }


    public String getNewValue()
    {
        return newValue;
    }


    public String getAttrName()
    {
        return attrName;
    }


    public short getAttrChange()
    {
        return attrChange;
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

        // These names must stay in step with the cases in autogen_getField and autogen_putField.
        pNamesEnumeration.addElement( JavaScriptConstants.relatedNode );
        pNamesEnumeration.addElement( JavaScriptConstants.prevValue );
        pNamesEnumeration.addElement( JavaScriptConstants.newValue );
        pNamesEnumeration.addElement( JavaScriptConstants.attrName );
        pNamesEnumeration.addElement( JavaScriptConstants.attrChange );
    }


    protected long autogen_getField( String pFieldName ) throws ThrownValue
    {
        // Names are split by length and then by first letter. Each case value must equal the
        // length of its constant; for example, relatedNode has 11 characters. The test is ==, so
        // pFieldName must be the same String instance as the constant.
        switch( pFieldName.length() )
        {
            case 8:
                switch( pFieldName.charAt( 0 ) )
                {
                    case 'a':
                        if( pFieldName == JavaScriptConstants.attrName )
                        {
                            return JavaScriptEngine.makeStringValue( getAttrName() );
                        }
                        break;

                    case 'n':
                        if( pFieldName == JavaScriptConstants.newValue )
                        {
                            return JavaScriptEngine.makeStringValue( getNewValue() );
                        }
                        break;
                }
                break;

            case 9:
                if( pFieldName == JavaScriptConstants.prevValue )
                {
                    return JavaScriptEngine.makeStringValue( getPrevValue() );
                }
                break;

            case 10:
                if( pFieldName == JavaScriptConstants.attrChange )
                {
                    // The short attrChange is widened to int for script.
                    return JavaScriptEngine.makeIntegerValue( getAttrChange() );
                }
                break;

            case 11:
                if( pFieldName == JavaScriptConstants.relatedNode )
                {
                    return JavaScriptEngine.makeObjectValue( getRelatedNode() );
                }
                break;

            default:
                break;
        }
        return super.autogen_getField( pFieldName );
    }


    protected boolean autogen_putField( String pFieldName, long pValue ) throws ThrownValue
    {
        // Every mutation field gets false instead of going to the superclass, so script writes to
        // these names never reach the inherited fields.
        switch( pFieldName.length() )
        {
            case 8:
                switch( pFieldName.charAt( 0 ) )
                {
                    case 'a':
                        if( pFieldName == JavaScriptConstants.attrName )
                        {
                            return false;
                        }
                        break;

                    case 'n':
                        if( pFieldName == JavaScriptConstants.newValue )
                        {
                            return false;
                        }
                        break;
                }
                break;

            case 9:
                if( pFieldName == JavaScriptConstants.prevValue )
                {
                    return false;
                }
                break;

            case 10:
                if( pFieldName == JavaScriptConstants.attrChange )
                {
                    return false;
                }
                break;

            case 11:
                if( pFieldName == JavaScriptConstants.relatedNode )
                {
                    return false;
                }
                break;
        }

        return super.autogen_putField( pFieldName, pValue );
    }
}
