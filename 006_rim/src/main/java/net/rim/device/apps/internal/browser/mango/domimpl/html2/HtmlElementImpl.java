package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLHtmlElement;

/**
 * The root HTML element.
 */
final class HtmlElementImpl extends HtmlElementImpl2 implements HTMLHtmlElement
{

    /**
     * Constructs an <code>HtmlElementImpl</code>.
     * 
     * @param document
     *            The document to which this element belongs
     * @param namespaceURI
     *            The namespace URI of this element
     * @param tagIndex
     *            The tag index of this element
     * @param caseSensitive
     *            True if the document is case sensitive
     */
    HtmlElementImpl(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        super(document, namespaceURI, tagIndex, caseSensitive);
    }

    /**
     * Version information about document type using an SGML formal public identifier. See the HTML 4 specification for
     * details.
     * 
     * @return The 'Version' attribute on the <code>HtmlElement</code>. The version of the HTML Document Type Definition for this
     *         document.
     */
    public final String getVersion()
    {
        // Returns the stored attribute text as is. setVersion writes the same index.
        return getCachedAttribute(195);
    }

    /**
     * Sets the version information about document type using an SGML formal public identifier. See the HTML 4 specification for
     * details.
     * 
     * @param version
     *            Sets the 'Version' attribute on the <code>HtmlElement</code>.
     */
    public final void setVersion(String version)
    {
        setAttributeIndexed(195, version);
    }

    protected final void enumerateCustomFields(Vector v)
    {
        super.enumerateCustomFields(v);

        v.addElement(JavaScriptConstants.version);
    }

    protected final long autogen_getField(String name) throws ThrownValue
    {
        // Compared by reference, so only the JavaScriptConstants instance matches. Any other
        // string goes to the superclass.
        if (name == JavaScriptConstants.version)
        {
            return JavaScriptEngine.makeStringValue(getVersion());
        }
        else
        {
            return super.autogen_getField(name);
        }
    }

    protected final boolean autogen_putField(String name, long value) throws ThrownValue
    {
        if (name == JavaScriptConstants.version)
        {
            // Script writes are converted to a string and stored without validation.
            setVersion(JavaScriptEngine.toString(value));
            // The write is handled here and is not passed on to the superclass.
            return false;
        }
        else
        {
            return super.autogen_putField(name, value);
        }
    }
}
