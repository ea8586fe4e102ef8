/*
 * Builds a DOM tree from XML or WBXML input by feeding SAX events into an inner handler that keeps
 * a stack of open nodes. initialize creates the document and keeps the stream and helper;
 * parseChunk then chooses raw bytes or a decoding Reader and runs the whole parse in one call.
 * Namespace declarations wait in pendingAttributes until the next element starts, DTD entities and
 * notations are collected in vectors until the end of the DTD, and entity values are parsed by a
 * separate instance. In HTML mode, text is merged into single nodes, known entities become
 * characters, and fatal errors are written into the page instead of thrown.
 */
package net.rim.device.apps.internal.browser.mango.parser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import net.rim.device.api.util.ToIntHashtable;
import net.rim.device.api.xml.jaxp.RIMExtendedAttributes;
import net.rim.device.api.xml.jaxp.RIMExtendedEntityProvider;
import net.rim.device.api.xml.jaxp.RIMExtendedHandler;
import net.rim.device.api.xml.jaxp.SAXParserImpl;
import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.FetchRequest;
import net.rim.device.apps.internal.browser.mango.api.FetchRequestWrapper;
import net.rim.device.apps.internal.browser.mango.api.MangoException;
import net.rim.device.apps.internal.browser.mango.api.NoCopyByteArrayInputStream;
import net.rim.device.apps.internal.browser.mango.api.RimDocument;
import net.rim.device.apps.internal.browser.mango.api.RimScriptNode;
import net.rim.device.apps.internal.browser.mango.api.RimWindow;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.w3c.window.DocumentWindow;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.device.internal.util.InterruptibleThread;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.css.ElementCSSInlineStyle;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A parser for XML documents.
 */
class XmlParser extends ParserImpl {
    // set at construction
    private boolean isHtml;

    // required DOM features, built at construction
    private String requiredFeatures;

    // handler used throughout the parse
    private DefaultHandler contentHandler;

    // namespace declaration attributes are gathered up on the startPrefixMapping() calls,
    // and attached to the element on the next startElement() call
    private Vector pendingAttributes;

    /*
     * fields used during parsing; all are cleared by reset()
     */
    private InputStream inputStream;
    /**
     * The charset and content type decisions for this parse; set by initialize and read by
     * parseChunk.
     */
    private EncodingHelper encodingHelper;
    private Document document;
    private RimDocument rimDocument;
    /**
     * Open nodes from the document or entity node down to the innermost open element; new nodes go
     * under the top entry.
     */
    private Stack nodeStack;
    /**
     * The entity-name to character-reference map built lazily by getResolveEntityTable; cached
     * until reset.
     */
    private Hashtable resolveEntityTable;
    /**
     * Non-null only between startDTD and endDTD; while set, declarations are collected and
     * comments are dropped.
     */
    private Vector entityDecls;
    private Vector notationDecls;
    /**
     * True while the parser is inside an entity reference's replacement text, so content events
     * are ignored.
     */
    private boolean inEntityReference;
    /**
     * Counts nested entity references opened inside the outermost one, so that only the matching
     * end clears inEntityReference.
     */
    private int entityReferenceDepth;
    /**
     * False until the first startPrefixMapping call of a parse, which is the built-in xml mapping
     * and gets no attribute.
     */
    private boolean xmlnsStarted;

    /**
     * The HTML flag decides both the extra event feature string and how the handler treats text,
     * entities and fatal errors.
     */
    XmlParser(boolean isHtml) {
        this.isHtml = isHtml;
        StringBuffer r = ObjectCache.getStringBuffer();
        try {
            r.append(super.getRequiredDOMFeatures()).append(' ').append(Strings.F_RIMDOCUMENT).append(' ')
                    .append(Strings.F_V2).append(' ').append(Strings.F_CORE).append(' ').append(Strings.F_V2)
                    .append(' ').append(Strings.F_XML).append(' ').append(Strings.F_V2).append(' ')
                    .append(Strings.F_HTML).append(' ').append(Strings.F_V2);
            if (this.isHtml) {
                r.append(' ').append("HTMLEvents").append(' ').append(Strings.F_V2);
            }
            this.requiredFeatures = r.toString();
        } finally {
            ObjectCache.recycle(r);
        }
        this.pendingAttributes = new Vector();
        // One handler instance serves every parse of this object; its pendingText is flushed back
        // to null by endDocument.
        this.contentHandler = new ContentHandlerImpl();
    }

    /**
     * Given an Entity node, treat its value as an XML document and parse it, resulting in the child nodes
     * of the entity reference being returned to represent the decoded entity contents.
     */
    private Entity parseEntityContent(Entity ent, String content) throws SAXException {
        // Points this instance at the entity's document and seeds the stack with the entity, so
        // startDocument keeps this stack and the parsed nodes land under the entity.
        this.document = ent.getOwnerDocument();
        this.rimDocument = (RimDocument)this.document;
        this.nodeStack = new Stack();
        this.nodeStack.push(ent);
        SAXParserImpl p = new SAXParserImpl();
        try {
            // wrap the content in a root element so it parses as a document
            p.parse(new InputSource(new EntityStringReader("<Z>" + content + "</Z>")), this.contentHandler);
        } catch (IOException ignored) {
            // An IOException ends the parse quietly unless the thread was interrupted, in which
            // case the interruption propagates.
            InterruptibleThread.throwIfCurrentInterrupted();
        }
        Element elem = null;
        // Follows the first-child chain down from the entity until it finds the wrapper element
        // named Z; if none is found the value did not parse.
        for (Node n = ent.getFirstChild(); n != null; n = n.getFirstChild()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals("Z")) {
                elem = (Element)n;
                break;
            }
        }
        if (elem == null) {
            throw new SAXException("Unable to parse entity");
        }
        // Clears the entity and then moves the wrapper's children up, so the entity holds the
        // value's nodes without the wrapper.
        while (ent.getFirstChild() != null) {
            ent.removeChild(ent.getFirstChild());
        }
        while (elem.getFirstChild() != null) {
            ent.appendChild(elem.getFirstChild());
        }
        return ent;
    }

    /**
     * Given an InputStream, of which markSupported() returns true, try to read the encoding declared in
     * the XML header at the start of the content. Returns null if no encoding declaration is found. The
     * stream is reset to its starting position afterwards.
     */
    private static String detectEncoding(InputStream in) throws IOException {
        assert (in != null && in.markSupported());
        // Only the first 64 bytes are examined, and the mark covers exactly that many so reset can
        // always return to the start.
        final int buflen = 64;
        in.mark(buflen);
        try {
            final byte[] buf = new byte[buflen];
            int len = 0;
            while (len < buflen) {
                int rc = in.read(buf, len, buflen - len);
                if (rc < 0) {
                    break;
                }
                len += rc;
            }
            // With fewer than 20 bytes read there is too little data to hold a header with an
            // encoding, so null is returned.
            if (len < 20) {
                // too little data to tell
                return null;
            }
            if (buf[0] != '<' || buf[1] != '?') {
                // no XML header
                return null;
            }
            // find the end of the header ("?>")
            while (--len > 0 && !(buf[len] == '>' && len > 0 && buf[--len] == '?'))
                ;
            // The backward scan stops at the last "?>" in the bytes read, leaving len at the '?'.
            // For <?xml version="1.0" encoding="UTF-8"?> the header is everything before "?>". If
            // no "?>" exists, len reaches 0, the header is empty, and null follows.
            String header = new String(buf, 0, len);
            int eidx;
            if ((eidx = header.indexOf(" encoding=")) < 0) {
                return null;
            }
            // Skips the 10 characters of " encoding=" so eidx points at the opening quote, which
            // may be single or double.
            eidx += 10;
            // the value ends at the next occurrence of its opening quote character
            int eend;
            if ((eend = header.indexOf(header.charAt(eidx), eidx + 1)) < 0) {
                return null;
            }
            // Returns the text between the quotes, for example UTF-8 from encoding="UTF-8".
            return header.substring(eidx + 1, eend);
        } finally {
            // Runs on every path, including early returns and read failures, so the caller's
            // reader starts at the first byte again.
            in.reset();
        }
    }

    /**
     * Applies the encoding declared in the XML header, if any, to the EncodingHelper and wraps the stream
     * in a Reader through it.
     */
    private static Reader openReader(InputStream in, EncodingHelper hlp) throws IOException {
        String ename;
        if ((ename = detectEncoding(in)) != null) {
            // Only a declared encoding is applied; otherwise the helper keeps whatever charset it
            // already determined.
            hlp.setCharset(3, ename);
        }
        return hlp.wrapInputStream(in, 2, false);
    }

    @Override
    public String getRequiredDOMFeatures() {
        return this.requiredFeatures;
    }

    @Override
    public void reset() {
        super.reset();
        // dereference everything used during parsing
        this.pendingAttributes.removeAllElements();
        this.inputStream = null;
        this.encodingHelper = null;
        this.document = null;
        this.rimDocument = null;
        this.nodeStack = null;
        this.resolveEntityTable = null;
        this.entityDecls = null;
        this.notationDecls = null;
        this.inEntityReference = false;
        this.entityReferenceDepth = 0;
        this.xmlnsStarted = false;
    }

    @Override
    public String parse(InputStream stream, EncodingHelper hlp) throws IOException {
        InputStream source = stream;
        String ctyp = hlp.determineContentType(2);
        // The stream is first made markable because detectEncoding needs mark and reset. WBXML
        // content cannot be read as text, so it yields null.
        return !Strings.M_WBXML.equalsIgnoreCase(ctyp) ? super.readFully(openReader(hlp.ensureMarkable(source), hlp))
                : null;
    }

    @Override
    protected Document initialize(InputStream in, EncodingHelper hlp, DOMImplementation dimp, Object resolveloc)
            throws UnsupportedEncodingException, IOException {
        this.inputStream = in;
        this.encodingHelper = hlp;
        // The document is created in the XHTML namespace with no root element; the root comes from
        // the first startElement.
        this.document = dimp.createDocument(Strings.NS_XHTML, null, null);
        this.rimDocument = (RimDocument)this.document;
        return this.document;
    }

    @Override
    protected boolean parseChunk() throws IOException {
        InputSource source;
        // WBXML input goes to the SAX parser as raw bytes; all other input is decoded through a
        // Reader that honours the declared encoding.
        if (Strings.M_WBXML.equalsIgnoreCase(this.encodingHelper.determineContentType(2))) {
            source = new InputSource(this.inputStream);
        } else {
            this.inputStream = this.encodingHelper.ensureMarkable(this.inputStream);
            source = new InputSource(openReader(this.inputStream, this.encodingHelper));
        }
        SAXParserImpl p = new SAXParserImpl();
        try {
            p.parse(source, this.contentHandler);
        } catch (SAXParseException errorEncountered) {
            // already passed to fatalError by the aborted parse
        } catch (SAXException errorEncountered) {
            // Any other SAX failure is reported to the caller as an IOException without its
            // message.
            throw new IOException();
        }
        // The whole input is parsed in this one call, so the document is always reported complete.
        return true;
    }

    final class ContentHandlerImpl extends DefaultHandler implements RIMExtendedEntityProvider, RIMExtendedHandler {
        // Pending text, used only in HTML mode in order to avoid creating multiple text
        // nodes even when the SAX handler splits up the text, such as due to entity refs.
        private Text pendingText;

        /**
         * Called before any other node is added, so merged HTML text keeps its place relative to
         * elements, comments and other nodes.
         */
        private void flushPendingText() {
            if (this.pendingText != null) {
                ((Node)XmlParser.this.nodeStack.peek()).appendChild(this.pendingText);
                this.pendingText = null;
            }
        }

        @Override
        public final InputSource resolveEntity(String publicId, String systemId) {
            // Fetches external entities only when the net.rim.mango.tests system property is set
            // and a system ID is given; in every other case it returns null.
            if (System.getProperty("net.rim.mango.tests") != null && systemId != null && systemId.length() > 0) {
                Window win = ((DocumentWindow)XmlParser.this.document).getParentWindow();
                if (!(win instanceof RimWindow))
                    return null;
                FetchRequest req = ((RimWindow)win).makeFetchRequest();
                if (req == null)
                    return null;
                // Builds a GET for the system ID and waits for it. A failed fetch or an
                // IOException returns null, and the request is shut down in every case.
                req.setRequestData(0, "GET", systemId, null);
                try {
                    if (!new FetchRequestWrapper(req).syncFetch()) {
                        return null;
                    }
                    byte[] buf = NoCopyByteArrayInputStream.streamToBytes(req.getResponseStream(), null);
                    return new InputSource(new ByteArrayInputStream(buf));
                } catch (IOException ignored) {
                    // fall through; the entity stays unresolved
                } finally {
                    req.shutdown();
                }
            }
            return null;
        }

        @Override
        public final void notationDecl(String notationName, String publicId, String systemId) {
            // collected for the document type, which is set at endDTD()
            this.flushPendingText();
            // Outside a DTD the vectors are null and the declaration is dropped.
            if (XmlParser.this.notationDecls != null) {
                XmlParser.this.notationDecls.addElement(XmlParser.this.rimDocument.createNotation(notationName, publicId, systemId));
            }
        }

        @Override
        public final void unparsedEntityDecl(String entName, String publicId, String systemId, String nData) {
            // see notationDecl()
            this.flushPendingText();
            if (XmlParser.this.entityDecls != null) {
                XmlParser.this.entityDecls.addElement(XmlParser.this.rimDocument.createEntity(entName, publicId, systemId,
                        nData));
            }
        }

        @Override
        public final void setDocumentLocator(Locator locator) {
        }

        @Override
        public final void startDocument() {
            // Keeps a stack that parseEntityContent has already seeded, so entity content is built
            // under the entity rather than the document.
            if (XmlParser.this.nodeStack == null) {
                XmlParser.this.nodeStack = new Stack();
                XmlParser.this.nodeStack.push(XmlParser.this.document);
            }
        }

        @Override
        public final void endDocument() {
            this.flushPendingText();
            // Dropping the stack lets the next parse through this handler start from the document
            // again.
            XmlParser.this.nodeStack = null;
        }

        @Override
        public final void startPrefixMapping(String prefix, String uri) throws SAXException {
            // Later mappings become xmlns or xmlns:prefix attributes, such as xmlns:svg for the
            // prefix svg, and wait in pendingAttributes until the next element starts.
            if (XmlParser.this.xmlnsStarted) {
                Attr xm;
                if (prefix.length() == 0) {
                    xm = XmlParser.this.document.createAttributeNS(Strings.NS_XMLNS, Strings.PRE_XMLNS);
                } else {
                    xm = XmlParser.this.document.createAttributeNS(Strings.NS_XMLNS, Strings.PRE_XMLNS + ':' + prefix);
                }
                xm.setValue(uri);
                XmlParser.this.pendingAttributes.addElement(xm);
            } else {
                // The first mapping of a parse is expected to be the built-in xml prefix, which
                // only sets the flag and is not turned into an attribute.
                assert (prefix.equals("xml"));
                assert (uri.equals("http://www.w3.org/XML/1998/namespace"));
                XmlParser.this.xmlnsStarted = true;
            }
            // register the namespace mapping with the document
            XmlParser.this.rimDocument.startMapping(prefix, uri);
        }

        @Override
        public final void endPrefixMapping(String prefix) throws SAXException {
            // Ends the mapping on the document, pairing with startMapping in startPrefixMapping.
            XmlParser.this.rimDocument.endMapping(prefix);
        }

        @Override
        public final void startElement(String namespaceURI, String localName, String qName, Attributes attrs) {
            // Elements inside an entity reference's replacement text are skipped; a non-HTML parse
            // keeps an EntityReference node for them instead.
            if (XmlParser.this.inEntityReference) {
                return;
            }
            this.flushPendingText();
            RIMExtendedAttributes rat = null;
            if (attrs instanceof RIMExtendedAttributes) {
                rat = (RIMExtendedAttributes)attrs;
            }
            Element ne;
            // Elements with no namespace are created by local name only; namespaced ones keep
            // their qualified name, so the prefix is preserved.
            if (namespaceURI.length() == 0) {
                ne = XmlParser.this.document.createElementNS(null, localName);
            } else {
                ne = XmlParser.this.document.createElementNS(namespaceURI, qName);
            }
            // Marked as parser-inserted before it is attached; endElement later runs it once its
            // content is complete.
            if (ne instanceof RimScriptNode) {
                ((RimScriptNode)ne).setParserInserted();
            }
            // attach the gathered namespace declaration attributes, then the element's own attributes
            if (XmlParser.this.pendingAttributes.size() + attrs.getLength() > 0) {
                // Namespace declarations are attached first and the queue is cleared so they are
                // not applied to a later element; then the element's own attributes are attached,
                // both in reverse order.
                NamedNodeMap nnm = ne.getAttributes();
                assert (nnm != null);
                Attr xm;
                for (int i = XmlParser.this.pendingAttributes.size() - 1; i >= 0; i--) {
                    nnm.setNamedItemNS((Attr)XmlParser.this.pendingAttributes.elementAt(i));
                }
                XmlParser.this.pendingAttributes.removeAllElements();
                for (int i = attrs.getLength() - 1; i >= 0; i--) {
                    String ns = attrs.getURI(i);
                    // attributes that are only defaulted are not set on the element
                    if (rat == null || !rat.isDefault(i)) {
                        // An attribute with no namespace is set by its qualified name; otherwise
                        // it is set with its namespace. Attributes the parser only defaulted are
                        // skipped, since defaultAttribute has already registered their values on
                        // the document.
                        if (ns.length() == 0) {
                            xm = XmlParser.this.document.createAttribute(attrs.getQName(i));
                            xm.setValue(attrs.getValue(i));
                            nnm.setNamedItem(xm);
                        } else {
                            xm = XmlParser.this.document.createAttributeNS(ns, attrs.getQName(i));
                            xm.setValue(attrs.getValue(i));
                            nnm.setNamedItemNS(xm);
                        }
                    }
                    String atyp;
                    // The ID check runs even for defaulted attributes. The two-character length
                    // test filters before the string comparison.
                    if ((atyp = attrs.getType(i)).length() == 2 && atyp.equals(Strings.XML_ATTRTYPE_ID)) {
                        XmlParser.this.rimDocument.setElementIdAttribute(ne, attrs.getQName(i));
                    }
                }
            }
            ((Node)XmlParser.this.nodeStack.peek()).appendChild(ne);
            // Pushed only after being attached to its parent, so the stack top is always the
            // element that is currently open.
            XmlParser.this.nodeStack.push(ne);
        }

        @Override
        public final void endElement(String namespaceURI, String localName, String qName) {
            if (XmlParser.this.inEntityReference) {
                return;
            }
            this.flushPendingText();
            assert (((Element)XmlParser.this.nodeStack.peek()).getLocalName().equals(localName));
            Element peek;
            // A script node runs only when it is popped, after all of its children have been
            // added.
            if ((peek = (Element)XmlParser.this.nodeStack.pop()) instanceof RimScriptNode) {
                ((RimScriptNode)peek).execute();
            }
        }

        @Override
        public final void characters(char[] ch, int start, int length) {
            if (XmlParser.this.inEntityReference) {
                return;
            }
            String data = new String(ch, start, length);
            // HTML text is merged into one pending node across split callbacks; XML text gets a
            // new node for each call.
            if (XmlParser.this.isHtml) {
                if (this.pendingText != null) {
                    this.pendingText.appendData(data);
                } else {
                    this.pendingText = XmlParser.this.document.createTextNode(data);
                }
            } else {
                ((Node)XmlParser.this.nodeStack.peek()).appendChild(XmlParser.this.document.createTextNode(data));
            }
        }

        @Override
        public final void ignorableWhitespace(char[] ch, int start, int length) {
            if (XmlParser.this.inEntityReference) {
                return;
            }
            // Whitespace gets its own node type from the document, so it stays separate from
            // merged HTML text.
            this.flushPendingText();
            ((Node)XmlParser.this.nodeStack.peek()).appendChild(XmlParser.this.rimDocument.createIgnorableWhitespaceNode(new String(ch,
                    start, length)));
        }

        @Override
        public final void processingInstruction(String target, String data) {
            if (XmlParser.this.inEntityReference) {
                return;
            }
            this.flushPendingText();
            ((Node)XmlParser.this.nodeStack.peek()).appendChild(XmlParser.this.document.createProcessingInstruction(target,
                    data));
        }

        @Override
        public final void skippedEntity(String name) throws SAXException {
        }

        @Override
        public final void warning(SAXParseException sax) {
        }

        @Override
        public final void error(SAXParseException sax) {
        }

        @Override
        public final void fatalError(SAXParseException ex) {
            try {
                // in HTML mode, show the error in the document instead of failing
                if (XmlParser.this.isHtml) {
                    // Uses the existing document element as the error holder, creating and
                    // appending one if the parse failed before any element existed.
                    Element errh = null;
                    if ((errh = XmlParser.this.document.getDocumentElement()) == null) {
                        errh = XmlParser.this.document.createElement(Strings.TAGSLC.get(47));
                        XmlParser.this.document.appendChild(errh);
                    }
                    errh.appendChild(XmlParser.this.document.createElement(Strings.TAGSLC.get(46)));
                    Element err;
                    if ((err = XmlParser.this.document.createElement(Strings.TAGSLC.get(30))) instanceof ElementCSSInlineStyle) {
                        ((ElementCSSInlineStyle)err).getStyle().setCssText("display: block; border: solid 2px black; padding: 2px; background-color: white; color: red; font: 16px bold");
                    }
                    StringBuffer msg = ObjectCache.getStringBuffer();
                    try {
                        msg.append("Error encountered during XML parse");
                        int lineno;
                        if ((lineno = ex.getLineNumber()) != -1) {
                            msg.append(" at line " + lineno);
                            int colno;
                            if ((colno = ex.getColumnNumber()) != -1) {
                                msg.append(", column " + colno);
                            }
                        }
                        msg.append(": " + ex.getMessage());
                        err.appendChild(XmlParser.this.document.createTextNode(msg.toString()));
                    } finally {
                        ObjectCache.recycle(msg);
                    }
                    errh.appendChild(err);
                    // In HTML mode the error becomes visible content and no exception is thrown
                    // from here.
                    return;
                }
            } catch (Exception thrown) {
                // swallow exceptions while trying to report an error; report the original error
            }
            // Reached in XML mode, or when building the HTML error content threw; the original
            // parse error is wrapped.
            throw new MangoException(4, ex);
        }

        public final void startDTD() throws SAXException {
            // Creating the vectors turns on collection of entity and notation declarations and
            // stops comments from being added until endDTD.
            this.flushPendingText();
            XmlParser.this.entityDecls = new Vector();
            XmlParser.this.notationDecls = new Vector();
        }

        public final void endDTD(String ns, String publ, String sys, String intss) throws SAXException {
            try {
                // An empty internal subset is passed as null.
                XmlParser.this.rimDocument.setDocumentType(ns, publ, sys, intss.length() == 0 ? null : intss,
                        XmlParser.this.entityDecls, XmlParser.this.notationDecls);
            } finally {
                // Clearing the vectors in finally ends DTD mode even if setDocumentType throws, so
                // later comments are added again.
                XmlParser.this.entityDecls = null;
                XmlParser.this.notationDecls = null;
            }
        }

        /**
         * Handles a comment.
         * 
         * @param ch
         *            Characters holding the comment text
         * @param start
         *            Start offset into ch
         * @param length
         *            Number of characters in the comment
         */
        public final void comment(char[] ch, int start, int length) throws SAXException {
            if (XmlParser.this.inEntityReference) {
                return;
            }
            this.flushPendingText();
            // Comments inside the DTD are dropped, because entityDecls is non-null only between
            // startDTD and endDTD.
            if (XmlParser.this.entityDecls == null) {
                ((Node)XmlParser.this.nodeStack.peek()).appendChild(XmlParser.this.document.createComment(new String(ch, start, length)));
            }
        }

        public final void cdataSection(char[] ch, int start, int length) throws SAXException {
            if (XmlParser.this.inEntityReference) {
                return;
            }
            this.flushPendingText();
            ((Node)XmlParser.this.nodeStack.peek()).appendChild(XmlParser.this.document.createCDATASection(new String(ch, start,
                    length)));
        }

        public final void startEntityReference(String name, String publicId, String systemId) throws SAXException {
            // While one reference is open, a nested start is only counted.
            if (XmlParser.this.inEntityReference) {
                // For &a; whose value contains &b;, the start of a sets the flag, b raises the
                // depth to 1, the end of b lowers it to 0, and the end of a clears the flag.
                XmlParser.this.entityReferenceDepth++;
                return;
            }
            // In HTML mode a known entity adds its single character to the pending text and an
            // unknown one adds nothing; XML mode keeps an EntityReference node.
            if (XmlParser.this.isHtml) {
                // known HTML entities become their character in the pending text
                int eref;
                if ((eref = Strings.HTML_ENTITIES.get(name)) != -1) {
                    String wrap = String.valueOf((char)eref);
                    if (this.pendingText != null) {
                        this.pendingText.appendData(wrap);
                    } else {
                        this.pendingText = XmlParser.this.document.createTextNode(wrap);
                    }
                }
            } else {
                ((Node)XmlParser.this.nodeStack.peek()).appendChild(XmlParser.this.document.createEntityReference(name));
            }
            // ignore the replacement content until endEntityReference()
            XmlParser.this.inEntityReference = true;
        }

        public final void endEntityReference(String name) throws SAXException {
            if (XmlParser.this.entityReferenceDepth > 0) {
                XmlParser.this.entityReferenceDepth--;
                return;
            }
            // Reached only for the end matching the outermost start, because nested ends are
            // absorbed by the depth counter.
            XmlParser.this.inEntityReference = false;
        }

        public final void entityDecl(String name, String value) throws SAXException {
            if (XmlParser.this.entityDecls != null) {
                // A new parser with the same mode parses the value, so its own node stack and
                // document fields do not disturb this parse's state.
                XmlParser.this.entityDecls.addElement(new XmlParser(XmlParser.this.isHtml).parseEntityContent(XmlParser.this.rimDocument.createEntity(
                        name, null, null, null), value));
            }
        }

        public final void defaultAttribute(String element, String attribute, String dflt) throws SAXException {
            // Stores the default on the document; startElement relies on this when it skips
            // defaulted attributes.
            XmlParser.this.rimDocument.setAttributeDefaultValue(element, attribute, dflt);
        }

        /**
         * Feeds startElement() immediately followed by endElement().
         */
        public final void startAndEndElement(String namespaceURI, String localName, String qName, Attributes attrs)
                throws SAXException {
            // Pending text is flushed first; startElement flushes again, which is harmless since
            // the first flush leaves nothing.
            this.flushPendingText();
            this.startElement(namespaceURI, localName, qName, attrs);
            this.endElement(namespaceURI, localName, qName);
        }

        public final Hashtable getResolveEntityTable() {
            // HTML only
            if (!XmlParser.this.isHtml) {
                return null;
            }
            // Built once per parse. Each HTML entity name maps to a hexadecimal character
            // reference, such as &#x26; for code 38.
            if (XmlParser.this.resolveEntityTable == null) {
                Hashtable rtable = new Hashtable();
                ToIntHashtable entl;
                Enumeration entk = (entl = Strings.HTML_ENTITIES).keys();
                StringBuffer val;
                (val = ObjectCache.getStringBuffer()).append("&#x");
                while (entk.hasMoreElements()) {
                    String ename = (String)entk.nextElement();
                    // The buffer always starts with the three characters &#x; the code digits and
                    // ';' are added, the string is stored, and setLength(3) cuts it back to the
                    // prefix for the next name.
                    StringUtils.appendPaddedNumber(val, entl.get(ename), 16, 0);
                    rtable.put(ename, val.append(';').toString());
                    val.setLength(3);
                }
                ObjectCache.recycle(val);
                XmlParser.this.resolveEntityTable = rtable;
            }
            return XmlParser.this.resolveEntityTable;
        }

    } // ... XmlParser.ContentHandlerImpl

    /**
     * Reader over a string, used to parse entity values.
     */
    private static final class EntityStringReader extends Reader {
        private String text;
        private int index;

        EntityStringReader(String t) {
            this.text = t;
        }

        @Override
        public final void close() {
        }

        @Override
        public final int read(char[] cbuf, int off, int len) {
            // Returns -1 once every character has been delivered; the index starts at 0.
            if (this.index == this.text.length()) {
                return -1;
            }
            // Copies at most what remains: with 10 characters and index 8, a request for 64
            // returns 2.
            int ret = Math.min(len, this.text.length() - this.index);
            this.text.getChars(this.index, this.index + ret, cbuf, off);
            this.index += ret;
            return ret;
        }

    } // ... XmlParser.EntityStringReader

} // ... XmlParser
