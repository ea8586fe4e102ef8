package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.html2.HTMLIFrameElement;

/**
 * Inline subwindows.
 */
final class IFrameElementImpl extends AbstractFrameElement implements HTMLIFrameElement
{

    /**
     * Construct an instance of <code>IFrameElementImpl</code>.
     * 
     * @param document 
     *            The Document to which this node belongs
     * @param namespaceURI 
     *            The namespace URI of this node
     * @param tagIndex
     *            The tag index of this node
     * @param caseSensitive
     *            True if the document is case sensitive
     */
    IFrameElementImpl(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        super(document, namespaceURI, tagIndex, caseSensitive);
    }

    /**
     * Align this object (vertically or horizontally) with respect to its surrounding text. Possible values: TOP, MIDDLE,
     * BOTTOM, LEFT, RIGHT.
     * 
     * @return The 'Align' attribute of the <code>IFrameElement</code>.
     */
    public final String getAlign()
    {
        return getCachedAttribute(85);
    }

    /**
     * Sets the attribute to align this object (vertically or horizontally) with respect to its surrounding text. Possible
     * values: TOP, MIDDLE, BOTTOM, LEFT, RIGHT.
     * 
     * @param align
     *            Set the 'Align' attribute on the <code>IFrameElement</code>. Sets alignment of this object with respect to
     *            the surrounding text. Possible values: TOP, MIDDLE, BOTTOM, LEFT, RIGHT.
     */
    public final void setAlign(String align)
    {
        setAttributeIndexed(85, align);
    }

    /**
     * Frame height. A percentage of the browsing context is specified with a trailing % sign.
     */
    public final String getHeight()
    {
        // Returned as stored text, so a percentage such as "50%" keeps its sign and nothing is
        // parsed.
        return getCachedAttribute(124);
    }

    /**
     * Sets the frame height. A percentage of the browsing context is specified with a trailing '%' sign.
     * 
     * @param height
     *            Sets the 'Height' attribute on the <code>IFrameElement</code>.
     */
    public final void setHeight(String height)
    {
        setAttributeIndexed(124, height);
    }

    /**
     * Frame width. A percentage of the browsing context is specified with a trailing % sign.
     */
    public final String getWidth()
    {
        return getCachedAttribute(198);
    }

    /**
     * Sets the frame width. A percentage of the browsing context is specified with a trailing '%' sign.
     * 
     * @param width
     *            Sets the 'Width' attribute on the <code>IFrameElement</code>.
     */
    public final void setWidth(String width)
    {
        setAttributeIndexed(198, width);
    }

    protected final void enumerateCustomFields(Vector v)
    {
        super.enumerateCustomFields(v);

        // Every name added here is also handled by autogen_getField and autogen_putField below.
        // Keep all three lists in step.
        v.addElement(JavaScriptConstants.align);
        v.addElement(JavaScriptConstants.frameBorder);
        v.addElement(JavaScriptConstants.height);
        v.addElement(JavaScriptConstants.longDesc);
        v.addElement(JavaScriptConstants.marginHeight);
        v.addElement(JavaScriptConstants.marginWidth);
        v.addElement(JavaScriptConstants.name);
        v.addElement(JavaScriptConstants.scrolling);
        v.addElement(JavaScriptConstants.src);
        v.addElement(JavaScriptConstants.width);
        v.addElement(JavaScriptConstants.contentDocument);
        v.addElement(JavaScriptConstants.contentWindow);
    }

    protected final long autogen_getField(String name) throws ThrownValue
    {
        // The name's length picks the branch. align and width (5) are split on their first letter,
        // as are marginWidth and frameBorder (11). src (3), name (4), height (6), longDesc (8),
        // scrolling (9), marginHeight (12), contentWindow (13) and contentDocument (15) each have
        // a unique length.
        switch (name.length())
        {
            case 5:
                switch (name.charAt(0))
                {
                    case 'a':
                        if (name == JavaScriptConstants.align)
                        {
                            return JavaScriptEngine.makeStringValue(getAlign());
                        }
                        break;
                    case 'w':
                        if (name == JavaScriptConstants.width)
                        {
                            return JavaScriptEngine.makeStringValue(getWidth());
                        }
                        break;
                }
                break;
            case 11:
                switch (name.charAt(0))
                {
                    case 'm':
                        if (name == JavaScriptConstants.marginWidth)
                        {
                            // marginWidth, frameBorder, src, longDesc, scrolling, name and
                            // marginHeight use getters inherited from AbstractFrameElement.
                            return JavaScriptEngine.makeStringValue(getMarginWidth());
                        }
                        break;
                    case 'f':
                        if (name == JavaScriptConstants.frameBorder)
                        {
                            return JavaScriptEngine.makeStringValue(getFrameBorder());
                        }
                        break;
                }
                break;
            case 3:
                if (name == JavaScriptConstants.src)
                {
                    return JavaScriptEngine.makeStringValue(getSrc());
                }
                break;
            case 13:
                if (name == JavaScriptConstants.contentWindow)
                {
                    // contentWindow and contentDocument are returned as objects, not strings.
                    return JavaScriptEngine.makeObjectValue(getContentWindow());
                }
                break;
            case 8:
                if (name == JavaScriptConstants.longDesc)
                {
                    return JavaScriptEngine.makeStringValue(getLongDesc());
                }
                break;
            case 9:
                if (name == JavaScriptConstants.scrolling)
                {
                    return JavaScriptEngine.makeStringValue(getScrolling());
                }
                break;
            case 4:
                if (name == JavaScriptConstants.name)
                {
                    return JavaScriptEngine.makeStringValue(getName());
                }
                break;
            case 12:
                if (name == JavaScriptConstants.marginHeight)
                {
                    return JavaScriptEngine.makeStringValue(getMarginHeight());
                }
                break;
            case 6:
                if (name == JavaScriptConstants.height)
                {
                    return JavaScriptEngine.makeStringValue(getHeight());
                }
                break;
            case 15:
                if (name == JavaScriptConstants.contentDocument)
                {
                    return JavaScriptEngine.makeObjectValue(getContentDocument());
                }
                break;
        }
        // A name that matched no branch, or matched a length but not the constant instance, is
        // passed to the superclass.
        return super.autogen_getField(name);
    }

    protected final boolean autogen_putField(String name, long value) throws ThrownValue
    {
        switch (name.length())
        {
            case 5:
                switch (name.charAt(0))
                {
                    case 'a':
                        if (name == JavaScriptConstants.align)
                        {
                            // Writable fields are stored as the string form of the script value,
                            // with no validation here.
                            setAlign(JavaScriptEngine.toString(value));
                            return false;
                        }
                        break;
                    case 'w':
                        if (name == JavaScriptConstants.width)
                        {
                            setWidth(JavaScriptEngine.toString(value));
                            return false;
                        }
                        break;
                }
                break;
            case 11:
                switch (name.charAt(0))
                {
                    case 'm':
                        if (name == JavaScriptConstants.marginWidth)
                        {
                            setMarginWidth(JavaScriptEngine.toString(value));
                            return false;
                        }
                        break;
                    case 'f':
                        if (name == JavaScriptConstants.frameBorder)
                        {
                            setFrameBorder(JavaScriptEngine.toString(value));
                            return false;
                        }
                        break;
                }
                break;
            case 3:
                if (name == JavaScriptConstants.src)
                {
                    setSrc(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            case 13:
                if (name == JavaScriptConstants.contentWindow)
                {
                    // contentWindow is read-only. Assignments are dropped without reaching the
                    // superclass.
                    return false;
                }
                break;
            case 8:
                if (name == JavaScriptConstants.longDesc)
                {
                    setLongDesc(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            case 9:
                if (name == JavaScriptConstants.scrolling)
                {
                    setScrolling(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            case 4:
                if (name == JavaScriptConstants.name)
                {
                    setName(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            case 12:
                if (name == JavaScriptConstants.marginHeight)
                {
                    setMarginHeight(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            case 6:
                if (name == JavaScriptConstants.height)
                {
                    setHeight(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            case 15:
                if (name == JavaScriptConstants.contentDocument)
                {
                    // contentDocument is read-only. Assignments are dropped without reaching the
                    // superclass.
                    return false;
                }
                break;
        }
        return super.autogen_putField(name, value);
    }
}
