/*
 * Exposes a base element's href and target attributes to DOM callers and to scripts. Reads go
 * through the attribute cache, and href is resolved against the owning document's URI. Writes
 * store the raw string by attribute index. The script hooks list the two property names, route
 * reads and writes by name length and string identity to these accessors, and pass any other name
 * to the superclass.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLBaseElement;

final class BaseElementImpl extends HtmlElementImpl2 implements HTMLBaseElement
{
    BaseElementImpl (
        final DocumentImpl owner,
        final String       namespaceURI,
        final int          tagIndex,
        final boolean      caseSensitive)
    {
        super (owner,namespaceURI,tagIndex,caseSensitive);
    }


    //
    // HTMLBaseElement methods
    //

    public final String getHref ()
    {
        // resolveUri is reached only when the attribute exists, so a missing href yields an empty
        // string.
        if (hasAttribute (125))
        {
            return resolveUri (getDocumentInternal ().getDocumentURI (),getCachedAttribute (125));
        }

        return "";
    }

    public final void setHref (final String href)
    {
        // The string is stored as given and resolved only on read in getHref, so a relative value
        // set here reads back resolved against the document URI.
        setAttributeIndexed (125,href);
    }

    public final String getTarget ()
    {
        return getCachedAttribute (187);
    }

    public final void setTarget (final String target)
    {
        setAttributeIndexed (187,target);
    }


    //
    // Script field access
    //

    protected final void enumerateCustomFields (final Vector buffer)
    {
        // Superclass names come first, then these two are appended.
        super.enumerateCustomFields (buffer);

        buffer.addElement (JavaScriptConstants.href);
        buffer.addElement (JavaScriptConstants.target);
    }

    protected final long autogen_getField (final String name)
        throws ThrownValue
    {
        // Switching on length first leaves one test per case; "target" has length 6, so only that
        // branch runs. The == compares references, so a name matches only when it is the same
        // String instance held in JavaScriptConstants.
        switch (name.length ())
        {
            case 4:
                if (name == JavaScriptConstants.href)
                {
                    return JavaScriptEngine.makeStringValue (getHref ());
                }
                break;
            case 6:
                if (name == JavaScriptConstants.target)
                {
                    return JavaScriptEngine.makeStringValue (getTarget ());
                }
                break;
        }

        return super.autogen_getField (name);
    }

    protected final boolean autogen_putField (final String name,final long value)
        throws ThrownValue
    {
        switch (name.length ())
        {
            case 4:
                if (name == JavaScriptConstants.href)
                {
                    // The script value is converted with JavaScriptEngine.toString before it is
                    // stored, and false is returned for both handled names.
                    setHref (JavaScriptEngine.toString (value));
                    return false;
                }
                break;
            case 6:
                if (name == JavaScriptConstants.target)
                {
                    setTarget (JavaScriptEngine.toString (value));
                    return false;
                }
                break;
        }

        return super.autogen_putField (name,value);
    }
}
