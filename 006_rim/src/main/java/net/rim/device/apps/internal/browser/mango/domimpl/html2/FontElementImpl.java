/*
 * Exposes a font element's color, face and size attributes to Java callers and to script. Each
 * getter reads a cached attribute by a fixed index, and each setter writes that same index. Script
 * reads and writes enter through autogen_getField and autogen_putField. These match a name by its
 * length, then its first character, then by reference to a shared constant, and pass anything
 * unmatched to the superclass.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLFontElement;

/**
 * All three font properties are plain string attributes, stored and returned as given. size is not
 * parsed or range-checked.
 */
final class FontElementImpl extends HtmlElementImpl2 implements HTMLFontElement
{
    FontElementImpl(DocumentImpl ownerDocument, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        super(ownerDocument, namespaceURI, tagIndex, caseSensitive);
    }

    /* HTMLFontElement implementation */
    public final String getColor()
    {
        // Index 106 is also written by setColor and by the script write path for color, so all
        // three must keep the same index.
        return getCachedAttribute(106);
    }

    public final void setColor(String color)
    {
        setAttributeIndexed(106, color);
    }

    /* HTMLFontElement implementation */
    public final String getFace()
    {
        return getCachedAttribute(119);
    }

    public final void setFace(String face)
    {
        setAttributeIndexed(119, face);
    }

    /* HTMLFontElement implementation */
    public final String getSize()
    {
        return getCachedAttribute(179);
    }

    public final void setSize(String size)
    {
        setAttributeIndexed(179, size);
    }

    @Override
    protected final void enumerateCustomFields(Vector defaults)
    {
        // Keep this list in step with the names handled in autogen_getField and autogen_putField.
        super.enumerateCustomFields(defaults);
        defaults.addElement(JavaScriptConstants.color);
        defaults.addElement(JavaScriptConstants.face);
        defaults.addElement(JavaScriptConstants.size);
    }

    @Override
    protected final long autogen_getField(String name) throws ThrownValue
    {
        switch (name.length())
        {
            case 4:
                // face and size both have length 4, hence the first-character switch. color is the
                // only name of length 5.
                switch (name.charAt(0))
                {
                    case 'f':
                        // The == test matches only the shared constant string object, so an equal
                        // string that is a different object falls through to the superclass
                        // lookup.
                        if (name == JavaScriptConstants.face)
                            return JavaScriptEngine.makeStringValue(getFace());
                        break;

                    case 's':
                        if (name == JavaScriptConstants.size)
                            return JavaScriptEngine.makeStringValue(getSize());
                        break;
                }
                break;

            case 5:
                if (name == JavaScriptConstants.color)
                    return JavaScriptEngine.makeStringValue(getColor());
                break;
        }

        // Names that were not matched reach this call. That includes other four- or five-letter
        // names, and four-letter names that start with 'f' or 's' but are neither face nor size.
        return super.autogen_getField(name);
    }

    @Override
    protected final boolean autogen_putField(String name, long value) throws ThrownValue
    {
        // face and color are written through setAttributeIndexed directly, which stores the same
        // attributes their setters use. Unmatched names go to the superclass.
        switch (name.length())
        {
            case 4:
                switch (name.charAt(0))
                {
                    case 'f':
                        if (name == JavaScriptConstants.face)
                        {
                            setAttributeIndexed(119, JavaScriptEngine.toString(value));
                            // Every name handled here returns false at once, so the superclass
                            // never sees face, size or color writes.
                            return false;
                        }
                        break;

                    case 's':
                        if (name == JavaScriptConstants.size)
                        {
                            // setSize writes index 179, so this gives the same result as the
                            // direct indexed writes used for face and color.
                            setSize(JavaScriptEngine.toString(value));
                            return false;
                        }
                        break;
                }
                break;

            case 5:
                if (name == JavaScriptConstants.color)
                {
                    setAttributeIndexed(106, JavaScriptEngine.toString(value));
                    return false;
                }
                break;
        }

        // Unmatched names reach the superclass with the script value still unconverted.
        return super.autogen_putField(name, value);

    }
}
