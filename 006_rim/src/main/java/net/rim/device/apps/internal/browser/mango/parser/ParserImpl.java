package net.rim.device.apps.internal.browser.mango.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import javax.microedition.io.ContentConnection;
import javax.microedition.io.InputConnection;
import javax.microedition.io.file.FileConnection;

import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.Parser;
import net.rim.device.apps.internal.browser.mango.api.RimDocument;
import net.rim.device.apps.internal.browser.mango.api.events.DocumentProgressEvent;
import net.rim.device.apps.internal.browser.mango.api.events.LayoutEvent;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.internal.util.InterruptibleThread;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.events.DocumentEvent;
import org.w3c.dom.events.EventTarget;

/**
 * Base class that parsers should extend.
 */
public abstract class ParserImpl implements Parser
{

    private String requiredFeatures;
    private Document document;
    /**
     * A value of -1 means the length is unknown. Every check below treats any negative value as
     * unknown.
     */
    private long contentLength = -1;

    protected ParserImpl() {
        // Built once per instance and returned unchanged by getRequiredDOMFeatures; reset does not
        // touch it.
        requiredFeatures = "MutationEvents " + Strings.F_V2;
    }

    
    /**
     * Creates a document from the provided input stream.
     * 
     * @param in the input stream to use for creating the document
     * @param encoder a helper class for dealing with encoding issues
     * @param domImpl the <code>DOMImplementation</code> to use for creating the
     *            document
     * @param obj optional object to configure how the document is created
     * @return the document that was created
     * @throws UnsupportedEncodingException if the encoding type is not supported
     * @throws IOException if there was an error reading input from the stream
     */
    protected abstract Document initialize(InputStream in, EncodingHelper encoder, DOMImplementation domImpl, Object obj) 
        throws UnsupportedEncodingException, IOException;
    
    /**
     * Parses the next chunk of the content.
     * 
     * @return <code>true</code> if the content has been fully parsed. False should
     *         be returned if there is more input to parse.
     */
    protected abstract boolean parseChunk() throws IOException;

    /**
     * Provides a way to read a string from a reader and return it as a
     * single <code>String</code> object.
     * 
     * @param reader the reader to consume input from
     * @return the contents of the provided reader as a single <code>String</code> object
     */
    protected final String readFully(Reader reader) throws IOException {
        // The pooled buffer is given back in the finally block, so it is returned even if a read
        // throws.
        StringBuffer output = ObjectCache.getStringBuffer();
        try {
            char[] buffer = new char[10240];
            int n = 0;
            // The loop ends only when read returns -1. A read of zero characters appends nothing
            // and simply loops again.
            while ((n = reader.read(buffer)) >= 0) {
                output.append(buffer, 0, n);
            }
    
            // The string is built here, before the finally block recycles the buffer it copies
            // from.
            return output.toString();
        } finally {
            ObjectCache.recycle(output);
        }
    }

    
    /**
     * Fires a layout-suggested event on the document element. Parsers can call
     * this to suggest that the layout of the document changed.
     */
    protected void fireLayoutSuggest() {
        // Any exception is swallowed, including a null document before parse or after reset. In
        // that case the event is just not sent.
        try {
            EventTarget target = (EventTarget) document.getDocumentElement();
            LayoutEvent event = (LayoutEvent) ((DocumentEvent) document)
                    .createEvent(EventTypes.GROUP_LAYOUT);
            EventTypes.EventInfo info = EventTypes.LAYOUT_SUGGESTED;
            event.initLayoutEvent(info.getType(), info.canBubble(), info
                    .isCancelable(), null);
            target.dispatchEvent(event);
        } catch (Exception ex) {}
    }

    
    /**
     * Resets the parser to its state prior to any input.
     */
    @Override
    public void reset() {
        // Clearing document lets parse run again. Clearing the length lets the next connection or
        // setSize supply a new one.
        document = null;
        contentLength = -1;
    }

    
    /**
     * Returns a list of required DOM features and version numbers as described in
     * <a href="http://www.w3.org/TR/DOM-Level-3-Core/core.html#DOMFeatures">DOM
     * Features</a>.
     * @return the string that represents the DOM feature list
     */
    @Override
    public String getRequiredDOMFeatures() {
        return requiredFeatures;
    }


    /**
     * Fires a progress event.
     * 
     * @param current
     *            the number of bytes that have been parsed
     */
    protected void fireProgressEvent(long current) {
        // With a length of 1000, a current of 1200 fires nothing. With an unknown length, no value
        // is ever suppressed.
        if (contentLength >= 0 && current > contentLength) {
            // current cannot exceed the total number of bytes; no event is
            // fired if it does.
            return;
        }
        try {
            EventTypes.EventInfo info = EventTypes.PROGRESS_PROGRESS;
            DocumentProgressEvent event = (DocumentProgressEvent) ((DocumentEvent) document)
                    .createEvent(EventTypes.GROUP_PROGRESS);
            event.initDocumentProgressEvent(info.getType(), info.canBubble(), info
                    .isCancelable(), contentLength >= 0, current, contentLength, 1);
            ((EventTarget) document).dispatchEvent(event);
        } catch (Exception ex) {}
    }

    
    /**
     * Fires the parse done event.
     */
    protected void fireParseDoneEvent() {
        try {
            EventTypes.EventInfo info = EventTypes.PROGRESS_LOAD;
            DocumentProgressEvent event = (DocumentProgressEvent) ((DocumentEvent) document)
                    .createEvent(EventTypes.GROUP_PROGRESS);
            event.initDocumentProgressEvent(info.getType(), info.canBubble(), info
                    .isCancelable(), false, contentLength, contentLength, 1);
            ((EventTarget) document).dispatchEvent(event);
        } catch (Exception ex) {}
    }

    /**
     * Sets the size of the content that is being parsed. 
     * Has no effect once a size is known.
     * @param size the size of the file that is to be parsed
     */
    protected final void setSize(long size) {
        // The first known size wins. A length already taken from the connection in parse cannot be
        // overridden here.
        if (contentLength < 0) {
            contentLength = size;
        }
    }

    /**
     * Gets the size of the content that is being parsed.
     * @return the size of the content
     */
    protected final long getSize() {
        // May return -1 when no length is known.
        return contentLength;
    }

    
    /**
     * Parses the entire contents of an input stream and returns a
     * <code>Document</code>, or an incomplete <code>Document</code> that may be
     * completed later if <code>finishParse</code> is called.
     * 
     * @param con the connection associated with the input stream
     * @param in the input stream to use for creating the document
     * @param encoder a helper class for dealing with encoding issues; this should
     *            not null
     * @param domImpl the <code>DOMImplementation</code> to use for creating the
     *            document; this should not be null
     * @param obj optional object to configure how the document is created
     * @return the document that was created
     * @throws UnsupportedEncodingException if the encoding type is not supported
     * @throws IOException if there was an error reading input from the stream
     * @throws IllegalArgumentException if null is passed for encoder or domImpl
     * @throws IllegalStateException if parse is called more than once without
     *             calling reset
     */
    @Override
    public final Document parse(InputConnection con, InputStream in, EncodingHelper encoder, DOMImplementation domImpl, Object obj)
    throws IOException
    {
        // Arguments are checked before any state changes, so a rejected call leaves the parser
        // untouched.
        if (encoder == null || domImpl == null) {
            throw new IllegalArgumentException();
        }
        // A non-null document means parse already succeeded. Only reset allows another call.
        if (document != null) {
            throw new IllegalStateException();
        }
        
        // Attempt to set the length based on the connection.
        if (con instanceof ContentConnection) {
          // A connection that cannot report its length gives -1, which keeps the unknown marker.
          contentLength = ((ContentConnection) con).getLength();
        }
        else if (con instanceof FileConnection) {
          FileConnection fcon = (FileConnection) con;
          try {
            // If fileSize fails, the length keeps its previous value, which is -1 after
            // construction or reset.
            contentLength = fcon.fileSize();
          }
          catch (IOException ix) {
            // If an I/O occurs here just ignore and move on.
          }
        }
        // document is set only after initialize returns. Events fired during initialize meet a
        // null document and are dropped. If initialize throws, parse may be called again without
        // reset.
        document = initialize(in, encoder, domImpl, obj);
        return document;
    }

    /**
     * Finishes parsing the document started by <code>parse</code>.
     * 
     * @throws IOException if there was an error reading input from the stream
     */
    @Override
    public final void finishParse() throws IOException {
        
        // Fired before any chunk is parsed, whether or not the length is known.
        fireProgressEvent(0);
        
        try {
            // Subclasses must eventually return true or throw; otherwise this loop never ends.
            while (!parseChunk()) { /* empty */}
        } catch (IOException ex) {
            // Throw this back up the stack.
            InterruptibleThread.throwIfCurrentInterrupted();
            throw ex;
        } finally {
            // The document is closed on success, on I/O failure and on any other exception. Only
            // RimDocument instances are closed.
            if (document instanceof RimDocument) {
                ((RimDocument) document).closeDocument();
            }
        }
    }
}
