/*
 * Exposes the compact flag of a directory-list element two ways: to Java through getCompact and
 * setCompact, and to script through the JavaScript field hooks. The hooks map the compact name
 * onto those accessors and pass every other name to HtmlElementImpl2.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLDirectoryElement;

/**
 * DOM element implementing {@link HTMLDirectoryElement}.
 */
final class DirectoryElementImpl extends HtmlElementImpl2 implements DeprecatedElement, HTMLDirectoryElement
{
    DirectoryElementImpl(DocumentImpl owner, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        super(owner, namespaceURI, tagIndex, caseSensitive);
    }

    /**
     * Read/write. Returns whether the list is render in a compact style.
     * @see #setCompact
     */
    public final boolean getCompact()
    {
        // Reads through hasAttributeByIndex rather than parsing an attribute value, so the result
        // comes from that check and not from the attribute's text.
        return hasAttributeByIndex(109);
    }

    /**
     * @see #getCompact
     */
    public final void setCompact(boolean compact)
    {
        setBooleanAttribute(109, compact);
    }

    protected final void enumerateCustomFields(Vector v)
    {
        super.enumerateCustomFields(v);
        // Inherited names are appended first, so compact follows them; any name listed here must
        // also be handled by both field hooks below.
        v.addElement(JavaScriptConstants.compact);
    }

    protected final long autogen_getField(String s) throws ThrownValue
    {
        {
            // Matches by reference, so only the exact JavaScriptConstants.compact instance is
            // handled here; an equal but distinct string goes to the superclass.
            if (s == JavaScriptConstants.compact)
                return JavaScriptEngine.makeBooleanValue(getCompact());
            else
                return super.autogen_getField(s);
        }
    }

    protected final boolean autogen_putField(String s, long v) throws ThrownValue
    {
        {
            if (s == JavaScriptConstants.compact)
            {
                // The script value is coerced with toBoolean, and returning false ends the write
                // without consulting the superclass.
                setCompact(JavaScriptEngine.toBoolean(v));
                return false;
            }
            else
                return super.autogen_putField(s, v);
        }
    }
}
