package net.rim.device.apps.internal.browser.mango.w3c;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;

/**
 * This is a proposed interface to allow Documents to be serialized to a string.
 * 
 */
public interface XMLSerializer
{
    /**
     * serializes the supplied node including all child node elements returning the
     * valid markup as a string.
     * @param root The node to write as markup
     * @return The XML data as a string
     * @throws DOMException
     */
    public String serializeToString(Node root)
        throws DOMException;
}
