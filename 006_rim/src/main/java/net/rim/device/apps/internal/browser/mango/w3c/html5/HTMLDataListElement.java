package net.rim.device.apps.internal.browser.mango.w3c.html5;

import org.w3c.dom.html2.HTMLCollection;
import org.w3c.dom.html2.HTMLElement;

/**
 * This is the object/reference for a HTML5 DataList element.
 *
 */
public interface HTMLDataListElement extends HTMLElement
{
    /**
     * The datalist element represents a set of option elements 
     * that represent predefined options for other
     * controls. This returns those options.
     */
    public HTMLCollection getOptions();
}
