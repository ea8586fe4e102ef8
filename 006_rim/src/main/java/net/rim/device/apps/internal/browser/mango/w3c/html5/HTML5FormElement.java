package net.rim.device.apps.internal.browser.mango.w3c.html5;

import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLElement;

/**
 * This represents the interface/object for a HTML5 Form object. This interface is the common methods
 * that will be included in HTML5 form elements.
 */
public interface HTML5FormElement extends HTMLElement
{
    /**
     * Returns the item with the given name
     */
    public Node namedItem(String name);

    /**
     * Returns the item at the given index
     */
    public Node item(int index);
}
