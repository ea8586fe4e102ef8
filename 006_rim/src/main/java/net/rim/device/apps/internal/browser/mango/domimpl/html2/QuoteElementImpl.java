/*
 * Exposes the cite attribute of a quotation element to Java and to script. The getter reads
 * through getUrlAttribute while the setter stores the raw string, so a value read back can differ
 * from the one written. The class and its methods are not final, so subclasses can extend the
 * field hooks but must keep deferring to super for names they do not handle.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLQuoteElement;

/**
 * DOM element implementing {@link HTMLQuoteElement}.
 */
class QuoteElementImpl extends HtmlElementImpl2 implements HTMLQuoteElement
{
    QuoteElementImpl(DocumentImpl owner, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        super(owner, namespaceURI, tagIndex, caseSensitive);
    }

    /**
     * Read/write. Returns a URI designating a document that describes
     * the source of the quote.
     * @see #setCite
     */
    public String getCite()
    {
        return getUrlAttribute(99);
    }

    /**
     * @see #getCite
     */
    public void setCite(String cite)
    {
        setAttributeIndexed(99, cite);
    }

    protected void enumerateCustomFields(Vector v)
    {
        super.enumerateCustomFields(v);
        // Subclasses that override this must call it so cite stays listed after the inherited
        // names.
        v.addElement(JavaScriptConstants.cite);
    }

    protected long autogen_getField(String s) throws ThrownValue
    {
        {
            // Compared by reference; any other string, even an equal one, goes to the superclass.
            if (s == JavaScriptConstants.cite)
                return JavaScriptEngine.makeStringValue(getCite());
            else
                return super.autogen_getField(s);
        }
    }

    protected boolean autogen_putField(String s, long v) throws ThrownValue
    {
        {
            if (s == JavaScriptConstants.cite)
            {
                // The script value is converted with toString and stored unresolved; false ends
                // the write here.
                setCite(JavaScriptEngine.toString(v));
                return false;
            }
            else
                return super.autogen_putField(s, v);
        }
    }
}
