/*
 * Maps a marquee element's behavior, direction, loop, scroll amount and scroll delay attributes
 * onto typed getters and setters and onto script properties. Behavior and direction are kept as
 * strings in the attribute cache, and the other three go through the integer attribute helpers.
 * The script hooks list the five names and pick an accessor by the property name's length and
 * reference identity. They convert between engine values and Java strings or ints, and defer
 * unknown names to the superclass.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.html5.HTMLMarqueeElement;
import net.rim.ecmascript.runtime.ThrownValue;

final class MarqueeElementImpl extends HtmlElementImpl2 implements HTMLMarqueeElement
{
    MarqueeElementImpl (
        final DocumentImpl owner,
        final String       namespaceURI,
        final int          tagIndex,
        final boolean      caseSensitive)
    {
        super (owner,namespaceURI,tagIndex,caseSensitive);
    }


    //
    // HTMLMarqueeElement methods
    //

    public final String getBehavior ()
    {
        return getCachedAttribute (200);
    }

    public final void setBehavior (final String behavior)
    {
        setAttributeIndexed (200,behavior);
    }

    public final String getDirection ()
    {
        return getCachedAttribute (201);
    }

    public final void setDirection (final String direction)
    {
        setAttributeIndexed (201,direction);
    }

    public final int getLoop ()
    {
        // Goes through getIntAttribute, so that helper decides the result for a missing or
        // non-numeric attribute.
        return getIntAttribute (202);
    }

    public final void setLoop (int loop)
    {
        setIntAttribute (202,loop);
    }

    public final int getScrollAmount ()
    {
        return getIntAttribute (203);
    }

    public final void setScrollAmount (int scrollAmount)
    {
        setIntAttribute (203,scrollAmount);
    }

    public final int getScrollDelay ()
    {
        return getIntAttribute (204);
    }

    public final void setScrollDelay (int scrollDelay)
    {
        setIntAttribute (204,scrollDelay);
    }


    //
    // Script field access
    //

    protected final void enumerateCustomFields(final Vector buffer)
    {
        // Superclass names first, then the five marquee properties in a fixed order.
        super.enumerateCustomFields (buffer);

        buffer.addElement (JavaScriptConstants.behavior);
        buffer.addElement (JavaScriptConstants.direction);
        buffer.addElement (JavaScriptConstants.loop);
        buffer.addElement (JavaScriptConstants.scrollAmount);
        buffer.addElement (JavaScriptConstants.scrollDelay);
    }

    protected final long autogen_getField (final String name)
        throws ThrownValue
    {
        // The five names all differ in length (4, 8, 9, 11, 12), so one reference test per case
        // picks the property; "scrollDelay" has 11 characters and reaches only case 11. A name
        // that is not the same instance as the constant falls through to the superclass.
        switch (name.length ())
        {
            case 4:
                if (name == JavaScriptConstants.loop)
                {
                    // Integer properties are wrapped with makeIntegerValue and string properties
                    // with makeStringValue, matching each getter's return type.
                    return JavaScriptEngine.makeIntegerValue (getLoop ());
                }
                break;
            case 8:
                if (name == JavaScriptConstants.behavior)
                {
                    return JavaScriptEngine.makeStringValue (getBehavior ());
                }
                break;
            case 9:
                if (name == JavaScriptConstants.direction)
                {
                    return JavaScriptEngine.makeStringValue (getDirection ());
                }
                break;
            case 11:
                if (name == JavaScriptConstants.scrollDelay)
                {
                    return JavaScriptEngine.makeIntegerValue (getScrollDelay ());
                }
                break;
            case 12:
                if (name == JavaScriptConstants.scrollAmount)
                {
                    return JavaScriptEngine.makeIntegerValue (getScrollAmount ());
                }
                break;
        }

        return super.autogen_getField (name);
    }

    protected final boolean autogen_putField (final String name,final long value)
        throws ThrownValue
    {
        // Uses the same length dispatch as reads, and every handled name returns false once its
        // setter has run.
        switch (name.length ())
        {
            case 4:
                if (name == JavaScriptConstants.loop)
                {
                    // The three numeric properties convert the script value with toInt32 before it
                    // reaches the int setter.
                    setLoop (JavaScriptEngine.toInt32 (value));
                    return false;
                }
                break;
            case 8:
                if (name == JavaScriptConstants.behavior)
                {
                    setBehavior (JavaScriptEngine.toString (value));
                    return false;
                }
                break;
            case 9:
                if (name == JavaScriptConstants.direction)
                {
                    setDirection (JavaScriptEngine.toString (value));
                    return false;
                }
                break;
            case 11:
                if (name == JavaScriptConstants.scrollDelay)
                {
                    setScrollDelay (JavaScriptEngine.toInt32 (value));
                    return false;
                }
                break;
            case 12:
                if (name == JavaScriptConstants.scrollAmount)
                {
                    setScrollAmount (JavaScriptEngine.toInt32 (value));
                    return false;
                }
                break;
        }

        return super.autogen_putField (name,value);
    }
}
