/*
 * Acts as the root of a DOM tree: it creates every kind of node already bound to itself, and it
 * holds the state that is shared by the whole document. That state includes an id table kept in
 * document order, cached tag-name node lists, per-type attribute defaults, namespace mappings fed
 * during parsing, the style sheet list and one-per-name event listeners. Child elements report
 * their addition, removal and id changes through callbacks that update the id table and a
 * structural generation counter. The thread that constructs the document counts as the parser
 * thread until closeDocument runs, and mutation events are suppressed on that thread. Scripts read
 * document properties through autogen_getField and autogen_putField, which dispatch on the length
 * and identity of the property name.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import net.rim.device.api.util.MultiMap;
import net.rim.device.apps.internal.browser.mango.api.DynamicMarkupHandler;
import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.MangoException;
import net.rim.device.apps.internal.browser.mango.api.RimDocument;
import net.rim.device.apps.internal.browser.mango.api.RimFocusAreaProvider;
import net.rim.device.apps.internal.browser.mango.api.RimOptionProvider;
import net.rim.device.apps.internal.browser.mango.api.ScriptEngine;
import net.rim.device.apps.internal.browser.mango.api.events.StyleChangeEvent;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.style.CSSCascadeHelper;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.window.DocumentWindow;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Entity;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import net.rim.device.apps.internal.browser.mango.w3c.NodeSelector;
import org.w3c.dom.Notation;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.DocumentCSS;
import org.w3c.dom.css.ViewCSS;
import org.w3c.dom.events.DocumentEvent;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.stylesheets.DocumentStyle;
import org.w3c.dom.stylesheets.StyleSheet;
import org.w3c.dom.stylesheets.StyleSheetList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;
import org.w3c.dom.traversal.TreeWalker;
import org.w3c.dom.views.AbstractView;
import org.w3c.dom.views.DocumentView;

public class DocumentImpl extends NodeImpl implements RimDocument, DocumentWindow, Document, NodeSelector, DocumentCSS, DocumentEvent, DocumentRange, DocumentStyle, DocumentTraversal,
        DocumentView {
    /**
     * The document type
     */
    private DocumentType doctype;
    /**
     * The reference to the document element
     */
    private Element documentElement;
    /**
     * The URI
     */
    private String documentUri;
    /**
     * The document implementation
     */
    private DOMImplementation implementation;
    /**
     * The style sheets
     */
    private StyleSheetListImpl styleSheetList;
    /**
     * The parent window
     */
    private Window parentWindow;
    /**
     * The element identifiers
     */
    private MultiMap idMap;
    /**
     * The attribute defaults, one Hashtable per type name
     */
    private Hashtable attributeDefaults;
    /**
     * The namespace mappings
     */
    private Hashtable namespaceMappings;
    /**
     * The event listeners
     */
    private Hashtable eventListeners;
    /**
     * Cache for automatically created NodeList instances
     */
    private Hashtable nodeListCache;
    /**
     * The encoding helper
     */
    private EncodingHelper documentEncoding;
    /**
     * The thread that builds the document; null once the document is closed.
     */
    private Thread ownerThread;

    /**
     * Element structural generation counter
     */
    private int elementGeneration;

    /**
     * Limit on currentDepth that checkNestingDepth enforces. It comes from option 17011 when the
     * window is a RimOptionProvider, and it falls back to Integer.MAX_VALUE when no provider
     * exists or the value is zero or negative.
     */
    private int maxDepth;
    /**
     * The nesting depth of this document.
     */
    private int currentDepth;

    /**
     * The window must be null or also implement ViewCSS, because getDefaultView hands it out as
     * the AbstractView. The constructing thread becomes ownerThread, so isParserThread is true for
     * it until closeDocument runs, and strict error checking starts out switched on.
     */
    protected DocumentImpl(DOMImplementation implementation, Window parentWindow, int flags) {
        super(null, flags);
        if (parentWindow != null && !(parentWindow instanceof ViewCSS)) {
            throw new IllegalArgumentException();
        }
        this.parentWindow = parentWindow;
        this.implementation = implementation;
        this.styleSheetList = new StyleSheetListImpl(this);
        this.idMap = new MultiMap();
        this.nodeListCache = new Hashtable();
        this.ownerThread = Thread.currentThread();
        this.setFlag(FLAG_STRICT);
        if (parentWindow instanceof RimOptionProvider) {
            RimOptionProvider provider = (RimOptionProvider) parentWindow;
            this.maxDepth = provider.getIntOption(17011);
        }
        // An unset or non-positive option means no practical limit, because checkNestingDepth
        // throws only once currentDepth reaches maxDepth.
        if (maxDepth <= 0) {
            maxDepth = Integer.MAX_VALUE;
        }
    }

    /**
     * Adds the element to idMap under elementId and keeps all elements sharing that id in document
     * order, so getElementById can return the first one. Each existing element is compared with
     * the new one by their common ancestor, and the new element is placed before the first one
     * that follows it. Example: the key maps to [A], and A and the new B are siblings at child
     * indexes 2 and 0. indexOfChild(A)=2 is greater than indexOfChild(B)=0, so the key is rebuilt
     * as [B, A].
     */
    private void registerId(String elementId, ElementImpl element) {
        if (elementId.length() == 0) {
            return; // fast rejection
        }
        // The first element registered for an id needs no ordering work.
        if (idMap.size(elementId) == 0) {
            idMap.add(elementId, element);
        } else {
            // Compute the document order of the element and add at the
            // appropriate position.
            Vector vector = ObjectCache.getVector();
            try {
                for (Enumeration it = idMap.elements(elementId); it.hasMoreElements();) {
                    ElementImpl elementOther = (ElementImpl) it.nextElement();
                    // Once the new element has been placed (element set to null), the remaining
                    // existing elements are only copied into the vector in their current order.
                    if (element != null) {
                        NodeImpl node1 = element, node2 = elementOther;
                        int depth1 = node1.getDepth(), depth2 = node2.getDepth();
                        int minDepth = Math.min(depth1, depth2);
                        // normalize the depth of the nodes
                        for (int i = depth1; i > minDepth; --i) {
                            node1 = (NodeImpl) node1.getParentNode();
                        }
                        for (int i = depth2; i > minDepth; --i) {
                            node2 = (NodeImpl) node2.getParentNode();
                        }
                        boolean greaterNode = false;
                        // Different nodes at the same depth are compared by climbing until they
                        // share a parent, whose child order decides which comes first.
                        if (node1 != node2) {
                            // Loop until we find an ancestor that we can
                            // compare.
                            for (; minDepth > 0; --minDepth) {
                                NodeImpl p1 = (NodeImpl) node1.getParentNode();
                                NodeImpl p2 = (NodeImpl) node2.getParentNode();
                                if (p1 == p2) {
                                    greaterNode = (p1.indexOfChild(node2) > p1.indexOfChild(node1));
                                    break;
                                }
                                node1 = p1;
                                node2 = p2;
                            }
                        } else {
                            // One node is an ancestor of the other.
                            greaterNode = depth2 > depth1;
                        }
                        // insert the new element before or after this one
                        // as required.
                        if (greaterNode) {
                            vector.addElement(element);
                            element = null; // mark as recently handled
                        }
                    }
                    vector.addElement(elementOther);
                }
                // If no existing element follows the new one, it simply goes at the end of the
                // list. Otherwise the key's whole list is replaced by the rebuilt vector, which
                // already contains the new element in its place.
                if (element != null) {
                    idMap.add(elementId, element);
                } else {
                    idMap.removeKey(elementId);
                    for (int i = 0, n = vector.size(); i < n; ++i) {
                        idMap.add(elementId, vector.elementAt(i));
                    }
                }
            } catch (Exception ignore) {
                // A failure here only leaves the id unregistered.
            } finally {
                // The pooled vector is returned in every case, because idMap received the elements
                // one by one and never the vector itself.
                ObjectCache.recycle(vector);
            }
        }
    }

    /**
     * A null filter yields an EmptyNodeList. getElementsByTagName relies on this for a null tag
     * name.
     */
    protected NodeList makeNodeList(LiveNodeFilter filter) {
        if (filter == null) {
            return new EmptyNodeList(this);
        }
        return new NodeListImpl(this, filter);
    }

    /**
     * Each call bumps elementGeneration, so a reader of getGenerationElement can tell that
     * elements changed between two readings. It then registers whatever id value the element
     * currently carries under its own id attribute name.
     */
    protected void elementAdded(ElementImpl element) {
        ++elementGeneration;
        registerId(element.getAttribute(element.getIdAttributeName()), element);
    }

    /**
     * Only this element is removed from the id's list, so other elements with the same id stay
     * registered and the next one becomes the result of getElementById. Empty ids were never
     * registered, so they are skipped.
     */
    protected void elementRemoved(ElementImpl element) {
        ++elementGeneration;
        String value;
        if ((value = element.getAttribute(element.getIdAttributeName())).length() > 0) {
            idMap.removeValue(value, element);
        }
    }

    /**
     * Drops the element from its old id entry and files it under the new one in document order.
     * registerId ignores an empty new value, so clearing an id only unregisters the element.
     */
    protected void elementIdUpdated(String previousValue, String newValue, ElementImpl element) {
        if (previousValue.length() > 0) {
            idMap.removeValue(previousValue, element);
        }
        registerId(newValue, element);
    }

    /**
     * Becomes true once closeDocument has cleared ownerThread, and it stays true from then on.
     */
    final boolean isClosed() {
        return ownerThread == null;
    }

    protected final int getGenerationElement() {
        return elementGeneration;
    }

    /**
     * After closeDocument, ownerThread is null, so no thread matches and this returns false.
     */
    protected boolean isParserThread() {
        return ownerThread == Thread.currentThread();
    }

    /**
     * Once the document is closed, every thread may fire mutation events.
     */
    protected boolean canFireMutationEvent() {
        // No mutation events while the parser thread builds the document
        return !isParserThread();
    }

    /**
     * Returns true if the document has a global Javascript object attached.
     * 
     * @return true, if there is a global Javascript object for this document
     */
    public boolean isWithScript() {
        // Always false at this level.
        return false;
    }

    /**
     * Rescans the document's direct children after any change and keeps the last DocumentType and
     * the last Element found. Both caches are cleared first so that a removed child does not
     * linger in them. assertValidChild relies on these caches to reject a second doctype or root
     * element.
     */
    protected void childrenModified() {
        super.childrenModified();
        Node current;
        // cache the doctype and the documentElement to speed up
        // getDoctype() and getDocumentElement()
        this.doctype = null;
        this.documentElement = null;
        for (current = getFirstChild(); current != null; current = current.getNextSibling()) {
            if (current instanceof DocumentType) {
                this.doctype = (DocumentType) current;
            } else if (current instanceof Element) {
                this.documentElement = (Element) current;
            }
        }
    }

    /**
     * The clone is given an empty idMap, and then every element reached by an element-only node
     * iterator from the document root is registered again through elementAdded. Each of those
     * calls also increments elementGeneration.
     */
    protected void wasCloned() {
        super.wasCloned();
        idMap = new MultiMap();
        // Reconstruct id registration map
        {
            NodeIterator nit = createNodeIterator(this, NodeFilter.SHOW_ELEMENT, null, false);
            for (ElementImpl element = (ElementImpl) nit.nextNode(); element != null; element = (ElementImpl) nit.nextNode()) {
                elementAdded(element);
            }
        }
    }

    /**
     * A document may hold at most one doctype and one element child. When the cache already holds
     * one, another of the same kind is refused with HIERARCHY_REQUEST_ERR.
     */
    protected void assertValidChild(short newChildNodeType) {
        super.assertValidChild(newChildNodeType);
        if ((newChildNodeType == Node.DOCUMENT_TYPE_NODE && doctype != null) || (newChildNodeType == Node.ELEMENT_NODE && documentElement != null)) {
            throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, null);
        }
    }

    protected DocumentImpl getDocumentInternal() {
        return this;
    }

    /**
     * The base clone copies the tree first, and then the document URI is carried over directly,
     * bypassing setDocumentURI's assign-once check.
     */
    protected NodeImpl cloneInto(DocumentImpl newDocument, int level) {
        super.cloneInto(newDocument, level);
        newDocument.documentUri = documentUri;
        return newDocument;
    }

    protected Node cloneNodeImpl(DocumentImpl newDocument, int level) {
        // Creates a fresh document with the same implementation and window and flags 27, then
        // fills it through cloneInto.
        DocumentImpl document = new DocumentImpl(implementation, parentWindow, 27);
        return cloneInto(document, level);
    }

    /**
     * Fills an entity reference with content. The five predefined XML entities become a single
     * text node, for example "amp" becomes "&". Any other name is looked up among the doctype's
     * entity declarations, and deep clones of that entity's children are appended. An unknown
     * name, or a document without a doctype, leaves the reference empty. The subtree is made
     * read-only only after all appends, because appending to read-only content would not be
     * possible.
     */
    final void appendEntityContent(EntityReferenceImpl eref, String entityName) throws DOMException {
        // Predefined XML entities
        String value = null;
        if (entityName.length() > 0) {
            // Switching on the first character limits each name to at most two string comparisons.
            switch (entityName.charAt(0)) {
                case 'a':
                    if (entityName.equals("amp")) {
                        value = "&";
                    } else if (entityName.equals("apos")) {
                        value = "'";
                    }
                    break;
                case 'g':
                    if (entityName.equals("gt")) {
                        value = ">";
                    }
                    break;
                case 'l':
                    if (entityName.equals("lt")) {
                        value = "<";
                    }
                    break;
                case 'q':
                    if (entityName.equals("quot")) {
                        value = "\"";
                    }
                    break;
                default:
                    break;
            }
        }
        if (value != null) {
            eref.appendChild(createTextNode(value));
        } else if (doctype != null) {
            Entity entity = (Entity) doctype.getEntities().getNamedItem(entityName);
            if (entity != null) {
                for (Node child = entity.getFirstChild(); child != null; child = child.getNextSibling()) {
                    Node cloned = child.cloneNode(true);
                    eref.appendChild(cloned);
                }
            }
        }
        // The content of an entity reference is read-only.
        eref.makeSubtreeReadOnly();
    }

    /**
     * Looks up defaults in two levels, first by element type name and then by attribute name. It
     * returns null when nothing was declared at either level.
     */
    final String getAttributeDefaultValue(String typeName, String attrName) {
        if (attributeDefaults != null) {
            Hashtable typeAttrs = (Hashtable) attributeDefaults.get(typeName);
            if (typeAttrs != null) {
                return (String) typeAttrs.get(attrName);
            }
        }
        return null;
    }

    /**
     * For each default attribute declared for the element's node name, adds an attribute node
     * built from the name only. The namespace-aware form is tried first, and the plain form is
     * used when that fails with NAMESPACE_ERR; any other DOMException silently skips that
     * attribute. Attributes are added in Hashtable key order, which is unspecified.
     */
    protected Element populateDefaultAttributes(ElementImpl element) {
        if (attributeDefaults != null) {
            Hashtable typeAttrs = (Hashtable) attributeDefaults.get(element.getNodeName());
            if (typeAttrs != null) {
                for (Enumeration names = typeAttrs.keys(); names.hasMoreElements();) {
                    String attrName = (String) names.nextElement();
                    try {
                        element.setAttributeNodeNS(new AttrImpl(this, null, attrName, false));
                    } catch (DOMException e) {
                        if (e.code == DOMException.NAMESPACE_ERR) {
                            element.setAttributeNode(new AttrImpl(this, attrName, false));
                        }
                    }
                }
            }
        }
        return element;
    }

    /**
     * Returns the URI most recently mapped to the prefix by startMapping, or null when no mapping
     * was ever started or the prefix was ended.
     */
    final String lookupNamespace(String prefix) {
        return (namespaceMappings == null) ? null : (String) namespaceMappings.get(prefix);
    }

    /**
     * Each call increments currentDepth and throws MangoException 12 once the count reaches
     * maxDepth. Example: with maxDepth 3, the third call raises currentDepth to 3 and throws.
     */
    final void checkNestingDepth() {
        ++currentDepth;
        if (currentDepth >= maxDepth) {
            throw new MangoException(12, null);
        }
    }

    /**
     * The compatibility mode is fixed at 0, and the setter below refuses any change.
     */
    public int getCompatibilityMode() {
        return 0;
    }

    public void setCompatibilityMode(int compatMode) {
        throw new UnsupportedOperationException();
    }

    public boolean isCaseSensitive() {
        return true; // only XML-like documents exist at this time
    }

    public void setDocumentEncoding(EncodingHelper charset) {
        documentEncoding = charset;
    }

    /**
     * Creates a UTF-8, application/xml helper lazily on first read. getInputEncoding and
     * getXmlEncoding read the field directly, so they return null until an encoding is set or this
     * getter has run.
     */
    public EncodingHelper getDocumentEncoding() {
        if (documentEncoding == null) {
            // By default UTF-8 from app/xml
            documentEncoding = new EncodingHelper(Strings.CHARSET_UTF8, Strings.M_APP_XML);
        }
        return documentEncoding;
    }

    /**
     * Referrer values are accepted and discarded.
     */
    public void setReferrer(String value) {
        // Nothing here
    }

    public String getScriptDomain() {
        return null;
    }

    // --- RimDocument ---
    // //////////////////////////////////////////////////////////////////////////

    public void setDocumentType(String qualifiedName, String publicId, String systemId, String internalSubset, Vector entityDecls, Vector notationDecls) throws DOMException {
        // Make the entity declarations read-only
        if (entityDecls != null) {
            // Entity declarations are made read-only before the doctype wraps them in named node
            // maps, so their content cannot change afterwards.
            for (int i = entityDecls.size() - 1; i >= 0; --i) {
                NodeImpl entity = (NodeImpl) entityDecls.elementAt(i);
                entity.makeSubtreeReadOnly();
            }
        }
        // Reconstruct doctype
        appendChild(new DocumentTypeImpl(this, qualifiedName, publicId, systemId, internalSubset, new NamedNodeMapImpl2(entityDecls, this),
                new NamedNodeMapImpl2(notationDecls, this), getGlobalObject()));
    }

    /**
     * Builds the two-level table lazily. A second default for the same type and attribute replaces
     * the first.
     */
    public void setAttributeDefaultValue(String typeName, String attrName, String defaultValue) {
        if (attributeDefaults == null) {
            attributeDefaults = new Hashtable();
        }
        Hashtable typeAttrs = (Hashtable) attributeDefaults.get(typeName);
        if (typeAttrs == null) {
            typeAttrs = new Hashtable();
            attributeDefaults.put(typeName, typeAttrs);
        }
        typeAttrs.put(attrName, defaultValue);
    }

    /**
     * Elements from other DOM implementations are ignored without error.
     */
    public void setElementIdAttribute(Element element, String name) {
        if (element instanceof ElementImpl) {
            ((ElementImpl) element).setIdAttributeName(name);
        }
    }

    /**
     * Creation by numeric tag id is not offered by this class.
     */
    public Element createElement(int tagId) {
        throw new UnsupportedOperationException(); // Nothing here
    }

    public Notation createNotation(String name, String pubId, String sysId) {
        return new NotationImpl(this, name, pubId, sysId);
    }

    public Entity createEntity(String name, String pubId, String sysId, String ndataName) {
        return new EntityImpl(this, name, pubId, sysId, ndataName);
    }

    /**
     * Creates the table on first use. Mapping a prefix again overwrites its URI, and endMapping
     * later removes the prefix outright rather than restoring the earlier URI.
     */
    public void startMapping(String prefix, String uri) {
        if (namespaceMappings == null) {
            namespaceMappings = new Hashtable();
        }
        namespaceMappings.put(prefix, uri);
    }

    public void endMapping(String prefix) {
        // Expects startMapping to have run at least once, because the table is only created there.
        namespaceMappings.remove(prefix);
    }

    public void closeDocument() {
        // Marks the end of parsing. isClosed becomes true, isParserThread becomes false for every
        // thread, and mutation events are enabled.
        ownerThread = null;
    }

    /**
     * Keeps at most one listener per event name, alongside the general listener registry. The
     * previous listener for the name is removed from both before the new one is added to both, and
     * a null listener just removes it. When no table exists yet, a null listener returns without
     * allocating one.
     */
    public final void setEventListener(String eventName, EventListener listener) {
        if (eventListeners == null) {
            if (listener == null) {
                return;
            }
            eventListeners = new Hashtable();
        }
        // Event types are case-sensitive (fast assert only)
        assert StringUtils.lowerCase(eventName).equals(eventName);
        assert EventTypes.getEventType(eventName) != -1;
        // For the event to be removed, the event types must be identical
        EventListener existing = (EventListener) eventListeners.remove(eventName);
        if (existing != null) {
            removeEventListener(eventName, existing, false);
        }
        // And we do not store nulls
        if (listener != null) {
            eventListeners.put(eventName, listener);
            addEventListener(eventName, listener, false);
        }
    }

    /**
     * Returns only a listener that was set through setEventListener. Listeners added directly with
     * addEventListener are not visible here.
     */
    public final EventListener getEventListener(String eventName) {
        if (eventListeners == null) {
            return null;
        }
        // Event types are case-sensitive (fast assert only)
        assert StringUtils.lowerCase(eventName).equals(eventName);
        assert EventTypes.getEventType(eventName) != -1;
        return (EventListener) eventListeners.get(eventName);
    }

    /**
     * Asks the general listener registry through hasEventListeners rather than the eventListeners
     * table, so listeners added either way count.
     */
    public final boolean hasEventListener(String eventName) {
        return hasEventListeners(null, eventName);
    }

    /**
     * Focus areas, script engines and markup handlers are not supported at this level, so these
     * three methods return null or do nothing.
     */
    public RimFocusAreaProvider getFocusAreaProvider(String frameNode) {
        return null;
    }

    public void setScriptEngine(ScriptEngine scriptEngine) {

    }

    public void setDynamicMarkupHandler(DynamicMarkupHandler handler) {

    }

    // --- Document ---
    // //////////////////////////////////////////////////////////////////////////

    public final short getNodeType() {
        return Node.DOCUMENT_NODE;
    }

    public final String getNodeName() {
        return "#document";
    }

    /**
     * The base URI is always the document URI, which may be null.
     */
    public String getBaseURI() {
        return getDocumentURI();
    }

    /**
     * Adds five document-level features, matched case-insensitively, but only when flag bit 2 is
     * set. Without that bit, only the node-level answer counts.
     */
    protected boolean isSupported(boolean annotation, int flags, String feature) {
        if (super.isSupported(annotation, flags, feature)) {
            return true;
        }

        // Features supported by documents in addition to the node features
        if ((flags & 2) != 0 && ((Strings.F_RIMDOCUMENT.equalsIgnoreCase(feature)) || (Strings.F_STYLESHEETS.equalsIgnoreCase(feature)) || (Strings.F_CSS.equalsIgnoreCase(feature))
                || (Strings.F_TRAVERSAL.equalsIgnoreCase(feature)) || (Strings.F_VIEWS.equalsIgnoreCase(feature)))) {
            return true;
        }
        return false;
    }

    public DocumentType getDoctype() {
        return doctype;
    }

    public DOMImplementation getImplementation() {
        return implementation;
    }

    public Element getDocumentElement() {
        return documentElement;
    }

    public Element createElement(String tagName) throws DOMException {
        // Elements are created with flags 17 and immediately receive any declared default
        // attributes for their tag name.
        return populateDefaultAttributes(new ElementImpl(this, 17, tagName));
    }

    public DocumentFragment createDocumentFragment() {
        return new DocumentFragmentImpl(this);
    }

    public Text createTextNode(String data) {
        return new TextImpl(this, data);
    }

    /**
     * A text node marked as element-content whitespace, for whitespace that the parser reports as
     * ignorable.
     */
    public Text createIgnorableWhitespaceNode(String data) {
        TextImpl text = new TextImpl(this, data);
        text.markElementContentWhitespace();
        return text;
    }

    public Comment createComment(String data) {
        return new CommentImpl(this, data);
    }

    public CDATASection createCDATASection(String data) throws DOMException {
        return new CDATASectionImpl(this, data);
    }

    public ProcessingInstruction createProcessingInstruction(String target, String data) throws DOMException {
        return new ProcessingInstructionImpl(this, target, data);
    }

    public Attr createAttribute(String name) throws DOMException {
        return new AttrImpl(this, name, true);
    }

    protected Attr createAttribute(String qualifiedName, String namespaceURI) throws DOMException {
        return new AttrImpl(this, qualifiedName, namespaceURI);
    }

    /**
     * The content is filled and locked read-only at creation, so it reflects the predefined
     * entities and this document's doctype at that moment.
     */
    public EntityReference createEntityReference(String entityName) throws DOMException {
        EntityReferenceImpl eref = new EntityReferenceImpl(this, entityName);
        appendEntityContent(eref, entityName);
        return eref;
    }

    /**
     * Lists are cached per tag name, so repeated calls return the same object. A null tag name
     * gets a fresh, uncached empty list each time. Nothing in this class removes cache entries.
     */
    public NodeList getElementsByTagName(String tagname) {
        if (tagname == null) {
            return makeNodeList(null);
        }
        NodeList nodelist = (NodeList) nodeListCache.get(tagname);
        if (nodelist == null) {
            nodelist = makeNodeList(new ElementNameFilter(this, tagname));
            nodeListCache.put(tagname, nodelist);
        }
        return nodelist;
    }

    /**
     * Only NodeImpl nodes can be imported, and doctype and document nodes are refused. An entity
     * reference is rebuilt by name, so its content comes from this document's entities rather than
     * the source document's. Any other node is cloned straight into this document, at level 1 for
     * a deep import and 0 for a shallow one.
     */
    public Node importNode(Node importedNode, boolean deep) throws DOMException {
        if (!(importedNode instanceof NodeImpl)) {
            throw new DOMException(DOMException.NOT_SUPPORTED_ERR, null);
        }
        switch (importedNode.getNodeType()) {
            case Node.DOCUMENT_TYPE_NODE: // <!DOCTYPE ...>
                throw new DOMException(DOMException.NOT_SUPPORTED_ERR, null);
            case Node.DOCUMENT_NODE: // #document
                throw new DOMException(DOMException.NOT_SUPPORTED_ERR, null);
            case Node.ENTITY_REFERENCE_NODE: // &xxx;
                return createEntityReference(importedNode.getNodeName());
            default:
                // NOTE: We do NOT cloneNode() here because we must make
                // 'ownerDocument' point to 'this'.
                return ((NodeImpl) importedNode).cloneNodeImpl(this, deep ? 1 : 0);
        }
    }

    /**
     * The namespace-aware variant also applies default attributes, looked up by the element's node
     * name.
     */
    public Element createElementNS(String namespaceURI, String qualifiedName) throws DOMException {
        return populateDefaultAttributes(new ElementImpl(this, 17, namespaceURI, qualifiedName));
    }

    public Attr createAttributeNS(String namespaceURI, String qualifiedName) throws DOMException {
        return new AttrImpl(this, namespaceURI, qualifiedName, true);
    }

    /**
     * The cache key joins the namespace and local name with '|'. For example, namespace "ns" and
     * local name "item" give "ns|item", and a null namespace gives "null|item" because
     * StringBuffer appends "null". The pooled buffer is recycled in finally, after toString has
     * already produced the key.
     */
    public NodeList getElementsByTagNameNS(String namespaceURI, String localName) {
        // Generate the cache key
        final StringBuffer sb = ObjectCache.getStringBuffer();
        try {
            String key = sb.append(namespaceURI).append('|').append(localName).toString();
            NodeList nodelist = (NodeList) nodeListCache.get(key);
            if (nodelist == null) {
                nodelist = makeNodeList(new ElementNameFilter(this, namespaceURI, localName));
                nodeListCache.put(key, nodelist);
            }
            return nodelist;
        } finally {
            ObjectCache.recycle(sb);
        }
    }

    /**
     * Returns the first registered element, which registerId keeps first in document order.
     */
    public Element getElementById(String elementId) {
        if (elementId == null) {
            return null;
        }
        // Technically there should be no more than one element having the
        // given elementId.  We deal with this defect in specified documents
        // by storing all elements in document order and using the first
        // element we can find.

        Vector vector;
        if ((vector = idMap.elementsVector(elementId)) != null && !vector.isEmpty()) {
            return (Element) vector.elementAt(0);
        }
        return null;
    }

    // --- DOM Level 3 ---

    public String getInputEncoding() {
        // returns the encoding sniffed from the stream
        return (documentEncoding == null) ? null : documentEncoding.determineCharset(2);
    }

    /**
     * Returns null until an encoding helper has been set or created by getDocumentEncoding.
     */
    public String getXmlEncoding() {
        return (documentEncoding == null) ? null : documentEncoding.getCharset(3);
    }

    public boolean getXmlStandalone() {
        return false;
    }

    public void setXmlStandalone(boolean xmlStandalone) throws DOMException {
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, null);
    }

    public String getXmlVersion() {
        return null;
    }

    public void setXmlVersion(String xmlVersion) throws DOMException {
        throw new DOMException(DOMException.NOT_SUPPORTED_ERR, null);
    }

    /**
     * FLAG_STRICT is set by the constructor, so strict checking is on until it is cleared here.
     */
    public boolean getStrictErrorChecking() {
        return getFlag(FLAG_STRICT);
    }

    public void setStrictErrorChecking(boolean strictErrorChecking) {
        if (strictErrorChecking) {
            setFlag(FLAG_STRICT);
        } else {
            clearFlag(FLAG_STRICT);
        }
    }

    public String getDocumentURI() {
        return documentUri;
    }

    /**
     * Replaces the URI unconditionally, bypassing the assign-once rule that setDocumentURI
     * enforces.
     */
    protected void updateDocumentURI(String aDocumentURI) {
        documentUri = aDocumentURI;
    }

    /**
     * Throws once any non-null URI has been stored, either here or by updateDocumentURI. Storing
     * null leaves the URI assignable again.
     */
    public void setDocumentURI(String documentURI) {
        if (documentUri != null) {
            throw new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR, null);
        }
        // The property may be assigned only once
        documentUri = documentURI;
    }

    /**
     * Unlike importNode, a foreign node gives null instead of an exception. A read-only node is
     * rejected before anything changes. Otherwise the node is detached from its parent before
     * ownership moves, so when adoptImpl refuses, the node stays detached and
     * NO_MODIFICATION_ALLOWED_ERR is thrown.
     */
    public Node adoptNode(Node source) {
        if (!(source instanceof NodeImpl)) {
            return null;
        }
        NodeImpl node;
        switch ((node = (NodeImpl) source).getNodeType()) {
            case Node.DOCUMENT_TYPE_NODE: // <!DOCTYPE ...>
                throw new DOMException(DOMException.NOT_SUPPORTED_ERR, null);
            case Node.DOCUMENT_NODE: // #document
                throw new DOMException(DOMException.NOT_SUPPORTED_ERR, null);
            default:
                node.assertNotReadOnly();
                node.detachFromParent(); // Remove from parent
                if (!node.adoptImpl(this)) {
                    throw new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR, null);
                }
                assert node.getOwnerDocument() == this;
                return node;
        }
    }

    /**
     * There is no DOM configuration, and normalizeDocument and renameNode do nothing, with
     * renameNode returning null.
     */
    public DOMConfiguration getDomConfig() {
        return null;
    }

    public void normalizeDocument() {
        // NOOP
    }

    public Node renameNode(Node n, String namespaceURI, String qualifiedName) {
        return null; // NOOP
    }

    // --- DocumentEvent ------------------------------------------------------

    public Event createEvent(String eventTypeName) throws DOMException {
        // Maps the type name to its event group and creates a non-emulated event for that group.
        return createEvent(EventTypes.getEventGroup(eventTypeName), false);
    }

    /**
     * Each group number selects a pooled event class from EventFactory and a prototype id that is
     * bound to this document. Several groups share the generic prototype 46. Any group without a
     * case, including 8, throws NOT_SUPPORTED_ERR. Example: group 11 yields a
     * StyleChangeEventImpl, which dispatchStyleChange relies on for its cast.
     */
    public Event createEvent(int groupType, boolean emulated) throws DOMException {
        EventImpl event;
        switch (groupType) {
            case 0:
                event = EventFactory.obtain(UIEventImpl.class, emulated);
                event.bindPrototype(47, this);
                break;
            case 1:
                event = EventFactory.obtain(MouseEventImpl.class, emulated);
                event.bindPrototype(48, this);
                break;
            case 2:
                event = EventFactory.obtain(MutationEventImpl.class, emulated);
                event.bindPrototype(49, this);
                break;
            case 3:
            case 13:
            case 14:
                event = EventFactory.obtain(EventImpl.class, emulated);
                event.bindPrototype(46, this);
                break;
            case 4:
                event = EventFactory.obtain(TextEventImpl.class, emulated);
                event.bindPrototype(117, this);
                break;
            case 5:
                event = EventFactory.obtain(KeyboardEventImpl.class, emulated);
                event.bindPrototype(118, this);
                break;
            case 6:
            case 9:
                event = EventFactory.obtain(CustomEventImpl.class, emulated);
                event.bindPrototype(46, this);
                break;
            case 7:
                event = EventFactory.obtain(LayoutEventImpl.class, emulated);
                event.bindPrototype(46, this);
                break;
            case 10:
                event = EventFactory.obtain(DataMutationEventImpl.class, emulated);
                event.bindPrototype(46, this);
                break;
            case 11:
                event = EventFactory.obtain(StyleChangeEventImpl.class, emulated);
                event.bindPrototype(46, this);
                break;
            case 12:
                event = EventFactory.obtain(DocumentProgressEventImpl.class, emulated);
                event.bindPrototype(46, this);
                break;
            default:
                throw new DOMException(DOMException.NOT_SUPPORTED_ERR, null);
        }
        return event;
    }

    // --- DocumentStyle ------------------------------------------------------

    public StyleSheetList getStyleSheets() {
        return styleSheetList;
    }

    /**
     * Builds an emulated style-change event that takes its type, bubbling and cancelability from
     * the event info. The event is dispatched on the document itself.
     */
    private void dispatchStyleChange(EventTypes.EventInfo eventType, StyleSheet stylesheet) {
        StyleChangeEvent sce = (StyleChangeEvent) createEvent(11, true);
        sce.initStyleChangeEvent(eventType.getType(), eventType.canBubble(), eventType.isCancelable(), stylesheet, null);
        dispatchEvent(sce);
    }

    /**
     * A null sheet is ignored. The sheet is added before the notification, so listeners already
     * find it in the list.
     */
    protected void addStyleSheet(StyleSheet styleSheet) {
        if (styleSheet != null) {
            styleSheetList.addSheet(styleSheet);
            dispatchStyleChange(EventTypes.STYLECHANGE_SHEETADDED, styleSheet);
        }
    }

    /**
     * Sheets that are null or not in the list are ignored. The notification is sent before
     * removal, so listeners still find the sheet in the list.
     */
    protected void removeStyleSheet(StyleSheet styleSheet) {
        int index;
        if (styleSheet != null && (index = styleSheetList.indexOfSheet(styleSheet)) >= 0) {
            dispatchStyleChange(EventTypes.STYLECHANGE_SHEETREMOVED, styleSheet);
            styleSheetList.removeElementAt(index);
        }
    }

    // --- DocumentCSS --------------------------------------------------------

    public CSSStyleDeclaration getOverrideStyle(Element elm, String pseudoElt) {
        return null;
    }

    // --- DocumentTraversal --------------------------------------------------

    public NodeIterator createNodeIterator(Node root, int whatToShow, NodeFilter filter, boolean entityReferenceExpansion) throws DOMException {
        // A null root is refused with NOT_SUPPORTED_ERR rather than NPE. The same check guards
        // createTreeWalker.
        if (root == null) {
            throw new DOMException(DOMException.NOT_SUPPORTED_ERR, null);
        }
        return new NodeIteratorImpl(root, whatToShow, filter, entityReferenceExpansion);
    }

    public TreeWalker createTreeWalker(Node root, int whatToShow, NodeFilter filter, boolean entityReferenceExpansion) throws DOMException {
        if (root == null) {
            throw new DOMException(DOMException.NOT_SUPPORTED_ERR, null);
        }
        return new TreeWalkerImpl(root, whatToShow, filter, entityReferenceExpansion);
    }

    // --- DocumentRange ------------------------------------------------------

    public Range createRange() {
        // Ranges are created for this document.
        return new RangeImpl(this);
    }

    // --- DocumentView -------------------------------------------------------

    public AbstractView getDefaultView() {
        // The default view is the parent window, which the constructor ensured is null or a
        // ViewCSS.
        return parentWindow;
    }

    // --- NodeSelector -------------------------------------------------------

    public Element querySelector(String selectors) throws DOMException {
        // Passing false asks the helper for at most one match, as the assert checks. The pooled
        // vector can be recycled because only its first element is returned.
        CSSCascadeHelper selectorParser = new CSSCascadeHelper();
        Vector result = ObjectCache.getVector();
        try {
            selectorParser.querySelectors(getDocumentInternal(), this, selectors, result, false);
            assert result.size() <= 1;
            return result.isEmpty() ? null : (Element) result.elementAt(0);
        } finally {
            ObjectCache.recycle(result);
        }
    }

    /**
     * A fresh Vector is used instead of the pool, because the vector is handed to the returned
     * StaticNodeList and must outlive this call.
     */
    public NodeList querySelectorAll(String selectors) throws DOMException {
        CSSCascadeHelper selectorParser = new CSSCascadeHelper();
        Vector result = new Vector();
        selectorParser.querySelectors(getDocumentInternal(), this, selectors, result, true);
        return new StaticNodeList(this, result);
    }

    // --- Internal objects ---------------------------------------------------
    // //////////////////////////////////////////////////////////////////////////

    public Window getParentWindow() {
        return parentWindow;
    }

    /**
     * Appends seven document property names after the node-level ones so that scripts can
     * enumerate them.
     */
    protected void enumerateCustomFields(Vector fields) {
        super.enumerateCustomFields(fields);

        fields.addElement(JavaScriptConstants.doctype);
        fields.addElement(JavaScriptConstants.implementation);
        fields.addElement(JavaScriptConstants.documentElement);
        fields.addElement(JavaScriptConstants.documentURI);

        // --- JS Special Fields ---
        fields.addElement(JavaScriptConstants.parentWindow);
        fields.addElement(JavaScriptConstants.styleSheets);
        fields.addElement(JavaScriptConstants.defaultView);
    }

    /**
     * Dispatches first on name length and then, for length 11, on the second character, and
     * finally compares with == against the JavaScriptConstants strings. A name with equal content
     * held in a different String instance falls through to the superclass. Example: a length-11
     * name whose second character is 't' can only match JavaScriptConstants.styleSheets.
     */
    protected long autogen_getField(String name) throws ThrownValue {
        switch (name.length()) {
            case 7:
                if (name == JavaScriptConstants.doctype) {
                    return JavaScriptEngine.makeObjectValue(getDoctype());
                }
                break;
            case 11:
                switch (name.charAt(1)) {
                    case 'e':
                        if (name == JavaScriptConstants.defaultView) {
                            return JavaScriptEngine.makeObjectValue(getDefaultView());
                        }
                        break;
                    case 'o':
                        if (name == JavaScriptConstants.documentURI) {
                            return JavaScriptEngine.makeStringValue(getDocumentURI());
                        }
                        break;
                    case 't':
                        if (name == JavaScriptConstants.styleSheets) {
                            return JavaScriptEngine.makeObjectValue(getStyleSheets());
                        }
                        break;
                    default:
                        // NOOP
                }
                break;
            case 12:
                if (name == JavaScriptConstants.parentWindow) {
                    return JavaScriptEngine.makeObjectValue(getParentWindow());
                }
                break;
            case 14:
                if (name == JavaScriptConstants.implementation) {
                    return JavaScriptEngine.makeObjectValue(getImplementation());
                }
                break;
            case 15:
                if (name == JavaScriptConstants.documentElement) {
                    return JavaScriptEngine.makeObjectValue(getDocumentElement());
                }
                break;
            default:
                // NOOP
        }
        return super.autogen_getField(name);
    }

    /**
     * Uses the same dispatch as autogen_getField and returns false for each of the seven document
     * properties without storing anything. All other names go to the superclass.
     */
    protected boolean autogen_putField(String name, long returnValue) throws ThrownValue {
        switch (name.length()) {
            case 7:
                if (name == JavaScriptConstants.doctype) {
                    return false;
                }
                break;
            case 11:
                switch (name.charAt(1)) {
                    case 'e':
                        if (name == JavaScriptConstants.defaultView) {
                            return false;
                        }
                        break;
                    case 'o':
                        if (name == JavaScriptConstants.documentURI) {
                            return false;
                        }
                        break;
                    case 't':
                        if (name == JavaScriptConstants.styleSheets) {
                            return false;
                        }
                        break;
                    default:
                        // NOOP
                }
                break;
            case 12:
                if (name == JavaScriptConstants.parentWindow) {
                    return false;
                }
                break;
            case 14:
                if (name == JavaScriptConstants.implementation) {
                    return false;
                }
                break;
            case 15:
                if (name == JavaScriptConstants.documentElement) {
                    return false;
                }
                break;
            default:
                // NOOP
        }
        return super.autogen_putField(name, returnValue);
    }

}
