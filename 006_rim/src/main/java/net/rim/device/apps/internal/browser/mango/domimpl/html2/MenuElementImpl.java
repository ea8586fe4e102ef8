package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLMenuElement;

/**
 * The MenuElementImpl is a deprecated element which shows a menu or list of commands.
 * 
 * @see DeprecatedElement
 */
final class MenuElementImpl extends HtmlElementImpl2 implements DeprecatedElement, HTMLMenuElement
{

    /**
     * Constructs a <code>MenuElementImpl</code>.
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
    MenuElementImpl(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        super(document, namespaceURI, tagIndex, caseSensitive);
    }

    /**
     * Indicates that the menu should be compacted (rendered with less space between items than is usual).
     *
     * @return The 'Compact' attribute on the <code>MenuElement</code>.
     */
    public final boolean getCompact()
    {
        // compact is true whenever the attribute is present, whatever its value.
        return hasAttributeByIndex(109);
    }

    /**
     * Sets the attribute indicating that the menu should be compacted (rendered with less space between items than is usual).
     *
     * @param compact
     *            Sets the 'Compact' attribute on the <code>MenuElement</code>.
     */
    public final void setCompact(boolean compact)
    {
        // Hands the flag to setBooleanAttribute under the same index that getCompact tests for
        // presence.
        setBooleanAttribute(109, compact);
    }

    protected final void enumerateCustomFields(Vector v)
    {
        super.enumerateCustomFields(v);

        v.addElement(JavaScriptConstants.compact);
    }

    protected final long autogen_getField(String name) throws ThrownValue
    {
        if (name == JavaScriptConstants.compact)
        {
            return JavaScriptEngine.makeBooleanValue(getCompact());
        }
        else
        {
            return super.autogen_getField(name);
        }
    }

    protected final boolean autogen_putField(String name, long value) throws ThrownValue
    {
        if (name == JavaScriptConstants.compact)
        {
            // The script value is converted with JavaScriptEngine.toBoolean, so any value is
            // accepted.
            setCompact(JavaScriptEngine.toBoolean(value));
            return false;
        }
        else
        {
            return super.autogen_putField(name, value);
        }
    }
}
