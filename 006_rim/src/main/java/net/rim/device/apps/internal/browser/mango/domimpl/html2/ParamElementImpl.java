/*
 * Exposes the name, type, value and valueType attributes of an object parameter element to Java
 * and to script. Each getter returns the cached attribute text, and each setter stores its string
 * unchanged, with no check between type and valueType. The JavaScript hooks pick a candidate by
 * name length, and for four-character names also by first character, then compare by reference.
 * All four fields convert script values with toString, and unmatched names fall to
 * HtmlElementImpl2.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLParamElement;

/**
 * DOM element implementing {@link HTMLParamElement}.
 */
final class ParamElementImpl extends HtmlElementImpl2 implements HTMLParamElement
{
    ParamElementImpl(DocumentImpl owner, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        super(owner, namespaceURI, tagIndex, caseSensitive);
    }

    /**
     * Read/write. Returns the name of a runtime parameter.
     * @see #setName
     */
    public final String getName()
    {
        return getCachedAttribute(142);
    }

    /**
     * @see #getName
     */
    public final void setName(String name)
    {
        setAttributeIndexed(142, name);
    }

    /**
     * Read/write. Returns the content type of the resource designated
     * by value when valueType is "ref".
     * @see #setType
     */
    public final String getType()
    {
        // Returned whatever valueType holds; the getter does not look at valueType.
        return getCachedAttribute(190);
    }

    /**
     * @see #getType
     */
    public final void setType(String type)
    {
        setAttributeIndexed(190, type);
    }

    /**
     * Read/write. Returns the value of a runtime parameter.
     * @see #setValue
     */
    public final String getValue()
    {
        return getCachedAttribute(193);
    }

    /**
     * @see #getValue
     */
    public final void setValue(String value)
    {
        setAttributeIndexed(193, value);
    }

    /**
     * Read/write. Returns Information about the meaning of the value
     * attribute.
     * @see #setValueType
     */
    public final String getValueType()
    {
        return getCachedAttribute(194);
    }

    /**
     * @see #getValueType
     */
    public final void setValueType(String valueType)
    {
        setAttributeIndexed(194, valueType);
    }

    protected final void enumerateCustomFields(Vector v)
    {
        super.enumerateCustomFields(v);
        v.addElement(JavaScriptConstants.name);
        v.addElement(JavaScriptConstants.type);
        v.addElement(JavaScriptConstants.value);
        // Inherited names come first; each added name must be matched in both hooks or reads and
        // writes will disagree.
        v.addElement(JavaScriptConstants.valueType);
    }

    protected final long autogen_getField(String s) throws ThrownValue
    {
        // Example: value has length 5 and is checked only against value, and valueType has length
        // 9. name and type share length 4, so the inner switch uses the first character.
        switch (s.length())
        {
            case 4:

                // n selects name and t selects type; a four-character name starting with any other
                // letter skips both cases.
                switch (s.charAt(0))
                {
                    case 'n':
                        // Each inner case returns on both paths, so the n branch cannot fall
                        // through into the t branch.
                        if (s == JavaScriptConstants.name)
                            return JavaScriptEngine.makeStringValue(getName());
                        else
                            return super.autogen_getField(s);
                    case 't':
                        if (s == JavaScriptConstants.type)
                            return JavaScriptEngine.makeStringValue(getType());
                        else
                            return super.autogen_getField(s);
                }

                // Reached only when the first character is neither n nor t.
                return super.autogen_getField(s);

            case 5:
                if (s == JavaScriptConstants.value)
                    return JavaScriptEngine.makeStringValue(getValue());
                // The break leads to the shared superclass call at the end of the method.
                break;
            case 9:
                if (s == JavaScriptConstants.valueType)
                    return JavaScriptEngine.makeStringValue(getValueType());
                break;

        }

        return super.autogen_getField(s);
    }

    protected final boolean autogen_putField(String s, long v) throws ThrownValue
    {
        // Uses the same dispatch as autogen_getField, so a name added to one must be added to the
        // other.
        switch (s.length())
        {
            case 4:

                switch (s.charAt(0))
                {
                    case 'n':
                        if (s == JavaScriptConstants.name)
                        {
                            setName(JavaScriptEngine.toString(v));
                            return false;
                        }
                        else
                            return super.autogen_putField(s, v);
                    case 't':
                        if (s == JavaScriptConstants.type)
                        {
                            setType(JavaScriptEngine.toString(v));
                            return false;
                        }
                        else
                            return super.autogen_putField(s, v);
                }

                return super.autogen_putField(s, v);

            case 5:
                if (s == JavaScriptConstants.value)
                {
                    // Script numbers or objects are stored as their toString form; the attribute
                    // always holds text.
                    setValue(JavaScriptEngine.toString(v));
                    return false;
                }
                break;
            case 9:
                if (s == JavaScriptConstants.valueType)
                {
                    setValueType(JavaScriptEngine.toString(v));
                    return false;
                }
                break;

        }

        // Fallback for names whose length bucket matched but whose identity did not, and for all
        // other lengths.
        return super.autogen_putField(s, v);
    }
}
