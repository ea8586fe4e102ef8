/*
 * Implements HTMLMetaElement, exposing content, http-equiv, name and scheme as reads and writes of
 * indexed attribute slots. Each getter returns the cached value of its slot, and each setter
 * writes the same slot. The autogen methods make the four properties visible to script. They
 * dispatch on the property name's length and match the interned JavaScriptConstants instances by
 * identity.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLMetaElement;

/**
 * Meta element
 */
final class TextElement extends HtmlElementImpl2 implements HTMLMetaElement
{
    TextElement(DocumentImpl ownerDocument, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        super(ownerDocument, namespaceURI, tagIndex, caseSensitive);
    }

    /* HTMLMetaElement implementation */

    /**
     * @see org.w3c.dom.html2.HTMLMetaElement#getContent()
     */
    @Override
    public final String getContent()
    {
        // Each getter and setter pair shares one slot number, and changing the number in only one
        // of them would split the property in two.
        return getCachedAttribute(110);
    }

    /**
     * @see org.w3c.dom.html2.HTMLMetaElement#setContent(String)
     */
    public final void setContent(String content)
    {
        setAttributeIndexed(110, content);
    }

    /**
     * @see org.w3c.dom.html2.HTMLMetaElement#getHttpEquiv()
     */
    @Override
    public final String getHttpEquiv()
    {
        return getCachedAttribute(128);
    }

    /**
     * @see org.w3c.dom.html2.HTMLMetaElement#setHttpEquiv(String)
     */
    public final void setHttpEquiv(String httpEquiv)
    {
        setAttributeIndexed(128, httpEquiv);
    }

    /**
     * @see org.w3c.dom.html2.HTMLMetaElement#getName()
     */
    public final String getName()
    {
        return getCachedAttribute(142);
    }

    /**
     * @see org.w3c.dom.html2.HTMLMetaElement#setName(String)
     */
    public final void setName(String name)
    {
        setAttributeIndexed(142, name);
    }

    /**
     * @see org.w3c.dom.html2.HTMLMetaElement#getScheme()
     */
    public final String getScheme()
    {
        return getCachedAttribute(174);
    }

    /**
     * @see org.w3c.dom.html2.HTMLMetaElement#setScheme(String)
     */
    public final void setScheme(String scheme)
    {
        setAttributeIndexed(174, scheme);
    }

    @Override
    protected final void enumerateCustomFields(Vector defaults)
    {
        // Parent fields come first, then the four meta properties served below.
        super.enumerateCustomFields(defaults);
        defaults.addElement(JavaScriptConstants.content);
        defaults.addElement(JavaScriptConstants.httpEquiv);
        defaults.addElement(JavaScriptConstants.name);
        defaults.addElement(JavaScriptConstants.scheme);
    }

    @Override
    protected final long autogen_getField(String name) throws ThrownValue
    {
        // Lengths 4, 6, 7 and 9 each hold exactly one candidate, so one identity check per case
        // suffices; "scheme", for example, has 6 characters and returns getScheme(). Names that
        // match no case, or are equal but not the same instance, go to the superclass.
        switch (name.length())
        {
            case 4:
                if (name == JavaScriptConstants.name)
                    return JavaScriptEngine.makeStringValue(getName());
                break;

            case 6:
                if (name == JavaScriptConstants.scheme)
                    return JavaScriptEngine.makeStringValue(getScheme());
                break;

            case 7:
                if (name == JavaScriptConstants.content)
                    return JavaScriptEngine.makeStringValue(getContent());
                break;

            case 9:
                if (name == JavaScriptConstants.httpEquiv)
                    return JavaScriptEngine.makeStringValue(getHttpEquiv());
                break;
        }

        return super.autogen_getField(name);
    }

    @Override
    protected final boolean autogen_putField(String name, long value) throws ThrownValue
    {
        // Each matched property stores JavaScriptEngine.toString of the value and returns false;
        // unmatched names fall through to the superclass.
        switch (name.length())
        {
            case 4:
                if (name == JavaScriptConstants.name)
                {
                    setName(JavaScriptEngine.toString(value));
                    return false;
                }
                break;

            case 6:
                if (name == JavaScriptConstants.scheme)
                {
                    setScheme(JavaScriptEngine.toString(value));
                    return false;
                }
                break;

            case 7:
                if (name == JavaScriptConstants.content)
                {
                    // Writes the slot that getContent reads, the same as setContent.
                    setAttributeIndexed(110, JavaScriptEngine.toString(value));
                    return false;
                }
                break;

            case 9:
                if (name == JavaScriptConstants.httpEquiv)
                {
                    setHttpEquiv(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
        }

        return super.autogen_putField(name, value);
    }
}
