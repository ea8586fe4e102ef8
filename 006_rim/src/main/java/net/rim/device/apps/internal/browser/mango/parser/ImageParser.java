/*
 * Shows a fetched image as a minimal HTML document and serves the image bytes back to that
 * document's img element. initialize keeps the stream and helper and creates the document.
 * parseChunk then reads all the bytes, registers this object with the document's window as a data
 * source, and builds html, body and img, where the img src is the document's own URI. When that
 * URI is requested, canProvideData matches it and fetch hands back the stored bytes. The
 * ContentConnection methods report length, type and charset, but every stream open and close call
 * throws IOException.
 */
package net.rim.device.apps.internal.browser.mango.parser;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.microedition.io.ContentConnection;
import javax.microedition.io.InputConnection;

import net.rim.device.apps.internal.browser.mango.api.DataSource;
import net.rim.device.apps.internal.browser.mango.api.DataSourceCallback;
import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.FetchRequest;
import net.rim.device.apps.internal.browser.mango.api.NoCopyByteArrayInputStream;
import net.rim.device.apps.internal.browser.mango.api.RimWindow;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.w3c.window.DocumentWindow;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLDocument;

/**
 * A parser for image content which builds a document holding an img element for the image, and serves
 * the image data to it as a DataSource.
 */
final class ImageParser extends ParserImpl implements DataSource, ContentConnection {
    /**
     * The parent's feature string plus the RIM window and HTML feature names, each followed by the
     * version string; built once by the constructor and returned by getRequiredDOMFeatures.
     */
    private String requiredFeatures;
    private EncodingHelper encodingHelper;
    private InputStream inputStream;
    /**
     * The whole image as read by parseChunk; null before that call and after reset.
     */
    private byte[] imageBytes;
    private HTMLDocument htmlDocument;

    ImageParser() {
        // The pooled buffer is returned to the cache in finally, so it is recycled even if
        // building the string throws.
        StringBuffer fb = ObjectCache.getStringBuffer();
        try {
            fb.append(super.getRequiredDOMFeatures()).append(' ').append(Strings.F_RIMWINDOW).append(' ').append(
                    Strings.F_V2).append(' ').append(Strings.F_HTML).append(' ').append(Strings.F_V2);
            this.requiredFeatures = fb.toString();
        } finally {
            ObjectCache.recycle(fb);
        }
    }

    @Override
    public final String getRequiredDOMFeatures() {
        return this.requiredFeatures;
    }

    @Override
    public final void reset() {
        super.reset();
        this.encodingHelper = null;
        this.inputStream = null;
        this.imageBytes = null;
        this.htmlDocument = null;
    }

    @Override
    public final String parse(InputStream stream, EncodingHelper helper) throws IOException {
        // nothing to do; the data is served through the DataSource interface
        return null;
    }

    @Override
    protected final Document initialize(InputStream in, EncodingHelper hlp, DOMImplementation dimp, Object resolveloc)
            throws UnsupportedEncodingException {
        this.encodingHelper = hlp;
        this.inputStream = in;
        Document ret = dimp.createDocument(null, null, null);
        // The cast requires the DOM implementation to produce an HTMLDocument, which the HTML
        // feature in requiredFeatures asks for.
        this.htmlDocument = (HTMLDocument)ret;
        return ret;
    }

    @Override
    protected final boolean parseChunk() throws IOException {
        // Reads the stream to its end in one call and then drops the stream, so the image needs
        // only one chunk.
        this.imageBytes = NoCopyByteArrayInputStream.streamToBytes(this.inputStream, null);
        this.inputStream = null;
        RimWindow rw = (RimWindow)((DocumentWindow)this.htmlDocument).getParentWindow();
        // Registration must happen before the img element exists, so the window can already find
        // this source when the src is resolved.
        rw.registerDataSource(this, false);
        // build a document that shows the image
        Node htm = this.htmlDocument;
        // Each assignment inside the call moves htm down one level: html goes under the document,
        // then body goes under html, and img is added to body.
        htm.appendChild(htm = this.htmlDocument.createElement("html"));
        htm.appendChild(htm = this.htmlDocument.createElement("body"));
        Element img = this.htmlDocument.createElement("img");
        img.setAttribute("src", this.htmlDocument.getDocumentURI());
        htm.appendChild(img);
        // True tells the caller the document is complete after this single chunk.
        return true;
    }

    @Override
    public final boolean canProvideData(String contentdigest, FetchRequest request) {
        // Answers only for the digest equal to the document URI, the same string used as the img
        // src.
        return this.htmlDocument.getDocumentURI().equals(contentdigest);
    }

    @Override
    public final void fetch(String contentdigest, FetchRequest request, DataSourceCallback callback) {
        // The data is delivered synchronously, and each fetch gets a new stream over the same
        // array, so repeated fetches all read from the start.
        callback.dataReady(this, new NoCopyByteArrayInputStream(this.imageBytes));
    }

    @Override
    public final void abort(DataSourceCallback requester) {
    }

    @Override
    public final void shutdown(InputConnection obj, InputStream stream) {
        // nothing to do here
    }

    public final String getEncoding() {
        // Valid only between initialize and reset, because encodingHelper is set only by
        // initialize.
        return this.encodingHelper.determineCharset(0);
    }

    @Override
    public final long getLength() {
        // Reports 0 before parseChunk has run and after reset.
        return this.imageBytes == null ? 0 : this.imageBytes.length;
    }

    @Override
    public final String getType() {
        return this.encodingHelper.determineContentType(0);
    }

    public final DataInputStream openDataInputStream() throws IOException {
        // This object exposes its data only through fetch, so each stream open method throws.
        throw new IOException();
    }

    @Override
    public final InputStream openInputStream() throws IOException {
        throw new IOException();
    }

    public final DataOutputStream openDataOutputStream() throws IOException {
        throw new IOException();
    }

    public final OutputStream openOutputStream() throws IOException {
        throw new IOException();
    }

    @Override
    public final void close() throws IOException {
        throw new IOException();
    }

} // ... ImageParser
