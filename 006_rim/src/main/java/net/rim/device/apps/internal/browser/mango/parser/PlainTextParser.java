package net.rim.device.apps.internal.browser.mango.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLDocument;

/**
 * This class treats the input as a plain text document and wraps it in
 * a HTML DIV element.
 */
final class PlainTextParser extends ParserImpl {
    /** The required DOM-1 and HTML DOM-v2 features. */
    private String requiredFeatures;

    /** The io reader. */
    private Reader reader;

    /** The chars read. */
    private long charsRead;

    /** The HTML document. */
    private HTMLDocument htmlDocument;

    /** The current node. */
    private Node currentNode;

    /** The character buffer. */
    private char[] charBuffer;

    /** True if parsing at the start of document (first append). */
    private boolean atStart;

    /**
     * Create a plain-text parser.
     */
    PlainTextParser() {
        // The feature list is the parent's list plus HTML and HTMLEvents, each followed by F_V2 as
        // its version, all separated by single spaces. This keeps the whole string a white-space
        // separated list of name and version pairs.
        StringBuffer buf = ObjectCache.getStringBuffer();
        try {
            buf.append(super.getRequiredDOMFeatures()).append(' ')
                    .append(Strings.F_HTML).append(' ').append(Strings.F_V2)
                    .append(' ').append("HTMLEvents").append(' ')
                    .append(Strings.F_V2);
            requiredFeatures = buf.toString();
        } finally {
            ObjectCache.recycle(buf);
        }
        // One read fills at most 10240 chars, so each text node appended by parseChunk holds at
        // most 10240 chars. The buffer is kept across reset() and reused.
        charBuffer = new char[10240];
        atStart = true;
    }

    /**
     * Retrieves the list of the required DOM features.
     * @return A white-space separated list of names and versions of HTML, XML
     * and DOM modules
     */
    @Override
    public final String getRequiredDOMFeatures() {
        return requiredFeatures;
    }

    /**
     * Prepare this parser for re-use. After this method is called, 
     * the parser should behave as if it is in its initial state.
     */
    @Override
    public final void reset() {
        // requiredFeatures and charBuffer survive reset. Everything tied to one document is
        // cleared, and atStart makes the next parseChunk rebuild the html/body/div skeleton.
        super.reset();
        atStart = true;
        currentNode = null;
        reader = null;
        htmlDocument = null;
        charsRead = 0;
    }

    /**
     * Parse as text.
     * @param stream the stream
     * @param helper the encoding helper
     * @return the text read from the stream
     * @throws IOException for any IO failure
     */
    @Override
    public final String parse(InputStream stream, EncodingHelper helper)
            throws IOException {
        // Configure the charset.
        helper.setCharset(8, Strings.CHARSET_WIN1252);
        // Uses the same charset source (8) and wrap arguments as initialize, so parse and
        // parseChunk decode the same bytes alike.
        return super.readFully(helper.wrapInputStream(stream, 1, true));
    }
    
    /**
     * Create a DOM document suitable for receiving parsed data from this 
     * source.  It initializes parsing resources such as a stream reader for the
     * source text.
     * @param stream the stream
     * @param helper the encoding helper
     * @param domImpl the dom impl
     * @param customizer optional customizer
     * @return a DOM Document which will receive DOM nodes parsed in the
     * {@link #parseChunk()} method
     * @throws UnsupportedEncodingException if encoding is not supported
     * @throws IOException for any I/O failure
     */
    @Override
    protected final Document initialize(
            InputStream stream, EncodingHelper helper,
            DOMImplementation domImpl, Object customizer)
            throws UnsupportedEncodingException, IOException {
        // Configure the charset.
        helper.setCharset(8, Strings.CHARSET_WIN1252);
        reader = helper.wrapInputStream(stream, 1, true);
        Document doc = domImpl.createDocument(null, null, null);
        // This cast requires domImpl.createDocument to return an HTMLDocument; any other Document
        // type throws ClassCastException here.
        htmlDocument = (HTMLDocument) doc;
        return doc;
    }

    /**
     * Parse a chunk of the text source. On the first call the html, body and
     * div elements are created; the text read is appended to the div.
     * @return true if parse complete
     * @throws IOException on I/O error
     */
    @Override
    protected final boolean parseChunk() throws IOException {
        // The skeleton is built only on the first call after construction or reset. Later calls
        // append text to the div, which stays in currentNode.
        if (atStart) {
            currentNode = htmlDocument;
            atStart = false;
            // Append an 'html' element.
            Element ele = htmlDocument.createElement("html");
            currentNode.appendChild(ele);
            currentNode = ele;
            // Append a 'body' element.
            ele = htmlDocument.createElement("body");
            currentNode.appendChild(ele);
            currentNode = ele;
            // Append a 'div' element.
            ele = htmlDocument.createElement("div");
            // Set DIV CSS style to keep the text layout.
            ele.setAttribute("style", "white-space: pre-wrap; font-family: monospace");
            currentNode.appendChild(ele);
            currentNode = ele;
        }

        int len;
        // A negative count means end of input and ends parsing. A zero count appends nothing and
        // returns false, so the caller calls again.
        if ((len = reader.read(charBuffer)) < 0) {
            return true;
        } else if (len > 0) {
            // Now attach any read text.
            String text = new String(charBuffer, 0, len);
            currentNode.appendChild(htmlDocument.createTextNode(text));
            // Progress is a running total of decoded characters, not bytes. It is a long, so it
            // does not wrap on very large text.
            charsRead += len;
            fireProgressEvent(charsRead);
            fireLayoutSuggest();
        }
        return false;
    }
}
