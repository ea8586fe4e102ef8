package net.rim.device.api.xml.jaxp;

import java.io.IOException;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.Attributes2;
import org.xml.sax.ext.DefaultHandler2;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A namespace-aware SAX parser that hands the work on to the JDK's parser. Besides the usual
 * DefaultHandler events it reports:
 * <ul>
 * <li>the built-in mapping of the prefix xml, as the first prefix mapping of every parse;</li>
 * <li>element attributes as RIMExtendedAttributes;</li>
 * <li>to a RIMExtendedHandler, the document type, comments, CDATA sections, entity references,
 * internal entity declarations and attribute defaults.</li>
 * </ul>
 * External entities and DTDs are read only when the handler's resolveEntity returns them; the
 * parser never fetches one itself. An entity that the document uses but that no DTD read declares
 * (as those of an external DTD not read) reaches a RIMExtendedHandler as an entity reference
 * without content, for the handler to resolve.
 */
public class SAXParserImpl
{
    private static final String XML_NAMESPACE = "http://www.w3.org/XML/1998/namespace";

    public void parse(InputSource source, DefaultHandler handler) throws SAXException, IOException
    {
        XMLReader reader;
        try
        {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            reader = factory.newSAXParser().getXMLReader();
        }
        catch (ParserConfigurationException e)
        {
            throw new SAXException(e);
        }
        Bridge bridge = new Bridge(handler);
        reader.setContentHandler(bridge);
        reader.setDTDHandler(handler);
        reader.setErrorHandler(handler);
        reader.setEntityResolver(bridge);
        if (handler instanceof RIMExtendedHandler)
        {
            reader.setProperty("http://xml.org/sax/properties/lexical-handler", bridge);
            reader.setProperty("http://xml.org/sax/properties/declaration-handler", bridge);
        }
        reader.parse(source);
    }

    /**
     * Turns the JDK parser's events into the events described above.
     */
    private static final class Bridge extends DefaultHandler2
    {
        private final DefaultHandler handler;
        private final RIMExtendedHandler extended;
        private String dtdName;
        private String dtdPublicId;
        private String dtdSystemId;
        private StringBuffer internalSubset;
        // Depth inside the external DTD subset, whose declarations are not the document's own.
        private int externalSubset;
        private StringBuffer cdata;
        // Replacement text of each internal entity, by name.
        private final Hashtable entityValues = new Hashtable();
        // The JDK parser reports the text that ends an entity's replacement only after the
        // entity's end, joined to the text that follows. Such ends wait here, each with the count
        // of characters still to come inside it.
        private final Vector closingNames = new Vector();
        private final Vector closingCounts = new Vector();
        private int charsSinceMarkup;

        Bridge(DefaultHandler handler)
        {
            this.handler = handler;
            this.extended = handler instanceof RIMExtendedHandler ? (RIMExtendedHandler)handler : null;
        }

        public void setDocumentLocator(Locator locator)
        {
            this.handler.setDocumentLocator(locator);
        }

        public void startDocument() throws SAXException
        {
            this.handler.startDocument();
            this.handler.startPrefixMapping("xml", XML_NAMESPACE);
        }

        public void endDocument() throws SAXException
        {
            markup();
            this.handler.endPrefixMapping("xml");
            this.handler.endDocument();
        }

        public void startPrefixMapping(String prefix, String uri) throws SAXException
        {
            this.handler.startPrefixMapping(prefix, uri);
        }

        public void endPrefixMapping(String prefix) throws SAXException
        {
            this.handler.endPrefixMapping(prefix);
        }

        public void startElement(String uri, String localName, String qName, Attributes attrs) throws SAXException
        {
            markup();
            this.handler.startElement(uri, localName, qName, new ExtendedAttributes(attrs));
        }

        public void endElement(String uri, String localName, String qName) throws SAXException
        {
            markup();
            this.handler.endElement(uri, localName, qName);
        }

        public void characters(char[] ch, int start, int length) throws SAXException
        {
            if (this.cdata != null)
            {
                this.cdata.append(ch, start, length);
                return;
            }
            this.charsSinceMarkup += length;
            while (!this.closingNames.isEmpty())
            {
                int count = ((Integer)this.closingCounts.firstElement()).intValue();
                int inside = Math.min(count, length);
                if (inside > 0)
                {
                    this.handler.characters(ch, start, inside);
                    start += inside;
                    length -= inside;
                }
                if (inside < count)
                {
                    this.closingCounts.setElementAt(Integer.valueOf(count - inside), 0);
                    return;
                }
                closeFirst();
            }
            if (length > 0)
            {
                this.handler.characters(ch, start, length);
            }
        }

        public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException
        {
            markup();
            this.handler.ignorableWhitespace(ch, start, length);
        }

        public void processingInstruction(String target, String data) throws SAXException
        {
            markup();
            this.handler.processingInstruction(target, data);
        }

        /**
         * An entity the document uses but the parser has no declaration for, as when the DTD
         * that declares it is not read: a RIMExtendedHandler gets it as an entity reference
         * without content and resolves it itself.
         */
        public void skippedEntity(String name) throws SAXException
        {
            markup();
            if (this.extended != null && !name.startsWith("%"))
            {
                this.extended.startEntityReference(name, null, null);
                this.extended.endEntityReference(name);
            }
            else
            {
                this.handler.skippedEntity(name);
            }
        }

        public InputSource resolveEntity(String name, String publicId, String baseURI, String systemId)
            throws SAXException, IOException
        {
            InputSource resolved = this.handler.resolveEntity(publicId, systemId);
            return resolved != null ? resolved : new InputSource(new StringReader(""));
        }

        // LexicalHandler

        public void startDTD(String name, String publicId, String systemId) throws SAXException
        {
            this.dtdName = name;
            this.dtdPublicId = publicId;
            this.dtdSystemId = systemId;
            this.internalSubset = new StringBuffer();
            this.extended.startDTD();
        }

        public void endDTD() throws SAXException
        {
            this.extended.endDTD(this.dtdName, this.dtdPublicId, this.dtdSystemId, this.internalSubset.toString());
        }

        public void startEntity(String name) throws SAXException
        {
            if ("[dtd]".equals(name))
            {
                this.externalSubset++;
            }
            else if (!name.startsWith("%") && !isPredefined(name))
            {
                markup();
                this.extended.startEntityReference(name, null, null);
            }
        }

        public void endEntity(String name) throws SAXException
        {
            if ("[dtd]".equals(name))
            {
                this.externalSubset--;
            }
            else if (!name.startsWith("%") && !isPredefined(name))
            {
                int missing = trailingLength((String)this.entityValues.get(name)) - this.charsSinceMarkup;
                if (missing <= 0 && this.closingNames.isEmpty())
                {
                    this.extended.endEntityReference(name);
                }
                else
                {
                    this.closingNames.addElement(name);
                    this.closingCounts.addElement(Integer.valueOf(Math.max(missing, 0)));
                }
                this.charsSinceMarkup = 0;
            }
        }

        public void startCDATA() throws SAXException
        {
            markup();
            this.cdata = new StringBuffer();
        }

        public void endCDATA() throws SAXException
        {
            char[] text = this.cdata.toString().toCharArray();
            this.cdata = null;
            this.extended.cdataSection(text, 0, text.length);
        }

        public void comment(char[] ch, int start, int length) throws SAXException
        {
            if (this.externalSubset == 0)
            {
                markup();
                this.extended.comment(ch, start, length);
            }
        }

        // DeclHandler: the document's own declarations are reported and kept as the text of the
        // internal subset.

        public void elementDecl(String name, String model)
        {
            declare("<!ELEMENT " + name + " " + model + ">");
        }

        public void attributeDecl(String element, String attribute, String type, String mode, String value)
            throws SAXException
        {
            if (value != null)
            {
                this.extended.defaultAttribute(element, attribute, value);
            }
            declare("<!ATTLIST " + element + " " + attribute + " " + type
                + (mode == null ? "" : " " + mode) + (value == null ? "" : " \"" + value.replace("\"", "&#34;") + "\"") + ">");
        }

        public void internalEntityDecl(String name, String value) throws SAXException
        {
            if (name.startsWith("%"))
            {
                return;
            }
            this.entityValues.put(name, value);
            if (this.externalSubset == 0)
            {
                this.extended.entityDecl(name, value);
            }
            declare("<!ENTITY " + name + " \"" + value.replace("\"", "&#34;") + "\">");
        }

        public void externalEntityDecl(String name, String publicId, String systemId)
        {
            declare("<!ENTITY " + (name.startsWith("%") ? "% " + name.substring(1) : name)
                + (publicId == null ? " SYSTEM" : " PUBLIC \"" + publicId + "\"")
                + " \"" + systemId + "\">");
        }

        private void declare(String declaration)
        {
            if (this.externalSubset == 0 && this.internalSubset != null)
            {
                this.internalSubset.append(declaration);
            }
        }

        /**
         * Called before every event other than text: entity ends still waiting for their text
         * are reported first.
         */
        private void markup() throws SAXException
        {
            while (!this.closingNames.isEmpty())
            {
                closeFirst();
            }
            this.charsSinceMarkup = 0;
        }

        private void closeFirst() throws SAXException
        {
            String name = (String)this.closingNames.firstElement();
            this.closingNames.removeElementAt(0);
            this.closingCounts.removeElementAt(0);
            this.extended.endEntityReference(name);
        }

        /**
         * The five entities every document has; their text is plain text, not a reference.
         */
        private static boolean isPredefined(String name)
        {
            return " lt gt amp apos quot ".indexOf(" " + name + " ") >= 0;
        }

        /**
         * The number of characters that end an entity's replacement text after its last markup,
         * or 0 where that text holds a reference to another entity, whose length is not known.
         */
        private static int trailingLength(String value)
        {
            if (value == null)
            {
                return 0;
            }
            int tail = value.lastIndexOf('<') < 0 ? 0 : value.indexOf('>', value.lastIndexOf('<')) + 1;
            int count = 0;
            for (int i = tail; i < value.length(); i++, count++)
            {
                if (value.charAt(i) == '&')
                {
                    int end = value.indexOf(';', i);
                    String ref = end < 0 ? "" : value.substring(i + 1, end);
                    if (!ref.startsWith("#") && !isPredefined(ref))
                    {
                        return 0;
                    }
                    i = end;
                }
            }
            return count;
        }
    }

    /**
     * The JDK parser's attributes; those it only defaulted from the DTD count as default.
     */
    private static final class ExtendedAttributes implements RIMExtendedAttributes
    {
        private final Attributes attrs;

        ExtendedAttributes(Attributes attrs)
        {
            this.attrs = attrs;
        }

        public boolean isDefault(int index)
        {
            return this.attrs instanceof Attributes2 && !((Attributes2)this.attrs).isSpecified(index);
        }

        public int getLength()
        {
            return this.attrs.getLength();
        }

        public String getURI(int index)
        {
            return this.attrs.getURI(index);
        }

        public String getLocalName(int index)
        {
            return this.attrs.getLocalName(index);
        }

        public String getQName(int index)
        {
            return this.attrs.getQName(index);
        }

        public String getType(int index)
        {
            return this.attrs.getType(index);
        }

        public String getValue(int index)
        {
            return this.attrs.getValue(index);
        }

        public int getIndex(String uri, String localName)
        {
            return this.attrs.getIndex(uri, localName);
        }

        public int getIndex(String qName)
        {
            return this.attrs.getIndex(qName);
        }

        public String getType(String uri, String localName)
        {
            return this.attrs.getType(uri, localName);
        }

        public String getType(String qName)
        {
            return this.attrs.getType(qName);
        }

        public String getValue(String uri, String localName)
        {
            return this.attrs.getValue(uri, localName);
        }

        public String getValue(String qName)
        {
            return this.attrs.getValue(qName);
        }
    }
}
