package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLBRElement;

/**
 * For the HTML BR element.
 */
final class BrElementImpl extends HtmlElementImpl2 implements HTMLBRElement
{
    /**
     * Construct an instance of <code>BrElementImpl</code>.
     * @param document
     *            The document to which this node belongs
     * @param namespaceURI
     *            The namespace URI of this node
     * @param tagIndex
     *            The tag index of this node
     * @param caseSensitive
     *            True if the document is case sensitive
     */
    BrElementImpl(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        super(document, namespaceURI, tagIndex, caseSensitive);
    }

    /**
     * Controls flow next to floats.  Possible values: LEFT, ALL, RIGHT, NONE.
     * 
     * @return The 'Clear' attribute on the <code>BrElement</code>.
     */
    public final String getClear()
    {
        // Reads the cached attribute at the same index that setClear writes.
        return getCachedAttribute(102);
    }

    /**
     * Sets the attribute controlling flow next to floats.  Possible values: LEFT, ALL, RIGHT, NONE.
     * 
     * @param clear
     *            Sets the 'Clear' attribute on the <code>BrElement</code>.
     *            Values can be LEFT, ALL, RIGHT, or NONE.
     */
    public final void setClear(String clear)
    {
        setAttributeIndexed(102, clear);
    }

    protected final void enumerateCustomFields(Vector v)
    {
        super.enumerateCustomFields(v);

        v.addElement(JavaScriptConstants.clear);
    }

    protected final long autogen_getField(String name) throws ThrownValue
    {
        // Compared by reference, so only the JavaScriptConstants instance matches. Any other
        // string goes to the superclass.
        if (name == JavaScriptConstants.clear)
        {
            return JavaScriptEngine.makeStringValue(getClear());
        }
        else
        {
            return super.autogen_getField(name);
        }
    }

    protected final boolean autogen_putField(String name, long value) throws ThrownValue
    {
        if (name == JavaScriptConstants.clear)
        {
            // Any script value is stored as its string form. Nothing here checks it against LEFT,
            // ALL, RIGHT or NONE.
            setClear(JavaScriptEngine.toString(value));
            // The write is handled here and is not passed on to the superclass.
            return false;
        }
        else
        {
            return super.autogen_putField(name, value);
        }
    }
}
