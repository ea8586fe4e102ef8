package net.rim.alphonso.server;

import java.io.IOException;
import java.io.InputStream;

import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.Parser;
import net.rim.device.apps.internal.browser.mango.api.RimDocument;
import net.rim.device.apps.internal.browser.mango.api.ScriptEngine;
import net.rim.device.apps.internal.browser.mango.common.DebugLog;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.parser.ParserFactory;
import net.rim.device.apps.internal.browser.mango.util.DOMImplementationSourceImpl;
import net.rim.device.apps.internal.browser.mango.util.DefaultActionPerformer;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.events.DocumentEvent;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.events.MutationEvent;

/**
 * Parses a stream into a DOM document, attaches an optional script engine, then fires the
 * content-loaded and load events.
 */
final class DocumentLoader {
    private String implName;
    private String contentType;
    private EncodingHelper encodingHelper;
    private ScriptEngine scriptEngine;

    /**
     * Shared by all loaders. Once set, the library load is never tried again.
     */
    private static boolean regExLoaded = false;    

    /**
     * Construct the document loader
     */
    public DocumentLoader(String implName, String contentType, String charset) {
        // A null content type defaults to Strings.M_HTML and a null charset to
        // Strings.CHARSET_ISO88591. They are stored as the HTTP ones of a new helper, the default
        // charset as the default, which a BOM or the document's own declaration overrides.
        this.implName = implName;
        this.contentType = (contentType == null) ? Strings.M_HTML : contentType;
        final String realCharset = (charset == null) ? Strings.CHARSET_ISO88591 : charset;
        this.encodingHelper = new EncodingHelper();
        encodingHelper.setContentType(0, this.contentType);
        encodingHelper.setCharset((charset == null) ? EncodingHelper.CHARSET_DEFAULT : EncodingHelper.CHARSET_HTTP, realCharset);
    }

    /**
     * Construct the document loader based on an existing encoding helper.
     */
    public DocumentLoader(String implName, String contentType, EncodingHelper encoder) {
        // The given helper is used as is; the content type is not written into it. A null helper
        // is replaced by a new empty one.
        this.implName = implName;
        this.contentType = (contentType == null) ? Strings.M_HTML : contentType;
        this.encodingHelper = (encoder == null) ? new EncodingHelper() : encoder;
    }
    
    /**
     * Set the script engine for the document to use when loading
     */
    public final void setScriptEngine(ScriptEngine scriptEngine) {
        this.scriptEngine = scriptEngine;
    }
    
    /**
     * Load and parse a document from an input stream
     */
    public final Document load(String baseUri, InputStream instream, ServerLayoutWindowStub windowStub, boolean requireRegEx) throws IOException {
        // Create the utilities needed to create and parse the document.
        DOMImplementation domImpl = new DOMImplementationSourceImpl(windowStub, new DefaultActionPerformer()).getDOMImplementation(implName);
        Parser parser = ParserFactory.createParser(null, windowStub, contentType);
        
        // Parse the document and finalize it
        final Document document = parser.parse(null, instream, encodingHelper, domImpl, null);
        windowStub.setDocument(document);
        if (document instanceof RimDocument) {
            // Let RimDocument know the char set.
            RimDocument rimDoc = (RimDocument)document;
            rimDoc.setDocumentEncoding(encodingHelper);            
        }
        document.setDocumentURI(baseUri);
        if (scriptEngine != null) {
            if (!regExLoaded) {
                if (requireRegEx) {
                    // When the library is required, UnsatisfiedLinkError leaves load and
                    // regExLoaded stays false, so the next load tries again.
                    System.loadLibrary("RimRegEx");
                } else {
                    try {
                        System.loadLibrary("RimRegEx");
                    } catch (UnsatisfiedLinkError lib) {
                        // When the library is optional, a failure is only logged and the flag is
                        // still set, so it is never retried.
                        DebugLog.log("RimRegEx library not loaded");
                    }
                }
                regExLoaded = true;
            }
            // If the script context cannot be set, the document still receives the engine and
            // parsing goes on.
            try {
                scriptEngine.setContextWindow(windowStub);
                scriptEngine.setContextDocument(document);
            } catch (IllegalArgumentException iae) {
                // Ignored: the script context could not be set
            }
            if (document instanceof RimDocument) {
                ((RimDocument) document).setScriptEngine(scriptEngine);
            }
        }
        // The script engine is attached before finishParse is called.
        parser.finishParse();
        // The loader closes the caller's stream, but only when nothing above has thrown.
        instream.close();
        
        // Fire the content-loaded mutation event
        try {
            // Any failure here, including a failed cast, is printed and swallowed so the load
            // event still fires.
            DocumentEvent docEvent = (DocumentEvent) document;
            MutationEvent event = (MutationEvent) docEvent.createEvent("MutationEvents");
            EventTypes.EventInfo contentLoadedEvent = EventTypes.MUT_CONTENTLOADED;
            // The related node, values and attribute name are all null, and attrChange is 0.
            event.initMutationEvent(contentLoadedEvent.getType(), contentLoadedEvent.canBubble(), contentLoadedEvent.isCancelable(), null, null, null, null, (short) 0);
            ((EventTarget) document).dispatchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Be sure to fire the HTML load event
        if (domImpl.hasFeature("HTMLEvents", null) && document instanceof EventTarget) {
            DocumentEvent docEvent = (DocumentEvent) document;
            Event event = docEvent.createEvent("HTMLEvents");
            event.initEvent(EventTypes.HTML_LOAD.getType(), EventTypes.HTML_LOAD.canBubble(), EventTypes.HTML_LOAD.isCancelable());
            ((EventTarget) document).dispatchEvent(event);
        }
    
        // Return the document
        return document;
    }
}
