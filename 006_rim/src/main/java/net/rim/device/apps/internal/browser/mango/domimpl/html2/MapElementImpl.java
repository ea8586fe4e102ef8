/*
 * Represents an image-map element: exposes its name and its AREA collection to Java and script,
 * and builds the focus shapes for its area or anchor descendants. The area collection is created
 * once in the constructor over a TagNameFilter, and getFocusAreas caches its Vector in focusAreas.
 * invalidateFocusAreas clears both caches, so it must run when descendants change or stale areas
 * and shapes are returned. Script writes to areas are swallowed.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.FocusShape;
import net.rim.device.apps.internal.browser.mango.api.RimFocusAreaProvider;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Element;
import org.w3c.dom.html2.HTMLAnchorElement;
import org.w3c.dom.html2.HTMLAreaElement;
import org.w3c.dom.html2.HTMLCollection;
import org.w3c.dom.html2.HTMLMapElement;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * DOM element implementing {@link HTMLMapElement}.
 */
final class MapElementImpl extends HtmlElementImpl2 implements RimFocusAreaProvider, HTMLMapElement
{
    /**
     * Filter caching the AREA elements of this map.
     */
    private final TagNameFilter areaCache;
    /**
     * Built once over areaCache and returned by getAreas for the element's whole life.
     */
    private final HTMLCollectionImpl areaCollection;

    /** 
     * Cached focus areas 
     */
    private Vector focusAreas;

    MapElementImpl(DocumentImpl owner, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        super(owner, namespaceURI, tagIndex, caseSensitive);
        // The filter and the collection share this element's case sensitivity; the collection
        // reads its members through areaCache, so invalidating the filter is what refreshes it.
        areaCache = new TagNameFilter(caseSensitive, 10);
        areaCollection = new HTMLCollectionImpl(this, caseSensitive, areaCache);
    }

    /**
     * Invalidate our cached AREA collection and focus areas.
     */
    final void invalidateFocusAreas()
    {
        areaCache.invalidateCache();
        // Dropping the Vector makes the next getFocusAreas rebuild it from a fresh walk of the
        // subtree.
        focusAreas = null;
    }

    /**
     * Read-only. Returns the list of areas in this map.
     */
    public final HTMLCollection getAreas()
    {
        return areaCollection;
    }

    /**
     * Read/write. Returns the name of the map, to be matched by a
     * usemap attribute.
     * @see #setName
     */
    public final String getName()
    {
        return getCachedAttribute(142);
    }

    /**
     * @see #getName
     */
    public final void setName(String name)
    {
        setAttributeIndexed(142, name);
    }

    /**
     * Returns the focus areas associated with the element.
     * Once an anchor is found, only anchors are used.
     *  
     * @return a sequence of all focus shapes.  
     */
    public final Vector getFocusAreas()
    {
        // The cached Vector itself is returned, so every caller shares one instance until
        // invalidateFocusAreas runs.
        if (focusAreas != null)
            return focusAreas;

        focusAreas = new Vector();

        boolean added = false;

        Element element;
        // Walks every element in this map's subtree in document order with no extra filter; the
        // map itself is visited too but matches neither branch below.
        NodeIterator it = getDocumentInternal().createNodeIterator(this, NodeFilter.SHOW_ELEMENT, null, false);
        for (element = (Element) it.nextNode(); element != null; element = (Element) it.nextNode())
        {
            FocusShape focusShape = null;
            // Areas count only until an anchor is seen. Example: area A1, anchor B1, area A2,
            // anchor B2 gives [A1], then [B1] after the clear, A2 is skipped, and the result is
            // [B1, B2].
            if ((element instanceof HTMLAreaElement) && !added)
            {
                focusShape = FocusShape.createShape(element);
            }
            else if (element instanceof HTMLAnchorElement)
            {
                focusShape = FocusShape.createShape(element);
                // The switch happens at the first anchor even if createShape returned null for it,
                // so the collected areas are still discarded.
                if (!added)
                {
                    added = true;
                    focusAreas.removeAllElements();
                }
            }
            // createShape can yield null, and such elements add nothing.
            if (focusShape != null)
                focusAreas.addElement(focusShape);
        }

        return focusAreas;
    }

    protected final void enumerateCustomFields(Vector v)
    {
        super.enumerateCustomFields(v);
        v.addElement(JavaScriptConstants.areas);
        v.addElement(JavaScriptConstants.name);
    }

    protected final long autogen_getField(String s) throws ThrownValue
    {
        // Names are bucketed by length and then matched by reference: name has 4 characters and
        // areas 5, so each bucket holds one candidate; a miss breaks out to the superclass.
        switch (s.length())
        {
            case 4:
                if (s == JavaScriptConstants.name)
                    return JavaScriptEngine.makeStringValue(getName());
                break;
            case 5:
                if (s == JavaScriptConstants.areas)
                    return JavaScriptEngine.makeObjectValue(getAreas());
                break;

        }

        return super.autogen_getField(s);
    }

    protected final boolean autogen_putField(String s, long v) throws ThrownValue
    {
        switch (s.length())
        {
            case 4:
                if (s == JavaScriptConstants.name)
                {
                    setName(JavaScriptEngine.toString(v));
                    return false;
                }
                break;
            case 5:
                // Writes to areas are accepted and ignored: false is returned, the collection is
                // unchanged and the superclass never sees the call.
                if (s == JavaScriptConstants.areas)
                    return false;
                break;

        }

        return super.autogen_putField(s, v);
    }
}
