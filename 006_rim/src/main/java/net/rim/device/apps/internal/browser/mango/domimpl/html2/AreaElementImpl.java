/*
 * Represents an image-map area element, with the same indexed-attribute accessors and name-length
 * dispatch for script properties as the anchor class, but without any URL-part properties. It also
 * tracks the nearest enclosing MapElementImpl: ancestorsModified updates mapElement and tells both
 * the old and new maps to invalidate their focus areas when it changes, and getOffsetParentNode
 * reads that field. noHref is a presence flag rather than a string.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLAreaElement;

/**
 * The <code>HTMLAreaElement</code> interface is the generic interface used
 * to represent any &lt;AREA&gt; element.
 */
final class AreaElementImpl extends HtmlElementImpl2 implements HTMLAreaElement
{
    /**
     * Nearest MapElementImpl ancestor, as found by the last ancestorsModified call. It is null
     * before that call and whenever no map encloses this area, and is written nowhere else.
     */
    private MapElementImpl mapElement;
    
    AreaElementImpl(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive) {
        super(document, namespaceURI, tagIndex, caseSensitive);
    }
    
    /**
     * Tracks the enclosing &lt;MAP&gt; and invalidates the focus areas of the old
     * and the new map when it changes.
     */
    @Override
    protected final void ancestorsModified() {
        // Superclass bookkeeping runs before the map lookup.
        super.ancestorsModified();
        
        MapElementImpl newMapElement = null;
        // Walks from the parent up to the root and stops at the first MapElementImpl, so with
        // nested maps the innermost one wins.
        for(Node n = getParentNode(); n!=null; n = n.getParentNode())    {
            if (n instanceof MapElementImpl)    {
                newMapElement = (MapElementImpl) n;
                break;
            }
        }
        // Example: moving an area from map A into map B invalidates both A and B; removing it from
        // every map invalidates only A; a move that stays inside A invalidates nothing.
        if (newMapElement != this.mapElement)    {
            if (this.mapElement != null)    {
                this.mapElement.invalidateFocusAreas();
            }
            if (newMapElement != null)    {
                newMapElement.invalidateFocusAreas();
            }
            // Updated only after both invalidations, so the old map is still reachable when it is
            // told to invalidate.
            this.mapElement = newMapElement;
        }    
    }
    
    /****************************
     * HTMLAreaElement methods *
     ****************************/

    /**
     * A single character access key to give access to the form control.
     */
    public final String getAccessKey()  { return getCachedAttribute(83); }

    public final void setAccessKey(String accessKey)    {   setAttributeIndexed(83, accessKey);  }


    /**
     * This element's alternate markup.
     */
    public final String getAlt()  { return getCachedAttribute(87); }

    public final void setAlt(String alt)    {   setAttributeIndexed(87, alt);  }


    /**
     * The position and shape of the hot-spot on the screen.
     */
    public final String getCoords()  { return getCachedAttribute(111); }

    public final void setCoords(String coords)    {   setAttributeIndexed(111, coords);  }


    /**
     * The URL to which this element links.
     */
    @Override
    public final String getHref()  { return getUrlAttribute(125); }

    public final void setHref(String href)    {   setAttributeIndexed(125, href); }


    /**
     * Specifies that this area does not have a link.
     */
    public final boolean getNoHref()  { return hasAttributeByIndex(143); }

    /**
     * The getter tests only whether the attribute is present, not its value; the setter goes
     * through setBooleanAttribute with the same index.
     */
    public final void setNoHref(boolean noHref)    {   setBooleanAttribute(143, noHref);  }


    /**
     * The shape of this element.
     */
    public final String getShape()  { return getCachedAttribute(178); }

    public final void setShape(String shape)    {   setAttributeIndexed(178, shape);  }


    /**
     * The position in the tabbing order occupied by this element.
     */    
    public final int getTabIndex()  { return getIntAttribute(186); }

    public final void setTabIndex(int tabIndex)    {   setIntAttribute(186, tabIndex);  }
    
     
    /**
     * The target of this element.
     */
    @Override
    public final String getTarget()  { return getTargetAttribute(187); }

    public final void setTarget(String target)    {   setAttributeIndexed(187, target);  }

    /**
     * An &lt;AREA&gt; outside of a &lt;MAP&gt; has no offset parent.
     */
    @Override
    protected final Node getOffsetParentNode()   {
        // With no enclosing map this returns the null field itself. Otherwise it defers to the
        // superclass, so the result depends on ancestorsModified having set mapElement.
        if (this.mapElement == null)    {
            return this.mapElement;
        }
        return super.getOffsetParentNode();
    }
        
    
    /**
     * Adds the eight names that autogen_getField and autogen_putField handle, after the inherited
     * ones.
     */
    @Override
    protected final void enumerateCustomFields(Vector out)
    {
        super.enumerateCustomFields(out);
        out.addElement(JavaScriptConstants.accessKey);
        out.addElement(JavaScriptConstants.alt);
        out.addElement(JavaScriptConstants.coords);
        out.addElement(JavaScriptConstants.href);
        out.addElement(JavaScriptConstants.noHref);
        out.addElement(JavaScriptConstants.shape);
        out.addElement(JavaScriptConstants.tabIndex);
        out.addElement(JavaScriptConstants.target);
    }

    /**
     * Same dispatch scheme as the anchor class. Only the six-letter group needs a second test, on
     * the first character, because each other length holds a single name. Unmatched names go to
     * the superclass.
     */
    @Override
    protected final long autogen_getField(String field) throws ThrownValue {
        switch (field.length()) {
        case 3:
            if (field == JavaScriptConstants.alt) {
                return JavaScriptEngine.makeStringValue(getAlt());
            }
            break;
        case 4:        
            if (field == JavaScriptConstants.href) {
                return JavaScriptEngine.makeStringValue(getHref());
            }
            break;
        case 5:
            if (field == JavaScriptConstants.shape) {
                return JavaScriptEngine.makeStringValue(getShape());
            }
            break;
        case 6:
            switch (field.charAt(0)) {
            case 'c':
                if (field == JavaScriptConstants.coords) {
                    return JavaScriptEngine.makeStringValue(getCoords());
                }
                // In the six-letter group a failed match goes straight to the superclass instead
                // of breaking; the result is the same as the final fallback.
                return super.autogen_getField(field);
            case 'n':
                if (field == JavaScriptConstants.noHref) {
                    // noHref is the only property here returned as a boolean value.
                    return JavaScriptEngine.makeBooleanValue(getNoHref());
                }
                return super.autogen_getField(field);
            case 't':
                if (field == JavaScriptConstants.target) {
                    return JavaScriptEngine.makeStringValue(getTarget());
                }
                return super.autogen_getField(field);
            }
            return super.autogen_getField(field);
        case 8:
            if (field == JavaScriptConstants.tabIndex) {
                return JavaScriptEngine.makeIntegerValue(getTabIndex());
            }
            break;
        case 9:
            if (field == JavaScriptConstants.accessKey) {
               return JavaScriptEngine.makeStringValue(getAccessKey());
            }
            break;
        }
        return super.autogen_getField(field);
    }

    /**
     * Mirrors autogen_getField: it converts the value, calls the setter, returns false for each
     * handled name, and passes unknown names to the superclass.
     */
    @Override
    protected final boolean autogen_putField(String field, long value) throws ThrownValue {
        switch (field.length()) {
        case 3:
            if (field == JavaScriptConstants.alt) {
                setAlt(JavaScriptEngine.toString(value));
                return false;
            }
            break;
        case 4:
            if (field == JavaScriptConstants.href) {
                setHref(JavaScriptEngine.toString(value));
                return false;
            }
            break;
        case 5:
            if (field == JavaScriptConstants.shape) {
                setShape(JavaScriptEngine.toString(value));
                return false;
            }
            break;
        case 6:
            switch (field.charAt(0)) {
            case 'c':
                if (field == JavaScriptConstants.coords) {
                    setCoords(JavaScriptEngine.toString(value));
                    return false;
                }
                return super.autogen_putField(field, value);
            case 'n':
                if (field == JavaScriptConstants.noHref) {
                    // toBoolean converts the script value, and setBooleanAttribute then sets or
                    // clears the presence flag that getNoHref tests.
                    setNoHref(JavaScriptEngine.toBoolean(value));
                    return false;
                }
                return super.autogen_putField(field, value);
            case 't':
                if (field == JavaScriptConstants.target) {
                    setTarget(JavaScriptEngine.toString(value));
                    return false;
                }
                return super.autogen_putField(field, value);
            }
            return super.autogen_putField(field, value);
        case 8:
            if (field == JavaScriptConstants.tabIndex) {
                // Converted with toInt32 so it is stored through setIntAttribute as an int.
                setTabIndex(JavaScriptEngine.toInt32(value));
                return false;
            }
            break;
        case 9:
            if (field == JavaScriptConstants.accessKey) {
                setAccessKey(JavaScriptEngine.toString(value));
                return false;
            }
            break;
        }
        return super.autogen_putField(field, value);
    }
    
}
