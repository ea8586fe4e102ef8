/*
 * Declares a class whose methods are all native: instance methods parse an InputSource (given a
 * SAXParser) or a string fragment into DOM objects and set parsing options, error handling and
 * entity resolution, while static methods work directly on nodes and documents.
 */
package net.rim.device.api.xml.jaxp;

import java.io.IOException;

import net.rim.device.api.xml.parsers.SAXParser;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DOMInternalRepresentation {

    native public DocumentFragment parseFragment(String frag) throws SAXException, IOException;
    native public Document parse(InputSource is, SAXParser saxParser) throws SAXException, IOException;
    native public void setErrorHandler(ErrorHandler h);
    native public void setEntityResolver(EntityResolver er);
    /**
     * Of these option setters, only coalescing and entity expansion have matching getters below.
     */
    native public void setCoalescing(boolean coalescing);
    native public void setIgnoringWhitespace(boolean ignoringWhitespace);
    native public void setIgnoringComments(boolean ignoringComments);
    native public void setNamespaceAware(boolean namespaceAware);
    native public void setExpandingEntities(boolean expandingEntities); 
    native public boolean getCoalescing();
    native public boolean getExpandingEntities(); 
    /**
     * Static, so callers can get an instance from any Node without already holding one.
     */
    native public static DOMInternalRepresentation getIR(Node node);
    /**
     * Unlike the instance overload below, this one takes the Document explicitly.
     */
    native public static void parse(Document d, DefaultHandler handler) throws SAXException;
    native public void parse(DefaultHandler handler) throws SAXException;
    native public static void compress(Node doc);
    native public static void dump(Node doc);

}
