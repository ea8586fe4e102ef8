/*
 * Implements an HTML document whose DOM keeps live filtered collections of title, image, applet,
 * link, form, anchor and map elements, so lookups do not have to walk the whole tree. Insertions
 * and removals arrive through elementAdded and elementRemoved, which route to onElementChanged.
 * That method invalidates the matching cache and keeps the base, body, script fields, deferred
 * scripts, replaced objects and style sheets in step. loadState tracks loading, closed and
 * reopened states: closeDocument starts queued loads and deferred scripts, and open, write and
 * close drive the DynamicMarkupHandler. Script reads and writes go through autogen_getField and
 * autogen_putField, which dispatch on name length and one character.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Hashtable;
import java.util.Vector;

import net.rim.device.api.io.URI;
import net.rim.device.api.system.EncodedImage;
import net.rim.device.apps.internal.browser.mango.api.DataSource;
import net.rim.device.apps.internal.browser.mango.api.DynamicMarkupHandler;
import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.ImageProvider;
import net.rim.device.apps.internal.browser.mango.api.ImageUnavailableException;
import net.rim.device.apps.internal.browser.mango.api.RimFocusAreaProvider;
import net.rim.device.apps.internal.browser.mango.api.RimReplacedObject;
import net.rim.device.apps.internal.browser.mango.api.RimWindow;
import net.rim.device.apps.internal.browser.mango.api.ScriptEngine;
import net.rim.device.apps.internal.browser.mango.api.events.DataMutationEvent;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.domimpl.ElementImpl;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.window.EmbeddingElement;
import net.rim.device.apps.internal.browser.mango.w3c.window.Location;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.device.apps.internal.browser.util.DomainUtilities;
import net.rim.ecmascript.runtime.RedirectedObject;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;
import net.rim.ecmascript.util.Misc;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventException;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.html2.HTMLBaseElement;
import org.w3c.dom.html2.HTMLCollection;
import org.w3c.dom.html2.HTMLDocument;
import org.w3c.dom.html2.HTMLElement;
import org.w3c.dom.html2.HTMLHeadElement;
import org.w3c.dom.html2.HTMLHtmlElement;
import org.w3c.dom.html2.HTMLLinkElement;
import org.w3c.dom.html2.HTMLMetaElement;
import org.w3c.dom.html2.HTMLTitleElement;
import org.w3c.dom.stylesheets.LinkStyle;

/**
 * Implementation of the HTMLDocument DOM interface. The document holds its own cached collections for
 * elements that are accessed frequently, so the entire document does not have to be searched each time.
 */
class HtmlDocumentImpl extends DocumentImpl implements ImageProvider, HTMLDocument {
    
    /** The object giving access to scripted content. */
    private ScriptEngine scriptEngine;
    
    /**
     * The domain to use for scripting security. The default is the actual domain. Script may change it only to a
     * domain that the current one is within and that is not a top level domain.
     */
    private String scriptDomain;
    
    /** The referrer which refered to this page. */
    private String referrer;
    
    /** The <b>current</b> effective base element (possibly null). */
    private HTMLBaseElement baseElement;
    
    /** The <b>current</b> effective base element with the TARGET attribute (possibly null). */
    private HTMLBaseElement baseTargetElement;
    
    /** The "body" element. This can be a frame set body. */
    private HTMLElement bodyElement;
    
    //
    // BEGIN CACHED COLLECTIONS
    //
    
    private final TagNameFilter titleCache;
    /**
     * Each filter is kept next to its collection so that onElementChanged can invalidate the
     * filter when a matching element is inserted or removed; getTitle and setTitle read item(0) of
     * this collection.
     */
    private final HTMLCollectionImpl titleElements;
    /**
     * Given tag id 50, the id that createElementOfType turns into an ImageElement, and invalidated
     * by onElementChanged for that id.
     */
    private final TagNameFilter imageCache;
    /**
     * Returned by getImages, and searched by name after the forms in requestFieldValue and
     * notifyFieldChanged, so a form wins over an image with the same name.
     */
    private final HTMLCollectionImpl imageElements;
    /**
     * Given tag id 9, which createElementOfType turns into an AppletElementImpl.
     */
    private final TagNameFilter appletCache;
    private final HTMLCollectionImpl appletElements;
    /**
     * A TagAttributeNodeFilter built with true, unlike the anchor filter; onElementChanged
     * invalidates it for tag ids 5 and 10 (AnchorElementImpl and AreaElementImpl).
     */
    private final TagAttributeNodeFilter linkCache;
    private final HTMLCollectionImpl linkElements;
    /**
     * Given tag id 36, which createElementOfType turns into a FormElement.
     */
    private final TagNameFilter formCache;
    /**
     * The only collection built with the extra true argument; it is searched first by
     * requestFieldValue and notifyFieldChanged.
     */
    private final HTMLCollectionImpl formElements;
    /**
     * Built with false; it is invalidated only for tag id 5, while the same insertion also falls
     * through to invalidate the link filter.
     */
    private final TagAttributeNodeFilter anchorCache;
    private final HTMLCollectionImpl anchorElements;
    /**
     * Given tag id 59, which createElementOfType turns into a MapElementImpl.
     */
    private final TagNameFilter frameCache;
    /**
     * getFocusAreaProvider looks providers up here with namedItem, so only elements this filter
     * matches can be returned.
     */
    private final HTMLCollectionImpl frameElements;
    
    //
    // END CACHED COLLECTIONS
    //
    
    /** The named input elements mapped by their names. */
    private Hashtable namedObjects;
    
    /** The compatibility mode value; 2 is reported to script as "BackCompat". */
    private int compatibilityMode;
    
    /** True if the document is case-sensitive. Elements are then created in the XHTML namespace. */
    private final boolean caseSensitive;
    
    /**
     * The load state of this document: 0 while loading, 1 once closed and 2 while opened again for writing.
     */
    private int loadState;
    
    /** This document's markup handler. */
    private DynamicMarkupHandler dynamicMarkupHandler;
    
    /** The image loader. This is created lazily. */
    private ImageLoader imageLoader;
    
    /** A list of scripts that are omitted from execution until after the document is loaded. */
    private Vector deferredScripts;
    
    /** A list of replaced objects that shouldn't start loading until after the document is loaded. */
    private Vector replacedObjects;
    
    /** The list of named node lists. A node list for each name is put here on request. */
    private Hashtable namedNodeLists;
    
    /**
     * Builds every cached collection bound to this document, each with the same case-sensitivity
     * flag, then sets the default encoding and the name-list cache; no script engine or markup
     * handler exists until their one-shot setters are called.
     */
    HtmlDocumentImpl(HTMLDOMImplementation implementation, Window parentWindow, boolean caseSensitive) {
        super(implementation, parentWindow, 52);
        
        // Final, and read by every element factory call and by open, write and close, which do
        // nothing for case-sensitive documents.
        this.caseSensitive = caseSensitive;
        
        // Create the internal title collection. This is more efficient than having to search the
        // entire document for the title element every time.
        this.titleElements = new HTMLCollectionImpl(this, caseSensitive, this.titleCache = new TagNameFilter(
                caseSensitive, 91));
        
        // Create the internal image collection. This is more efficient than having to search the
        // whole document.
        this.imageElements = new HTMLCollectionImpl(this, caseSensitive, this.imageCache = new TagNameFilter(
                caseSensitive, 50));

        // Create the applets collection.
        this.appletElements = new HTMLCollectionImpl(this, caseSensitive, this.appletCache = new TagNameFilter(
                caseSensitive, 9));
        
        // Create the link collection. This is more efficient than having to search the
        // entire document for the tags.
        this.linkElements = new HTMLCollectionImpl(this, caseSensitive, this.linkCache = new TagAttributeNodeFilter(
                caseSensitive, true));
        
        // Create this so we don't have to iterate through the entire DOM tree looking for form elements.
        this.formElements = new HTMLCollectionImpl(this, caseSensitive,
                this.formCache = new TagNameFilter(caseSensitive, 36), true);
        
        // Create the anchor collection.
        this.anchorElements = new HTMLCollectionImpl(this, caseSensitive,
                this.anchorCache = new TagAttributeNodeFilter(caseSensitive, false));
        
        // Create the collection that focus area providers are looked up in by name.
        this.frameElements = new HTMLCollectionImpl(this, caseSensitive,
                this.frameCache = new TagNameFilter(caseSensitive, 59));
        
        // Written only through putNamedObject, where a null value removes the key.
        this.namedObjects = new Hashtable();
        
        // 0 is reported to script as "CSS1Compat", because the compatMode getter maps only 2 to
        // "BackCompat".
        this.compatibilityMode = 0;
        
        // Fixup default encoding.
        EncodingHelper encoding = getDocumentEncoding();
        // The same helper later receives the root element's lang and a Content-Language meta
        // through setLocale, and script charset assignments through setCharset; getCharset reads
        // the result back through determineCharset.
        encoding.setCharset(8, Strings.CHARSET_WIN1252);
        encoding.setContentType(3, Strings.M_HTML);
        
        // Filled lazily by getElementsByName, one NodeList per distinct name string.
        this.namedNodeLists = new Hashtable();
    }
    
    /**
     * Gets an image loader for this document building it if necessary.
     * 
     * @return An image loader.
     */
    private synchronized ImageLoader getImageLoader() {
        // Synchronized so that two threads calling at once cannot each build a loader; the loader
        // is given the parent window only when it is a RimWindow, otherwise null.
        if (this.imageLoader == null) {
            Window windowRef = getParentWindow();
            this.imageLoader = new ImageLoader((windowRef instanceof RimWindow) ? (RimWindow)windowRef : null, this);
        }
        // The same loader is returned on every later call, including after dispatchEvent has
        // called shutdown on it.
        return this.imageLoader;
    }
    
    /**
     * Creates a data-mutation event, copies the type, bubbling and cancelable flags from info, and
     * dispatches it on this document, so it passes through the dispatchEvent override below before
     * reaching the base class.
     */
    private void fireDataMutation(EventTypes.EventInfo info, String prevValue, String newValue) {
        DataMutationEvent evt = (DataMutationEvent) createEvent(10, true);
        evt.initDataMutationEvent(info.getType(), info.canBubble(), info.isCancelable(), prevValue, newValue);
        dispatchEvent(evt);
    }
    
    /**
     * Creates a frame in which the embedding element is contained with the specified name.
     */
    final void openReplacedFrame(RimReplacedObject element, DataSource source, String frameTarget, String frameFeatures) {
        
        // Only render type 2 is handled; any other render type returns without creating anything.
        switch (element.getRenderType()) {
        case 2:
            // Render type 2 is expected to come only from EmbeddingElement instances, since the
            // casts below rely on it.
            assert element instanceof EmbeddingElement;
            
            // Look for a valid containing script window.
            Window windowRef = getParentWindow();
            // Without a RimWindow parent no frame is created and the caller is not told.
            if (windowRef instanceof RimWindow) {
                // A caller that gives no features gets a string built from the Strings constants,
                // with both the border and the resizable options set to 0.
                if (frameFeatures == null) {
                    // Change the default to be borderless and non-resizable.
                    frameFeatures = Strings.W_BORDERS + "=0," + Strings.W_RESIZABLE + "=0";
                }
                // Any exception from createFrame is swallowed, so a failed frame leaves the
                // element without a content window.
                try {
                    Window child = ((RimWindow) windowRef).createFrame((EmbeddingElement) element, frameTarget,
                            frameFeatures, element.getUri(), source);
                    // createFrame is expected to attach the new window to the element as its
                    // content window.
                    assert child == ((EmbeddingElement) element).getContentWindow();
                } catch (Exception e) {
                }
            }
            break;
        }
    }
    
    /**
     * Returns the previous entry for the key from either branch, or null if there was none;
     * Hashtable rejects a null key with a NullPointerException.
     */
    final InputElementImpl putNamedObject(String key, InputElementImpl newValue) {
        if (newValue == null) {
            return (InputElementImpl) this.namedObjects.remove(key);
        } else {
            return (InputElementImpl) this.namedObjects.put(key, newValue);
        }
    }
    
    /**
     * Gets the default target for anchors.
     * 
     * @return String containing the default target.
     */
    final String getBaseTarget() {
        // Gives "" until an inserted base element with a non-empty target has become
        // baseTargetElement in onElementChanged.
        return (this.baseTargetElement == null) ? "" : this.baseTargetElement.getTarget();
    }
    
    /**
     * Fires the document title changed notification.
     */
    final void fireTitleChanged() {
        // Both values are null, so listeners learn only that the title changed and must read
        // getTitle themselves.
        fireDataMutation(EventTypes.DATAMUTATION_DOCTITLE, null, null);
    }
    
    /**
     * Fires the document icon changed notification.
     */
    final void fireIconChanged() {
        // Fired from onElementChanged whenever a link element with an icon rel is inserted or
        // removed.
        fireDataMutation(EventTypes.DATAMUTATION_DOCICON, null, null);
    }
    
    /**
     * Binds a string to an event listener object.
     * 
     * @param handlerScript The script fragment to create an event listener for.
     * @return Event listener with the global script handle code or null if not supported.
     */
    final EventListener createEventListener(String handlerScript) {
        // Only a JavaScriptEngine can wrap a handler string; with any other engine, or none, this
        // returns null.
        if (this.scriptEngine instanceof JavaScriptEngine) {
            return ((JavaScriptEngine) this.scriptEngine).wrapEventListener(handlerScript);
        }
        return null;
    }
    
    /**
     * Adds an "added child" notification for each element.
     */
    protected void elementAdded(ElementImpl element) {
        // The base class runs before onElementChanged on insertion, while elementRemoved runs
        // onElementChanged before the base class, so this class always handles the element while
        // it still counts as present.
        super.elementAdded(element);
        // Elements that are not HtmlElementImpl2 get only the base-class handling: no cache
        // invalidation, base, body or script bookkeeping.
        if (element instanceof HtmlElementImpl2) {
            onElementChanged((HtmlElementImpl2) element, 1);
        }
    }
    
    /**
     * Adds a "removed child" notification for each element.
     */
    protected void elementRemoved(ElementImpl element) {
        // Handled before the base class processes the removal.
        if (element instanceof HtmlElementImpl2) {
            onElementChanged((HtmlElementImpl2) element, 2);
        }
        super.elementRemoved(element);
    }
    
    /**
     * Mutation events can always fire once the document is past its initial load or while FLAG_PARSE_SCRIPT is set;
     * otherwise the super class decides.
     */
    protected boolean canFireMutationEvent() {
        // Events are blocked only while all three hold: the document is still loading (state 0),
        // FLAG_PARSE_SCRIPT is clear, and the super class refuses.
        if (this.loadState == 0 && !this.getFlag(FLAG_PARSE_SCRIPT) && !super.canFireMutationEvent()) {
            // The false result also makes onElementChanged queue inserted object and embed
            // elements in replacedObjects, to be loaded by closeDocument.
            return false;
        }
        // For example, after closeDocument sets loadState to 1, this always returns true, whatever
        // FLAG_PARSE_SCRIPT or the base class say.
        return true;
    }
    
    /**
     * True once setScriptEngine has been given a non-null engine; it can never become false again
     * after that.
     */
    public boolean isWithScript() {
        return (this.scriptEngine != null);
    }
    
    public int getCompatibilityMode() {
        return this.compatibilityMode;
    }
    
    /**
     * Any int is stored; only 2 changes what script sees, and cloneNodeImpl copies the value to
     * the clone.
     */
    public void setCompatibilityMode(int value) {
        this.compatibilityMode = value;
    }
    
    public boolean isCaseSensitive() {
        return this.caseSensitive;
    }
    
    /**
     * Script cannot change the referrer: autogen_putField returns false for it without storing
     * anything.
     */
    public void setReferrer(String value) {
        this.referrer = value;
    }
    
    /**
     * Case-sensitive documents put their elements in the XHTML namespace; HTML documents use a
     * null namespace.
     */
    public Element createElement(int tagId) {
        return createElementOfType(tagId, (this.caseSensitive) ? Strings.NS_XHTML : null);
    }
    
    /**
     * Factory function for creating element by internal id. Used for object tag creation from having knowledge of the
     * element's tag instead of creating the generic element and needing to finish initialization later on.
     * 
     * @param tagId The tag id.
     * @param namespaceURI The namespace to assign it to.
     * @return Element.
     */
    private Element createElementOfType(int tagId, String namespaceURI) {
        // Each branch passes the document, namespace, tag id and case flag; ids without a
        // dedicated class fall to the default HtmlElementImpl2, and several ids share one class.
        switch (tagId) {
        case 5:
            return new AnchorElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        // The three ids share BlockElementImpl, which keeps the tag id it was built with.
        case 8:
        case 21:
        case 62:
            return new BlockElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 9:
            return new AppletElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 10:
            return new AreaElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 12:
            return new BaseElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 13:
            return new BaseFontElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 16:
            return new BlockQuoteElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 17:
            return new BodyElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 18:
            return new BrElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 19:
            return new ButtonElement(this, namespaceURI, tagId, this.caseSensitive);
        
        case 20:
            return new TableCaptionElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        // Both ids build the same column class.
        case 24:
        case 25:
            return new HTMLTableColElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        // Ids 27 and 52 both build ModElementImpl.
        case 27:
        case 52:
            return new ModElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 29:
            return new DirectoryElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 30:
            return new DivElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 31:
            return new DListElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 34:
            return new FieldSetElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 35:
            return new FontElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 36:
            return new FormElement(this, namespaceURI, tagId, this.caseSensitive);
        
        case 37:
            return new FrameElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 38:
            return new FrameSetElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        // Six consecutive ids share HeadingElementImpl.
        case 39:
        case 40:
        case 41:
        case 42:
        case 43:
        case 44:
            return new HeadingElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 45:
            return new HeadElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 46:
            return new HTMLHRElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 47:
            return new HtmlElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 49:
            return new IFrameElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 50:
            return new ImageElement(this, namespaceURI, tagId, this.caseSensitive);
        
        case 51:
            return new InputElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 53:
            return new IsIndexElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 55:
            return new HTMLLabelElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 56:
            return new HTMLLegendElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 57:
            return new HTMLLIElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 58:
            return new LinkElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 59:
            return new MapElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 60:
            return new MenuElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 61:
            return new TextElement(this, namespaceURI, tagId, this.caseSensitive);
        
        case 64:
            return new ObjectElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 65:
            return new OListElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 66:
            return new HTMLOptGroupElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 67:
            return new OptionElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 68:
            return new ParagraphElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 69:
            return new ParamElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 71:
            return new HTMLPreElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 72:
            return new QuoteElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 75:
            return new ScriptElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 76:
            return new SelectElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 81:
            return new StyleElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 84:
            return new TableElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        // Three ids share the section class and two share the cell class.
        case 85:
        case 88:
        case 90:
            return new TableSectionElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 86:
        case 89:
            return new TableCellElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 87:
            return new TextAreaElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        // 91 is also the id given to the title filter, and setTitle calls createElement(91) to
        // build a new title.
        case 91:
            return new TitleElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 92:
            return new HTMLTableRowElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 95:
            return new HTMLUListElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 98:
            return new MarqueeElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 99:
            return new EmbedElementImpl(this, namespaceURI, tagId, this.caseSensitive);
        
        case 105:
            return new HTMLCanvasElementImpl(this, namespaceURI, tagId, this.caseSensitive);

        case 108:
            return new DataListElementImpl(this, namespaceURI, tagId, this.caseSensitive);

        // Unknown or unlisted ids still get an HTML element that onElementChanged can process.
        default:
            return new HtmlElementImpl2(this, namespaceURI, tagId, this.caseSensitive);
        }
    }
    
    /**
     * Closes the document and causes any load operations that were waiting to happen to start.
     */
    public void closeDocument() {
        // The base class closes first, then loadState becomes 1, so canFireMutationEvent already
        // returns true while the queued loads below run, and anything they insert is loaded at
        // once instead of being queued again.
        super.closeDocument();
        this.loadState = 1; // Closed.
        
        // Load all replaced objects that are in the tree.
        if (this.replacedObjects != null) {
            // The count is read once; since insertions are no longer queued after the state
            // change, the list does not grow during this loop.
            int count = this.replacedObjects.size();
            for (int i = 0; i < count; i++) {
                ((RimReplacedObject) this.replacedObjects.elementAt(i)).load();
            }
            // Cleared so that a later closeDocument does not load the same objects twice.
            this.replacedObjects = null;
        }
        
        // Execute deferred scripts in document order.
        if (this.deferredScripts != null) {
            // The size is read on every pass, because a running script that removes a deferred
            // script element takes it out of this list through onElementChanged.
            for (int i = 0; i < this.deferredScripts.size(); i++) {
                ((ScriptElementImpl) this.deferredScripts.elementAt(i)).runScript(null);
            }
            // Cleared so the scripts run once; deferral is not used again after this point,
            // because onElementChanged defers only while loadState is 0.
            this.deferredScripts = null;
        }
    }
    
    /**
     * Returns null when no map-filter element has that name; a named match that is not a
     * RimFocusAreaProvider causes a ClassCastException.
     */
    public RimFocusAreaProvider getFocusAreaProvider(String key) {
        return (RimFocusAreaProvider) this.frameElements.namedItem(key);
    }
    
    public void setScriptEngine(ScriptEngine value) {
        // One-shot: a second call throws even with the same engine, while a first call with null
        // leaves the setter usable.
        if (this.scriptEngine != null) {
            throw new IllegalStateException(); // Immutable.
        }
        this.scriptEngine = value;
    }
    
    public void setDynamicMarkupHandler(DynamicMarkupHandler handler) {
        // One-shot in the same way as setScriptEngine.
        if (this.dynamicMarkupHandler != null) {
            throw new IllegalStateException(); // Immutable.
        }
        this.dynamicMarkupHandler = handler;
    }
    
    public boolean dispatchEvent(Event evt) throws EventException {
        // The event type is checked before delegation, and every event, whatever its type, is
        // still passed to the base class.
        switch (EventTypes.getEventType(evt)) {
        case 50:
        case 51:
            // Event types 50 and 51 shut the loader down only if one was ever created.
            if (this.imageLoader != null) {
                this.imageLoader.shutdown(); // Done, so shut down the image loader.
            }
            break;

        case 97:
            // Type 97 sets FLAG_PARSE_SCRIPT only on the parser thread; the assertion expects 97
            // and 98 to arrive in strict pairs, never nested.
            if (isParserThread()) {
                assert !this.getFlag(FLAG_PARSE_SCRIPT);
                this.setFlag(FLAG_PARSE_SCRIPT);
            }
            break;
        case 98:
            // Type 98 clears the flag set by 97, again only on the parser thread.
            if (isParserThread()) {
                assert this.getFlag(FLAG_PARSE_SCRIPT);
                this.clearFlag(FLAG_PARSE_SCRIPT);
            }
            break;

        default:
            break;
        }
        return super.dispatchEvent(evt);
    }
    
    /**
     * The newDoc argument is not used: a fresh document with the same implementation, window and
     * case flag receives the cloned tree. Apart from compatibilityMode, none of this document's
     * own state (engine, referrer, loadState, base) is copied.
     */
    protected Node cloneNodeImpl(DocumentImpl newDoc, int depth) {
        // Create a new document and clone the node tree into it.
        HtmlDocumentImpl docCopy = new HtmlDocumentImpl((HTMLDOMImplementation) this.getImplementation(),
                this.getParentWindow(), this.caseSensitive);
        
        // Clone the elements into the new tree.
        super.cloneInto(docCopy, depth);
        docCopy.compatibilityMode = this.compatibilityMode;
        return docCopy;
    }
    
    public EntityReference createEntityReference(String entityName) throws DOMException {
        // Implemented only as a case-sensitive document.
        if (this.caseSensitive) {
            // HTML documents reject entity references with NOT_SUPPORTED_ERR and a null message.
            return super.createEntityReference(entityName);
        }
        
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, null);
    }
    
    /**
     * Anything the base class supports is kept; HTML and XHTML are also accepted, in any case,
     * when bit 2 of featureVersion is set. For example, version 3 gives 3 & 2 = 2 and "html" is
     * accepted, while version 1 gives 0 and only the base class decides.
     */
    protected boolean isSupported(boolean has2, int featureVersion, String feature) {
        if (super.isSupported(has2, featureVersion, feature)) {
            return true;
        }
        // Support the HTML and XHTML features.
        if ((featureVersion & 2) != 0
                && (Strings.F_HTML.equalsIgnoreCase(feature) || Strings.F_XHTML.equalsIgnoreCase(feature))) {
            return true;
        }
        return false;
    }
    
    public String getTitle() {
        // The first title in collection order wins; with no title, "" is returned rather than
        // null.
        HTMLTitleElement title = (HTMLTitleElement) this.titleElements.item(0);
        if (title == null) {
            return "";
        }
        return title.getText();
    }
    
    public void setTitle(String value) {
        HTMLTitleElement titleElement;
        
        // Update or create title.
        
        if (this.titleElements.getLength() == 0) {
            // 91 builds a TitleElementImpl through createElementOfType.
            titleElement = (HTMLTitleElement) createElement(91);
            
            // Add the new title to the head tag.
            Node docElement;
            if ((docElement = getDocumentElement()) instanceof HTMLHtmlElement) {
                Node firstChild;
                if ((firstChild = docElement.getFirstChild()) instanceof HTMLHeadElement) {
                    firstChild.appendChild(titleElement);
                }
            }
        } else {
            // With several titles, only the first is updated.
            titleElement = (HTMLTitleElement) this.titleElements.item(0);
        }
        
        // Set the title.
        
        titleElement.setText(value);
    }
    
    public String getReferrer() {
        if (this.referrer == null) {
            return "";
        }
        return this.referrer;
    }
    
    /**
     * The host is copied lazily on first use; once script assigns document.domain this keeps
     * returning the assigned value, and if getDomain gives null the lookup is simply repeated on
     * the next call.
     */
    public String getScriptDomain() {
        if (this.scriptDomain == null) {
            this.scriptDomain = getDomain();
        }
        return this.scriptDomain;
    }
    
    /**
     * Parses the document URI on every call and takes its host; any exception during parsing gives
     * null.
     */
    public String getDomain() {
        try {
            return URI.create(getDocumentURI()).getHost();
        } catch (Exception e) {
            return null;
        }
    }
    
    public String getURL() {
        return getDocumentURI();
    }
    
    public HTMLElement getBody() {
        return this.bodyElement;
    }
    
    /**
     * Only the field changes; the tree is not touched, and onElementChanged may later replace or
     * clear the value as body and frame set elements come and go.
     */
    public void setBody(HTMLElement value) {
        this.bodyElement = value;
    }
    
    /**
     * All the collection getters return the same live objects built in the constructor, never a
     * copy.
     */
    public HTMLCollection getImages() {
        return this.imageElements;
    }
    
    public HTMLCollection getApplets() {
        return this.appletElements;
    }
    
    public HTMLCollection getLinks() {
        return this.linkElements;
    }
    
    public HTMLCollection getForms() {
        return this.formElements;
    }
    
    public HTMLCollection getAnchors() {
        return this.anchorElements;
    }
    
    /**
     * The parent window answers for this document; without a RimWindow the result is "".
     */
    public String getCookie() {
        String cookie = "";
        
        // ask the browser to handle the getting cookie
        Window windowRef = getParentWindow();
        if (windowRef instanceof RimWindow) {
            cookie = ((RimWindow) windowRef).getDocumentCookie(this);
        }
        
        return cookie;
    }
    
    /**
     * A null cookie is ignored, and without a RimWindow parent nothing is stored.
     */
    public void setCookie(String cookie) throws DOMException {
        if (cookie == null) {
            return;
        }
        
        // ask the browser to handle the setting cookie
        Window windowRef = getParentWindow();
        if (windowRef instanceof RimWindow) {
            ((RimWindow) windowRef).setDocumentCookie(this, cookie);
        }
    }
    
    /**
     * Only HTML documents can be reopened. The document URI and the window location follow the
     * first script's base URL whenever one is reported, even if the document is not closed.
     */
    public void open() {
        // Ensure this is not a case-sensitive document.
        if (!this.caseSensitive) {
            // Retrieve the base URL of the first script and check.
            String scriptBase = JavaScriptEngine.getFirstScriptBaseUrl();
            if (scriptBase != null) {
                updateDocumentURI(scriptBase);
                
                // Call any location handlers.
                Window ref = getParentWindow();
                if (ref instanceof RimWindow) {
                    ((RimWindow) ref).updateLocation(scriptBase);
                }
            }
            
            // Now try to open.
            if (this.loadState == 1) {
                // If closed, then mark as opened and remove any prior content.
                this.loadState = 2;
                // Children are removed one at a time from the front until none remain, leaving an
                // empty document for the new markup.
                while (getFirstChild() != null) {
                    removeChild(getFirstChild());
                }
                // The handler is told only when the document really moved from closed to reopened.
                if (this.dynamicMarkupHandler != null) {
                    this.dynamicMarkupHandler.open();
                }
            }
            // else already opened or was never closed to begin with.
        }
    }
    
    /**
     * Only a reopened document (state 2) goes back to closed; closeDocument is not called here, so
     * this does not run the deferred loads or scripts.
     */
    public void close() {
        if (!this.caseSensitive && this.loadState == 2) {
            // If opened, then mark closed.
            this.loadState = 1;
            if (this.dynamicMarkupHandler != null) {
                this.dynamicMarkupHandler.close();
            }
        }
    }
    
    /**
     * Null markup and case-sensitive documents are ignored. A closed document reopens itself
     * first, while a document still loading (state 0) writes straight into the handler.
     */
    public void write(String markup) {
        if (!this.caseSensitive
                && markup != null) {
            
            // Open automatically.
            if (this.loadState == 1) {
                open();
            }
            
            // Now write text.
            if (this.dynamicMarkupHandler != null) {
                // FLAG_PARSE_SCRIPT is cleared for the duration of the handler's write and
                // restored afterwards only if it had been set, so code reached from the write sees
                // it clear.
                boolean marshalling = false;
                if (marshalling = getFlag(FLAG_PARSE_SCRIPT)) {
                    clearFlag(FLAG_PARSE_SCRIPT);
                }
                this.dynamicMarkupHandler.write(markup);
                if (marshalling) {
                    setFlag(FLAG_PARSE_SCRIPT);
                }
            }
        }
    }
    
    /**
     * Two writes: if the first reopens a closed document, the second finds it already in state 2
     * and just appends the newline.
     */
    public void writeln(String markup) {
        write(markup);
        write("\n");
    }
    
    /**
     * A null name gives an unfiltered node list from makeNodeList(null) and is not cached.
     */
    public NodeList getElementsByName(String name) {
        if (name == null) {
            return makeNodeList(null);
        }
        
        // Return from cache, or update cache if doesn't exist.
        NodeList nodeList = (NodeList) this.namedNodeLists.get(name);
        if (nodeList == null) {
            // Each new name gets its own index; the cache key is the exact string, so "a" and "A"
            // are separate entries even in HTML documents.
            NameIndex addIndex = new NameIndex(this.caseSensitive);
            nodeList = makeNodeList(new NamedElementFilter(addIndex, name, false));
            this.namedNodeLists.put(name, nodeList);
        }
        
        return nodeList;
    }
    
    /**
     * HTML attribute names are lower-cased, so "onClick" becomes "onclick" before the base class
     * sees it.
     */
    public Attr createAttribute(String name) throws DOMException {
        if (!this.caseSensitive) {
            name = StringUtils.lowerCase(name);
        }
        return super.createAttribute(name);
    }
    
    /**
     * Same lower-casing as the one-argument form, applied before the namespace is handled.
     */
    protected Attr createAttribute(String name, String uri) throws DOMException {
        if (!this.caseSensitive) {
            name = StringUtils.lowerCase(name);
        }
        return super.createAttribute(name, uri);
    }
    
    public Element createElement(String tag) throws DOMException {
        return createElementByName(tag, (this.caseSensitive) ? Strings.NS_XHTML : null);
    }
    
    /**
     * Creates an element with the given namespace and check its qualified name.
     * 
     * @param qualifiedName The tag used for the element
     * @param namespaceURI The namespace that owns this new element
     * @return Element The new element
     */
    private Element createElementByName(String qualifiedName, String namespaceURI) throws DOMException {
        // The tag is looked up with the flag true only when there is a namespace. An unknown tag
        // becomes a plain HtmlElementImpl2, upper-cased in HTML documents ("foo" becomes "FOO")
        // and kept as given in case-sensitive ones.
        int tagId;
        if ((tagId = Strings.getTagIndex(qualifiedName, (namespaceURI != null))) < 0) {
            return new HtmlElementImpl2(this, namespaceURI,
                    (this.caseSensitive) ? qualifiedName : StringUtils.upperCase(qualifiedName), this.caseSensitive);
        }
        return createElementOfType(tagId, namespaceURI);
    }
    
    /**
     * Only the exact XHTML namespace string is handled here, and those elements receive default
     * attributes; other namespaces go to the base class without that step.
     */
    public Element createElementNS(String namespaceURI, String qualifiedName) throws DOMException {
        // The qualified name can be technically prefixed, but only XHTML is supported here.
        Element elem;
        
        // Create the element only for the XHTML namespace.
        if (Strings.NS_XHTML.equals(namespaceURI)) {
            // Possible prefix. Use local name as tag.
            int pos;
            // The name is split at the first colon: "x:div" is created from the local name "div"
            // and then given the prefix "x".
            if ((pos = qualifiedName.indexOf(':')) >= 0) {
                (elem = createElementByName(qualifiedName.substring(pos + 1), Strings.NS_XHTML))
                        .setPrefix(qualifiedName.substring(0, pos));
                return populateDefaultAttributes((ElementImpl) elem);
            }
            return populateDefaultAttributes((ElementImpl) createElementByName(qualifiedName, Strings.NS_XHTML));
        }
        
        // Fallback to super for other namespaces.
        return super.createElementNS(namespaceURI, qualifiedName);
        
    }
    
    /**
     * The href of the current base element wins over the document URI, but only once a base
     * element with a non-empty href has been inserted.
     */
    public String getBaseURI() {
        // Return the current base element if one exists.
        if (this.baseElement == null) {
            // Use the document URI.
            return getDocumentURI();
        }
        // Return the effective base element.
        return this.baseElement.getHref();
    }
    
    /**
     * Returns an object that can be used to view or update the associated URL in the end-user's web browser.
     * 
     * @return Object representing the URL.
     */
    private Location getLocation() {
        // Null when the document has no parent window.
        Window windowRef = getParentWindow();
        return (windowRef != null) ? windowRef.getLocation() : null;
    }
    
    /**
     * Handler for an change in the document tree. This is invoked after
     * insertion/removal of an element in the document.
     * 
     * @param e Element that changed.
     * @param mutationType 1 when inserted, 2 when removed.
     */
    private void onElementChanged(HtmlElementImpl2 e, int mutationType) {
        // Set when loading of a replaced object is postponed until the document is closed.
        boolean loadDeferred = false;
        
        // The tag index is recomputed from the tag name using the document's case flag, so an
        // unknown name gives a negative index and reaches only the default branches.
        int tagIndex = Strings.getTagIndex(e.getTagName(), isCaseSensitive());
        switch (tagIndex) {
        // Id 5 invalidates both the anchor and the link filters through the fallthrough, while id
        // 10 invalidates only the link filter.
        case 5:
            this.anchorCache.invalidateCache();
            // FALLTHROUGH
        case 10:
            this.linkCache.invalidateCache();
            break;
        case 9:
            this.appletCache.invalidateCache();
            break;
        case 36:
            this.formCache.invalidateCache();
            break;
        case 50:
            this.imageCache.invalidateCache();
            break;
        case 59:
            this.frameCache.invalidateCache();
            break;
        case 91:
            this.titleCache.invalidateCache();
            break;
        default:
            break;
        }
        
        // The second switch updates document state; removals are handled as well as insertions,
        // except where a case checks for mutationType 1.
        switch (tagIndex) {
        case 12:
            if (mutationType == 1) {
                // Any non-empty attributes make this an active element.
                HTMLBaseElement baseElem = (HTMLBaseElement) e;
                // href and target are taken independently, so a base element with only a target
                // updates baseTargetElement and leaves baseElement alone; a base inserted later
                // replaces an earlier one.
                if (baseElem.getHref().length() > 0) {
                    // Make this the updated effective base.
                    this.baseElement = baseElem;
                }
                if (baseElem.getTarget().length() > 0) {
                    // Update the effective base target.
                    this.baseTargetElement = baseElem;
                }
            } else if (mutationType == 2) {
                // A removal clears a field only if the removed element is the current one; an
                // earlier base element still in the tree is not restored.
                if (this.baseElement == e) {
                    this.baseElement = null;
                }
                if (this.baseTargetElement == e) {
                    this.baseTargetElement = null;
                }
            } // else do nothing.
            break;
        
        case 17:
        case 38:
            // The first body or frame set element becomes the document body.
            if (mutationType == 1) {
                // The first body or frame set inserted wins; after it is removed, another one that
                // is still in the tree is not promoted until some body or frame set is inserted
                // again.
                if (this.bodyElement == null) {
                    this.bodyElement = e;
                }
            } else if (mutationType == 2 && this.bodyElement == e) {
                this.bodyElement = null;
            }
            break;
        
        case 36:
        case 50:
            // Update the scripted field named after the element. mutationType==1 is inserted.
            RedirectedObject object;
            String name;
            // Forms and images with a non-empty cached attribute 142 need a script object; the
            // value is interned so that it matches the interned names used in the identity
            // comparisons elsewhere.
            if ((object = getScriptObject()) != null && (name = e.getCachedAttribute(142)).length() != 0) {
                name = Misc.stringIntern(name);
                if (object.getFieldIndex(name) < 0) {
                    // Only possible to happen if inserted.
                    assert mutationType == 1;
                    // A new field is created with attribute bits 6 and an undefined value.
                    object.addField(name, 6, Value.UNDEFINED);
                } else if (mutationType == 1) {
                    // On insertion bit 4 is set and bit 8 cleared: for example, attributes 9 give
                    // (9 | 4) & ~8 = 13 & ~8 = 5.
                    object.setAttributesField(name, (object.getAttributesField(name) | 4) & ~8);
                } else if ((object.getAttributesField(name) & 2) == 0) {
                    // On removal with bit 2 clear, bit 8 is set and bit 4 cleared: 5 gives (5 | 8)
                    // & ~4 = 13 & ~4 = 9. When bit 2 is set, the field is deleted instead.
                    object.setAttributesField(name, (object.getAttributesField(name) | 8) & ~4);
                } else {
                    // Delete the field completely.
                    object.noRedirectDeleteField(name);
                }
            }
            break;
        
        case 64:
        case 99:
            // An inserted object or embed element is queued while mutation events cannot fire, and
            // the break skips the frame handling; a removal falls through to destroy the element's
            // frame.
            if (mutationType == 1) {
                if (e instanceof RimReplacedObject && !canFireMutationEvent()) {
                    // Load after the document is closed.
                    loadDeferred = true;
                    if (this.replacedObjects == null) {
                        this.replacedObjects = new Vector();
                    }
                    this.replacedObjects.addElement(e);
                }
                break;
            }
            // FALLTHROUGH
        case 37:
        case 49:
            Window windowRef;
            // Frame, iframe, object and embed removals destroy the child frame only when the
            // parent is a RimWindow and the element is an EmbeddingElement.
            if (mutationType == 2 && (windowRef = getParentWindow()) instanceof RimWindow
                    && e instanceof EmbeddingElement) {
                ((RimWindow) windowRef).destroyFrame((EmbeddingElement) e);
            }
            break;
        
        case 47:
            // Apply the declared language of the root element.
            if (mutationType == 1) {
                // The lang of an inserted root element is passed to the encoding helper's
                // setLocale with first argument 0; the Content-Language meta uses first argument
                // 1.
                getDocumentEncoding().setLocale(0, e.getLang());
            }
            break;
        
        case 58:
            // The rel check ignores mutationType, so adding and removing an icon link both fire
            // the icon notification.
            if (Strings.isIconRel(((HTMLLinkElement) e).getRel())) {
                fireIconChanged();
            }
            break;
        
        case 61:
            // Handle the http-equiv meta data information.
            HTMLMetaElement meta = (HTMLMetaElement) e;
            String httpEquiv;
            // Meta data is handled only on insertion and with a non-empty http-equiv. The first
            // character picks a group, then the whole name is compared ignoring case; for example,
            // "Expires" takes the 'E' branch and matches META_EXPIRES.
            if (mutationType == 1 && (httpEquiv = meta.getHttpEquiv()).length() != 0) {
                String content = meta.getContent();
                
                switch (httpEquiv.charAt(0)) {
                case 'c':
                case 'C':
                    // Record the cache-control HTTP header.
                    if (Strings.META_CACHE_CONTROL.equalsIgnoreCase(httpEquiv)) {
                        // Header events carry the header name as the previous value and the meta
                        // content as the new value.
                        fireDataMutation(EventTypes.DATAMUTATION_HTTPHEADER, Strings.META_CACHE_CONTROL, content);
                    } else if (Strings.META_CONTENT_LANGUAGE.equalsIgnoreCase(httpEquiv)) {
                        // Record declared locale.
                        getDocumentEncoding().setLocale(1, content);
                    }
                    break;
                
                case 'e':
                case 'E':
                    if (Strings.META_EXPIRES.equalsIgnoreCase(httpEquiv)) {
                        // Record the expiry HTTP header.
                        fireDataMutation(EventTypes.DATAMUTATION_HTTPHEADER, Strings.META_EXPIRES, content);
                    }
                    break;
                
                case 'p':
                case 'P':
                    if (Strings.META_PRAGMA.equalsIgnoreCase(httpEquiv)) {
                        // Record the pragma HTTP header.
                        fireDataMutation(EventTypes.DATAMUTATION_HTTPHEADER, Strings.META_PRAGMA, content);
                    }
                    break;
                
                case 'r':
                case 'R':
                    // Refresh redirect.
                    if (Strings.META_REFRESH.equalsIgnoreCase(httpEquiv)) {
                        // The refresh content is resolved against getBaseURI at insertion time, so
                        // a base element inserted later does not change it.
                        Window parentRef = getParentWindow();
                        if (parentRef instanceof RimWindow) {
                            ((RimWindow) parentRef).delayRedirect(content, getBaseURI());
                        }
                    }
                    break;
                
                default:
                    break;
                }
            }
            break;
        
        case 75:
            // Script elements are handled only when an engine is set and attachScriptEngine
            // succeeds. defer is honoured only while the document is still loading, so a deferred
            // script inserted into a closed or reopened document runs at once.
            if (mutationType == 1 && this.scriptEngine != null) {
                // Attach the script engine to the script element.
                ScriptElementImpl scriptElement = (ScriptElementImpl) e;
                if (scriptElement.attachScriptEngine(this.scriptEngine)) {
                    if (scriptElement.getDefer()
                            && this.loadState == 0) {
                        // Execute later after document is loaded.
                        if (this.deferredScripts == null) {
                            this.deferredScripts = new Vector();
                        }
                        this.deferredScripts.addElement(scriptElement);
                    } else {
                        // Execute right away.
                        scriptElement.executeIfNotParserInserted();
                    }
                }
            } else if (mutationType == 2 && this.deferredScripts != null) {
                // removeElement does nothing if the script was never deferred.
                this.deferredScripts.removeElement(e);
            }
            break;
        
        case 91:
            // Fires for both insertion and removal of a title.
            fireTitleChanged();
            break;
        
        default:
            break;
        }
        
        // Style sheets follow any LinkStyle element, whatever its tag id; the same sheet object is
        // added on insertion and removed on removal.
        if (e instanceof LinkStyle) {
            // Cascading style sheet linked to/from the document.
            LinkStyle linkStyle = (LinkStyle) e;
            if (mutationType == 1) {
                addStyleSheet(linkStyle.getSheet());
            } else if (mutationType == 2) {
                removeStyleSheet(linkStyle.getSheet());
            }
        }
        
        // Every inserted RimReplacedObject that the object/embed branch did not queue loads here;
        // one with another tag id is never queued, so it loads whatever the load state.
        if (!loadDeferred && e instanceof RimReplacedObject && mutationType == 1) {
            // Embedded external object.
            ((RimReplacedObject) e).load();
        }
    }
    
    /**
     * The first image request creates the loader.
     */
    public EncodedImage getImage(EventTarget target, String path, int timeoutInd) throws ImageUnavailableException {
        // Delegated to the image loader.
        return getImageLoader().fetchImage(target, path, timeoutInd);
    }
    
    public int getNumImagesRemaining() {
        // Default to no images must be loading if the loader isn't even created.
        if (this.imageLoader == null) {
            // Avoids creating a loader just to report that nothing is pending.
            return 0;
        }
        return getImageLoader().pendingRequestCount();
    }
    
    /**
     * The base class is asked first; only when it answers Value.DEFAULT are the forms searched,
     * then the images, and the first element with that name is returned as an object. With no
     * match, DEFAULT is returned unchanged.
     */
    public long requestFieldValue(String name) throws ThrownValue {
        long value;
        
        if ((value = super.requestFieldValue(name)) == Value.DEFAULT) {
            // Return any form value.
            Node node = this.formElements.findFirstByName(name);
            // Try images.
            if (node == null) {
                node = this.imageElements.findFirstByName(name);
            }
            
            if (node != null) {
                value = JavaScriptEngine.makeObjectValue(node);
            }
        }
        
        return value;
    }
    
    /**
     * When the base class refuses the change, false is returned at once; otherwise the result is
     * true whether or not a named form or image exists.
     */
    public boolean notifyFieldChanged(String name, long value) throws ThrownValue {
        if (!(super.notifyFieldChanged(name, value))) {
            return false;
        }
        
        Node element;
        // Try forms.
        if ((element = this.formElements.findFirstByName(name)) == null) {
            // Try images.
            element = this.imageElements.findFirstByName(name);
        }
        
        // If a form or image in the tree has this name, update the field's attributes.
        RedirectedObject script;
        if (element != null && (script = getScriptObject()) != null) {
            // Bit 2 is cleared and 0x10 set: for example, attributes 6 give (6 & ~2) | 0x10 = 4 |
            // 16 = 20, so a later removal of that element in onElementChanged marks the field
            // instead of deleting it.
            script.setAttributesField(name, (script.getAttributesField(name) & ~2) | 0x10);
        }
        
        return true;
    }
    
    protected boolean redirectKnownFieldsOnly() {
        return true;
    }
    
    /**
     * Both the charset and characterSet getters read the same value through determineCharset(1).
     */
    private String getCharset() {
        return getDocumentEncoding().determineCharset(1);
    }
    
    /**
     * The base class's names come first, then 30 document fields, every one of which
     * autogen_getField answers.
     */
    protected void enumerateCustomFields(Vector allFieldNames) {
        super.enumerateCustomFields(allFieldNames);
        allFieldNames.addElement(JavaScriptConstants.title);
        allFieldNames.addElement(JavaScriptConstants.referrer);
        allFieldNames.addElement(JavaScriptConstants.domain);
        allFieldNames.addElement(JavaScriptConstants.URL);
        allFieldNames.addElement(JavaScriptConstants.body);
        allFieldNames.addElement(JavaScriptConstants.images);
        allFieldNames.addElement(JavaScriptConstants.applets);
        allFieldNames.addElement(JavaScriptConstants.links);
        allFieldNames.addElement(JavaScriptConstants.forms);
        allFieldNames.addElement(JavaScriptConstants.anchors);
        allFieldNames.addElement(JavaScriptConstants.cookie);
        allFieldNames.addElement(JavaScriptConstants.compatMode);
        allFieldNames.addElement(JavaScriptConstants.location);
        allFieldNames.addElement(JavaScriptConstants.onblur);
        allFieldNames.addElement(JavaScriptConstants.onchange);
        allFieldNames.addElement(JavaScriptConstants.onclick);
        allFieldNames.addElement(JavaScriptConstants.onfocus);
        allFieldNames.addElement(JavaScriptConstants.onkeydown);
        allFieldNames.addElement(JavaScriptConstants.onkeypress);
        allFieldNames.addElement(JavaScriptConstants.onkeyup);
        allFieldNames.addElement(JavaScriptConstants.onmousedown);
        allFieldNames.addElement(JavaScriptConstants.onmousemove);
        allFieldNames.addElement(JavaScriptConstants.onmouseout);
        allFieldNames.addElement(JavaScriptConstants.onmouseover);
        allFieldNames.addElement(JavaScriptConstants.onmouseup);
        allFieldNames.addElement(JavaScriptConstants.onreset);
        allFieldNames.addElement(JavaScriptConstants.onselect);
        allFieldNames.addElement(JavaScriptConstants.onsubmit);
        allFieldNames.addElement(JavaScriptConstants.charset);
        allFieldNames.addElement(JavaScriptConstants.characterSet);
    }
    
    /**
     * Dispatches on the name's length and then on one character, and compares by identity, so a
     * name is found only when it is the interned constant itself; any name not matched here falls
     * through to the base class.
     */
    protected long autogen_getField(String name) throws ThrownValue {
        switch (name.length()) {
        case 3:
            if (name == JavaScriptConstants.URL) {
                return JavaScriptEngine.makeStringValue(getURL());
            }
            break;
        case 4:
            if (name == JavaScriptConstants.body) {
                return JavaScriptEngine.makeObjectValue(getBody());
            }
            break;
        case 5:
            switch (name.charAt(0)) {
            case 'f':
                if (name == JavaScriptConstants.forms) {
                    return JavaScriptEngine.makeObjectValue(getForms());
                }
                break;
            case 'l':
                if (name == JavaScriptConstants.links) {
                    return JavaScriptEngine.makeObjectValue(getLinks());
                }
                break;
            case 't':
                if (name == JavaScriptConstants.title) {
                    return JavaScriptEngine.makeStringValue(getTitle());
                }
                break;
            }
            break;
        case 6:
            switch (name.charAt(0)) {
            case 'c':
                // Among six-letter names, the first character tells cookie, domain, images and
                // onblur apart.
                if (name == JavaScriptConstants.cookie) {
                    return JavaScriptEngine.makeStringValue(getCookie());
                }
                break;
            case 'd':
                if (name == JavaScriptConstants.domain) {
                    // Script reads the script domain, which may differ from getDomain after an
                    // assignment.
                    return JavaScriptEngine.makeStringValue(getScriptDomain());
                }
                break;
            case 'i':
                if (name == JavaScriptConstants.images) {
                    return JavaScriptEngine.makeObjectValue(getImages());
                }
                break;
            case 'o':
                if (name == JavaScriptConstants.onblur) {
                    return JavaScriptEngine.makeObjectValue(getEventListener("blur"));
                }
                break;
            }
            break;
        case 7:
            // At index 2, "charset" has 'a', while "anchors" and "onclick" both have 'c', so both
            // are checked under 'c'; "applets" has 'p', "onfocus" 'f', "onkeyup" 'k' and "onreset"
            // 'r'.
            switch (name.charAt(2)) {
            case 'a':
                if (name == JavaScriptConstants.charset) {
                    return JavaScriptEngine.makeStringValue(getCharset());
                }
                break;
            case 'c':
                if (name == JavaScriptConstants.anchors) {
                    return JavaScriptEngine.makeObjectValue(getAnchors());
                }
                if (name == JavaScriptConstants.onclick) {
                    return JavaScriptEngine.makeObjectValue(getEventListener("click"));
                }
                break;
            case 'p':
                if (name == JavaScriptConstants.applets) {
                    return JavaScriptEngine.makeObjectValue(getApplets());
                }
                break;
            case 'f':
                if (name == JavaScriptConstants.onfocus) {
                    return JavaScriptEngine.makeObjectValue(getEventListener("focus"));
                }
                break;
            case 'k':
                if (name == JavaScriptConstants.onkeyup) {
                    return JavaScriptEngine.makeObjectValue(getEventListener("keyup"));
                }
                break;
            case 'r':
                if (name == JavaScriptConstants.onreset) {
                    return JavaScriptEngine.makeObjectValue(getEventListener("reset"));
                }
                break;
            }
            break;
        case 8:
            // At index 4, "location" has 't', "referrer" 'r', "onchange" 'a', "onselect" 'l' and
            // "onsubmit" 'b'.
            switch (name.charAt(4)) {
            case 't':
                if (name == JavaScriptConstants.location) {
                    return JavaScriptEngine.makeObjectValue(getLocation());
                }
                break;
            case 'r':
                if (name == JavaScriptConstants.referrer) {
                    return JavaScriptEngine.makeStringValue(getReferrer());
                }
                break;
            case 'a':
                if (name == JavaScriptConstants.onchange) {
                    return JavaScriptEngine.makeObjectValue(getEventListener("change"));
                }
                break;
            case 'l':
                if (name == JavaScriptConstants.onselect) {
                    return JavaScriptEngine.makeObjectValue(getEventListener("select"));
                }
                break;
            case 'b':
                if (name == JavaScriptConstants.onsubmit) {
                    return JavaScriptEngine.makeObjectValue(getEventListener("submit"));
                }
                break;
            }
            break;
        case 9:
            // At index 2, "onkeydown" has 'k' and "onmouseup" 'm'.
            switch (name.charAt(2)) {
            case 'k':
                if (name == JavaScriptConstants.onkeydown) {
                    return JavaScriptEngine.makeObjectValue(getEventListener("keydown"));
                }
                break;
            case 'm':
                if (name == JavaScriptConstants.onmouseup) {
                    return JavaScriptEngine.makeObjectValue(getEventListener("mouseup"));
                }
                break;
            }
            break;
        case 10:
            // At index 3, "compatMode" has 'p', "onkeypress" 'e' and "onmouseout" 'o'.
            switch (name.charAt(3)) {
            case 'p':
                if (name == JavaScriptConstants.compatMode) {
                    // Only the value 2 gives "BackCompat"; 0 and every other value give
                    // "CSS1Compat".
                    return JavaScriptEngine.makeStringValue((this.compatibilityMode == 2) ? "BackCompat"
                            : "CSS1Compat");
                }
                break;
            case 'e':
                if (name == JavaScriptConstants.onkeypress) {
                    return JavaScriptEngine.makeObjectValue(getEventListener("keypress"));
                }
                break;
            case 'o':
                if (name == JavaScriptConstants.onmouseout) {
                    return JavaScriptEngine.makeObjectValue(getEventListener("mouseout"));
                }
                break;
            }
            break;
        case 11:
            // At index 7, "onmouseover" has 'o', "onmousemove" 'm' and "onmousedown" 'd'.
            switch (name.charAt(7)) {
            case 'o':
                if (name == JavaScriptConstants.onmouseover) {
                    return JavaScriptEngine.makeObjectValue(getEventListener("mouseover"));
                }
                break;
            case 'm':
                if (name == JavaScriptConstants.onmousemove) {
                    return JavaScriptEngine.makeObjectValue(getEventListener("mousemove"));
                }
                break;
            case 'd':
                if (name == JavaScriptConstants.onmousedown) {
                    return JavaScriptEngine.makeObjectValue(getEventListener("mousedown"));
                }
                break;
            }
            break;
        case 12:
            if (name == JavaScriptConstants.characterSet) {
                return JavaScriptEngine.makeStringValue(getCharset());
            }
            break;
        }
        
        return super.autogen_getField(name);
    }
    
    /**
     * Uses the same length and character dispatch as autogen_getField. Each matched name returns
     * false; read-only ones such as URL, forms, links, images, anchors, applets, referrer,
     * compatMode and characterSet do so without storing anything, so the assignment never reaches
     * the base class.
     */
    protected boolean autogen_putField(String name, long value) throws ThrownValue {
        try {
            switch (name.length()) {
            case 3:
                if (name == JavaScriptConstants.URL) {
                    return false;
                }
                break;
            case 4:
                if (name == JavaScriptConstants.body) {
                    try {
                        // A value that is not an HTMLElement becomes a script TypeError; this
                        // assignment only sets the field and does not change the tree.
                        setBody((HTMLElement) JavaScriptEngine.toObject(value));
                    } catch (ClassCastException e) {
                        throw ThrownValue.typeError("Expected type HTMLElement");
                    }
                    return false;
                }
                break;
            case 5:
                switch (name.charAt(0)) {
                case 'f':
                    if (name == JavaScriptConstants.forms) {
                        return false;
                    }
                    break;
                case 'l':
                    if (name == JavaScriptConstants.links) {
                        return false;
                    }
                    break;
                case 't':
                    if (name == JavaScriptConstants.title) {
                        setTitle(JavaScriptEngine.toString(value));
                        return false;
                    }
                    break;
                }
                break;
            case 6:
                switch (name.charAt(0)) {
                case 'c':
                    if (name == JavaScriptConstants.cookie) {
                        setCookie(JavaScriptEngine.toString(value));
                        return false;
                    }
                    break;
                case 'd':
                    if (name == JavaScriptConstants.domain) {
                        String domain = JavaScriptEngine.toString(value);
                        // Standard security model prevents modification of domain outside sub-domain.
                        String prevDomain;
                        // With a null new value or a null current script domain, the assignment is
                        // skipped without an error.
                        if (domain != null && (prevDomain = getScriptDomain()) != null) {
                            try {
                                // Prefixing "//" makes the bare value parse as an authority, so
                                // only its host is kept and compared.
                                domain = URI.create("//" + domain).getHost();
                                // Cross domain support.
                                if (DomainUtilities.isHostInDomain(prevDomain, domain)
                                // But don't allow top level domain switches.
                                        && !DomainUtilities.isTopLevelDomain(domain)) {
                                    this.scriptDomain = domain;
                                } else {
                                    // A host outside the current script domain, or one
                                    // DomainUtilities calls top-level, is refused; the catch below
                                    // rethrows that refusal, and any parsing failure, as the same
                                    // DOMException.
                                    throw new DOMException(DOMException.INVALID_MODIFICATION_ERR,
                                            "Illegal domain value: " + domain);
                                }
                            } catch (Exception e) {
                                throw new DOMException(DOMException.INVALID_MODIFICATION_ERR,
                                        "Illegal domain value: " + domain);
                            }
                        }
                        return false;
                    }
                    break;
                case 'i':
                    if (name == JavaScriptConstants.images) {
                        return false;
                    }
                    break;
                case 'o':
                    if (name == JavaScriptConstants.onblur) {
                        setEventListener("blur", JavaScriptEngine.wrapEventListener(value));
                        return false;
                    }
                    break;
                }
                break;
            case 7:
                switch (name.charAt(2)) {
                case 'a':
                    if (name == JavaScriptConstants.charset) {
                        String charset = JavaScriptEngine.toString(value);
                        // Script charset assignments are stored in the encoding helper with first
                        // argument 3, unlike the default set in the constructor.
                        getDocumentEncoding().setCharset(3, charset);
                        return false;
                    }
                    break;
                case 'c':
                    if (name == JavaScriptConstants.anchors) {
                        return false;
                    }
                    if (name == JavaScriptConstants.onclick) {
                        setEventListener("click", JavaScriptEngine.wrapEventListener(value));
                        return false;
                    }
                    break;
                case 'p':
                    if (name == JavaScriptConstants.applets) {
                        return false;
                    }
                    break;
                case 'f':
                    if (name == JavaScriptConstants.onfocus) {
                        setEventListener("focus", JavaScriptEngine.wrapEventListener(value));
                        return false;
                    }
                    break;
                case 'k':
                    if (name == JavaScriptConstants.onkeyup) {
                        setEventListener("keyup", JavaScriptEngine.wrapEventListener(value));
                        return false;
                    }
                    break;
                case 'r':
                    if (name == JavaScriptConstants.onreset) {
                        setEventListener("reset", JavaScriptEngine.wrapEventListener(value));
                        return false;
                    }
                    break;
                }
                break;
            case 8:
                switch (name.charAt(4)) {
                case 't':
                    if (name == JavaScriptConstants.location) {
                        // The href assignment goes to the parent window's Location.
                        getLocation().setScriptHref(JavaScriptEngine.toString(value));
                        return false;
                    }
                    break;
                case 'r':
                    if (name == JavaScriptConstants.referrer) {
                        return false;
                    }
                    break;
                case 'a':
                    if (name == JavaScriptConstants.onchange) {
                        setEventListener("change", JavaScriptEngine.wrapEventListener(value));
                        return false;
                    }
                    break;
                case 'l':
                    if (name == JavaScriptConstants.onselect) {
                        setEventListener("select", JavaScriptEngine.wrapEventListener(value));
                        return false;
                    }
                    break;
                case 'b':
                    if (name == JavaScriptConstants.onsubmit) {
                        setEventListener("submit", JavaScriptEngine.wrapEventListener(value));
                        return false;
                    }
                    break;
                }
                break;
            case 9:
                switch (name.charAt(2)) {
                case 'k':
                    if (name == JavaScriptConstants.onkeydown) {
                        setEventListener("keydown", JavaScriptEngine.wrapEventListener(value));
                        return false;
                    }
                    break;
                case 'm':
                    if (name == JavaScriptConstants.onmouseup) {
                        setEventListener("mouseup", JavaScriptEngine.wrapEventListener(value));
                        return false;
                    }
                    break;
                }
                break;
            case 10:
                switch (name.charAt(3)) {
                case 'p':
                    if (name == JavaScriptConstants.compatMode) {
                        return false;
                    }
                    break;
                case 'e':
                    if (name == JavaScriptConstants.onkeypress) {
                        setEventListener("keypress", JavaScriptEngine.wrapEventListener(value));
                        return false;
                    }
                    break;
                case 'o':
                    if (name == JavaScriptConstants.onmouseout) {
                        setEventListener("mouseout", JavaScriptEngine.wrapEventListener(value));
                        return false;
                    }
                    break;
                }
                break;
            case 11:
                switch (name.charAt(7)) {
                case 'd':
                    if (name == JavaScriptConstants.onmousedown) {
                        setEventListener("mousedown", JavaScriptEngine.wrapEventListener(value));
                        return false;
                    }
                    break;
                case 'o':
                    if (name == JavaScriptConstants.onmouseover) {
                        setEventListener("mouseover", JavaScriptEngine.wrapEventListener(value));
                        return false;
                    }
                    break;
                case 'm':
                    if (name == JavaScriptConstants.onmousemove) {
                        setEventListener("mousemove", JavaScriptEngine.wrapEventListener(value));
                        return false;
                    }
                    break;
                }
                break;
            case 12:
                if (name == JavaScriptConstants.characterSet) {
                    return false;
                }
                break;
            }
        } catch (DOMException e) {
            // A DOMException from any branch, including the domain checks and the setters called
            // here, reaches script as a wrapped exception; a ThrownValue such as the body
            // TypeError passes through unchanged.
            throw JavaScriptEngine.wrapException(e, this);
        }
        
        // Names not handled above are passed to the base class.
        return super.autogen_putField(name, value);
    }
    
}
