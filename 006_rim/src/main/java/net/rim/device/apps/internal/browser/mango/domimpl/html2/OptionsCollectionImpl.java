/*
 * Presents the option children of an owning element as a script-visible collection. Reading and
 * writing length, indexed assignment and indexed or named lookup all become DOM changes on the
 * owner or its items. setLength grows the list by appending new elements to the owner and shrinks
 * it by removing items from the end. notifyElementChanged reuses setLength to pad the list before
 * appending an assigned option. Item lookup and length come from HtmlCollectionImpl.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.internal.util.InterruptibleThread;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLOptionsCollection;

/**
 * The options collection of a select or datalist.
 */
class OptionsCollectionImpl
extends HtmlCollectionImpl
implements HTMLOptionsCollection
{
    // The element this options collection belongs to.
    private HtmlElementImpl2 owner;

    /**
     * Create.
     */
    OptionsCollectionImpl(DocumentImpl doc, HtmlElementImpl2 owner)
    {
        super(doc, 51);

        // New elements are always appended to owner, while removals and replacements go through
        // each item's own parent.
        this.owner = owner;
    }

    // -----------------------------------
    // JavaScript interface
    // -----------------------------------

    /**
     * {@inheritDoc}
     */
    public void setLength(int length)
    throws DOMException
    {
        // Allow probe for current interruption cursor, if any.

        InterruptibleThread cursor = InterruptibleThread.getCurrent();
        DocumentImpl doc = getDocument();

        // Grow list.

        int currentLength = getLength();

        // If the current thread has an interrupt level above zero, growth stops early:
        // interrupt(0) is called on it and the method returns. The list is then left partly grown
        // and the shrink step is skipped.
        for (int i = currentLength; i < length; i++)
        {
            // Allow interruption.

            if (cursor != null && cursor.getInterruptLevel() > 0)
            {
                cursor.interrupt(0);
                return;
            }

            // Now append.

            owner.appendChild(doc.createElement(67));
        }

        // Shrink the list.  A negative length removes nothing.

        if (length >= 0)
        {
            // Walk backwards since the length changes as
            // options are removed.

            for (int i = getLength()-1; i >= length; i--)
            {
                // Example: setting length 5 to 2 removes items 4, 3 and then 2, so each index is
                // still valid when it is reached.
                Node option = item(i);
                assert option != null;
                option.getParentNode().removeChild(option);
            }
        }
    }

    // ----------------------------------------------
    // HTMLCollectionImpl implementation interface
    // ----------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean notifyElementChanged(final long key,
            final long value)
    throws ThrownValue
    {
        // See if there is an integral index.

        if (Value.getType(key) == 0)
        {
            // Only integer keys are handled here. Other key types return false, and so do negative
            // indexes.
            int index = Value.getIntegerValue(key);

            // Negative indexes are ignored.

            if (index < 0)
                return false;

            // Now get an HTMLOptionElement or throw a type error.

            Object obj = JavaScriptEngine.toObject(value);

            if (!(obj instanceof OptionElementImpl))
                throw ThrownValue.typeError("Expecting HTMLOptionElement");
            OptionElementImpl optionElement = (OptionElementImpl)obj;

            // Replace an item, if element exists.

            if (index < getLength())
            {
                Node child = item(index);
                // Assigning an index in range swaps the existing item in place, keeping its
                // position among siblings.
                child.getParentNode().replaceChild(optionElement, child);
            }
            else
            // Grow the list and add an item.
            {
                // Example: with 2 options, assigning index 5 first grows the list to 5 items and
                // then appends the new option as item 5.
                setLength(index);
                owner.appendChild(optionElement);
            }

            // Processed.
            return true;
        }

        // Not processed.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void enumerateCustomIndexes(Vector indexes)
    {
        // Each index from 0 to length-1 is exposed as a decimal string.
        int length = getLength();
        for (int i = 0; i < length; i++)
        {
            indexes.addElement(Integer.toString(i));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected long autogen_getField(String key)
    throws ThrownValue
    {
        if (key == JavaScriptConstants.length)
            return JavaScriptEngine.makeIntegerValue(getLength());
        return super.autogen_getField(key);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean autogen_putField(String key, long value)
    throws ThrownValue
    {
        try
        {
            if (key == JavaScriptConstants.length)
            {
                // toInt32 may give a negative number, and setLength then neither grows nor shrinks
                // the list. A DOMException from the DOM edits is rewrapped for the script engine.
                setLength( JavaScriptEngine.toInt32(value) );
                return false;
            }
        }
        catch (DOMException e)
        {
            throw JavaScriptEngine.wrapException(e, this);
        }

        return super.autogen_putField(key, value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected long autogen_getElement(long key)
    throws ThrownValue
    {
        Node node;

        // Type 0 keys are read with getIntegerValue and used as positions. Keys of types 5, 7 and
        // 8 are turned into a String and looked up by name. Any other type goes to the base class.
        switch (Value.getType(key))
        {
        case 0:
            node = item( Value.getIntegerValue(key) );
            break;

        case 5:
            node = namedItem( Value.getStringValue(key) );
            break;

        case 7:
            node = namedItem( Value.getFragmentedStringValue(key).toString() );
            break;

        case 8:
            node = namedItem( String.valueOf( Value.getCharValue(key) ) );
            break;

        default:
            return super.autogen_getElement(key);
        }

        // A missing item yields script undefined rather than a null object.
        if (node == null)
            return Value.UNDEFINED;
        return JavaScriptEngine.makeObjectValue(node);
    }
}
