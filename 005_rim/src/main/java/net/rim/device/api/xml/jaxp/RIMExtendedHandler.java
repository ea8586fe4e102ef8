package net.rim.device.api.xml.jaxp;

import org.xml.sax.SAXException;

/**
 * Events beyond those of DefaultHandler that SAXParserImpl reports to a handler implementing this:
 * the document type, comments, CDATA sections, entity references and declarations.
 */
public interface RIMExtendedHandler
{
    public void startDTD() throws SAXException;

    /**
     * The end of the document type declaration: the root element name, the public and system ids
     * (null if absent) and the text of the internal subset ("" if none).
     */
    public void endDTD(String name, String publicId, String systemId, String internalSubset) throws SAXException;

    public void comment(char[] ch, int start, int length) throws SAXException;

    public void cdataSection(char[] ch, int start, int length) throws SAXException;

    /**
     * The start of a reference to a general entity; the replacement content follows, then
     * endEntityReference.
     */
    public void startEntityReference(String name, String publicId, String systemId) throws SAXException;

    public void endEntityReference(String name) throws SAXException;

    /**
     * An internal entity declared in the document's own DTD, with its replacement text.
     */
    public void entityDecl(String name, String value) throws SAXException;

    /**
     * A default value declared for an attribute of an element.
     */
    public void defaultAttribute(String element, String attribute, String value) throws SAXException;
}
