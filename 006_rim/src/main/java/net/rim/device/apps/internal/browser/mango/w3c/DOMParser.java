package net.rim.device.apps.internal.browser.mango.w3c;

import org.w3c.dom.Document;

/**
 * This is a proposed interface to allow parsing of a String into a DOMDocument programitacally.
 * 
 */
public interface DOMParser
{
    /**
     * Parses the string into a Document.
     * @param str The sting to be parsed.
     * @param type The mime type to inform how the string should be parsed.
     * @return A Document object containing Node items.
     */
    public Document parseFromString ( String str, String type);
}
