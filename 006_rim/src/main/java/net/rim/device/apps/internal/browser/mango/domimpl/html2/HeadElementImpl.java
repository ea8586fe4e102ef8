/*
 * Maps the profile attribute of a head element to Java accessors and to script fields. The getter
 * keeps only the first token of the stored value and resolves it against the document base, while
 * the setter stores the string unchanged, so a value read back after a write can differ from what
 * was written. Other field names go to HtmlElementImpl2.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLHeadElement;

/**
 * DOM element implementing {@link HTMLHeadElement}.
 */
final class HeadElementImpl extends HtmlElementImpl2 implements HTMLHeadElement
{
    HeadElementImpl(DocumentImpl owner, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        super(owner, namespaceURI, tagIndex, caseSensitive);
    }

    /**
     * Read/write. Returns the URI designating the metadata profile
     * for this document; only the first token of the attribute is used.
     * @see #setProfile
     */
    public final String getProfile()
    {
        StringUtils.HTMLAttributeTokenizer tokenizer;
        tokenizer = new StringUtils.HTMLAttributeTokenizer(getCachedAttribute(166));
        // With no token the empty string is returned and nothing is resolved; with two tokens only
        // the first is resolved and the second is dropped.
        return tokenizer.hasMoreTokens() ? resolveAgainstBase(tokenizer.nextToken()) : "";
    }

    /**
     * @see #getProfile
     */
    public final void setProfile(String profile)
    {
        // Stored as given; tokenizing and resolution happen only when getProfile reads it.
        setAttributeIndexed(166, profile);
    }

    protected final void enumerateCustomFields(Vector v)
    {
        super.enumerateCustomFields(v);
        // The superclass names come first; profile must also stay handled in both field hooks.
        v.addElement(JavaScriptConstants.profile);
    }

    protected final long autogen_getField(String s) throws ThrownValue
    {
        {
            // Compared by reference, so only the JavaScriptConstants.profile instance matches;
            // anything else falls to the superclass.
            if (s == JavaScriptConstants.profile)
                return JavaScriptEngine.makeStringValue(getProfile());
            else
                return super.autogen_getField(s);
        }
    }

    protected final boolean autogen_putField(String s, long v) throws ThrownValue
    {
        {
            if (s == JavaScriptConstants.profile)
            {
                // The script value is converted with toString, and false is returned without
                // reaching the superclass.
                setProfile(JavaScriptEngine.toString(v));
                return false;
            }
            else
                return super.autogen_putField(s, v);
        }
    }
}
