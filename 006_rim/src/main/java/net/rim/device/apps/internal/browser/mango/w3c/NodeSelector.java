package net.rim.device.apps.internal.browser.mango.w3c;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Selectors API: finds the elements below a document, element or fragment that match a group of
 * selectors.
 */
public interface NodeSelector
{
    /**
     * Returns the first matching element in document order, or null.
     */
    public Element querySelector(String selectors) throws DOMException;

    /**
     * Returns every matching element in document order.
     */
    public NodeList querySelectorAll(String selectors) throws DOMException;
}
