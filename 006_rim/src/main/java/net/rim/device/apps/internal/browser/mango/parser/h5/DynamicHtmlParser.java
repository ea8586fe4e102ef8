/*
 * Builds a DOM document from an HTML byte stream, and also takes markup added later through open,
 * write and close. initialize creates an empty document and records the stream, the encoding
 * helper and an optional context element. parseChunk then detects the charset, wraps the stream in
 * an HtmlTokenizer and attaches an HtmlTreeBuilder to fill the document. When a context element is
 * present, layout, progress and done events are kept from the superclass. Without one, the
 * document is told to send its open, write and close calls to this parser. Those calls share the
 * tokenizer field and the opened flag.
 */
package net.rim.device.apps.internal.browser.mango.parser.h5;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import net.rim.device.apps.internal.browser.mango.api.DynamicMarkupHandler;
import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.RimDocument;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.parser.ParserImpl;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parser that builds an HTML document from a stream and also handles markup
 * written dynamically through open, write and close.
 */
class DynamicHtmlParser
    extends ParserImpl
    implements DynamicMarkupHandler
{

    private InputStream inputStream;
    private Document _document;
    private String requiredFeatures;
    private EncodingHelper encodingHelper;
    private Element contextElement;
    private boolean strictMode;
    private HtmlTokenizer tokenizer;
    private boolean opened;

    /**
     * Creates a new DynamicHtmlParser object.
     */

    DynamicHtmlParser( boolean strictMode )
    {
        // The StringBuffer is borrowed from ObjectCache; the finally block hands it back even if
        // an append throws.
        StringBuffer sb = ObjectCache.getStringBuffer();
        try
        {
            // The result is the superclass's feature string followed by four space-separated
            // entries: HTML and RIM document, each paired with the version constant.
            sb.append( super.getRequiredDOMFeatures() ).append( ' ' )
                    .append( Strings.F_HTML ).append( ' ' ).append( Strings.F_V2 )
                    .append( ' ' ).append( Strings.F_RIMDOCUMENT ).append( ' ' )
                    .append( Strings.F_V2 );
            requiredFeatures = sb.toString();
        }
        finally
        {
            ObjectCache.recycle( sb );
        }
        this.strictMode = strictMode;
    }

    /**
     * While a context element is set, this event and the progress and parse-done events below are
     * not passed on to the superclass.
     */
    protected void fireLayoutSuggest()
    {
        if ( contextElement != null )
            return;

        super.fireLayoutSuggest();
    }

    protected void fireProgressEvent( long totalBytes )
    {
        if ( contextElement != null )
            return;

        super.fireProgressEvent( totalBytes );
    }

    protected void fireParseDoneEvent()
    {
        if ( contextElement != null )
            return;

        super.fireParseDoneEvent();
    }

    public String getRequiredDOMFeatures()
    {
        return requiredFeatures;
    }

    /**
     * Only per-parse state is cleared; _document, requiredFeatures and strictMode keep their
     * values until the next initialize or a new parser.
     */
    public void reset()
    {
        super.reset();
        inputStream = null;
        encodingHelper = null;
        contextElement = null;
        tokenizer = null;
        opened = false;
    }

    /**
     * The charset is sniffed on the markable stream first, then the wrapped stream is read fully
     * into one String without building a tree.
     */
    public String parse( InputStream is, EncodingHelper eh ) throws IOException
    {
        is = eh.ensureMarkable( is );
        CharsetSniffer sniffer = new CharsetSniffer( is, eh );
        sniffer.sniffEncoding();
        return super.readFully( eh.wrapInputStream( is, 1, true ) );
    }

    protected Document initialize( InputStream is, EncodingHelper eh,
            DOMImplementation implementation, Object context )
        throws UnsupportedEncodingException, IOException
    {
        inputStream = is;
        encodingHelper = eh;
        // Each initialize starts from a new empty document, whether or not a context element is
        // given.
        _document = implementation.createDocument( null, null, null );
        // With an Element context, the new document copies the owner document's compatibility
        // mode. Otherwise this parser becomes the document's dynamic markup handler, so its open,
        // write and close calls arrive here.
        if ( context instanceof Element )
        {
            contextElement = (Element) context;
            Document ownerDoc = contextElement.getOwnerDocument();
            if ( ownerDoc instanceof RimDocument && _document instanceof RimDocument )
            {
                ( (RimDocument) _document ).setCompatibilityMode( ( (RimDocument) ownerDoc ).getCompatibilityMode() );
            }
        }
        else if ( _document instanceof RimDocument )
        {
            ( (RimDocument) _document ).setDynamicMarkupHandler( this );
        }
        return _document;
    }

    protected boolean parseChunk() throws IOException
    {
        try
        {
            // The stream is made markable before sniffing, because the sniffer reads from the same
            // stream that the tokenizer consumes next.
            inputStream = encodingHelper.ensureMarkable( inputStream );
            CharsetSniffer sniffer = new CharsetSniffer( inputStream, encodingHelper );
            sniffer.sniffEncoding();
            tokenizer = new HtmlTokenizer( this, encodingHelper.wrapInputStream( inputStream, 1, true ) );
            // The sniffer is handed to the tree builder here but not in open, where it is null.
            tokenizer.setHandler( new HtmlTreeBuilder( this, tokenizer, _document,
                    contextElement, strictMode, sniffer ) );
            // process is expected to end only by throwing ParseAbortException, and the assert
            // flags a normal return. An IOException propagates to the caller and leaves tokenizer
            // set.
            tokenizer.process();
            assert( false );
        }
        catch( ParseAbortException ex )
        {
            tokenizer = null;
        }
        // The result is true on every path that does not throw.
        return true;
    }

    public void open()
    {
        // Only one tokenizer may be active; if parseChunk's tokenizer is still set, open does
        // nothing and opened stays false.
        assert( tokenizer == null );
        if ( tokenizer == null )
        {
            // The tokenizer reads from an empty byte array, so all of its input must arrive
            // through write.
            tokenizer = new HtmlTokenizer( this, new InputStreamReader( new ByteArrayInputStream( new byte[] {} ) ) );
            tokenizer.setHandler( new HtmlTreeBuilder( this, tokenizer, _document,
                    contextElement, strictMode, null ) );
            tokenizer.markInsertionPoint();
            opened = true;
        }
    }

    public void write( String text )
    {
        assert( tokenizer != null );
        // The second argument is true exactly when open has not run, so text written while
        // parseChunk's tokenizer is active is marked differently. Calling write with no tokenizer
        // throws NullPointerException.
        tokenizer.insertText( text, !opened );
    }

    public void close()
    {
        // close does nothing unless open ran.
        if ( opened )
        {
            try
            {
                // Running process consumes the written text. Both exceptions are swallowed, and
                // the finally block clears the tokenizer and the flag so open can run again.
                tokenizer.process();
                assert( false );
            }
            catch( ParseAbortException ex )
            {
            }
            catch( IOException ex )
            {
            }
            finally
            {
                tokenizer = null;
                opened = false;
            }
        }
    }
}
