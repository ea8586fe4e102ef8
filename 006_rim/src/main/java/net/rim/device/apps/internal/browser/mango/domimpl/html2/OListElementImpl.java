/*
 * Exposes the compact, start and type properties of an ordered-list element to Java and to script.
 * Each accessor reads or writes one indexed attribute. The JavaScript hooks dispatch on name
 * length and identity, convert script values to boolean, 32-bit integer or string, and send every
 * other name to HtmlElementImpl2.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLOListElement;

/**
 * DOM element implementing {@link HTMLOListElement}.
 */
final class OListElementImpl extends HtmlElementImpl2 implements DeprecatedElement, HTMLOListElement
{
    OListElementImpl(DocumentImpl owner, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        super(owner, namespaceURI, tagIndex, caseSensitive);
    }

    /**
     * Read/write. Returns whether the list is render in a compact style.
     * @see #setCompact
     */
    public final boolean getCompact()
    {
        // Reads through hasAttributeByIndex, not the attribute's text.
        return hasAttributeByIndex(109);
    }

    /**
     * @see #getCompact
     */
    public final void setCompact(boolean compact)
    {
        setBooleanAttribute(109, compact);
    }

    /**
     * Read/write. Returns the starting number of the list.
     * @see #setStart
     */
    public final int getStart()
    {
        // Read through getIntAttribute, so how a missing or non-numeric value becomes an int is
        // left to that helper.
        return getIntAttribute(183);
    }

    /**
     * @see #getStart
     */
    public final void setStart(int start)
    {
        setIntAttribute(183, start);
    }

    /**
     * Read/write. Returns the numbering style.
     * @see #setType
     */
    public final String getType()
    {
        // Returned as stored; no check restricts it to known numbering styles.
        return getCachedAttribute(190);
    }

    /**
     * @see #getType
     */
    public final void setType(String type)
    {
        setAttributeIndexed(190, type);
    }

    protected final void enumerateCustomFields(Vector v)
    {
        super.enumerateCustomFields(v);
        v.addElement(JavaScriptConstants.compact);
        v.addElement(JavaScriptConstants.start);
        // Appended after the inherited names in this order; each one needs a matching branch in
        // both hooks.
        v.addElement(JavaScriptConstants.type);
    }

    protected final long autogen_getField(String s) throws ThrownValue
    {
        // Lengths separate the three names: type has 4 characters, start 5 and compact 7. A name
        // of any other length, or one that is not the identical constant, reaches the superclass.
        switch (s.length())
        {
            case 4:
                if (s == JavaScriptConstants.type)
                    return JavaScriptEngine.makeStringValue(getType());
                break;
            case 5:
                if (s == JavaScriptConstants.start)
                    return JavaScriptEngine.makeIntegerValue(getStart());
                break;
            case 7:
                if (s == JavaScriptConstants.compact)
                    return JavaScriptEngine.makeBooleanValue(getCompact());
                break;

        }

        return super.autogen_getField(s);
    }

    protected final boolean autogen_putField(String s, long v) throws ThrownValue
    {
        switch (s.length())
        {
            case 4:
                if (s == JavaScriptConstants.type)
                {
                    setType(JavaScriptEngine.toString(v));
                    return false;
                }
                break;
            case 5:
                if (s == JavaScriptConstants.start)
                {
                    // The script value is converted with toInt32 to fit the int parameter of
                    // setStart.
                    setStart(JavaScriptEngine.toInt32(v));
                    return false;
                }
                break;
            case 7:
                if (s == JavaScriptConstants.compact)
                {
                    // toBoolean coerces any script value, so a non-empty string or a number also
                    // sets the flag according to the engine's rules.
                    setCompact(JavaScriptEngine.toBoolean(v));
                    return false;
                }
                break;
        }

        // Reached after a break when the bucket's candidate did not match by reference.
        return super.autogen_putField(s, v);
    }
}
