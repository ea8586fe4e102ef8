/*
 * Implements the shared behaviour of HTML and XHTML elements in the browser DOM. This covers
 * cached id and class values, a two-way link between the style attribute and an inline CSS
 * declaration, one script handler per event type, and the properties that scripts read and write.
 * Attribute changes all pass through attributeModified, which refreshes the caches, reparses
 * inline style, keeps an existing script className field current and binds event attributes
 * through setEventListener. Script access goes through autogen_getField and autogen_putField,
 * which route each name to a DOM accessor, the listener table or layout data from the style view.
 * FLAG_MUTATING is shared by attributeModified and styleChanged so that style updates do not loop.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;
import java.util.Vector;

import net.rim.device.api.io.URI;
import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.ImageProvider;
import net.rim.device.apps.internal.browser.mango.api.ImageUnavailableException;
import net.rim.device.apps.internal.browser.mango.api.RimHTMLElement;
import net.rim.device.apps.internal.browser.mango.api.RimStyleData;
import net.rim.device.apps.internal.browser.mango.api.RimStyleView;
import net.rim.device.apps.internal.browser.mango.api.RimUiView;
import net.rim.device.apps.internal.browser.mango.api.RimWindow;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.domimpl.ElementImpl;
import net.rim.device.apps.internal.browser.mango.domimpl.NamedNodeMapImpl;
import net.rim.device.apps.internal.browser.mango.domimpl.style.CSSStyleDeclarationImpl;
import net.rim.device.apps.internal.browser.mango.domimpl.style.StyleChangeListener;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.ecmascript.runtime.RedirectedObject;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.CharacterData;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.ElementCSSInlineStyle;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.html2.HTMLDocument;
import org.w3c.dom.html2.HTMLElement;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSSerializer;
import org.w3c.dom.views.AbstractView;

/**
 * Case sensitivity is fixed when the element is constructed. Case-insensitive elements carry
 * FLAG_CASE_INSENSITIVE, which later selects the attribute map type, the attribute index lookup,
 * inline style parsing and whether setInnerHTML does anything. The inline declaration and the
 * listener table are created only when first needed.
 */
class HtmlElementImpl2 extends ElementImpl implements RimHTMLElement, StyleChangeListener, ElementCSSInlineStyle, HTMLElement
{
    /**
     * These names are taken once from the lower-case table. getAttribute compares against these
     * exact String instances with ==, so only a caller passing the same instance takes the cached
     * path.
     */
    private static final String classAttributeName = Strings.ATTRIBUTESLC.get(100);
    private static final String styleAttributeName = Strings.ATTRIBUTESLC.get(184);
    private static final String idAttributeName    = Strings.ATTRIBUTESLC.get(129);

    /**
     * Maps a lower-case event type, which is an event attribute name without its first two
     * characters, to the single listener stored by setEventListener. It stays null until the first
     * non-null listener is stored, and adoptImpl sets it back to null before reloading.
     */
    private Hashtable           eventListeners;
    /**
     * Created on first use by ensureStyle and never reset in this class. Every getStyle call
     * therefore returns the same declaration, which is also the object cached as the script style
     * field.
     */
    private CSSStyleDeclarationImpl  inlineStyle;
    /**
     * Copies of the class and id values, kept current by attributeModified. A removal stores ""
     * rather than null, so reads of these two attributes through getCachedAttribute or the cached
     * path of getAttribute never see null.
     */
    private String              classNameValue = "";
    private String              idValue        = "";

    HtmlElementImpl2(DocumentImpl owner, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        // Case-sensitive elements take their tag name from TAGSLC and the others from TAGS, both
        // at tagIndex, which must be a known tag index.
        super(owner, Strings.TAG_PROTOTYPES[tagIndex], namespaceURI, caseSensitive ?
                                                            Strings.TAGSLC.get(tagIndex) : Strings.TAGS.get(tagIndex));
        // Only the case-insensitive variant is flagged. isCaseSensitive negates the flag, so an
        // element counts as case sensitive unless this line runs.
        if (!caseSensitive)
        {
            setFlag(FLAG_CASE_INSENSITIVE);
        }
        assert tagIndex != -1;
    }

    /**
     * Constructor for elements that do not match a known HTML or XHTML tag.<br>
     * The namespace is either null or the XHTML namespace.
     */
    HtmlElementImpl2(DocumentImpl owner, String namespace, String localName, boolean caseSensitive)
    {
        // Every element whose name has no tag index is given prototype index 53 instead of an
        // entry looked up in TAG_PROTOTYPES.
        super(owner, 53, namespace, localName);
        if (!caseSensitive)
        {
            setFlag(FLAG_CASE_INSENSITIVE);
        }

        // Only names outside the known tag table may reach this constructor, with either no
        // namespace or the XHTML one. A known name must go through the index-based constructor.
        assert namespace == null || Strings.NS_XHTML.equals(namespace);
        assert Strings.getTagIndex(localName, namespace != null) == -1;
    }

    /**
     * Initiates the loading of an image in the document and fires a Load event as appropriate.
     *
     * @param  url  The url of the image.
     *
     * @return  True         if the image was available and the Load event was dispatched;
     *          False        otherwise.
     */
    protected final boolean loadImage(String url)
    {
        // Only a document that implements ImageProvider can fetch images. For any other document
        // the method returns false and dispatches nothing.
        DocumentImpl doc = this.getDocumentInternal();

        if (doc instanceof ImageProvider)
        {
            ImageProvider imgProvider = (ImageProvider)doc;
            boolean success;
            try
            {
                // A non-null result from getImage counts as available. A null result and an
                // ImageUnavailableException both lead to false, and no load event is fired in
                // either case.
                success = imgProvider.getImage(this, url, 8) != null;
            }
            catch (ImageUnavailableException e)
            {
                // The image could not be fetched.
                return false;
            }

            if (success)
            {
                // fires an "onLoad" event upon loading the Image
                Event evt = doc.createEvent(3, true);
                // The event's type, bubbling flag and cancelable flag all come from the HTML_LOAD
                // descriptor. It is dispatched on this element before true is returned, so
                // listeners run before the caller sees the result.
                evt.initEvent(EventTypes.HTML_LOAD.getType(), EventTypes.HTML_LOAD.canBubble(), EventTypes.HTML_LOAD.isCancelable());

                dispatchEvent(evt);

                return true;
            }
        }

        return false;
    }

    /**
     * Resolves a URL against a base using the legacy resolution rules.
     */
    protected static String resolveUri(String normalizedPathOfBase, String pathToResolve)
    {
        // Takes the base explicitly and reads no element state. resolveAgainstBase makes the same
        // call with this element's getBaseURI supplied.
        return URI.resolveLegacy(normalizedPathOfBase, pathToResolve);
    }

    /**
     * Resolves a URL value against the baseURI of this element.
     *
     * @param   relativeUrlValue  - the value to resolve against the baseurl.
     *
     * @return  the resolved url.
     */
    protected final String resolveAgainstBase(String relativeUrlValue)
    {
        // getUrlAttribute and getResolvedAttribute both go through here, so they follow whatever
        // base URI the element reports at the time of the call.
        return URI.resolveLegacy(getBaseURI(), relativeUrlValue);
    }

    /**
     * Set the event listener for the given ECMAScript event name.  The event name must be a lower case string.
     *
     * @param  type      Lower case string of the event type whose listener is being set.
     * @param  listener  The listener to add for the type.
     */
    protected void setEventListener(final String type, final EventListener listener)
    {
        // The table is allocated lazily. Clearing a listener when none was ever set returns here
        // without allocating anything.
        if (eventListeners == null)
        {
            if (listener == null)
            {
                // No work to do.
                return;
            }
            eventListeners = new Hashtable();
        }

        // paranoia
        assert StringUtils.lowerCase(type).equals(type);
        // Both asserts run only when assertions are enabled. In a normal run, a mixed-case or
        // unknown type is stored and registered under exactly the string given.
        assert EventTypes.getEventType(type) != -1;

        // The old handler is removed from the table and also unregistered from the DOM listener
        // list, so each type keeps at most one handler. For example, setting click to A and then
        // to B leaves only B registered, and setting it to null afterwards leaves none.
        EventListener existingListener = (EventListener)eventListeners.remove(type);
        if (existingListener != null)
        {
            removeEventListener(type, existingListener, false);
        }
        if (listener != null)
        {
            eventListeners.put(type, listener);
            // The handler is registered as non-capturing, which matches the false passed to
            // removeEventListener when it is later replaced.
            addEventListener(type, listener, false);
        }
    }

    /**
     * Get the event listener for the given ECMAScript event name.  The incoming value must be a lower case string.
     *
     * @param   type  Lower case string of the event type whose listener is wanted.
     *
     * @return  The listener of the given type.  May be null.
     */
    protected EventListener getEventListener(final String type)
    {
        // Returns null both when no table exists and when the type has no entry. Only handlers
        // stored through setEventListener are visible here, not listeners added directly with
        // addEventListener.
        if (eventListeners == null)
        {
            return null;
        }

        // paranoia
        assert StringUtils.lowerCase(type).equals(type);
        assert EventTypes.getEventType(type) != -1;

        return (EventListener)eventListeners.get(type);
    }

    /**
     * Returns whether or not this element and its attributes are case sensitive.
     *
     * @return  True if attribute names should be treated as case sensitive, false if they should not.
     */
    protected boolean isCaseSensitive()
    {
        return !(getFlag(FLAG_CASE_INSENSITIVE));
    }

    protected final String getTextValue()
    {
        // Concatenates, in order, the values of the CharacterData children, skipping Text nodes
        // marked as element-content whitespace. Because comments are CharacterData too, comment
        // text is included. The result is null when no child qualified, unlike "" when a
        // qualifying child holds an empty value. For example, children Text "a", an element and
        // Comment "b" give "ab".
        boolean foundContent = false;
        StringBuffer str = ObjectCache.getStringBuffer();
        try
        {
            for (Node n = getFirstChild(); n != null; n = n.getNextSibling())
            {
                if ((n instanceof CharacterData) && !((n instanceof Text) && ((Text)n).isElementContentWhitespace()))
                {
                    str.append(n.getNodeValue());
                    foundContent = true;
                }
            }

            return foundContent ? str.toString() :  null;
        }
        finally
        {
            // The pooled buffer goes back to ObjectCache in finally, after the return value has
            // been built. It is recycled both on a normal return and when an exception is thrown.
            ObjectCache.recycle(str);
        }
    }

    protected final String getTextData()
    {
        // Unlike getTextValue, only Text children count, and whitespace-only ones are included.
        // CDATA sections count because the DOM makes them Text. The result is "" rather than null
        // when there are none, and text inside nested elements is not read.
        StringBuffer str = ObjectCache.getStringBuffer();
        try
        {
            for (Node n = getFirstChild(); n != null; n = n.getNextSibling())
            {
                if (n instanceof Text)
                {
                    str.append(((Text)n).getData());
                }
            }

            return str.toString();
        }
        finally
        {
            ObjectCache.recycle(str);
        }
    }

    protected final void replaceText(String text)
    {
        Node nextChild;
        for (Node n = getFirstChild(); n != null; n = nextChild)
        {
            // The next sibling is read before the removal because a removed node has no siblings,
            // and reading it afterwards would end the loop early.
            nextChild = n.getNextSibling();

            if (n instanceof Text)
            {
                removeChild(n);
            }
        }

        Text newNode = getDocumentInternal().createTextNode(text);
        // Only Text children were removed, so other children stay in place and the new text is
        // inserted in front of them. When no children are left, getFirstChild is null and
        // insertBefore appends, per DOM. For example, [Text "x", <b>, Text "y"] replaced with "z"
        // becomes [Text "z", <b>].
        insertBefore(newNode, getFirstChild());
    }

    protected final RimUiView getUiView()
    {
        // Returns null when the document's parent window is not a RimUiView, including when it is
        // null. The state and selection helpers below then do nothing.
        Window w = getDocumentInternal().getParentWindow();
        return (w instanceof RimUiView) ? (RimUiView)w : null;
    }

    protected final void setActiveState(boolean active)
    {
        RimUiView view = getUiView();
        if (view != null)
        {
            // Each state helper passes this element and its own state code to the same setState
            // call. Without a view the change is dropped and nothing is recorded locally.
            view.setState(this, 1, active);
        }
    }

    protected final void selectRange(int start, int end)
    {
        RimUiView view = getUiView();
        if (view != null)
        {
            // The range is passed on unchecked, so any bounds handling belongs to the view.
            view.select(this, start, end);
        }
    }

    protected final void setFocusState(boolean focused)
    {
        RimUiView view = getUiView();
        if (view != null)
        {
            view.setState(this, 2, focused);
        }
    }

    protected final void setHoverState(boolean hover)
    {
        RimUiView view = getUiView();
        if (view != null)
        {
            view.setState(this, 3, hover);
        }
    }

    public void setInnerHTML(String text)
    {
        // Three conditions must all hold, or the method returns with the children unchanged: the
        // element is case insensitive, its document is an HtmlDocumentImpl, and that document's
        // parent window is a RimWindow, which does the parsing.
        if (isCaseSensitive())
        {
            // do nothing for xml.  Even for xhtml - this probably wouldn't work.
            return;
        }

        DocumentImpl doc = getDocumentInternal();
        if (!(doc instanceof HtmlDocumentImpl))
        {
            return;
        }

        Window win = doc.getParentWindow();
        if (!(win instanceof RimWindow))
        {
            return;
        }

        // Text with neither '<' nor '&' cannot contain markup or entity references, so it skips
        // the parser. All children are removed and a single text node holding the string is
        // appended. For example, "Total 5" takes this path, while "a &amp; b" or "<b>x</b>" is
        // parsed.
        if (text.indexOf('<') < 0 && text.indexOf('&') < 0)
        {
            // no html in the string - so just replace it as a text string
            while (getFirstChild() != null)
            {
                removeChild(getFirstChild());
            }

            appendChild(doc.createTextNode(text));
        }
        else
        {
            // Do actual parsing
            HTMLDocument newDoc;
            try
            {
                // The string is encoded as UTF-8, and the helper is told the same charset with an
                // HTML content type so that the parser reads the bytes in the encoding they were
                // written in. This element is passed to buildDocument along with the stream.
                ByteArrayInputStream bais = new ByteArrayInputStream(text.getBytes(Strings.CHARSET_UTF8));
                EncodingHelper encodingHelper = new EncodingHelper();
                encodingHelper.setCharset(0, Strings.CHARSET_UTF8);
                encodingHelper.setContentType(0, Strings.M_HTML);

                newDoc = (HTMLDocument)((RimWindow)win).buildDocument(bais, encodingHelper, this);
            }
            catch (Exception e)
            {
                // ignore
                return;
            }

            // An exception from encoding or building, or a null document, returns before any old
            // child is removed, so a failed parse leaves the element as it was.
            if (newDoc == null)
            {
                return;
            }

            // The document made an HTML element, so strip it off and add any children to this element.
            while (getFirstChild() != null)
            {
                // From this point the old children are gone even if the parsed document has no
                // document element, in which case the element ends up empty.
                removeChild(getFirstChild());
            }

            Element newHtml = newDoc.getDocumentElement();
            if (newHtml != null)
            {
                // The document had an HTML tag, add the children of it to this element
                while (newHtml.getFirstChild() != null)
                {
                    // adoptNode moves each child out of the parsed root into this document. The
                    // root's first child therefore changes on every pass, and the loop ends once
                    // the root is empty. The children keep their order.
                    appendChild(doc.adoptNode(newHtml.getFirstChild()));
                }
            }
        }
    }

    public String getInnerHTML()
    {
        // The implementation is cast to DOMImplementationLS, which this document's implementation
        // must support. Each child is serialized on its own with the HTML5 fragment option and the
        // pieces are joined. The element's own tags are therefore not part of the result, and an
        // element without children gives "".
        DOMImplementationLS domImpl = (DOMImplementationLS)getDocumentInternal().getImplementation();

        LSSerializer serializer = domImpl.createLSSerializer();
        DOMConfiguration config = serializer.getDomConfig();
        config.setParameter(Strings.C_LS_HTML5_FRAGMENT, Boolean.TRUE);

        StringBuffer str = ObjectCache.getStringBuffer();
        try
        {
            for (Node child = getFirstChild(); child != null; child = child.getNextSibling())
            {
                String fragment = serializer.writeToString(child);
                str.append(fragment);
            }
            return str.toString();
        }
        finally
        {
            ObjectCache.recycle(str);
        }
    }

    public boolean isBlockLevel()
    {
        // True only for instances of DeprecatedElement, whatever their tag. Every other element
        // reports false.
        return this instanceof DeprecatedElement;
    }

    private RimStyleData getStyleData()
    {
        // Layout data is available only when the default view is a RimStyleView. Otherwise this
        // returns null, which the script getters turn into 0 and the scroll setters treat as a
        // no-op.
        AbstractView view = getDocumentInternal().getDefaultView();
        if (view instanceof RimStyleView)
        {
            return ((RimStyleView)view).getLatestStyleData(this);
        }

        return null;
    }

    protected Node getOffsetParentNode()
    {
        RimStyleData styleData = getStyleData();
        if (styleData == null)
        {
            return null;
        }

        // Only an Element offset parent is reported. Missing style data, no offset parent, or a
        // parent node of any other type all give null.
        RimStyleData offsetParent = styleData.getOffsetParent();
        Node offsetParentNode = (offsetParent == null) ? null : offsetParent.getNode();

        return (offsetParentNode instanceof Element) ? offsetParentNode : null;
    }

    // Overridden to load event attributes as listeners
    protected boolean adoptImpl(DocumentImpl newDocument)
    {
        // The superclass moves the element first, and then the listener bindings are rebuilt so
        // that each listener is created by the new owner document. The table is dropped, each
        // indexed event attribute with a non-empty value is bound again, and the superclass result
        // is returned unchanged.
        boolean houseKeepingParent = super.adoptImpl(newDocument);

        // Reload the listeners from the element's event attributes.
        eventListeners = null;
        // These are the same seventeen indexes that attributeModified treats as event attributes,
        // 148 through 165 without 151. A change to one of these lists should also be made in the
        // other.
        loadEventAttribute(148);
        loadEventAttribute(149);
        loadEventAttribute(150);
        loadEventAttribute(152);
        loadEventAttribute(153);
        loadEventAttribute(154);
        loadEventAttribute(155);
        loadEventAttribute(156);
        loadEventAttribute(157);
        loadEventAttribute(158);
        loadEventAttribute(159);
        loadEventAttribute(160);
        loadEventAttribute(161);
        loadEventAttribute(162);
        loadEventAttribute(163);
        loadEventAttribute(164);
        loadEventAttribute(165);

        return houseKeepingParent;
    }

    // Overridden to return an HtmlElementImpl2
    protected Node cloneNodeImpl(DocumentImpl toDocument, int depth)
    {
        // The copy is created by the target document's createElement from the local name only. The
        // cast requires that document to return an HtmlElementImpl2, and cloneInto then copies the
        // state down to the given depth.
        HtmlElementImpl2 newElement = (HtmlElementImpl2)toDocument.createElement(getLocalName());
        return cloneInto(newElement, depth);
    }

    protected NamedNodeMapImpl makeAttributes()
    {
        // Case-insensitive elements get a CaseInsensitiveAttributeMap, while case-sensitive ones
        // keep the superclass map.
        boolean caseSensitive = isCaseSensitive();

        if (caseSensitive)
        {
            return super.makeAttributes();
        }

        return new CaseInsensitiveAttributeMap(this);
    }

    private void loadEventAttribute(int attributeIndex)
    {
        String name = Strings.ATTRIBUTESLC.get(attributeIndex);
        // A missing attribute reads as "", so only attributes with a non-empty value are bound. An
        // empty one leaves that type without a handler, because adoptImpl has already cleared the
        // table.
        String value = getAttribute(name);

        if (value.length() > 0)
        {
            bindEventAttribute(name, value);
        }
    }

    private void bindEventAttribute(String name, String value)
    {
        // A null value, as passed when the attribute is removed, leaves listener null so that
        // setEventListener unbinds the type. A non-null value is turned into a listener by the
        // owner document, which must be an HtmlDocumentImpl. If that gives null, the previously
        // bound listener stays in place.
        EventListener listener = null;
        if (value != null)
        {
            listener = ((HtmlDocumentImpl)getOwnerDocument()).createEventListener(value);
            if (listener == null)
            {
                // No listener could be made from the value.  Abort.
                return;
            }
        }

        // Strip off "on"
        String type = name.substring(2);

        setEventListener(type, listener);
    }

    protected void attributeModified(String name, String value)
    {
        // The superclass records the change first. The name is then mapped to an index using this
        // element's case sensitivity, and names with no special meaning here fall out of the
        // switch.
        super.attributeModified(name, value);

        int attInd = Strings.getAttributeIndex(name, isCaseSensitive());

        switch (attInd)
        {
            case 129:
            {
                // A null value means the attribute was removed. The cache stores "" so that
                // readers never see null.
                idValue = (value == null) ? "" : value;
                return;
            }
            case 184:
            {
                // The flag guards against re-entry from styleChanged.
                if (!getFlag(FLAG_MUTATING))
                {
                    ensureStyle();
                    setFlag(FLAG_MUTATING);
                    inlineStyle.setCssText((value == null) ? "" : value);
                    clearFlag(FLAG_MUTATING);
                    return;
                }
                break;
            }
            case 100:
            {
                // A removal stores "" here as well, the same as for id.
                classNameValue = (value == null) ? "" : value;

                // Update Javascript fields directly.
                String newClassValue = classNameValue;
                HtmlElementImpl2 self = this;

                try
                {
                    // The script className field exists only after a script has read it, at which
                    // point autogen_getField adds it with addField and reads no longer reach that
                    // method. If the field is defined, it is overwritten here so that scripts see
                    // the new class. If it is still undefined, nothing is written. A ThrownValue
                    // is ignored, and the attribute change stands either way.
                    RedirectedObject scriptObject = self.getScriptObject();
                    if (scriptObject != null)
                    {
                        if (scriptObject.noRedirectGetField(JavaScriptConstants.className) != Value.UNDEFINED)
                        {
                            scriptObject.noRedirectPutField(JavaScriptConstants.className, JavaScriptEngine.makeStringValue(newClassValue));
                        }
                    }
                }
                catch (ThrownValue err)
                {
                    // ignore
                }
                break;
            }
            case 148:
            case 149:
            case 150:
            case 152:
            case 153:
            case 154:
            case 155:
            case 156:
            case 157:
            case 158:
            case 159:
            case 160:
            case 161:
            case 162:
            case 163:
            case 164:
            case 165:
            {
                // The name is lower-cased before binding because setEventListener requires
                // lower-case types. A null value, which comes from a removal, unbinds the handler.
                String eventType = StringUtils.lowerCase(name);
                bindEventAttribute(eventType, value);
                break;
            }
        }
    }

    protected boolean isSupported(boolean callingNSInternal, int features, String version)
    {
        // The superclass is asked first. Failing that, when the feature mask has bit 2 set, the
        // version string is compared case-insensitively against the HTML, XHTML and CSS feature
        // names, and any match gives true. Every other case gives false.
        if (super.isSupported(callingNSInternal, features, version))
        {
            return true;
        }
        else if ((features & 2) != 0)
        {
            if (Strings.F_HTML.equalsIgnoreCase(version) ||
                    Strings.F_XHTML.equalsIgnoreCase(version) ||
                    Strings.F_CSS.equalsIgnoreCase(version))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns whether or not the given HTML attribute is found on the current element.
     * @param attributeIndex The index of the attribute in question, from Mango's Strings class.
     * @return True if the attribute is present, false otherwise.
     */
    protected final boolean hasAttribute(int attributeIndex)
    {
        String attr = Strings.ATTRIBUTESLC.get(attributeIndex);
        return hasAttribute(attr);
    }

    /**
     * Determines if an attribute exists.
     *
     * @param attributeIndex  The attribute index.
     *
     * @return  True if the attribute exists;
     *          False otherwise.
     */
    protected final boolean hasAttributeByIndex(int attributeIndex)
    {
        // Get the lower case version of the attribute by index.
        String attr = Strings.ATTRIBUTESLC.get(attributeIndex);

        // Performs the same lookup as hasAttribute(int), since both call the String overload with
        // the lower-case name.
        return hasAttribute(attr);
    }

    /**
     * Returns the 32-bit integer attribute represented by 'attributeIndex'.   If the attribute is missing or invalid, zero is returned.
     * @param attributeIndex The index of the attribute in question, from Mango's Strings class.
     * @return Integer attribute in question, or 0 if missing.
     */
    protected final int getIntAttribute(int attributeIndex)
    {
        // Reads through getCachedAttribute, so class and id come from the cached fields. Only a
        // plain decimal integer within int range parses: "42" gives 42 and "-3" gives -3, while
        // "42px", " 42" and "2147483648" throw NumberFormatException and give 0. A stored 0 cannot
        // be told apart from a missing attribute.
        String value = getCachedAttribute(attributeIndex);
        if (value.length() > 0)
        {
            try
            {
                return Integer.parseInt(value);
            }
            catch (NumberFormatException e)
            {
                // ignore
            }
        }
        return 0;
    }

    /**
     * Returns the 32-bit integer attribute represented by 'attributeIndex'.  If the attribute is missing or is invalid, 'defaultValue' is returned.
     *
     * @param attributeIndex  The index of the attribute in question, from Mango's Strings class.
     * @param defaultValue    The default value in case the attribute value is invalid or missing.
     *
     * @return  Integer attribute in question, default value if invalid or missing.
     */
    protected final int getIntAttributeOrDefault(int attributeIndex, int defaultValue)
    {
        // Parses exactly as getIntAttribute does, and only the fallback differs. For example, with
        // a default of 1, the value "abc" gives 1 and the value "0" gives 0.
        String value = getCachedAttribute(attributeIndex);
        if (value.length() > 0)
        {
            try
            {
                return Integer.parseInt(value);
            }
            catch (NumberFormatException e)
            {
                // ignore
            }
        }
        return defaultValue;
    }

    /**
     * Returns the attribute contents pointed to by 'attributeIndex', resolved against the base URI.  If the attribute doesn't exist "" is returned.
     * @param attributeIndex The index of the attribute in question, from Mango's Strings class.
     * @return Resolved url of the attribute contents or "" if missing.
     */
    protected final String getUrlAttribute(int attributeIndex)
    {
        String attr = Strings.ATTRIBUTESLC.get(attributeIndex);
        // Presence is tested rather than emptiness, so a present but empty attribute is still
        // resolved against the base. getResolvedAttribute returns "" in that case instead.
        if (hasAttribute(attr))
        {
            String url = getAttribute(attr);
            return resolveAgainstBase(url);
        }
        else
        {
            return "";
        }
    }

    /**
     * Returns the attribute contents for target.  If the attribute doesn't exist, the document's base target is returned,
     * or "" if there is none.
     *
     * @return  Attribute contents for target, the base target, or "".
     */
    protected final String getTargetAttribute(int attributeIndex)
    {
        // The attribute looked up is the one at index 187. When it is absent, an
        // HtmlDocumentImpl's base target is used, and any other kind of document gives "".
        String attr = Strings.ATTRIBUTESLC.get(187);
        if (hasAttribute(attr))
        {
            return getAttribute(attr);
        }
        else
        {
            DocumentImpl doc = getDocumentInternal();
            if (doc instanceof HtmlDocumentImpl)
            {
                return ((HtmlDocumentImpl)doc).getBaseTarget();
            }
            else
            {
                return "";
            }
        }
    }

    /**
     * Returns the attribute contents resolved against the base URI, or "" if it doesn't exist.
     * @param attributeIndex The index of the attribute in question, from Mango's Strings class.
     * @return Resolved url of the attribute contents or "" if missing.
     */
    protected final String getResolvedAttribute(int attributeIndex)
    {
        String url = getCachedAttribute(attributeIndex);
        // An empty value, which includes a missing attribute, is returned as "" without consulting
        // the base URI. Anything else is resolved with the legacy rules.
        return (url.length() == 0) ?  url : resolveAgainstBase(url);
    }

    protected final String getCachedAttribute(int attributeIndex)
    {
        // Class and id are answered from the fields kept by attributeModified. Any other index
        // goes straight to the superclass getAttribute, bypassing this class's override.
        if (attributeIndex == 100)
        {
            return classNameValue;
        }
        if (attributeIndex == 129)
        {
            return idValue;
        }
        return super.getAttribute(Strings.ATTRIBUTESLC.get(attributeIndex));
    }

    public String getAttribute(String attrName)
    {
        // The == tests match only the exact String instances held in classAttributeName and
        // idAttributeName. Any other string, including an equal copy, goes to the superclass.
        if (attrName == classAttributeName)
        {
            return classNameValue;
        }
        if (attrName == idAttributeName)
        {
            return idValue;
        }
        return super.getAttribute(attrName);
    }

    /**
     * Sets the attribute specified by 'attributeIndex' to 'value'.
     *
     * @param attributeIndex  The index of the attribute in question, from Mango's Strings class.
     * @param value           The new value for the attribute.
     */
    protected final void setAttributeIndexed(int attributeIndex, String value)
    {
        // The name always comes from the lower-case table, whatever the element's case
        // sensitivity, so HTML and XHTML elements store the same spelling.
        String attName = Strings.ATTRIBUTESLC.get(attributeIndex);
        setAttribute(attName, value);
    }

    /**
     * Sets the attribute specified by 'attributeIndex' to 'value'.  This is a convenience method for boolean attributes.  A false value removes
     * the attribute if it is present.
     * @param attributeIndex The index of the boolean attribute in question, from Mango's Strings class.
     * @param value The boolean value to set the attribute to.
     */
    protected final void setBooleanAttribute(int attributeIndex, boolean value)
    {
        String attName = Strings.ATTRIBUTESLC.get(attributeIndex);
        // A true value stores the attribute's name as its own value, so name "x" gets value "x". A
        // false value removes the attribute only when it is present, so clearing an absent
        // attribute changes nothing.
        if (value)
        {
            setAttribute(attName, attName);
        }
        else if (hasAttribute(attName))
        {
            // only remove if it is present
            removeAttribute(attName);
        }
    }

    /**
     * Sets the attribute specified by 'attributeIndex' to the String representation of 'value'.
     * @param attributeIndex The index of the integer attribute in question, from Mango's Strings class.
     * @param value The integer value to set the attribute to.
     */
    protected final void setIntAttribute(int attributeIndex, int value)
    {
        String attName = Strings.ATTRIBUTESLC.get(attributeIndex);
        // Integer.toString writes plain decimal, so the value reads back unchanged through
        // getIntAttribute. For example, -7 is stored as "-7".
        setAttribute(attName, Integer.toString(value));
    }

    public String getId()
    {
        // Served from idValue, so the result is "" rather than null when no id is set.
        return getCachedAttribute(129);
    }

    public void setId(String value)
    {
        setAttributeIndexed(129, value);
    }

    public String getTitle()
    {
        // Title, lang and dir are not cached; they are read from the attribute map through
        // getCachedAttribute, and each setter writes through setAttributeIndexed.
        return getCachedAttribute(189);
    }

    public void setTitle(String value)
    {
        setAttributeIndexed(189, value);
    }

    public String getLang()
    {
        return getCachedAttribute(132);
    }

    public void setLang(String value)
    {
        setAttributeIndexed(132, value);
    }

    public String getDir()
    {
        return getCachedAttribute(116);
    }

    public void setDir(String value)
    {
        setAttributeIndexed(116, value);
    }

    public String getClassName()
    {
        // Served from classNameValue, which is "" when no class attribute is set.
        return getCachedAttribute(100);
    }

    public void setClassName(String value)
    {
        setAttributeIndexed(100, value);
    }

    private void ensureStyle()
    {
        // The declaration is built only once, using the element's case sensitivity and strict
        // parsing when the document's compatibility mode equals 2. Both settings are fixed from
        // then on, so a later change of mode does not affect it.
        if (inlineStyle == null)
        {
            DocumentImpl doc = getDocumentInternal();
            boolean strict = doc.getCompatibilityMode() == 2;
            inlineStyle = new CSSStyleDeclarationImpl(isCaseSensitive(), strict, this, this);
        }
    }

    public CSSStyleDeclaration getStyle()
    {
        // Never returns null. The first call creates the declaration even when the element has no
        // style attribute.
        ensureStyle();
        return inlineStyle;
    }

    public void styleChanged(CSSStyleDeclaration decl)
    {
        // Returns at once while attributeModified is pushing attribute text into the declaration,
        // which breaks the cycle between the two. Changes to any other declaration are ignored.
        // For the inline one, the serialized text is written back to the style attribute with the
        // flag set, so attributeModified does not parse it again.
        if (getFlag(FLAG_MUTATING))
        {
            return;
        }

        if (decl == inlineStyle)
        {
            setFlag(FLAG_MUTATING);
            setAttributeIndexed(184, decl.getCssText());
            clearFlag(FLAG_MUTATING);
        }
    }

    protected void enumerateCustomFields(Vector gfields)
    {
        // The script property names handled by autogen_getField and autogen_putField are added
        // after the superclass's own. A new property needs an entry here and a case in both
        // switches.
        super.enumerateCustomFields(gfields);

        gfields.addElement(JavaScriptConstants.id);
        gfields.addElement(JavaScriptConstants.title);
        gfields.addElement(JavaScriptConstants.lang);
        gfields.addElement(JavaScriptConstants.dir);
        gfields.addElement(JavaScriptConstants.className);
        gfields.addElement(JavaScriptConstants.style);

        gfields.addElement(JavaScriptConstants.innerHTML);

        gfields.addElement(JavaScriptConstants.onblur);
        gfields.addElement(JavaScriptConstants.onchange);
        gfields.addElement(JavaScriptConstants.onclick);
        gfields.addElement(JavaScriptConstants.onfocus);
        gfields.addElement(JavaScriptConstants.onkeydown);
        gfields.addElement(JavaScriptConstants.onkeypress);
        gfields.addElement(JavaScriptConstants.onkeyup);
        gfields.addElement(JavaScriptConstants.onload);
        gfields.addElement(JavaScriptConstants.onmousedown);
        gfields.addElement(JavaScriptConstants.onmousemove);
        gfields.addElement(JavaScriptConstants.onmouseout);
        gfields.addElement(JavaScriptConstants.onmouseover);
        gfields.addElement(JavaScriptConstants.onmouseup);
        gfields.addElement(JavaScriptConstants.onreset);
        gfields.addElement(JavaScriptConstants.onselect);
        gfields.addElement(JavaScriptConstants.onsubmit);
        gfields.addElement(JavaScriptConstants.onunload);

        gfields.addElement(JavaScriptConstants.offsetLeft);
        gfields.addElement(JavaScriptConstants.offsetTop);
        gfields.addElement(JavaScriptConstants.offsetWidth);
        gfields.addElement(JavaScriptConstants.offsetHeight);
        gfields.addElement(JavaScriptConstants.offsetParent);

        gfields.addElement(JavaScriptConstants.scrollTop);
        gfields.addElement(JavaScriptConstants.scrollLeft);
        gfields.addElement(JavaScriptConstants.scrollWidth);
        gfields.addElement(JavaScriptConstants.scrollHeight);

        gfields.addElement(JavaScriptConstants.clientTop);
        gfields.addElement(JavaScriptConstants.clientLeft);
        gfields.addElement(JavaScriptConstants.clientWidth);
        gfields.addElement(JavaScriptConstants.clientHeight);
    }

    protected long autogen_getField(String name) throws ThrownValue
    {
        // Names are narrowed first by length and then by one character, and finally matched with
        // an == test against the JavaScriptConstants instance. A name is recognised only if it is
        // that same String instance, and anything unmatched goes to the superclass. A new name
        // must be placed under its own length and distinguishing character.
        switch (name.length())
        {
        case 2:
            if (name == JavaScriptConstants.id)
            {
                return JavaScriptEngine.makeStringValue(getId());
            }
            break;
        case 3:
            if (name == JavaScriptConstants.dir)
            {
                return JavaScriptEngine.makeStringValue(getDir());
            }
            break;
        case 4:
            if (name == JavaScriptConstants.lang)
            {
                return JavaScriptEngine.makeStringValue(getLang());
            }
            break;
        case 5:
            switch (name.charAt(0))
            {
            case 's':
                if (name == JavaScriptConstants.style)
                {
                    // The style object is created on the first read and added to the script object
                    // as a field, so later reads find the field and do not come back here, as the
                    // assert checks. getStyle always returns the same declaration, so the cached
                    // field and the element stay in step.
                    assert getScriptObject().noRedirectGetField(JavaScriptConstants.style) == Value.UNDEFINED;
                    CSSStyleDeclaration styleObj = getStyle();
                    long style = JavaScriptEngine.makeObjectValue(styleObj);
                    getScriptObject().addField(JavaScriptConstants.style, 31, style);
                    return style;
                }
                break;
            case 't':
                if (name == JavaScriptConstants.title)
                {
                    return JavaScriptEngine.makeStringValue(getTitle());
                }
                break;
            }
            break;
        case 6:
            switch (name.charAt(2))
            {
            case 'b':
                if (name == JavaScriptConstants.onblur)
                {
                    return JavaScriptEngine.makeObjectValue(getEventListener("blur"));
                }
                break;
            case 'l':
                if (name == JavaScriptConstants.onload)
                {
                    return JavaScriptEngine.makeObjectValue(getEventListener("load"));
                }
                break;
            }
            break;
        case 7:
            switch (name.charAt(2))
            {
            case 'c':
                if (name == JavaScriptConstants.onclick)
                {
                    return JavaScriptEngine.makeObjectValue(getEventListener("click"));
                }
                break;
            case 'f':
                if (name == JavaScriptConstants.onfocus)
                {
                    return JavaScriptEngine.makeObjectValue(getEventListener("focus"));
                }
                break;
            case 'k':
                if (name == JavaScriptConstants.onkeyup)
                {
                    return JavaScriptEngine.makeObjectValue(getEventListener("keyup"));
                }
                break;
            case 'r':
                if (name == JavaScriptConstants.onreset)
                {
                    return JavaScriptEngine.makeObjectValue(getEventListener("reset"));
                }
                break;
            }
            break;
        case 8:
            switch (name.charAt(3))
            {
            case 'e':
                if (name == JavaScriptConstants.onselect)
                {
                    return JavaScriptEngine.makeObjectValue(getEventListener("select"));
                }
                break;
            case 'h':
                if (name == JavaScriptConstants.onchange)
                {
                    return JavaScriptEngine.makeObjectValue(getEventListener("change"));
                }
                break;
            case 'n':
                if (name == JavaScriptConstants.onunload)
                {
                    return JavaScriptEngine.makeObjectValue(getEventListener("unload"));
                }
                break;
            case 'u':
                if (name == JavaScriptConstants.onsubmit)
                {
                    return JavaScriptEngine.makeObjectValue(getEventListener("submit"));
                }
                break;
            }
            break;
        case 9:
            switch (name.charAt(2))
            {
            case 'a':
                if (name == JavaScriptConstants.className)
                {
                    // Added as a script field the first time it is read. From then on,
                    // attributeModified writes new class values into that field directly, because
                    // reads no longer reach this method.
                    assert getScriptObject().noRedirectGetField(JavaScriptConstants.className) == Value.UNDEFINED;
                    long className = JavaScriptEngine.makeStringValue(getClassName());
                    getScriptObject().addField(JavaScriptConstants.className, 14, className);
                    return className;
                }
                break;
            case 'f':
                if (name == JavaScriptConstants.offsetTop)
                {
                    HtmlElementImpl2 self = this;
                    RimStyleData styleData = self.getStyleData();
                    // Layout metrics come from the latest style data, and indexes 0 to 3 select
                    // top, left, width and height for the offset, client and scroll getters.
                    // Without a RimStyleView every metric reads as 0.
                    return JavaScriptEngine.makeIntegerValue((styleData != null) ? styleData.getOffset(0) : 0);
                }
                break;
            case 'i':
                if (name == JavaScriptConstants.clientTop)
                {
                    HtmlElementImpl2 self = this;
                    RimStyleData styleData = self.getStyleData();
                    // Client metrics, and further on scrollWidth and scrollHeight, are returned as
                    // doubles, whereas offset metrics, scrollTop and scrollLeft are returned as
                    // integers.
                    return JavaScriptEngine.makeDoubleValue((styleData != null) ? styleData.getClient(0) : 0);
                }
                break;
            case 'k':
                if (name == JavaScriptConstants.onkeydown)
                {
                    return JavaScriptEngine.makeObjectValue(getEventListener("keydown"));
                }
                break;
            case 'm':
                if (name == JavaScriptConstants.onmouseup)
                {
                    return JavaScriptEngine.makeObjectValue(getEventListener("mouseup"));
                }
                break;
            case 'n':
                if (name == JavaScriptConstants.innerHTML)
                {
                    // The value is serialized fresh on every read and is not cached.
                    return JavaScriptEngine.makeStringValue(getInnerHTML());
                }
                break;
            case 'r':
                if (name == JavaScriptConstants.scrollTop)
                {
                    HtmlElementImpl2 self = this;
                    RimStyleData styleData = self.getStyleData();
                    return JavaScriptEngine.makeIntegerValue((styleData != null) ? styleData.getScroll(0) : 0);
                }
                break;
            }
            break;
        case 10:
            switch (name.charAt(2))
            {
            case 'f':
                if (name == JavaScriptConstants.offsetLeft)
                {
                    HtmlElementImpl2 self = this;
                    RimStyleData styleData = self.getStyleData();
                    return JavaScriptEngine.makeIntegerValue((styleData != null) ? styleData.getOffset(1) : 0);
                }
                break;
            case 'i':
                if (name == JavaScriptConstants.clientLeft)
                {
                    HtmlElementImpl2 self = this;
                    RimStyleData styleData = self.getStyleData();
                    return JavaScriptEngine.makeDoubleValue((styleData != null) ? styleData.getClient(1) : 0);
                }
                break;
            case 'k':
                if (name == JavaScriptConstants.onkeypress)
                {
                    return JavaScriptEngine.makeObjectValue(getEventListener("keypress"));
                }
                break;
            case 'm':
                if (name == JavaScriptConstants.onmouseout)
                {
                    return JavaScriptEngine.makeObjectValue(getEventListener("mouseout"));
                }
                break;
            case 'r':
                if (name == JavaScriptConstants.scrollLeft)
                {
                    HtmlElementImpl2 self = this;
                    RimStyleData styleData = self.getStyleData();
                    return JavaScriptEngine.makeIntegerValue((styleData != null) ? styleData.getScroll(1) : 0);
                }
                break;
            }
            break;
        case 11:
            // Length 11 is split on the second character. The three mouse handler names share that
            // character and are told apart by successive identity tests.
            switch (name.charAt(1))
            {
            case 'c':
                if (name == JavaScriptConstants.scrollWidth)
                {
                    HtmlElementImpl2 self = this;
                    RimStyleData styleData = self.getStyleData();
                    return JavaScriptEngine.makeDoubleValue((styleData != null) ? styleData.getScroll(2) : 0);
                }
                break;
            case 'f':
                if (name == JavaScriptConstants.offsetWidth)
                {
                    HtmlElementImpl2 self = this;
                    RimStyleData styleData = self.getStyleData();
                    return JavaScriptEngine.makeIntegerValue((styleData != null) ? styleData.getOffset(2) : 0);
                }
                break;
            case 'l':
                if (name == JavaScriptConstants.clientWidth)
                {
                    HtmlElementImpl2 self = this;
                    RimStyleData styleData = self.getStyleData();
                    return JavaScriptEngine.makeDoubleValue((styleData != null) ? styleData.getClient(2) : 0);
                }
                break;
            case 'n':
                if (name == JavaScriptConstants.onmousedown)
                {
                    return JavaScriptEngine.makeObjectValue(getEventListener("mousedown"));
                }
                if (name == JavaScriptConstants.onmousemove)
                {
                    return JavaScriptEngine.makeObjectValue(getEventListener("mousemove"));
                }
                if (name == JavaScriptConstants.onmouseover)
                {
                    return JavaScriptEngine.makeObjectValue(getEventListener("mouseover"));
                }
                break;
            }
            break;
        case 12:
            switch (name.charAt(0))
            {
            case 'c':
                if (name == JavaScriptConstants.clientHeight)
                {
                    HtmlElementImpl2 self = this;
                    RimStyleData styleData = self.getStyleData();
                    return JavaScriptEngine.makeDoubleValue((styleData != null) ? styleData.getClient(3) : 0);
                }
                break;
            case 'o':
                if (name == JavaScriptConstants.offsetHeight)
                {
                    HtmlElementImpl2 self = this;
                    RimStyleData styleData = self.getStyleData();
                    return JavaScriptEngine.makeIntegerValue((styleData != null) ? styleData.getOffset(3) : 0);
                }
                if (name == JavaScriptConstants.offsetParent)
                {
                    // The result of getOffsetParentNode, which may be null, is passed straight to
                    // makeObjectValue.
                    Node offsetNode = getOffsetParentNode();
                    return JavaScriptEngine.makeObjectValue(offsetNode);
                }
                break;
            case 's':
                if (name == JavaScriptConstants.scrollHeight)
                {
                    HtmlElementImpl2 self = this;
                    RimStyleData styleData = self.getStyleData();
                    return JavaScriptEngine.makeDoubleValue((styleData != null) ? styleData.getScroll(3) : 0);
                }
                break;
            }
            break;
        }
        // Unmatched names, including names of a matching length that are not the exact constant
        // instances, are left to the superclass.
        return super.autogen_getField(name);
    }

    protected boolean autogen_putField(String name, long value) throws ThrownValue
    {
        // Uses the same dispatch as the getter. Every name recognised here returns false,
        // including the read-only metrics, style and offsetParent, whose writes are dropped
        // without effect; only unrecognised names reach the superclass.
        switch (name.length())
        {
        case 2:
            if (name == JavaScriptConstants.id)
            {
                // Script values are converted with JavaScriptEngine.toString and stored through
                // the same setters that the DOM interface uses, so the attribute and its cache
                // change together.
                setId(JavaScriptEngine.toString(value));
                return false;
            }
            break;
        case 3:
            if (name == JavaScriptConstants.dir)
            {
                setDir(JavaScriptEngine.toString(value));
                return false;
            }
            break;
        case 4:
            if (name == JavaScriptConstants.lang)
            {
                setLang(JavaScriptEngine.toString(value));
                return false;
            }
            break;
        case 5:
            switch (name.charAt(0))
            {
            case 's':
                if (name == JavaScriptConstants.style)
                {
                    // Read only.
                    return false;
                }
                break;
            case 't':
                if (name == JavaScriptConstants.title)
                {
                    setTitle(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            }
            break;
        case 6:
            switch (name.charAt(2))
            {
            case 'b':
                if (name == JavaScriptConstants.onblur)
                {
                    // A handler assigned from script is wrapped as an EventListener and replaces
                    // any handler of that type, whether it came from an attribute or an earlier
                    // assignment. The on-attribute itself is left unchanged.
                    setEventListener("blur", JavaScriptEngine.wrapEventListener(value));
                    return false;
                }
                break;
            case 'l':
                if (name == JavaScriptConstants.onload)
                {
                    setEventListener("load", JavaScriptEngine.wrapEventListener(value));
                    return false;
                }
                break;
            }
            break;
        case 7:
            switch (name.charAt(2))
            {
            case 'c':
                if (name == JavaScriptConstants.onclick)
                {
                    setEventListener("click", JavaScriptEngine.wrapEventListener(value));
                    return false;
                }
                break;
            case 'f':
                if (name == JavaScriptConstants.onfocus)
                {
                    setEventListener("focus", JavaScriptEngine.wrapEventListener(value));
                    return false;
                }
                break;
            case 'k':
                if (name == JavaScriptConstants.onkeyup)
                {
                    setEventListener("keyup", JavaScriptEngine.wrapEventListener(value));
                    return false;
                }
                break;
            case 'r':
                if (name == JavaScriptConstants.onreset)
                {
                    setEventListener("reset", JavaScriptEngine.wrapEventListener(value));
                    return false;
                }
                break;
            }
            break;
        case 8:
            switch (name.charAt(3))
            {
            case 'e':
                if (name == JavaScriptConstants.onselect)
                {
                    setEventListener("select", JavaScriptEngine.wrapEventListener(value));
                    return false;
                }
                break;
            case 'h':
                if (name == JavaScriptConstants.onchange)
                {
                    setEventListener("change", JavaScriptEngine.wrapEventListener(value));
                    return false;
                }
                break;
            case 'n':
                if (name == JavaScriptConstants.onunload)
                {
                    setEventListener("unload", JavaScriptEngine.wrapEventListener(value));
                    return false;
                }
                break;
            case 'u':
                if (name == JavaScriptConstants.onsubmit)
                {
                    setEventListener("submit", JavaScriptEngine.wrapEventListener(value));
                    return false;
                }
                break;
            }
            break;
        case 9:
            switch (name.charAt(2))
            {
            case 'a':
                if (name == JavaScriptConstants.className)
                {
                    setClassName(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            case 'f':
                if (name == JavaScriptConstants.offsetTop)
                {
                    // Read-only.
                    return false;
                }
                break;
            case 'i':
                if (name == JavaScriptConstants.clientTop)
                {
                    // Read-only.
                    return false;
                }
                break;
            case 'k':
                if (name == JavaScriptConstants.onkeydown)
                {
                    setEventListener("keydown", JavaScriptEngine.wrapEventListener(value));
                    return false;
                }
                break;
            case 'm':
                if (name == JavaScriptConstants.onmouseup)
                {
                    setEventListener("mouseup", JavaScriptEngine.wrapEventListener(value));
                    return false;
                }
                break;
            case 'n':
                if (name == JavaScriptConstants.innerHTML)
                {
                    // Assigning innerHTML runs the full setInnerHTML path, including its silent
                    // return for case-sensitive elements and for documents or windows of other
                    // types.
                    setInnerHTML(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            case 'r':
                if (name == JavaScriptConstants.scrollTop)
                {
                    // The value is converted to a 32-bit integer first, so 12.7 becomes 12.
                    // Without style data the write is ignored, but the name still counts as
                    // handled.
                    int nValue = JavaScriptEngine.toInt32(value);
                    HtmlElementImpl2 self = this;
                    RimStyleData styleData = self.getStyleData();
                    if (styleData != null)
                        styleData.setScrollTop(nValue);
                    return false;
                }
                break;
            }
            break;
        case 10:
            switch (name.charAt(2))
            {
            case 'f':
                if (name == JavaScriptConstants.offsetLeft)
                {
                    // Read-only.
                    return false;
                }
                break;
            case 'i':
                if (name == JavaScriptConstants.clientLeft)
                {
                    // Read-only.
                    return false;
                }
                break;
            case 'k':
                if (name == JavaScriptConstants.onkeypress)
                {
                    setEventListener("keypress", JavaScriptEngine.wrapEventListener(value));
                    return false;
                }
                break;
            case 'm':
                if (name == JavaScriptConstants.onmouseout)
                {
                    setEventListener("mouseout", JavaScriptEngine.wrapEventListener(value));
                    return false;
                }
                break;
            case 'r':
                if (name == JavaScriptConstants.scrollLeft)
                {
                    int nValue = JavaScriptEngine.toInt32(value);
                    HtmlElementImpl2 self = this;
                    RimStyleData styleData = self.getStyleData();
                    if (styleData != null)
                        styleData.setScrollLeft(nValue);
                    return false;
                }
                break;
            }
            break;
        case 11:
            switch (name.charAt(1))
            {
            case 'c':
                if (name == JavaScriptConstants.scrollWidth)
                {
                    // Read-only.
                    return false;
                }
                break;
            case 'f':
                if (name == JavaScriptConstants.offsetWidth)
                {
                    // Read-only.
                    return false;
                }
                break;
            case 'l':
                if (name == JavaScriptConstants.clientWidth)
                {
                    // Read-only.
                    return false;
                }
                break;
            case 'n':
                if (name == JavaScriptConstants.onmousedown)
                {
                    setEventListener("mousedown", JavaScriptEngine.wrapEventListener(value));
                    return false;
                }
                if (name == JavaScriptConstants.onmousemove)
                {
                    setEventListener("mousemove", JavaScriptEngine.wrapEventListener(value));
                    return false;
                }
                if (name == JavaScriptConstants.onmouseover)
                {
                    setEventListener("mouseover", JavaScriptEngine.wrapEventListener(value));
                    return false;
                }
                break;
            }
            break;
        case 12:
            switch (name.charAt(0))
            {
            case 'c':
                if (name == JavaScriptConstants.clientHeight)
                {
                    // Read-only.
                    return false;
                }
                break;
            case 'o':
                if (name == JavaScriptConstants.offsetHeight)
                {
                    // Read-only.
                    return false;
                }
                if (name == JavaScriptConstants.offsetParent)
                {
                    // Read-only.
                    return false;
                }
                break;
            case 's':
                if (name == JavaScriptConstants.scrollHeight)
                {
                    // Read-only.
                    return false;
                }
                break;
            }
            break;
        }
        // Names not handled here go to the superclass, which also decides the return value for
        // them.
        return super.autogen_putField(name, value);
    }
}
