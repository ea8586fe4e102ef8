package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;

import net.rim.device.apps.internal.browser.mango.api.DataSource;
import net.rim.device.apps.internal.browser.mango.api.DataSourceCallback;
import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.FetchRequest;
import net.rim.device.apps.internal.browser.mango.api.FetchRequestCallback;
import net.rim.device.apps.internal.browser.mango.api.RimReplacedObject;
import net.rim.device.apps.internal.browser.mango.api.RimWindow;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.platform.FileUtils;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.window.EmbeddingElement;
import net.rim.device.apps.internal.browser.mango.w3c.window.MimeTypeArray;
import net.rim.device.apps.internal.browser.mango.w3c.window.Navigator;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Document;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventException;
import org.w3c.dom.events.MutationEvent;
import org.w3c.dom.html2.HTMLObjectElement;

/**
 * Element state moves through renderType: 0 until the first load or classification, then 1
 * (fallback), 2 (HTML) or 3 (image). At most one fetch is outstanding; it is held in fetchRequest.
 */
final class ObjectElementImpl extends FormItemImpl
                              implements RimReplacedObject, EmbeddingElement, HTMLObjectElement
{
    private Window  contentWindow;
    private Document contentDocument;
    /**
     * Read by getRenderType; stays 0 until fetchResource, a fetch completion, or an error or abort
     * event sets it.
     */
    private int     renderType;
    /**
     * Identifies the only request whose completion is honoured; FetchCompletionHandler ignores any
     * request that is not this one.
     */
    private FetchRequest fetchRequest;

    /**
     * Constructor
     */
    ObjectElementImpl( final DocumentImpl document,
                       final String       namespaceURI,
                       final int          tagIndex,
                       final boolean      caseSensitive )
    {
        super( document, namespaceURI, tagIndex, caseSensitive );
    }


    /**
     * Dispatch an event.  On "error" or "abort" events the render type
     * is set to 1 so that the fallback content becomes visible, and a
     * subtree-modified event is fired.
     */
    public final boolean dispatchEvent( final Event event ) throws EventException
    {
        final String eventType = event.getType();

        // The original event is dispatched first, and its result is what this method returns, not
        // the result of the mutation event below.
        final boolean rc = super.dispatchEvent( event );

        if ( EventTypes.HTML_ERROR.equalsType( eventType ) ||
             EventTypes.HTML_ABORT.equalsType( eventType ) )
        {
            // Any error or abort switches to fallback content, whatever was loaded before.
            renderType = 1;
            final MutationEvent mutationEvent = (MutationEvent)getDocumentInternal().createEvent( 2, true );
            final EventTypes.EventInfo mutationEventInfo = EventTypes.MUT_SUBTREE;
            mutationEvent.initMutationEvent( mutationEventInfo.getType(),
                                             mutationEventInfo.canBubble(),
                                             mutationEventInfo.isCancelable(),
                                             null, null, null, null, (short)0 );
            // Sent through super so the mutation event does not pass back through this override.
            super.dispatchEvent( mutationEvent );
        }

        return rc;
    }


    /**
     * Notifies the element that one of its attributes has been changed.
     */
    protected final void attributeModified( final String attributeName, final String value )
    {
        super.attributeModified( attributeName, value );

        // Attribute names match case-insensitively unless the document is case-sensitive.
        final boolean areEqualIC = !isCaseSensitive();

        // 112 is the "data" attribute, 104 the "codebase" attribute
        final boolean objectModified = StringUtils.areEqual( attributeName, Strings.ATTRIBUTESLC.get( 112 ),     areEqualIC );
        final boolean codeBaseModified = StringUtils.areEqual( attributeName, Strings.ATTRIBUTESLC.get( 104 ),   areEqualIC );

        if ( objectModified || codeBaseModified )
        {
            // The changed attribute takes its new value from the parameter; the other attribute is
            // read from the element.
            final String dataUri = objectModified ? value : getCachedAttribute( 112 );
            final String codeBase = codeBaseModified ? value : getCodeBase();
            final boolean hasDataAttribute = objectModified ? true : hasAttribute( 112 );

            String uriToLoad;
            // An empty data value gives a null URI, which fetchResource treats as "show the
            // fallback content".
            if ( dataUri.length() == 0)
            {
                uriToLoad = null;
            }
            else if ( hasDataAttribute )
            {
                // With an empty codebase the data value is resolved by resolveAgainstBase,
                // otherwise against the codebase.
                uriToLoad = resolveDataUri( codeBase, dataUri );
            }
            else
            {
                // There's no "data" attribute, so there's nothing to load.
                uriToLoad = "";
            }

            // Runs on every data or codebase change, so it may abort a fetch already in progress.
            fetchResource( uriToLoad );
        }
    }

    private String resolveDataUri( final String baseUri, final String relativeUri )
    {
        String resolvedUri;

        // An empty base means no codebase was given, so the document's own base is used instead.
        if ( baseUri.length() == 0 )
        {
            resolvedUri = resolveAgainstBase( relativeUri );
        }
        else
        {
            resolvedUri = resolveUri( baseUri, relativeUri );
        }

        return resolvedUri;
    }

    /**
     * Fetches a resource.
     * @param uri the URI to fetch
     */
    private void fetchResource( final String uri )
    {
        FetchRequest fetchRequest = this.fetchRequest;

        if ( fetchRequest != null )
        {
            // A null uri never matches here, so it always goes on to the abort and fallback path.
            if ( fetchRequest.getRequestUri().equals( uri ) )
            {
                // This request is the same as an outstanding one, so
                // there's no need to make it.
                return;
            }
            
            // Cleared before abort() so that any completion the aborted request still reports
            // fails the identity check in FetchCompletionHandler and is ignored.
            this.fetchRequest = null;

            // Failures while aborting are ignored; the old request is dropped either way.
            try
            {
                fetchRequest.abort();
            }
            catch ( final Exception e )
            {
            }
        }

        // With no type attribute the object is assumed loadable; only a declared type that
        // classifyContentType rejects (1) skips the fetch.
        int imageLevel = 2;

        final String type = getType();

        if ( type.length() > 0 )
        {
            imageLevel = classifyContentType( type );
        }

        final DocumentImpl doc = getDocumentInternal();

        // No URI, or a declared type that cannot be shown, means nothing is fetched and the
        // fallback content is shown.
        if ( uri == null ||
             uri.length() == 0 ||
             imageLevel == 1 )
        {
            // Already showing fallback content, so the subtree event is not sent again.
            if ( renderType == 1 )
            {
                return;
            }

            renderType = 1;

            if ( doc != null )
            {
                final MutationEvent mutationEvent = (MutationEvent)getDocumentInternal().createEvent( 2, true );
                final EventTypes.EventInfo mutationEventInfo = EventTypes.MUT_SUBTREE;
                mutationEvent.initMutationEvent( mutationEventInfo.getType(),
                                                 mutationEventInfo.canBubble(),
                                                 mutationEventInfo.isCancelable(),
                                                 null, null, null, null, (short)0 );
                // Lets the renderer pick up the switch to fallback content; this event's type is
                // neither error nor abort, so renderType is not touched again.
                dispatchEvent( mutationEvent );
            }

            return;
        }

        Window window;

        fetchRequest = null;

        if ( ( window = doc.getParentWindow() ) instanceof RimWindow )
        {
            fetchRequest = ((RimWindow)window).makeFetchRequest();
        }

        if ( fetchRequest == null )
        {
            return;
        }

        // Stored before fetch() so that a completion reported during fetch() still matches
        // owner.fetchRequest.
        this.fetchRequest = fetchRequest;

        fetchRequest.setRequestData( 9,
                                     "GET",
                                     uri,
                                     null );
        // The handler starts with the requested URI and replaces it with any redirect target.
        fetchRequest.fetch( new FetchCompletionHandler( uri ) );
    }


    /**
     * Retrieves the valueof the "code" attribute. By default, its intial
     * value is an empty string ("").
     */
    public final String getCode()
    {
        return getCachedAttribute( 103 );
    }


    /**
     * Sets the value of the "code" attribute.
     */
    public final void setCode( final String code )
    {
        setAttributeIndexed( 103, code );
    }


    /**
     * Retrieves the value of the "align" attribute.
     * By default, its intial value is an empty string ("").
     */
    public final String getAlign()
    {
        return getCachedAttribute( 85 );
    }


    /**
     * Sets the value of the "align" attribute.
     */
    public final void setAlign( final String align )
    {
        setAttributeIndexed( 85, align );
    }


    /**
     * Retrieves the valueof the "archive" attribute.
     * By default, its intial value is an empty string ("").
     */
    public final String getArchive()
    {
        return getCachedAttribute( 88 );
    }


    /**
     * Sets the value of the "archive" attribute.
     */
    public final void setArchive( final String archive )
    {
        setAttributeIndexed( 88, archive );
    }


    /**
     * Retrieves the valueof the "border" attribute.
     * By default, its intial value is an empty string ("").
     */
    public final String getBorder()
    {
        return getCachedAttribute( 92 );
    }


    /**
     * Sets the value of the "border" attribute.
     */
    public final void setBorder( final String border )
    {
        setAttributeIndexed( 92, border );
    }


    /**
     * Retrieves the valueof the "codeBase" attribute.
     * By default, its intial value is an empty string ("").
     */
    public final String getCodeBase()
    {
        // Unlike the other string getters, codebase is read through getUrlAttribute.
        return getUrlAttribute( 104 );
    }


    /**
     * Sets the value of the "codeBase" attribute.
     */
    public final void setCodeBase( final String codeBase )
    {
        setAttributeIndexed( 104, codeBase );
    }


    /**
     * Retrieves the valueof the "codeType" attribute.
     * By default, its intial value is an empty string ("").
     */
    public final String getCodeType()
    {
        return getCachedAttribute( 105 );
    }


    /**
     * Sets the value of the "codeType" attribute.
     */
    public final void setCodeType( final String codeType )
    {
        setAttributeIndexed( 105, codeType );
    }


    /**
     * Retrieves the valueof the "data" attribute.
     * By default, its intial value is an empty string ("").
     */
    public final String getData()
    {
        // Without a data attribute this returns "" and does no resolution; otherwise the value is
        // resolved against codeBase.
        if ( !hasAttribute( 112 ) )
        {
            return "";
        }
        else
        {
            final String baseUri = getCodeBase();

            return resolveDataUri( baseUri, getCachedAttribute( 112 ) );
        }
    }


    /**
     * Sets the value of the "data" attribute.
     */
    public final void setData( final String data )
    {
        setAttributeIndexed( 112, data );
    }


    /**
     * Retrieves the value of the "declare" attribute.
     */
    public final boolean getDeclare()
    {
        // True only if the attribute is present; its value is ignored.
        return hasAttributeByIndex( 114 );
    }


    /**
     * Sets the value of the "declare" attribute.
     */
    public final void setDeclare( final boolean declare )
    {
        setBooleanAttribute( 114, declare );
    }


    /**
     * Retrieves the valueof the "height" attribute.
     * By default, its intial value is an empty string ("").
     */
    public final String getHeight()
    {
        return getCachedAttribute( 124 );
    }


    /**
     * Sets the value of the "height" attribute.
     */
    public final void setHeight( final String height )
    {
        setAttributeIndexed( 124, height );
    }


    /**
     * Retrieves the value of the "hspace" attribute.
     */
    public final int getHspace()
    {
        return getIntAttribute( 127 );
    }


    /**
     * Sets the value of the "hspace" attribute.
     */
    public final void setHspace( final int hspace )
    {
        setIntAttribute( 127, hspace );
    }


    /**
     * Retrieves the valueof the "name" property.
     * By default, its intial value is an empty string ("").
     */
    public final String getName()
    {
        return getCachedAttribute( 142 );
    }


    /**
     * Sets the value of the "name" property.
     */
    public final void setName( final String name )
    {
        setAttributeIndexed( 142, name );
    }


    /**
     * Retrieves the valueof the "standby" attribute.
     * By default, its intial value is an empty string ("").
     */
    public final String getStandby()
    {
        return getCachedAttribute( 182 );
    }


    /**
     * Sets the value of the "standby" attribute.
     */
    public final void setStandby( final String standby )
    {
        setAttributeIndexed( 182, standby );
    }


    /**
     * Retrieves the value of the "tabIndex" attribute.
     */
    public final int getTabIndex()
    {
        return getIntAttribute( 186 );
    }


    /**
     * Sets the value of the "tabIndex" attribute.
     */
    public final void setTabIndex( final int tabIndex )
    {
        setIntAttribute( 186, tabIndex );
    }


    /**
     * Retrieves the value of the "type" attribute. By default, its
     * intial value is an empty string ("").
     */
    public final String getType()
    {
        return getCachedAttribute( 190 );
    }


    /**
     * Sets the value of the "type" attribute.
     */
    public final void setType( final String type )
    {
        setAttributeIndexed( 190, type );
    }


    /**
     * Retrieves the value of the "useMap" attribute. By default, its
     * intial value is an empty string ("").
     */
    public final String getUseMap()
    {
        return getCachedAttribute( 191 );
    }


    /**
     * Sets the value of the "useMap" attribute.
     */
    public final void setUseMap( final String useMap )
    {
        setAttributeIndexed( 191, useMap );
    }


    /**
     * Retrieves the value of the "vspace" attribute.
     */
    public final int getVspace()
    {
        return getIntAttribute( 197 );
    }


    /**
     * Sets the value of the "vspace" attribute.
     */
    public final void setVspace( final int vspace )
    {
        setIntAttribute( 197, vspace );
    }


    /**
     * Retrieves the value of the "width" attribute. By default, its
     * intial value is an empty string ("").
     */
    public final String getWidth()
    {
        return getCachedAttribute( 198 );
    }


    /**
     * Sets the value of the "width" attribute.
     */
    public final void setWidth( final String width )
    {
        setAttributeIndexed( 198, width );
    }


    /**
     * Retrieves the object's contained document, or null, if there is
     * not contained document.
     */
    public final org.w3c.dom.Document getContentDocument()
    {
        if ( contentWindow == null )
        {
            return null;
        }

        // A document the window already has takes precedence over the placeholder built below.
        Document doc = (Document)contentWindow.getDocument();

        if ( doc != null )
        {
            // The window has its own document: discard the saved
            // document and return the current one.

            contentDocument = null;
            return doc;
        }

        // The placeholder is created once and reused until the window gets its own document.
        if ( contentDocument == null )
        {
            contentDocument = new HtmlDocumentImpl( (HTMLDOMImplementation)getDocumentInternal().getImplementation(), contentWindow, false );
        }

        return contentDocument;
    }


    /**
     * Returns the window of the contained document.
     * @return the window
     */
    public final Window getContentWindow()
    {
        return contentWindow;
    }

    
    /**
     * Sets the Window wrapper for this object's contained document.
     * A null parameter value indicates that the object is no longer
     * referencing a contained document.
     */
    public final void setContentWindow( final Window window )
    {
        contentWindow = window;
    }


    /**
     * Retrieves the standby text of the object.
     */
    public final String getStatusText()
    {
        return getStandby();
    }

    private int classifyContentType( final String contentType )
    {
        // A null content type, such as a response with none, gives 1 (fallback).
        if ( contentType != null )
        {
            final String type = FileUtils.normalizeMimeType( contentType );

            // Image types are checked first, so a type matching both checks renders as 3.
            if ( Strings.isImageType( type ) )
            {
                return 3;
            }

            if ( Strings.isHtmlType( type ) )
            {
                return 2;
            }

            // We're scanning the window's navigator MIME list
            // (navigator.mimeTypes) to see if anyone has claimed this
            // particular MIME type.

            Window window;
            Navigator navigator;
            MimeTypeArray mimeList;

            // Any missing window or navigator in the chain gives 1; a type listed in
            // navigator.mimeTypes gives 2, the same as HTML.
            if ( ( window = getDocumentInternal().getParentWindow() ) != null &&
                 ( navigator = window.getNavigator() ) != null &&
                 ( mimeList = navigator.getMimeTypes() ).namedItem( type ) != null )
            {
                return 2;
            }

            // Display is no by default.  The fallback content will be
            // rendered instead.
        }

        return 1;
    }

    /**
     * Returns how the object is to be rendered.
     * @return 1 if the fallback content should be displayed, 2 for
     * HTML content, 3 for an image
     */
    public final int getRenderType()
    {
        return renderType;
    }

    /**
     * Get the resolved URI of the object's data.
     * @return Fully resolved URI of the data, or null if there is none
     */
    public final String getUri()
    {
        // Returns null rather than "" both when the raw data attribute is empty and when
        // resolution yields an empty string.
        final String rawDataUri = getCachedAttribute( 112 );

        String data;

        if ( rawDataUri.length() == 0 )
        {
            return null;
        }

        // getData resolves against codeBase, so this is the URI to fetch and not the raw
        // attribute.
        if ( ( data = getData() ).length() == 0 )
        {
            return null;
        }

        return data;
    }


    /**
     * Start loading the object's data.
     */
    public final void load()
    {
        // A null URI makes fetchResource show the fallback content instead of fetching.
        fetchResource( getUri() );
    }

    /**
     * Lists custom fields.
     */
    protected final void enumerateCustomFields( final Vector list )
    {
        super.enumerateCustomFields( list );

        // Each name listed here has a matching case in autogen_getField and autogen_putField; add
        // or remove names in all three places together.
        list.addElement( JavaScriptConstants.form );
        list.addElement( JavaScriptConstants.code );
        list.addElement( JavaScriptConstants.align );
        list.addElement( JavaScriptConstants.archive );
        list.addElement( JavaScriptConstants.border );
        list.addElement( JavaScriptConstants.codeBase );
        list.addElement( JavaScriptConstants.codeType );
        list.addElement( JavaScriptConstants.data );
        list.addElement( JavaScriptConstants.declare );
        list.addElement( JavaScriptConstants.height );
        list.addElement( JavaScriptConstants.hspace );
        list.addElement( JavaScriptConstants.name );
        list.addElement( JavaScriptConstants.standby );
        list.addElement( JavaScriptConstants.tabIndex );
        list.addElement( JavaScriptConstants.type );
        list.addElement( JavaScriptConstants.useMap );
        list.addElement( JavaScriptConstants.vspace );
        list.addElement( JavaScriptConstants.width );

        list.addElement( JavaScriptConstants.contentDocument );
        list.addElement( JavaScriptConstants.contentWindow );
    }

    /**
     * Get a named field from this object
     */
    protected final long autogen_getField( final String propName ) throws ThrownValue
    {
        // Names are first grouped by length, then by one character, so only a few reference
        // comparisons are made per lookup.
        switch ( propName.length() )
        {
        case 4:
            switch ( propName.charAt( 0 ) )
            {
            case 'c':
                // Compared by reference, so propName must be the same String instance as the
                // JavaScriptConstants entry; an equal but distinct string falls through to the
                // superclass.
                if ( propName == JavaScriptConstants.code )
                {
                    return JavaScriptEngine.makeStringValue( getCode() );
                }
                break;
            case 'd':
                if ( propName == JavaScriptConstants.data )
                {
                    return JavaScriptEngine.makeStringValue( getData() );
                }
                break;
            case 'f':
                if ( propName == JavaScriptConstants.form )
                {
                    return JavaScriptEngine.makeObjectValue( getForm() );
                }
                break;
            case 'n':
                if ( propName == JavaScriptConstants.name )
                {
                    return JavaScriptEngine.makeStringValue( getName() );
                }
                break;
            case 't':
                if ( propName == JavaScriptConstants.type )
                {
                    return JavaScriptEngine.makeStringValue( getType() );
                }
                break;
            }
            break;
        case 5:
            switch ( propName.charAt( 0 ) )
            {
            case 'a':
                if ( propName == JavaScriptConstants.align )
                {
                    return JavaScriptEngine.makeStringValue( getAlign() );
                }
                break;
            case 'w':
                if ( propName == JavaScriptConstants.width )
                {
                    return JavaScriptEngine.makeStringValue( getWidth() );
                }
                break;
            }
            break;
        case 6:
            switch ( propName.charAt( 0 ) )
            {
            case 'b':
                if ( propName == JavaScriptConstants.border )
                {
                    return JavaScriptEngine.makeStringValue( getBorder() );
                }
                break;
            case 'h':
                if ( propName == JavaScriptConstants.height )
                {
                    return JavaScriptEngine.makeStringValue( getHeight() );
                }
                else if ( propName == JavaScriptConstants.hspace )
                {
                    return JavaScriptEngine.makeIntegerValue( getHspace() );
                }
                break;
            case 'u':
                if ( propName == JavaScriptConstants.useMap )
                {
                    return JavaScriptEngine.makeStringValue( getUseMap() );
                }
                break;
            case 'v':
                if ( propName == JavaScriptConstants.vspace )
                {
                    return JavaScriptEngine.makeIntegerValue( getVspace() );
                }
                break;
            }
            break;
        case 7:
            switch ( propName.charAt( 0 ) )
            {
            case 'a':
                if ( propName == JavaScriptConstants.archive )
                {
                    return JavaScriptEngine.makeStringValue( getArchive() );
                }
                break;
            case 'd':
                if ( propName == JavaScriptConstants.declare )
                {
                    return JavaScriptEngine.makeBooleanValue( getDeclare() );
                }
                break;
            case 's':
                if ( propName == JavaScriptConstants.standby )
                {
                    return JavaScriptEngine.makeStringValue( getStandby() );
                }
                break;
            }
            break;
        case 8:
            // Position 4 tells the length-8 names apart: "codeBase" has 'B', "codeType" has 'T',
            // "tabIndex" has 'n'.
            switch ( propName.charAt( 4 ) )
            {
            case 'B':
                if ( propName == JavaScriptConstants.codeBase )
                {
                    return JavaScriptEngine.makeStringValue( getCodeBase() );
                }
                break;
            case 'T':
                if ( propName == JavaScriptConstants.codeType )
                {
                    return JavaScriptEngine.makeStringValue( getCodeType() );
                }
                break;
            case 'n':
                if ( propName == JavaScriptConstants.tabIndex )
                {
                    return JavaScriptEngine.makeIntegerValue( getTabIndex() );
                }
                break;
            }
            break;
        case 13:
            if ( propName == JavaScriptConstants.contentWindow )
            {
                return JavaScriptEngine.makeObjectValue( getContentWindow() );
            }
            break;
        case 15:
            if ( propName == JavaScriptConstants.contentDocument )
            {
                return JavaScriptEngine.makeObjectValue( getContentDocument() );
            }
            break;
        }

        return super.autogen_getField( propName );
    }

    /**
     * Sets a field value in this object.
     */
    protected final boolean autogen_putField( final String propName, final long jsValue ) throws ThrownValue
    {
        switch ( propName.length() )
        {
        case 4:
            switch ( propName.charAt( 0 ) )
            {
            case 'c':
                if ( propName == JavaScriptConstants.code )
                {
                    final String tmpStr = JavaScriptEngine.toString( jsValue );
                    setAttributeIndexed( 103, tmpStr );
                    // Every handled property returns false after storing, as the read-only ones
                    // do.
                    return false;
                }
                break;
            case 'd':
                if ( propName == JavaScriptConstants.data )
                {
                    final String tmpStr = JavaScriptEngine.toString( jsValue );
                    setAttributeIndexed( 112, tmpStr );
                    return false;
                }
                break;
            case 'f':
                if ( propName == JavaScriptConstants.form )
                {
                    // Read-only
                    return false;
                }
                break;
            case 'n':
                if ( propName == JavaScriptConstants.name )
                {
                    setName( JavaScriptEngine.toString( jsValue ) );
                    return false;
                }
                break;
            case 't':
                if ( propName == JavaScriptConstants.type )
                {
                    setType( JavaScriptEngine.toString( jsValue ) );
                    return false;
                }
                break;
            }
            break;
        case 5:
            switch ( propName.charAt( 0 ) )
            {
            case 'a':
                if ( propName == JavaScriptConstants.align )
                {
                    final String tmpStr = JavaScriptEngine.toString( jsValue );
                    setAttributeIndexed( 85, tmpStr );
                    return false;
                }
                break;
            case 'w':
                if ( propName == JavaScriptConstants.width )
                {
                    setWidth( JavaScriptEngine.toString( jsValue ) );
                    return false;
                }
                break;
            }
            break;
        case 6:
            switch ( propName.charAt( 0 ) )
            {
            case 'b':
                if ( propName == JavaScriptConstants.border )
                {
                    final String tmpStr = JavaScriptEngine.toString( jsValue );
                    setAttributeIndexed( 92, tmpStr );
                    return false;
                }
                break;
            case 'h':
                if ( propName == JavaScriptConstants.height )
                {
                    final String tmpStr = JavaScriptEngine.toString( jsValue );
                    setAttributeIndexed( 124, tmpStr );
                    return false;
                }
                else if ( propName == JavaScriptConstants.hspace )
                {
                    final int tmpInt = JavaScriptEngine.toInt32( jsValue );
                    setIntAttribute( 127, tmpInt );
                    return false;
                }
                break;
            case 'u':
                if ( propName == JavaScriptConstants.useMap )
                {
                    setUseMap( JavaScriptEngine.toString( jsValue ) );
                    return false;
                }
                break;
            case 'v':
                if ( propName == JavaScriptConstants.vspace )
                {
                    setVspace( JavaScriptEngine.toInt32( jsValue ) );
                    return false;
                }
                break;
            }
            break;
        case 7:
            switch ( propName.charAt( 0 ) )
            {
            case 'a':
                if ( propName == JavaScriptConstants.archive )
                {
                    final String tmpStr = JavaScriptEngine.toString( jsValue );
                    setAttributeIndexed( 88, tmpStr );
                    return false;
                }
                break;
            case 'd':
                if ( propName == JavaScriptConstants.declare )
                {
                    final boolean tmpBool = JavaScriptEngine.toBoolean( jsValue );
                    setBooleanAttribute( 114, tmpBool );
                    return false;
                }
                break;
            case 's':
                if ( propName == JavaScriptConstants.standby )
                {
                    setStandby( JavaScriptEngine.toString( jsValue ) );
                    return false;
                }
                break;
            }
            break;
        case 8:
            switch ( propName.charAt( 4 ) )
            {
            case 'B':
                if ( propName == JavaScriptConstants.codeBase )
                {
                    final String tmpStr = JavaScriptEngine.toString( jsValue );
                    setAttributeIndexed( 104, tmpStr );
                    return false;
                }
                break;
            case 'T':
                if ( propName == JavaScriptConstants.codeType )
                {
                    final String tmpStr = JavaScriptEngine.toString( jsValue );
                    setAttributeIndexed( 105, tmpStr );
                    return false;
                }
                break;
            case 'n':
                if ( propName == JavaScriptConstants.tabIndex )
                {
                    setTabIndex( JavaScriptEngine.toInt32( jsValue ) );
                    return false;
                }
                break;
            }
            break;
        case 13:
            // Writes to contentWindow and contentDocument are accepted and ignored.
            if ( propName == JavaScriptConstants.contentWindow )
            {
                return false;
            }
            break;
        case 15:
            if ( propName == JavaScriptConstants.contentDocument )
            {
                return false;
            }
            break;
        }

        return super.autogen_putField( propName, jsValue );
    }

    /**
     * Completion handler for the fetch of the object's data, made to
     * update the object's display state.
     */
    final class FetchCompletionHandler implements FetchRequestCallback
    {
        /**
         * The URI the content finally comes from; it becomes the key of the FetchDataSource.
         */
        private String _currentUri;
        private ObjectElementImpl owner;

        public FetchCompletionHandler( final String currentUri )
        {
            owner = ObjectElementImpl.this;
            _currentUri = currentUri;
        }

        public final boolean isRedirectAllowed( final FetchRequest fetchRequest, final String newUri )
        {
            // Every redirect is allowed, and the target replaces the recorded URI.
            _currentUri = newUri;
            return true;
        }

        public final void handleRequestComplete( final FetchRequest fetchRequest, final boolean success )
        {
            // The request is shut down in finally unless ownership passes to the replaced frame or
            // the response belongs to a superseded request.
            boolean doShutdown = true;


            try
            {
                // A request that fetchResource has replaced or aborted no longer matches the
                // owner's field.
                if ( fetchRequest != owner.fetchRequest )
                {
                    // Response received on an outdated request, so
                    // ignore it.
                    doShutdown = false;
                    return;
                }

                // Cleared so that a later fetchResource with the same URI fetches again instead of
                // being skipped as a duplicate.
                owner.fetchRequest = null;

                HtmlDocumentImpl doc = (HtmlDocumentImpl)owner.getDocumentInternal();

                if ( doc == null )
                {
                    // With no document nothing is rendered and no event is sent; the request is
                    // still shut down in finally.
                    return;
                }

                // A failed request or any status other than 200 shows the fallback content.
                if ( !success || fetchRequest.getResponseCode() != HttpConnection.HTTP_OK )
                {
                    owner.renderType = 1;
                }
                else
                {
                    final EncodingHelper responseEncoding = new EncodingHelper();

                    // The element's type attribute is given to the helper before the response's
                    // own encoding is read.
                    responseEncoding.setContentType( 2, owner.getType() );

                    fetchRequest.getResponseEncoding( responseEncoding );

                    final String contentType = responseEncoding.determineContentType( 0 );

                    // The response's actual content type decides the render type, which can differ
                    // from the type attribute.
                    owner.renderType = owner.classifyContentType( contentType );

                    if ( owner.renderType == 2 && doc != null )
                    {
                        // The request's response stream now belongs to the data source, whose
                        // shutdown ends the request, so it is not shut down here.
                        doc.openReplacedFrame( owner, new FetchDataSource( _currentUri, fetchRequest ), null, null );
                        doShutdown = false;
                    }
                }

                // Sent on success and on failure so the display picks up the new renderType.
                final MutationEvent mutationEvent = (MutationEvent)owner.getDocumentInternal().createEvent( 2, true );
                final EventTypes.EventInfo mutationEventInfo = EventTypes.MUT_SUBTREE;
                mutationEvent.initMutationEvent( mutationEventInfo.getType(),
                                                 mutationEventInfo.canBubble(),
                                                 mutationEventInfo.isCancelable(),
                                                 null, null, null, null, (short)0 );
                owner.dispatchEvent( mutationEvent );
            }
            finally
            {
                if ( doShutdown )
                {
                    fetchRequest.shutdown();
                }
            }
        }
    }


    /**
     * Implementation of the DataSource interface that supplies page
     * content for the object from the completed fetch request.
     */
    static final class FetchDataSource implements DataSource
    {
        private String _uri;
        private FetchRequest request;

        public FetchDataSource( final String uri, final FetchRequest fetchRequest )
        {
            _uri = uri;
            request = fetchRequest;
        }

        /**
         * Serves only the exact URI the request completed with, which is the redirect target after
         * any redirect.
         */
        public final boolean canProvideData( final String uri, final FetchRequest fetchRequest )
        {
            return _uri.equals( uri );
        }

        public final void fetch( final String uri, final FetchRequest fetchRequest, final DataSourceCallback dataSourceCallback )
        {
            // A different URI, or an IllegalStateException from the response accessors, reports no
            // data with (null, null).
            InputConnection connection = null;
            InputStream stream = null;
            if ( _uri.equals( uri ) )
            {
                try
                {
                    connection = request.getResponseConnection();
                    stream = request.getResponseStream();
                }
                catch ( final IllegalStateException ise )
                {
                    connection = null;
                }
            }

            dataSourceCallback.dataReady( connection, stream );
        }

        public final void abort( DataSourceCallback dataSourceCallback )
        {
            // Aborting reports no data instead of delivering the stored response.
            dataSourceCallback.dataReady( null, null );
        }

        public final void shutdown( final InputConnection connection, final InputStream stream )
        {
            // Close in order, stream then connection.
            try { stream.close(); } catch ( final Exception e ) {}
            try { connection.close(); } catch ( final Exception e ) {}
            // Runs even if either close fails, because each close is wrapped on its own; a null
            // stream or connection is caught the same way.
            request.shutdown();
        }
    }
}
