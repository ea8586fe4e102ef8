package net.rim.device.apps.internal.browser.mango.domimpl;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.style.CSSStyleSheetImpl;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;

import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.css.CSSStyleSheet;
import org.w3c.dom.css.DOMImplementationCSS;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSParser;
import org.w3c.dom.ls.LSSerializer;

/**
 * An implementation of a W3C DOM DOMImplementation interface at the core level.
 */
public class DOMImplementationImpl extends PrototypedObject implements DOMImplementation, DOMImplementationCSS, DOMImplementationLS
{
    /** Window that owns the documents created by this implementation */
    private Window window;

    /** Event listener that events are forwarded to, may be null */
    private EventListener eventListener;

    /**
     * Creates a new DOMImplementationImpl.
     * @param window the owning window
     * @param eventListener event listener that events are forwarded to
     */
    public DOMImplementationImpl(Window window, EventListener eventListener)
    {
        super(11, window);
        this.window = window;
        this.eventListener = eventListener;
    }
    
    /**
    * Gets the window.
    * @return the window property of this implementation
    */
    protected Window getWindow()
    {
        return window;
    }
    
    final void dispatchEvent(Event event)
    {
        // With no listener set, dispatched events are dropped.
        if (eventListener != null) {
            eventListener.handleEvent(event);
        }
    }

    /**
     * Sets up the given document object per the given specs.
     */
    protected void initializeDocument(DocumentImpl d, String namespaceURI, String qualifiedName, DocumentType doctype)
    {
        if (doctype != null) {
            Document owner = doctype.getOwnerDocument();
            // The new document claims a doctype only if it has no owner document and is one of
            // this package's NodeImpl nodes. A doctype already owned elsewhere is appended as it
            // is.
            if (owner == null && doctype instanceof NodeImpl) {
                ((NodeImpl) doctype).setOwnerDocument(d);
            }
            // The doctype is appended before the root element so that it comes first among the
            // document's children.
            d.appendChild(doctype);
        }
        // A null or empty qualified name leaves the document without a document element.
        if (qualifiedName != null && qualifiedName.length() > 0) {
            d.appendChild(d.createElementNS(namespaceURI, qualifiedName));
        }
    }

    /**
     * Maps the given version string to a version flag: 1, 2 or 4 for
     * versions 1, 2 and 3, 0 for an unknown version and -1 for no version.
     */
    static int getFeatureVersion(String version)
    {
        // Version flags are single bits so callers can test them with a mask: F_V1 gives 1, F_V2
        // gives 2 and F_V3 gives 4. A null or empty version gives -1, which has every bit set, so
        // every mask test passes and the features of all versions match. An unrecognized version
        // gives 0, which matches nothing.
        if (version == null || version.length() == 0) {
            return -1;
        }
        if (Strings.F_V1.equalsIgnoreCase(version)) {
            return 1;
        }
        if (Strings.F_V2.equalsIgnoreCase(version)) {
            return 2;
        }
        if (Strings.F_V3.equalsIgnoreCase(version)) {
            return 4;
        }
        return 0;
    }

    // DOMImplementation interface

    /** 
     * @see org.w3c.dom.DOMImplementation#hasFeature(String,String)
     */
    @Override
    public boolean hasFeature(String feature, String version)
    {
        int feature_version = getFeatureVersion(version);
        // Each block tests one version bit. A version-3 query (flag 4) therefore does not accept
        // the version 1 or 2 names such as Core; only a missing version spans all three lists.
        // Feature names are compared case-insensitively.
        if ((feature_version & 1) != 0) {
            if (Strings.F_CORE.equalsIgnoreCase(feature)
                || Strings.F_XML.equalsIgnoreCase(feature)
                || Strings.F_ETRAVERSAL.equalsIgnoreCase(feature))
            {
                return true;
            }
        }
        if ((feature_version & 2) != 0) {
            if (Strings.F_CORE.equalsIgnoreCase(feature)
                || Strings.F_CSS.equalsIgnoreCase(feature)
                || Strings.F_XML.equalsIgnoreCase(feature)
                || Strings.F_VIEWS.equalsIgnoreCase(feature)
                || Strings.F_EVENTS.equalsIgnoreCase(feature)
                || "MutationEvents".equalsIgnoreCase(feature)
                || "MouseEvents".equalsIgnoreCase(feature)
                || "UIEvents".equalsIgnoreCase(feature)
                || Strings.F_STYLESHEETS.equalsIgnoreCase(feature)
                || Strings.F_TRAVERSAL.equalsIgnoreCase(feature)
                || Strings.F_RANGE.equalsIgnoreCase(feature)
                || Strings.F_RIMDOCUMENT.equalsIgnoreCase(feature)
                || Strings.F_RIMWINDOW.equalsIgnoreCase(feature)
                || Strings.F_RIMSTYLE.equalsIgnoreCase(feature)
                || Strings.F_RIMUI.equalsIgnoreCase(feature))
            {
                return true;
            }
        }
        if ((feature_version & 4) != 0) {
            if ("TextEvents".equalsIgnoreCase(feature)
                || "KeyboardEvents".equalsIgnoreCase(feature)
                || EventTypes.GROUP_LAYOUT.equalsIgnoreCase(feature)
                || EventTypes.GROUP_IMAGE.equalsIgnoreCase(feature)
                || EventTypes.GROUP_DATAMUTATION.equalsIgnoreCase(feature)
                || EventTypes.GROUP_STYLECHANGE.equalsIgnoreCase(feature)
                || EventTypes.GROUP_SCRIPT.equalsIgnoreCase(feature))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates a new DocumentType object.
     */
    @Override
    public DocumentType createDocumentType(String qualifiedName, String publicId, String systemId) throws DOMException
    {
        // The doctype starts with no owner document; passing it to createDocument lets
        // initializeDocument assign one.
        return new DocumentTypeImpl(null, qualifiedName, publicId, systemId, null, new NamedNodeMapImpl2(null, this), new NamedNodeMapImpl2(null, this), getGlobalObject());
    }

    /**
     * Creates a new Document object.
     */
    @Override
    public Document createDocument(String namespaceURI, String qualifiedName, DocumentType doctype) throws DOMException
    {
        DocumentImpl d = new DocumentImpl(this, window, 27);
        initializeDocument(d, namespaceURI, qualifiedName, doctype);
        return d;
    }

    /**
     * @see org.w3c.dom.DOMImplementation#getFeature(String,String)
     */
    @Override
    public Object getFeature(String feature, String version)
    {
        // A leading '+' is dropped, so "+Core" behaves like "Core". The feature must not be null,
        // because its length is read first.
        if (feature.length() > 0 && feature.charAt(0) == '+') {
            // Chop off any + prefix
            feature = feature.substring(1);
        }
        // This object is returned only for Core and XML under version 1, and for Core, XML and CSS
        // under version 2. Every version-3 request and every other feature returns null.
        int feature_version = getFeatureVersion(version);
        if ((feature_version & 1) != 0) {
            if (Strings.F_CORE.equalsIgnoreCase(feature) || Strings.F_XML.equalsIgnoreCase(feature)) {
                return (DOMImplementation) this; // Return a DOM 1 + 2 implementation object
            }
        }
        if ((feature_version & 2) != 0) {
            if (Strings.F_CORE.equalsIgnoreCase(feature) || Strings.F_XML.equalsIgnoreCase(feature) || Strings.F_CSS.equalsIgnoreCase(feature)) {
                return (DOMImplementation) this; // Return a DOM 1 + 2 implementation object
            }
        }
        return null;
    }

    // DOMImplementationCSS

    /**
     * Creates a new CSSStyleSheet object.
     * @see org.w3c.dom.css.DOMImplementationCSS#createCSSStyleSheet(String,String)
     */
    @Override
    public CSSStyleSheet createCSSStyleSheet(String title, String media) throws DOMException
    {
        // The title and media arguments are not passed to the new style sheet.
        return new CSSStyleSheetImpl(null, true, false, this);
    }

    // DOMImplementationLS

    /**
     * Parsers are not supported; always throws NOT_SUPPORTED_ERR.
     */
    @Override
    public LSParser createLSParser(short mode, String schemaType) throws DOMException 
    {
        throw new DOMException (DOMException.NOT_SUPPORTED_ERR, null);
    }

    /**
     * Create a new <code>LSSerializer</code> object that may be used to serialize
     * a DOM tree into an XML document.
     */
    @Override
    public LSSerializer createLSSerializer()
    {
        return new LSSerializerImpl();
    }
    
    /**
     * Create a new <code>LSInput</code> object that allows applications to specify
     * the input source for the parse operation.
     */
    @Override
    public LSInput createLSInput()
    {
        return new LSInputImpl();
    }
    
    /**
     * Create a new <code>LSOutput</code> object that allows applications to specify 
     * where to write an XML stream.
     */
    @Override
    public LSOutput createLSOutput()
    {
        return new LSOutputImpl();
    }    
}
