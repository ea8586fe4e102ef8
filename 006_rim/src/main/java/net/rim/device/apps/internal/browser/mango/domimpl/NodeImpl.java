package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Enumeration;
import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.api.SafeEventListener;
import net.rim.device.apps.internal.browser.mango.collections.MutableIntMultiMap;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.device.internal.util.InterruptibleThread;
import net.rim.device.internal.util.Interruption;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.UserDataHandler;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventException;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.events.MutationEvent;
import org.w3c.dom.traversal.NodeIterator;

/**
 * The abstract base implementation for DOM nodes.
 */
public abstract class NodeImpl extends PrototypedObject implements Node, EventTarget {
    /** Node is read-only. */
    private final static int FLAG_READONLY = 1 << 16;
    /**
     * These flags are bits 16 and up of _flags. getFlag is true when any bit of its mask is set.
     */
    protected final static int FLAG_IGNORABLE_TEXT = 1 << 17;
    protected final static int FLAG_CASE_INSENSITIVE = 1 << 18;
    protected final static int FLAG_MUTATING = 1 << 19;
    protected final static int FLAG_STRICT = 1 << 20;
    protected final static int FLAG_PARSE_SCRIPT = 1 << 21;
    protected final static int FLAG_DIRTY = 1 << 22;
    protected final static int FLAG_LAZYCLEAN = 1 << 23;
    private String _namespaceURI;
    private String _prefix;
    private String _localname;
    private int _flags;
    /**
     * Children form a singly linked list with first and last pointers. There is no
     * previous-sibling link, so previous-sibling lookups scan from the first child.
     */
    private NodeImpl _parent;
    private NodeImpl _firstChild;
    private NodeImpl _lastChild;
    private NodeImpl _nextSibling;
    private DocumentImpl _owner;
    /**
     * Created on the first registration; null means no listener was ever added.
     */
    private MutableIntMultiMap _eventListeners;

    /**
     * Creates a new node of the specified type (constructed with prototype
     * identifier).
     */
    NodeImpl(DocumentImpl document, int domprototype) {
        super(domprototype, null);
        
        _owner = document;
        // Owner can be null only for document and document type nodes.
        assert document != null || this instanceof Document || this instanceof DocumentType;
        
        // Every node created for a document goes through that document's nesting depth check.
        if (document != null) {
            document.checkNestingDepth();
        }
    }

    /**
     * Creates a new node of the specified type and local name.
     * 
     * @throws DOMException
     *             If the name is null or not valid
     */
    NodeImpl(DocumentImpl document, int domprototype, String name) {
        this(document, domprototype);
        // A null name is treated as empty, so both fail assertValidName with
        // INVALID_CHARACTER_ERR. Colons are allowed in this form.
        if (name == null) {
            name = "";
        }
        assertValidName(name, true);
        _localname = name;
    }

    /**
     * Creates a new node of the specified type, namespace and qualified name.
     * 
     * @throws DOMException
     *             If the qualified name is null or does not match the
     *             namespace provided
     */
    NodeImpl(DocumentImpl document, int domprototype, String namespaceURI, String qualifiedName) {
        this(document, domprototype);
        if (qualifiedName == null) {
            qualifiedName = "";
        }
        // A null qualifiedName is treated as empty. Examples: "a:b" gives prefix "a" and local
        // name "b", while ":b" and "a:" throw NAMESPACE_ERR. "a:b:c" splits at the first colon,
        // and the local part "b:c" then fails the no-colon name check with NAMESPACE_ERR.
        int colon;
        if ((colon = qualifiedName.indexOf(':')) < 0) {
            // No prefix, the name "xmlns" is only allowed for attributes in
            // the XMLNS namespace.
            _localname = qualifiedName;          
            _namespaceURI = namespaceURI;
            if (Strings.PRE_XMLNS.equals(qualifiedName)
                && (getNodeType() != Node.ATTRIBUTE_NODE || !Strings.NS_XMLNS
                    .equals(namespaceURI))) {
                throw new DOMException(DOMException.NAMESPACE_ERR, null);
            }
            
        } else if (colon == 0 || colon == qualifiedName.length() - 1) {
            throw new DOMException(DOMException.NAMESPACE_ERR, null);
            
        } else {
            // Prefix : local name
            _prefix = qualifiedName.substring(0, colon);
            // A prefixed name given without a namespace resolves its prefix through the owner
            // document.
            _namespaceURI = namespaceURI == null && document != null
                ? document.lookupNamespace(_prefix) : namespaceURI;
        
            // Document type nodes skip this check. All other nodes need a namespace that fits
            // their prefix.
            if (getNodeType() != Node.DOCUMENT_TYPE_NODE) {
                assertValidNamespace(_namespaceURI, _prefix);
            }
        
            _localname = qualifiedName.substring(colon + 1);
            assertValidName(_prefix, false);
        }
        
        assertValidName(_localname, false);
    }

    /**
     * Sets the specified node flag(s).
     */
    protected final void setFlag(int flags) {
        _flags |= flags;
    }

    /**
     * Returns true if any of the specified node flag(s) is set.
     */
    protected final boolean getFlag(int flags) {
        if ((_flags & flags) != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears the specified node flag(s).
     */
    protected final void clearFlag(int flags) {
        _flags &= ~flags;
    }

    /**
     * Detaches this node from its current parent (if any).
     */
    protected final void detachFromParent() {
        if (_parent != null) {
            _parent.removeChild(this);
        }
    }

    /**
     * Resets an entity reference node so that it may be expanded. Clears the
     * readonly flag and detaches all child nodes.
     */
    protected final void resetEntityReference() {
        assert getNodeType() == ENTITY_REFERENCE_NODE;
        clearFlag(FLAG_READONLY);
        // Children lose their parent link but keep their sibling links; afterwards they are only
        // unreachable from this node. No mutation events fire.
        NodeImpl childNode = _firstChild;
        while (childNode != null) {
            childNode._parent = null;
            childNode = childNode._nextSibling;
        }
        _firstChild = null;
        _lastChild = null;
    }

    /**
     * Sets the owner document of the node. Normally this occurs only at node
     * construction.
     * 
     * @param owner
     *            The new owner
     */
    void setOwnerDocument(DocumentImpl owner) {
        _owner = owner;
    }

    /**
     * Returns the number of child nodes for this node. The returned value is
     * valid within the scope of this function. It may not remain valid if the
     * tree is subsequently modified.
     * 
     * @return The number of children for this node
     */
    int getNumChildren() {
        int nodeCount = 0;
        NodeImpl current = _firstChild;
        while (current != null) {
            nodeCount++;
            current = current._nextSibling;
        }
        return nodeCount;
    }

    /**
     * Returns the specified child node. The returned value is valid within the
     * scope of this function. It may not remain valid if the tree is
     * subsequently modified.
     * 
     * @param index
     *            The index of the child
     * @return The specified child node
     */
    Node getNthChild(int index) {
        // A negative or past-the-end index gives null. Example: with three children, index 2 is
        // the last child and index 3 is null.
        if (index < 0) {
            return null;
        }
        NodeImpl current = _firstChild;
        while (index-- > 0) {
            if (current == null) {
                return null;
            }
            current = current._nextSibling;
        }
        return current;
    }

    /**
     * Returns the index of a specified child node or -1 if not a child. The
     * returned value is valid within the scope of this function. It may not
     * remain valid if the tree is subsequently modified.
     * 
     * @param child
     *            The child node for which the index is requested
     * @return The index of the specified child node
     */
    int indexOfChild(Node child) {
        int index = 0;
        NodeImpl current = _firstChild;
        while (current != null) {
            if (current == child) {
                return index;
            }
            current = current._nextSibling;
            index++;
        }
        return -1;
    }

    /**
     * Returns the depth of this node in the hierarchy (distance from top-level
     * node).
     * 
     * @return The depth of this node
     */
    int getDepth() {
        // Counts parent links: a node without a parent has depth 0, and its child has depth 1.
        int depth = 0;
        NodeImpl current = _parent;
        while (current != null) {
            depth++;
            current = current._parent;
        }
        return depth;
    }

    boolean hasEventListeners(int capturetype, int bubbletype) {
        if (_eventListeners != null && (_eventListeners.hasKey(capturetype)
            || _eventListeners.hasKey(bubbletype))) {
            return true;
        }
        return false;
    }

    boolean hasEventListeners(String namespace, String type) {
        // Builds the capture and bubble keys the same way dispatchEvent does, then checks this
        // node and every ancestor.
        int typeval = EventTypes.getEventType(type);
        if (typeval < 0) {
            typeval = type.hashCode();
        }
        int capturetype = makeKey(namespace, true, typeval);
        int bubbletype = makeKey(namespace, false, typeval);
        NodeImpl current = this;
        while (current != null) {
            if (current.hasEventListeners(capturetype, bubbletype)) {
                return true;
            }
            current = current._parent;
        }
        return false;
    }

    /**
     * This is a cheap pre-check that ignores event type: it looks for any listener map on target
     * or an ancestor. A map that has been emptied still counts.
     */
    static boolean hasEventListenersInChain(NodeImpl target) {
        NodeImpl current = target;
        while (current != null) {
            if (current._eventListeners != null) {
                return true;
            }
            current = current._parent;
        }
        return false;
    }

    /**
     * Attributes, notations and entities have no _parent. Their owner stands in as the parent so
     * they still share a root with the rest of their tree.
     */
    private static NodeImpl getCompareParent(NodeImpl node) {
        NodeImpl compareParent = null;
        if ((compareParent = node._parent) == null) {
            switch (node.getNodeType()) {
            case NodeImpl.ATTRIBUTE_NODE: {
                compareParent = (NodeImpl)((AttrImpl)node).getOwnerElement();
                break;
            }
            case NodeImpl.NOTATION_NODE: {
                compareParent = ((NotationImpl)node).getOwner();
                break;
            }
            case NodeImpl.ENTITY_NODE: {
                compareParent = ((EntityImpl)node).getOwner();
                break;
            }
            default: {
                break;
            }
            }
        }
        return compareParent;
    }

    protected int getCompareIndex() {
        int index = -1;
        if (_parent != null) {
            index = _parent.indexOfChild(this);
        }
        // Nodes without a parent get Integer.MAX_VALUE, so they order after any indexed child.
        if (index < 0) {
            return Integer.MAX_VALUE;
        }
        return index;
    }

    protected void childrenModified() {
        // Override to get notified about changes in children.
    }

    protected void textContentModified() {
        // Override to get notified about changes in text content.
    }

    protected void ancestorsModified() {
        // Override to get notified when an ancestor changed.
    }

    /**
     * Called on a newly cloned subtree (either deep or shallow).
     */
    protected void wasCloned() {
        childrenModified();
    }

    /**
     * Clones data from this node into the specified new node. The new node is
     * returned. The deep flag must be one of the following:<br>
     * 0 -- shallow clone<br>
     * 1 -- deep clone<br>
     * 2 -- deep clone that also clones the following siblings
     */
    protected NodeImpl cloneInto(NodeImpl newNode, int deep) {
        // Flags are OR'ed in, so bits the new node set during construction survive. The read-only
        // bit is never copied, so a clone of a read-only subtree is mutable.
        newNode._namespaceURI = _namespaceURI;
        newNode._prefix = _prefix;
        newNode._localname = _localname;
        
        // Make sure to clear the read-only flag.
        newNode._flags |= (_flags & ~FLAG_READONLY);

        if (_firstChild != null && deep > 0) {
            // Cloning the first child with siblings clones all children.
            newNode._firstChild = (NodeImpl)_firstChild.cloneNodeImpl(
                 newNode.getDocumentInternal(), 2);
            // The cloned sibling chain comes back already linked. This pass only sets parents and
            // the last child. Example: with three children, _firstChild is the first copy and
            // _lastChild the third.
            NodeImpl child = newNode._firstChild;
            while (child != null) {
                child._parent = newNode;
                newNode._lastChild = child;
                child = child._nextSibling;
            }
        }

        // With deep 2, each following sibling is cloned through a nested call, so call depth grows
        // with the number of siblings.
        if (_nextSibling != null && deep == 2) {
            newNode._nextSibling = (NodeImpl)_nextSibling.cloneNodeImpl(
                 newNode.getDocumentInternal(), 2);
        }
        
        // Runs after the children are attached, so childrenModified sees the complete clone.
        newNode.wasCloned();
        
        return newNode;
    }

    /**
     * Clones this node into the specified document. The deep flag must be one
     * of the following:<br>
     * 0 -- shallow clone<br>
     * 1 -- deep clone<br>
     * 2 -- deep clone that also clones the following siblings
     */
    protected abstract Node cloneNodeImpl(DocumentImpl newdoc, int deep);
    
    /**
     * Returns true if this node is read-only.
     */
    protected final boolean isReadOnly() {
        if ((_flags & FLAG_READONLY) != 0) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Adopt this node, as well as its children and attributes into the
     * specified document. This operation does not move the node in the
     * hierarchy, it is only meant as a preparation step before a node can be
     * moved. Children that cannot be adopted are detached.
     * 
     * @param newdoc
     *            The new owner document
     * 
     * @return True if the node was adopted into the new document
     */
    protected boolean adoptImpl(DocumentImpl newdoc) {
        // A node already owned by newdoc returns at once without visiting its children.
        if (_owner == newdoc) {
            return true;
        }
        _owner = newdoc;

        NodeImpl prev = null;
        NodeImpl next = null;
        NodeImpl child = _firstChild;
        while (child != null) {
            // A child that refuses adoption is unlinked without firing events, and prev stays on
            // the last kept child.
            if (!child.adoptImpl(newdoc)) {
                next = child._nextSibling;
                if (child == _lastChild) {
                    _lastChild = prev;
                }
                
                if (prev == null) {
                    _firstChild = next;
                } else {
                    prev._nextSibling = next;
                }
                
                child._parent = null;
                child._nextSibling = null;
                
                child = next;
            } else {
                prev = child;
                child = child._nextSibling;
            }
        }

        // The base node always accepts adoption. Subclasses can return false so that their parent
        // drops them.
        return true;
    }

    /**
     * Returns the next node in document order within the subtree of the
     * specified root node, or null if none.
     */
    protected final NodeImpl nextSubtreeNode(NodeImpl rootNode) {
        // Preorder walk bounded by rootNode: children first, then the next sibling, then climbing
        // to the parent. Reaching rootNode stops the walk before its siblings are visited.
        // Example: root R with children A (holding B) and C. R gives A, A gives B, B climbs to A
        // and gives C, and C climbs to R and gives null.
        if (_firstChild != null) {
            return _firstChild;
        }

        NodeImpl descendant = this;
        while (descendant != null) {
            if (descendant == rootNode) {
                return null;
            }
            
            if (descendant._nextSibling != null) {
                return descendant._nextSibling;
            }
            
            descendant = descendant._parent;
        }
        
        return null;
    }

    /**
     * Returns the global object.
     */
    @Override
    public Window getGlobalObject() {
        DocumentImpl owner;
        // A node without an owner document falls back to the inherited lookup.
        if ((owner = getDocumentInternal()) != null) {
            return owner.getParentWindow();
        } else {
            // No owner document.
            return super.getGlobalObject();
        }
    }

    //
    // Node interface.
    //
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getNodeName() {
        if (_prefix == null) {
            return _localname;
        } else {
            return _prefix + ':' + _localname;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getNodeValue() throws DOMException {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setNodeValue(String nodeValue)
        throws DOMException {
        // Setting a node value has no effect on this type of node.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Node getParentNode() {
        return _parent;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final NodeList getChildNodes() {
        // Not the most efficient implementation -- can cache node list.
        return new NodeListImpl2(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Node getFirstChild() {
        return _firstChild;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Node getLastChild() {
        return _lastChild;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Node getPreviousSibling() {
        NodeImpl node;
        if (_parent == null) {
            return null;
        }
        // Linear scan from the parent's first child. A parentless node has no previous sibling.
        node = _parent._firstChild;
        while (node != null && node._nextSibling != this) {
            node = node._nextSibling;
        }
        return node;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Node getNextSibling() {
        return _nextSibling;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NamedNodeMap getAttributes() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Document getOwnerDocument() {
        return _owner;
    }
    
    /**
     * Throws HIERARCHY_REQUEST_ERR if next is this node or any of its ancestors, since inserting
     * it would make the tree cyclic.
     */
    private void assertNotAncestor(Node next) throws DOMException {
        Node sub = this;

        do {
            if (sub == next) {
                throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, null);
            }
        } while ((sub = ((NodeImpl)sub)._parent) != null);
    }
    
    /**
     * Returns the sibling just before child. The first child has no predecessor and throws
     * NOT_FOUND_ERR just like a non-child, so callers test _firstChild before calling.
     */
    private NodeImpl assertFindPreviousChild(Node child) throws DOMException {
        NodeImpl previous = null;
        
        if (child == null) {
            throw new DOMException(DOMException.NOT_FOUND_ERR, null);
        }
        previous = _firstChild;
        while (previous != null && previous._nextSibling != child) {
            previous = previous._nextSibling;
        }

        if (previous == null) {
            throw new DOMException(DOMException.NOT_FOUND_ERR, null);
        }
        
        return previous;
    }
    
    protected void assertNotReadOnly() throws DOMException {
        if (isReadOnly()) {
            throw new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR,
                null);
        }
    }
    
    /**
     * Checks that a node of the specified type may be a child of this node.
     */
    protected void assertValidChild(short newtype) {
        // Leaf types and document types accept no children at all, and a document does not accept
        // text.
        switch (this.getNodeType()) {
        case DOCUMENT_NODE:
            // Allow only elements, processing instructions, comments and
            // doctypes.
            switch (newtype) {
            case ELEMENT_NODE:
            case PROCESSING_INSTRUCTION_NODE:
            case COMMENT_NODE:
            case DOCUMENT_TYPE_NODE:
                break;
            default:
                throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, null);
            }
            break;
        case ATTRIBUTE_NODE:
            // Allow only text and entity references.
            switch (newtype) {
            case TEXT_NODE:
            case ENTITY_REFERENCE_NODE:
                break;
            default:
                throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, null);
            }
            break;
        case ELEMENT_NODE:
        case DOCUMENT_FRAGMENT_NODE:
        case ENTITY_NODE:
        case ENTITY_REFERENCE_NODE:
            // Do not allow attributes, documents, document types, document
            // fragments, entities or notations.
            switch (newtype) {
            case ELEMENT_NODE:
            case PROCESSING_INSTRUCTION_NODE:
            case COMMENT_NODE:
            case TEXT_NODE:
            case CDATA_SECTION_NODE:
            case ENTITY_REFERENCE_NODE:
                break;
            default:
                throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, null);
            }
            break;
        case CDATA_SECTION_NODE:
        case COMMENT_NODE:
        case PROCESSING_INSTRUCTION_NODE:
        case TEXT_NODE:
        case NOTATION_NODE:
        case DOCUMENT_TYPE_NODE:
            throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, null);
        }
    }
    
    /**
     * Returns the owner document of this node for internal use.
     */
    protected DocumentImpl getDocumentInternal() {
        return _owner;
    }
    
    protected NodeImpl assertSameDocument(Node newChild)
        throws DOMException {
        // A node from another implementation or another owner document throws WRONG_DOCUMENT_ERR;
        // no node is adopted here.
        if (!(newChild instanceof NodeImpl)) {
            throw new DOMException(DOMException.WRONG_DOCUMENT_ERR, null);
        }
        
        NodeImpl child = (NodeImpl)newChild;
        if (child == null
            || getDocumentInternal() != child.getDocumentInternal()) {
            throw new DOMException(DOMException.WRONG_DOCUMENT_ERR, null);
        }
        
        return child;
    }

    protected void assertValidName(String name, boolean allowCol)
        throws DOMException {
        // First character must be a letter or underscore (or colon if allowed),
        // other characters may also be digits, '-', '.' and some combining or
        // extending characters (or colon if allowed).
        int length = name.length();
        // An empty name throws INVALID_CHARACTER_ERR. A colon where colons are not allowed throws
        // NAMESPACE_ERR instead, in any position.
        if (length == 0) {
            throw new DOMException(DOMException.INVALID_CHARACTER_ERR, null);
        }
        char ch = name.charAt(0);
        if (!StringUtils.isInCategories(ch, 4)
            && ch != '_') {
            if (ch == ':') {
                if (!allowCol) { throw new DOMException(
                    DOMException.NAMESPACE_ERR, null); }
            } else {
                // First character is not a letter or underscore.
                throw new DOMException(DOMException.INVALID_CHARACTER_ERR, null);
            }
        }
        // Later characters may also be '-', '.', '_' or one of the listed ranges. Anything else
        // throws INVALID_CHARACTER_ERR.
        for (int i = 1; i < length; i++) {
            char current = name.charAt(i);
            switch (current) {
            case ':':
                if (!allowCol) {
                    throw new DOMException(DOMException.NAMESPACE_ERR, null);
                }
                break;
            case '-':
            case '.':
            case '_':
                break;
            default:
                if ((StringUtils.isInCategories(current, 12))
                    || (current == 0xB7)
                    || (current >= 0x02D0 && current < 0x0FC0)
                    || (current >= 0x20D0 && current < 0x20E1)
                    || (current >= 0x3005 && current < 0x30FF)) {
                    break;
                }
                // Illegal character.
                throw new DOMException(DOMException.INVALID_CHARACTER_ERR, null);
            }
        }
    }
    
    /**
     * Passes only for a non-null namespace where prefix "xml" comes with the XML namespace and
     * prefix "xmlns" comes with the XMLNS namespace, and vice versa. Everything else throws
     * NAMESPACE_ERR.
     */
    private void assertValidNamespace(String nspace, String prefix) {
        // Null namespace just not allowed.
        if (nspace != null
            // XML namespace used only with prefix "xml".
            && (!Strings.PRE_XML.equals(prefix) || Strings.NS_XML
                .equals(nspace))
            // XMLNS namespace used if and only if the prefix is "xmlns".
            && Strings.PRE_XMLNS.equals(prefix) == Strings.NS_XMLNS
                .equals(nspace)) {
            return;
        }
        throw new DOMException(DOMException.NAMESPACE_ERR, null);
    }

    /**
     * Returns true if attached to a document.
     * 
     * @return True if attached to a document
     */
    protected final boolean attachedToDocument() {
        // Follows _parent only, so attributes, and nodes under them, report false even when their
        // owner element is in a document.
        NodeImpl tip = this;
        do {
            if (tip instanceof DocumentImpl) {
                return true;
            }            
        } while ((tip = tip._parent) != null);
        
        return false;
    }

    void makeSubtreeReadOnly() {
        // Marks this node and every descendant in preorder. Elements also get makeReadOnly.
        NodeImpl node = this;
        do {
            node._flags |= FLAG_READONLY;
            if (node.getNodeType() == ELEMENT_NODE) {
                ((ElementImpl)node).makeReadOnly();
            }
        } while ((node = node.nextSubtreeNode(this)) != null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Node insertBefore(Node newChild, Node refChild)
        throws DOMException {
        NodeImpl prev;
        NodeImpl child = null;

        if (newChild == refChild) {
            // Do nothing for insertBefore(child,child).
            return newChild;
        }
        
        // Insert the children of a document fragment instead of the
        // fragment itself.
        if (newChild instanceof DocumentFragmentImpl) {
            child = (NodeImpl)newChild;
            // Each call moves the fragment's current first child out of the fragment, so the loop
            // ends once the fragment is empty. The now childless fragment is what gets returned.
            while (child._firstChild != null) {
                insertBefore(child._firstChild, refChild);
            }
            return newChild;
        }

        // DOM1: Check hierarchy.
        assertNotAncestor(newChild);
        // DOM1: Check implementation.
        child = assertSameDocument(newChild);

        // Every check runs before any link changes, so a thrown DOMException leaves both trees as
        // they were.
        assertNotReadOnly();

        // The node cannot be taken from a read-only parent.
        if (child._parent != null) {
            // Moving a child out of a read-only parent is refused even when this node is writable.
            if (child._parent.isReadOnly()) {
                throw new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR,
                    null);
            }
        }
        assertValidChild(child.getNodeType());

        // Find the node to insert after (null to insert as first child).
        if (refChild == null) {
            assert _lastChild == null || _lastChild._nextSibling == null;
            prev = _lastChild;
        } else if (_firstChild == refChild) {
            prev = null;
        } else {
            // assertFindPreviousChild cannot handle the first child, which is dealt with above. A
            // refChild that is not a child throws NOT_FOUND_ERR.
            prev = assertFindPreviousChild(refChild);
        }

        // prev is found before the node is detached. Past this check prev cannot be the moved node
        // itself, so it is still linked after the removal below.
        if (prev == newChild) {
            // If node already in position, just fine.
            return newChild;
        }

        // Detach the node from its old parent.
        if (child._parent != null) {
            // Detaching fires the old parent's removal events before any insertion event fires
            // here.
            child._parent.removeChild(child);
        }

        child._parent = this;

        // The reference child (or null) follows the new node.
        child._nextSibling = (NodeImpl)refChild;
        if (prev != null) {
            prev._nextSibling = child;
            // If we are inserting at the end of the list we reset the last
            // child.
            if (prev == _lastChild) {
                _lastChild = child;
            }
        } else {
            // If we are inserting at the beginning of the list we have to set
            // the first child to the new node, and the last child if the list
            // was empty.
            if (_lastChild == null) {
                assert _firstChild == null;
                _lastChild = child;
            }
            _firstChild = child;
        }

        // Both values are read after linking, so docattached reflects the new position.
        boolean fireyourmutations = getDocumentInternal().canFireMutationEvent();

        boolean docattached = attachedToDocument();

        // Bookkeeping.
        child.ancestorsModified();
        childrenModified();

        // 'DOMNodeInserted' is dispatched on the inserted node, with this
        // node as related node.
        if (fireyourmutations) {
            fireMutationEvent(EventTypes.MUT_INSERT, child, this, true);
        }
        // 'DOMNodeInsertedIntoDocument' is fired for the inserted node and
        // all its descendants if this node is in a document.
        if (docattached) {
            // This call runs even when mutation events are off, because the private
            // fireMutationEvent registers inserted elements with the document regardless of
            // dispatch.
            fireMutationEvent(EventTypes.MUT_INSERTDOC, child, null, fireyourmutations);
        }

        // Every descendant gets ancestorsModified, in document order. When attached, each also
        // gets its own insert-into-document notification.
        if (child._firstChild != null) {
            NodeImpl descendant = child.nextSubtreeNode(child);
            for (; descendant != null; 
                 descendant = descendant.nextSubtreeNode(child)) {
                descendant.ancestorsModified();
                if (docattached) {
                    fireMutationEvent(EventTypes.MUT_INSERTDOC, descendant, null, fireyourmutations);
                }
            }
        }

        return newChild;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Node replaceChild(Node newChild, Node oldChild)
        throws DOMException {
        // Result must be same as insert before then remove.
        
        // Short cut to avoid dispatching unnecessary events.
        if (newChild == oldChild) {
            return newChild;
        }
        // newChild goes in front of oldChild and then oldChild is removed, so all insert events
        // fire before the remove events. For a fragment, all of its children are inserted.
        insertBefore(newChild, oldChild);
        return removeChild(oldChild);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Node removeChild(Node oldChild) throws DOMException {
        NodeImpl child, sub, prev = null;

        // Read-only.
        assertNotReadOnly();

        // Find the predecessor of the old element in the linked list.
        if (_firstChild == oldChild) {
            // There is no previous node.
            prev = null;
        } else {
            // The predecessor is found before any event fires. A null oldChild, or one that is not
            // a child, throws NOT_FOUND_ERR.
            prev = assertFindPreviousChild(oldChild);
        }

        child = (NodeImpl)oldChild;

        // The removal events and the unlink both run while holding the removed node's monitor.
        synchronized (oldChild) {
            // 'DOMNodeRemoved' is dispatched on the child before it is
            // removed.
            boolean fireyourmutations = getDocumentInternal().canFireMutationEvent();

            // Events fire before unlinking, so listeners still see the node in place, with this
            // node as the related node.
            if (fireyourmutations) {
                fireMutationEvent(EventTypes.MUT_REMOVE, child, this, true);
            }
            boolean docattached = attachedToDocument();

            // If this node is in a document, the child and all its
            // descendants get a 'DOMNodeRemovedFromDocument' event before
            // the child is removed.
            if (docattached) {
                fireMutationEvent(EventTypes.MUT_REMOVEDOC, child, null, fireyourmutations);

                sub = child.nextSubtreeNode(child);
                while (sub != null) {
                    fireMutationEvent(EventTypes.MUT_REMOVEDOC, sub, null, fireyourmutations);
                    sub = sub.nextSubtreeNode(child);
                }
            }

            // Unlink the child.
            NodeImpl next = child._nextSibling;
            // Removing the last child makes its predecessor the new last child, or null when it
            // was the only child.
            if (next == null) {
                _lastChild = prev;
            }
            if (prev == null) {
                _firstChild = next;
            } else {
                prev._nextSibling = next;
            }
            
            child._nextSibling = null;
            child._parent = null;
        }
            
        // Bookkeeping.
        childrenModified();
        // The removed node and each of its descendants get ancestorsModified once their parent
        // chain has changed.
        child.ancestorsModified();
        sub = child.nextSubtreeNode(child);
        while (sub != null) {
            sub.ancestorsModified();
            sub = sub.nextSubtreeNode(child);
        }

        return oldChild;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Node appendChild(Node newChild) throws DOMException {
        return insertBefore(newChild, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean hasChildNodes() {
        if (_firstChild != null) {
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Node cloneNode(boolean deep) {
        // deep maps to 1, never 2, so this node's own following siblings are not cloned.
        return cloneNodeImpl(_owner, deep ? 1 : 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void normalize() {
        DocumentImpl doc = getDocumentInternal();
        // 1073: elements, entity references, entities and document fragments.
        NodeIterator normalizeRange = doc.createNodeIterator(this, 1073, null, false);
        // The mask is the sum of the NodeFilter bits 1, 16, 32 and 1024.
        for (NodeImpl next = (NodeImpl)normalizeRange.nextNode();
                next != null;
                next = (NodeImpl)normalizeRange.nextNode()) {
            if (next.getNodeType() == ELEMENT_NODE) {
                ((ElementImpl)next).normalizeAttributes();
            }
            // child always points past the current text node before any removal, so removing nodes
            // does not lose the walk position.
            NodeImpl child = next._firstChild;
            while (child != null) {
                if (child.getNodeType() == TEXT_NODE) {
                    TextImpl node = (TextImpl)child;
                    child = child._nextSibling;
                    if (node.getLength() == 0) {
                        // Remove empty text nodes.
                        next.removeChild(node);
                    } else {
                        // Merge following adjacent text nodes into this one.
                        while (child != null
                            && child.getNodeType() == TEXT_NODE) {
                            // After each merge, child is re-read from node's next sibling, because
                            // the merged node was unlinked.
                            node.appendData(((TextImpl)child).getData());
                            next.removeChild(child);
                            child = ((NodeImpl)node)._nextSibling;
                        }
                    }
                } else {
                    child = child._nextSibling;
                }
            }
        }
    } // normalize()

    /**
     * Returns true if this node has the specified feature. Override for each
     * node type based on its implemented features.
     */
    protected boolean isSupported(boolean asFeature, int version,
        String feature) {
        // version is a bitmask: bit 1 accepts Core and XML, and bit 2 also accepts Events. Feature
        // names compare ignoring case, and asFeature is not used here.
        if ((version & 1) != 0
            && (Strings.F_CORE.equalsIgnoreCase(feature) || Strings.F_XML
                .equalsIgnoreCase(feature))) {
            return true;
        }
        
        if ((version & 2) != 0
            && (Strings.F_CORE.equalsIgnoreCase(feature)
                || Strings.F_XML.equalsIgnoreCase(feature) || Strings.F_EVENTS
                .equalsIgnoreCase(feature))) {
            return true;
        }
        
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isSupported(String feature, String version) {
        // A leading '+' is stripped from the feature name and the version is
        // turned into a bitmask.
        int vers;
        boolean plus = false;
        
        // An empty feature name is passed on unchanged.
        if (feature.length() > 0) {
            if (feature.charAt(0) == '+') {
                feature = feature.substring(1);
                plus = true;
            }
        }
        
        vers = DOMImplementationImpl.getFeatureVersion(version);
        
        return isSupported(plus, vers, feature);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getNamespaceURI() {
        return _namespaceURI;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPrefix() {
        return _prefix;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPrefix(String prefix) throws DOMException {
        // Only element and attribute nodes have a prefix.
        short type = getNodeType();
        // Other node types ignore the call without error, even when read-only.
        if (type != ELEMENT_NODE && type != ATTRIBUTE_NODE) {
            return;
        }
        
        assertNotReadOnly();
        if (prefix != null) {
            assertValidName(prefix, false);
        }

        // A node without a namespace cannot change its prefix at all, not even to null.
        if (_namespaceURI == null
            // Prefix "xml" requires the XML namespace.
            || (Strings.PRE_XML.equals(prefix) && !Strings.NS_XML
                .equals(_namespaceURI))
            // Prefix "xmlns" on attributes requires the XMLNS namespace.
            || (type == ATTRIBUTE_NODE
                && Strings.PRE_XMLNS.equals(prefix) && !Strings.NS_XMLNS
                .equals(_namespaceURI))
            // The "xmlns" attribute must not get a prefix.
            || (type == ATTRIBUTE_NODE
                && Strings.PRE_XMLNS.equals(getNodeName()))) {
            throw new DOMException(DOMException.NAMESPACE_ERR, null);
        }
        
        _prefix = prefix;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLocalName() {
        return _localname;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasAttributes() {
        return false;
    }

    //
    // Level 3.
    //
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getBaseURI() {
        if (_owner == null) {
            return null;
        }
        return _owner.getBaseURI();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public short compareDocumentPosition(Node container) {
        if (container == this) {
            return 0;
        }
        
        if (!(container instanceof NodeImpl)) {
            throw new DOMException(DOMException.NOT_SUPPORTED_ERR, null);
        }
        
        // Both vectors come from ObjectCache and are recycled in finally, including on the early
        // returns.
        Vector thisAncestors = ObjectCache.getVector();
        Vector contAncestors = ObjectCache.getVector();
        
        try {
            // Gather this node's ancestors.
            NodeImpl node = this;
            while (node != null) {
                if (node == container) {
                    // The other node contains this node.
                    return DOCUMENT_POSITION_CONTAINS
                         | DOCUMENT_POSITION_PRECEDING;
                }
                
                // Each list runs from the node up to its root, so the root is always the last
                // element.
                thisAncestors.addElement(node);
                node = getCompareParent(node);
            }
            
            // Gather other node's ancestors.
            node = (NodeImpl)container;
            while (node != null) {
                if (node == this) {
                    // This node contains other.
                    return DOCUMENT_POSITION_CONTAINED_BY
                         | DOCUMENT_POSITION_FOLLOWING;
                }
                
                contAncestors.addElement(node);
                node = getCompareParent(node);
            }
            
            int thisIndex = thisAncestors.size() - 1;
            int contIndex = contAncestors.size() - 1;
            assert thisIndex >= 0;
            assert contIndex >= 0;
            
            // Different roots: the nodes are disconnected.
            if (thisAncestors.elementAt(thisIndex) 
                != contAncestors.elementAt(contIndex)) {
                // The order between separate trees comes from comparing the roots' toString values
                // and is marked implementation specific.
                int comp = thisAncestors.elementAt(thisIndex).toString().compareTo((contAncestors
                    .elementAt(contIndex).toString()));
                if (comp < 0) {
                    return DOCUMENT_POSITION_DISCONNECTED
                         | DOCUMENT_POSITION_IMPLEMENTATION_SPECIFIC
                         | DOCUMENT_POSITION_FOLLOWING;
                } else if (comp > 0) {
                    return DOCUMENT_POSITION_DISCONNECTED
                         | DOCUMENT_POSITION_IMPLEMENTATION_SPECIFIC
                         | DOCUMENT_POSITION_PRECEDING;
                } else {
                    return DOCUMENT_POSITION_DISCONNECTED
                         | DOCUMENT_POSITION_IMPLEMENTATION_SPECIFIC;
                }
            }
            
            // Trim common ancestors.
            Object ancestor;
            // Walks down from the shared root until the two paths split. Example: this path [t, a,
            // r] and the other path [c, b, a, r] share a and r. The loop stops with thisNode t and
            // contNode b, the children of a on each path.
            do {
                assert contIndex > 0 && thisIndex > 0;
                ancestor = thisAncestors.elementAt(--thisIndex);
            } while (ancestor == contAncestors.elementAt(--contIndex));
            
            NodeImpl thisNode = (NodeImpl) thisAncestors
                .elementAt(thisIndex);
            NodeImpl contNode = (NodeImpl) contAncestors
                .elementAt(contIndex);
            
            if (thisNode._parent != null && contNode._parent != null) {
                assert thisNode._parent == contNode._parent;
            
                // Both nodes are children of the same parent. Whichever one is reached by scanning
                // forward from the other comes later.
                node = thisNode;
                while (node != null)
                    if (node == contNode) {
                        return DOCUMENT_POSITION_FOLLOWING;
                    } else { node = node._nextSibling; }
                
                node = contNode;
                while (node != null)
                    if (node == thisNode) {
                        return DOCUMENT_POSITION_PRECEDING;
                    } else { node = node._nextSibling; }
                
                assert false;
                    
            } else if (thisNode._parent != null) {
                return DOCUMENT_POSITION_PRECEDING;
            
            } else if (contNode._parent != null) {
                return DOCUMENT_POSITION_FOLLOWING;
            }
                
            assert thisNode._parent == null && contNode._parent == null;
                
            // Unconnected nodes, need to figure out relative position.
            short otherType = thisNode.getNodeType();
            short contType = contNode.getNodeType();
            
            // Two parentless nodes under the same owner are ordered by node type, lower type
            // first.
            if (otherType != contType) {
                short order = (otherType < contType)
                    ? DOCUMENT_POSITION_FOLLOWING
                    : DOCUMENT_POSITION_PRECEDING;
                    
                return order;
            }
            
            // Different indexes.
            int otherIndex;
            int contIndex2;
            
            // Nodes of the same type are ordered by getCompareIndex, which subclasses can
            // override; the lower index comes first.
            if ((otherIndex = thisNode.getCompareIndex()) != (contIndex2 = contNode
                .getCompareIndex())) {
                short order = (short) (DOCUMENT_POSITION_IMPLEMENTATION_SPECIFIC | (otherIndex < contIndex2
                    ? DOCUMENT_POSITION_FOLLOWING
                    : DOCUMENT_POSITION_PRECEDING));
                    
                return order;
            }
            assert false;
            // Should not get here!
            return DOCUMENT_POSITION_IMPLEMENTATION_SPECIFIC;
        
        } finally {
            ObjectCache.recycle(contAncestors);
            ObjectCache.recycle(thisAncestors);
        }
    }

    @Override
    public String getTextContent() {
        String text = null;
        
        switch (getNodeType()) {
        case ELEMENT_NODE:
        case ATTRIBUTE_NODE:
        case ENTITY_REFERENCE_NODE:
        case ENTITY_NODE:
        case DOCUMENT_FRAGMENT_NODE:
        {
            StringBuffer out = null;
            
            // Element, attribute, CDATA, entity, entity reference and fragment children contribute
            // their own text recursively. Text children contribute unless they are element content
            // whitespace, and all other children contribute nothing.
            for (NodeImpl child = _firstChild; child != null; child = child._nextSibling) {
                switch (child.getNodeType()) {
                case ELEMENT_NODE:
                case ATTRIBUTE_NODE:
                case CDATA_SECTION_NODE:
                case ENTITY_NODE:
                case ENTITY_REFERENCE_NODE:
                case DOCUMENT_FRAGMENT_NODE:
                    break;
                
                case TEXT_NODE:
                    if (((TextImpl)child).isElementContentWhitespace()) {
                        // Don't include ignorable whitespace in the text.
                        continue;
                    }
                    break;
                
                default:
                    // Doesn't add anything to the string, continue loop.
                    continue;
                }
                
                String childData;
                
                // A single non-empty piece is kept as a String. A pooled buffer is taken only when
                // a second piece arrives, and it is recycled before the result is returned.
                if ((childData = child.getTextContent()).length() != 0) {
                    if (out != null) {
                        out.append(childData);
                    } else if (text != null) {
                        out = ObjectCache.getStringBuffer().append(text).append(childData);
                    } else {
                        text = childData;
                    }
                }
            }
            
            if (out != null) {
                text = out.toString();
                out = ObjectCache.recycle(out);
            
            } else if (text == null) {
                    // Container nodes with no text give an empty string, never null.
                    text = "";
            }
            
            assert out == null;
            assert text != null;
            
            return text;
        }
        
        case TEXT_NODE:
        case CDATA_SECTION_NODE:
        case PROCESSING_INSTRUCTION_NODE:
        case COMMENT_NODE:
            return getNodeValue();
        
        case DOCUMENT_NODE:
        case DOCUMENT_TYPE_NODE:
        case NOTATION_NODE:
        default:
        }
        
        // Documents, document types and notations give null.
        return null;
    }

    @Override
    public void setTextContent(String textContent) throws DOMException {
        assertNotReadOnly();
        
        switch (getNodeType()) {
        case ELEMENT_NODE:
        case ATTRIBUTE_NODE:
        case ENTITY_REFERENCE_NODE:
        case ENTITY_NODE:
        case DOCUMENT_FRAGMENT_NODE:
            // Replace all children with text.
            // Remove old children.
            while (_firstChild != null) {
                removeChild(_firstChild);
            }
            
            // Add text node with the child.
            appendChild(getDocumentInternal().createTextNode(textContent));
            break;
            
        case TEXT_NODE:
        case PROCESSING_INSTRUCTION_NODE:
        case COMMENT_NODE:
        case CDATA_SECTION_NODE:
            // Value/data.
            setNodeValue(textContent);
            break;
            
        case DOCUMENT_NODE:
        case DOCUMENT_TYPE_NODE:
        case NOTATION_NODE:
        default:
            // Ignore.
            break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isSameNode(Node target) {
        if (target == this) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Walks from namespace up through its ancestor elements. A candidate prefix is returned only
     * if looking it up from that gives back nsURI, so prefixes redeclared closer to that are
     * skipped.
     */
    private static String lookupNamespacePrefix(String nsURI, Element namespace,
         Element that) {
        while (namespace != null) {
            // Check if the namespace of the node is what we're looking for.
            String uri = namespace.getNamespaceURI();
            if (uri != null && uri.equals(nsURI)) {
                String prefix;
                
                if ((prefix = namespace.getPrefix()) != null
                     && nsURI.equals(that.lookupNamespaceURI(prefix))) {
                    return prefix;
                }
            }
            
            // Check the xmlns attributes for a declaration of the namespace,
            // starting with the last attribute.
            if (namespace.hasAttributes()) {
                NamedNodeMap amap = namespace.getAttributes();
                
                // Later attributes are tried first.
                for (int i = amap.getLength() - 1; i >= 0; i--) {
                    Node attr = amap.item(i);
                    if (Strings.PRE_XMLNS.equals(attr.getPrefix())) {
                        if (attr.getNodeValue().equals(nsURI)) {
                            String prefix = attr.getLocalName();
                        
                            if (nsURI.equals(that.lookupNamespaceURI(prefix))) {
                                return prefix;
                            }
                        }
                    }
                }
            }
            
            // Continue with the closest ancestor element.
            Node parent = namespace.getParentNode();
            // Non-element parents are skipped on the way up.
            while (parent != null) {
                if (parent instanceof Element) {
                    namespace = (Element) parent;
                    break;
                }
                
                parent = parent.getParentNode();
            }
            
            // Root reached or no more parents.
            if (parent == null) {
                return null;
            }
        }
        return null;
    }

    @Override
    public String lookupPrefix(String uri) {
        // Don't have the uri parameter to be null or an empty string.
        if (uri == null || uri.length() == 0) {
            return null;
        }
        
        Element target = null;
        
        switch (getNodeType()) {
        case ELEMENT_NODE:
            return lookupNamespacePrefix(uri, (Element) this, (Element) this);
        
        case ATTRIBUTE_NODE:
            // "Otherwise if EA is an attribute node, then use the element.
            // "
            target = ((Attr) this).getOwnerElement();
            break;
        
        case DOCUMENT_NODE:
            // "If EA is a document, then use the document element."
            target = getDocumentInternal().getDocumentElement();
            break;
        
        case ENTITY_NODE:
        case NOTATION_NODE:
        case DOCUMENT_FRAGMENT_NODE:
        case DOCUMENT_TYPE_NODE:
            // "If EA is an entity, a notation or a document type node,
            // then return null."
            return null;
        
        case ENTITY_REFERENCE_NODE:
        case CDATA_SECTION_NODE:
        case COMMENT_NODE:
        case TEXT_NODE:
        case PROCESSING_INSTRUCTION_NODE:
        default:
            // "Otherwise, if there is an ancestor element EA, then use
            // it."
            for (NodeImpl p = _parent; p != null; p = p._parent) {
                if (p instanceof Element) {
                    return p.lookupPrefix(uri);
                }
            }
            
            // "Otherwise return null."
            return null;
        }
        
        // "Otherwise, if there is no EA, then return null."
        if (target == null) {
            return null;
        } else {
            return target.lookupPrefix(uri);
        }
    }

    @Override
    public boolean isDefaultNamespace(String namespaceURI) {
        Element target = null;
        
        switch (getNodeType()) {
        case ELEMENT_NODE:
            if (_prefix == null) {
                return StringUtils.areEqual(_namespaceURI,
                    namespaceURI,
                    false);
            } else {
                // Namespace prefixed, the answer lies in looking for
                // the xmlns attribute.
                Attr namespaceAttr = ((Element) this)
                    .getAttributeNode(Strings.PRE_XMLNS);
                if (namespaceAttr != null) {
                    return namespaceAttr.getValue().equals(namespaceURI);
                }
            }
        
        // An element with a prefix and no xmlns attribute falls through to here and asks its
        // nearest element ancestor.
        default:
            // "Otherwise, if there is an ancestor element EA, then use
            // it."
            for (NodeImpl p = _parent; p != null; p = p._parent) {
                if (p instanceof Element) {
                    target = (Element) p;
                    break;
                }
            }
            break;
        
        case ATTRIBUTE_NODE:
            // "Otherwise if EA is an attribute node, then use the element.
            // "
            target = ((Attr) this).getOwnerElement();
            break;
        
        case DOCUMENT_NODE:
            // "If EA is a document, then use the document element."
            target = getDocumentInternal().getDocumentElement();
            break;
        
        case ENTITY_NODE:
        case NOTATION_NODE:
        case DOCUMENT_FRAGMENT_NODE:
        case DOCUMENT_TYPE_NODE:
            return false;
        }
        
        // "If there is no EA, return false"
        if (target == null) {
            return false;
        } else {
            return target.isDefaultNamespace(namespaceURI);
        }
    }
    
    @Override
    public String lookupNamespaceURI(String prefix) {
        switch (getNodeType()) {
        case ELEMENT_NODE:
            // Check if the element itself has prefix and matches.
            if (_namespaceURI != null && StringUtils.areEqual(prefix,
                _prefix,
                false)) {
                return _namespaceURI;
            }
            
            // Check the namespace declaring attributes.
            Attr attr = null;
            // A prefix is looked up by its prefixed declaration, and no prefix by the unprefixed xmlns attribute.
            if (prefix != null) {
                attr = ((Element) this)
                    .getAttributeNodeNS(Strings.NS_XMLNS, prefix);
            }
            if (attr == null && prefix == null) {
                attr = ((Element) this)
                    .getAttributeNodeNS(null, Strings.PRE_XMLNS);
            }
            if (attr != null) {
                String nsURI = attr.getNodeValue();
                // An empty declaration erases the namespace.
                if (nsURI == null || nsURI.length() == 0) {
                    return null;
                }
                
                return nsURI;
            }
            
        // Elements with no matching declaration fall through to here and ask their nearest element
        // ancestor.
        default:
            // "Otherwise, if there is an ancestor element EA, then use
            // it."
            for (NodeImpl p = _parent; p != null; p = p._parent) {
                if (p instanceof Element) {
                    return p.lookupNamespaceURI(prefix);
                }
            }
            return null;
        
        case DOCUMENT_NODE:
            // "If EA is a document, then use the document element."
            Element element;
            if ((element = getDocumentInternal().getDocumentElement()) == null) {
                return null;
            }
            return element.lookupNamespaceURI(prefix);
        
        case ENTITY_NODE:
        case NOTATION_NODE:
        case DOCUMENT_FRAGMENT_NODE:
        case DOCUMENT_TYPE_NODE:
            // "If EA is an entity, a notation or a document type node,
            // then return null."
            return null;
        }
    }

    @Override
    public boolean isEqualNode(Node other) {
        // Node equality is not supported.
        return false;
    }

    @Override
    public Object getFeature(String feature, String version) {
        if (isSupported(feature, version)) { return this; }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object setUserData(String key, Object data,
        UserDataHandler handler) {
        // User data is not supported.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getUserData(String key) {
        // User data is not supported.
        return null;
    }
    
    /**
     * Calls text content modified on the parent of this modified node and fires a
     * DOM2 mutation event.
     */
    protected void fireMutationEvent(String type, String beforeValue, 
        int beforeOffset, int beforeLen, int afterLen) {
        // The parent is told about the text change even when no listener exists. The event object
        // is created only when some listener sits on this node or above it.
        if (_parent != null) {
            _parent.textContentModified();
        }
        
        if (!hasEventListenersInChain(this)) {
            return;
        }
        
        EventTypes.EventInfo type0 = EventTypes.MUT_CDATA;
        DocumentImpl doc = getDocumentInternal();
        MutationEventImpl modevent = (MutationEventImpl)doc.createEvent(2, true);
        
        modevent.initMutationEvent(type0.getType(),
            type0.canBubble(),
            type0.isCancelable(),
            null,
            type,
            beforeValue,
            null,
            (short) 0);
            
        modevent.setChangeRange(beforeOffset, beforeLen, afterLen);
        dispatchEvent(modevent);
    }
        
    /**
     * Fires a DOM2 mutation event on the mutated node.
     */
    private void fireMutationEvent(EventTypes.EventInfo type, NodeImpl mutated, Node relatedParent, boolean dispatch) {
        DocumentImpl doc = getDocumentInternal();
        
        // This bookkeeping runs even when dispatch is false. Inserted elements are registered
        // before listeners run and removed ones are unregistered after, so listeners see the
        // element registered in both cases.
        if (type == EventTypes.MUT_INSERTDOC && mutated instanceof ElementImpl) {
            doc.elementAdded((ElementImpl)mutated);
        }
        
        if (dispatch && hasEventListenersInChain(mutated)) {
            MutationEvent modevent = (MutationEvent)doc.createEvent(2, true);
            assert modevent != null;
        
            modevent.initMutationEvent(type.getType(),
                type.canBubble(),
                type.isCancelable(),
                relatedParent,
                null, null, null, (short) 0);
                
            mutated.dispatchEvent(modevent);
        }
        
        if (type == EventTypes.MUT_REMOVEDOC && mutated instanceof ElementImpl) {
            doc.elementRemoved((ElementImpl)mutated);
        }
    }

    private int makeKey(String nsURI, boolean capture, String type) {
        // Each namespace has its own event IDs, so we start with the hashcode.
        // Then we check for capturing. Then if it's a recognized event we use
        // its ID, otherwise we use the hash code of the type name itself.
        int typeval = EventTypes.getEventType(type);

        // Keys add the namespace hash, a phase offset and the type id, so capture and bubble
        // listeners of the same type are stored under different keys. Example: no namespace,
        // capturing, known type id 5 gives 0x10000005, and bubbling gives 0x20000005. Unknown
        // types use the type name's hashCode instead, and the int sum wraps on overflow.
        return (nsURI == null ? 0 : nsURI.hashCode())
             + (capture ? 0x10000000 : 0x20000000)
             + (typeval < 0 ? type.hashCode() : typeval);
    }
    
    private int makeKey(String nsURI, boolean capture, int typeval) {
        // Must give the same key as the String overload for the same namespace, phase and type. If
        // the two differ, listeners registered by name are never found at dispatch.
        return (nsURI == null ? 0 : nsURI.hashCode())
             + (capture ? 0x10000000 : 0x20000000) + typeval;
    }

    /**
     * DOM2: Registers an event listener of the specified type on this node.
     */
    @Override
    public void addEventListener(String type, EventListener listener,
        boolean useCapture) {
        addEventListenerNS(null, type, listener, useCapture);
    }

    /**
     * DOM2: Removes an event listener of the specified type on this node.
     */
    @Override
    public void removeEventListener(String type, EventListener listener,
        boolean useCapture) {
        removeEventListenerNS(null, type, listener, useCapture);
    }

    /**
     * DOM2: Dispatches an event on this node.
     */
    @Override
    public boolean dispatchEvent(Event event) throws EventException {
        // Null throws NullPointerException. Events not created by this implementation throw
        // NOT_SUPPORTED_ERR, and a null or empty type throws UNSPECIFIED_EVENT_TYPE_ERR.
        if (event == null) {
            throw new NullPointerException();
        }
        
        if (!(event instanceof EventImpl)) {
            throw new DOMException(DOMException.NOT_SUPPORTED_ERR, null);
        }
        
        EventImpl evt = (EventImpl) event;

        try {
            String evtType;
            
            // Sanity check.
            if ((evtType = evt.getType()) == null || evtType.length() == 0) {
                throw new EventException(EventException.UNSPECIFIED_EVENT_TYPE_ERR, null);
            }
            
            // Prepare the event for dispatching.
            evt.finishDispatch();
            
            // Prepare the keys for lookup, for both the capturing and
            // bubbling listeners.
            int evtNum;

            // An unknown type name is checked as a name (colons allowed) and then keyed by its
            // hashCode, the same way addEventListenerNS keys it. An invalid name throws
            // DOMException before any listener runs.
            if ((evtNum = EventTypes.getEventType(evtType)) < 0) {
                // Check if type is valid, also NS'ified.
                assertValidName(evtType, true);
                
                evtNum = evtType.hashCode();
            }

            // Get namespace and build event keys.
            String nsURI = evt.getNamespaceURI();

            int capturetype = makeKey(nsURI, true, evtNum);
            int targettype = makeKey(nsURI, false, evtNum);

            // The capturing phase looks up the capture key. The target and bubbling phases both
            // look up the bubble key.
            if (evt.beginDispatch(this, capturetype, targettype)) {
                do {
                    NodeImpl curNode = (NodeImpl) evt.getCurrentTarget();
                    curNode.doDispatch(
                        evt,
                        evt.getEventPhase() == Event.CAPTURING_PHASE ? capturetype
                            : targettype);
                } while (evt.advancePhase());
            }
            
            // A prevented default returns false and skips the DOM implementation's own handling of
            // the event.
            if (evt.isDefaultPrevented()) {
                return false;
            }
            
            // Pass the event on to the DOM implementation.
            ((DOMImplementationImpl) getDocumentInternal().getImplementation())
                .dispatchEvent(event);
        } finally {
            // The event goes to EventFactory.release on every exit, including thrown exceptions
            // and a prevented default.
            EventFactory.release(evt);
        }
        return true;
    }
    
    private void doDispatch(EventImpl evt, int internaltype) {
        if (_eventListeners == null || !_eventListeners.hasKey(internaltype)) {
            return;
        }
        
        Enumeration eventReceivers = _eventListeners.elements(internaltype);
        
        try {
            InterruptibleThread curTh = InterruptibleThread.getCurrent();

            while (true) {
                // Stop if the thread was interrupted.
                if (curTh != null) {
                    // The interruption check runs before each listener, so an interrupted thread
                    // stops between listeners rather than after all of them.
                    curTh.throwIfInterrupted();
                }

                EventListener curListener;
                // The enumeration is read until it yields null.
                if ((curListener = (EventListener)eventReceivers.nextElement()) == null) {
                    return;
                }

                // The dispatch flag is cleared as soon as a listener that is not a
                // SafeEventListener receives the event. It stays cleared for the rest of this
                // dispatch.
                if (evt.isDispatchFlag()
                    && !(curListener instanceof SafeEventListener)) {
                    evt.setDispatchFlag(false);
                }
                
                // Interruption and Error propagate. Any other failure from a listener is
                // swallowed, so the remaining listeners still run.
                try {
                    curListener.handleEvent(evt);
                } catch (Interruption ex) {
                    throw ex;
                } catch (Error ex) {
                    throw ex;
                } catch (Exception ex) {
                    // Exceptions thrown by listeners are ignored.
                } catch (Throwable ex) {
                    // Ignored as well.
                }
            }
        } finally {
            // The enumeration is handed back to the map on every exit, including when an
            // Interruption is thrown.
            _eventListeners.dispose(eventReceivers);
        }
    }

    private void addEventListenerNS(String nsURI, String type,
        EventListener listener, boolean useCapture) {
        // A null type or listener throws IllegalArgumentException. The map is created on the first
        // registration.
        if (type == null || listener == null) {
            throw new IllegalArgumentException();
        }

        int typekey = makeKey(nsURI, useCapture, type);
        if (_eventListeners == null) {
            _eventListeners = new MutableIntMultiMap();
        }
        
        _eventListeners.add(typekey, listener);
    }

    private void removeEventListenerNS(String nsURI, String type,
        EventListener listener, boolean useCapture) {
        if (type == null || listener == null) {
            throw new IllegalArgumentException();
        }
        // Nothing was ever registered, so there is nothing to remove.
        if (_eventListeners == null) {
            return;
        }
        int typekey = makeKey(nsURI, useCapture, type);
        _eventListeners.removeValue(typekey, listener);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void enumerateCustomFields(Vector fieldNames) {
        // NodeImpl.
        super.enumerateCustomFields(fieldNames);
        // Each name listed here is matched in autogen_getField by the same interned constant.
        fieldNames.addElement(JavaScriptConstants.nodeName);
        fieldNames.addElement(JavaScriptConstants.nodeValue);
        fieldNames.addElement(JavaScriptConstants.nodeType);
        fieldNames.addElement(JavaScriptConstants.parentNode);
        fieldNames.addElement(JavaScriptConstants.childNodes);
        fieldNames.addElement(JavaScriptConstants.firstChild);
        fieldNames.addElement(JavaScriptConstants.lastChild);
        fieldNames.addElement(JavaScriptConstants.previousSibling);
        fieldNames.addElement(JavaScriptConstants.nextSibling);
        fieldNames.addElement(JavaScriptConstants.attributes);
        fieldNames.addElement(JavaScriptConstants.ownerDocument);
        fieldNames.addElement(JavaScriptConstants.namespaceURI);
        fieldNames.addElement(JavaScriptConstants.prefix);
        fieldNames.addElement(JavaScriptConstants.localName);
        fieldNames.addElement(JavaScriptConstants.textContent);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected long autogen_getField(String name) throws ThrownValue {
        // Names are matched by identity, so a string equal to a field name but not the interned
        // constant falls through to super. A DOMException is rethrown as a script exception.
        try
        {
            // Field names are interned; dispatch on length and a distinguishing
            // character before comparing identity.
            switch (name.length()) {
                case 6:
                    if (name == JavaScriptConstants.prefix) {
                        return JavaScriptEngine.makeStringValue(getPrefix());
                    }
                    break;
                
                case 8:
                    switch (name.charAt(4)) {
                        case 'N':
                            if (name == JavaScriptConstants.nodeName) {
                                return JavaScriptEngine.makeStringValue(getNodeName());
                            }
                            break;
                        
                        case 'T':
                            if (name == JavaScriptConstants.nodeType) {
                                // The node type never changes, so it is
                                // cached on the script object.
                                assert getScriptObject().noRedirectGetField(name) == Value.UNDEFINED;
                                
                                long nodeType = JavaScriptEngine.makeIntegerValue(getNodeType());
                                getScriptObject().addField(name,
                                    31,
                                    nodeType);
                                return nodeType;
                            }
                            break;
                    }
                    break;
                
                case 9:
                    switch (name.charAt(2)) {
                        case 's':
                            if (name == JavaScriptConstants.lastChild) {
                                return JavaScriptEngine.makeObjectValue(getLastChild());
                            }
                            break;
                        
                        case 'd':
                            if (name == JavaScriptConstants.nodeValue) {
                                return JavaScriptEngine.makeStringValue(getNodeValue());
                            }
                            break;
                        
                        case 'c':
                            if (name == JavaScriptConstants.localName) {
                                return JavaScriptEngine.makeStringValue(getLocalName());
                            }
                            break;
                    }
                    break;
                
                case 10:
                    switch (name.charAt(0)) {
                        case 'p':
                            if (name == JavaScriptConstants.parentNode) {
                                return JavaScriptEngine.makeObjectValue(getParentNode());
                            }
                            break;
                        
                        case 'c':
                            if (name == JavaScriptConstants.childNodes) {
                                return JavaScriptEngine.makeObjectValue(getChildNodes());
                            }
                            break;
                        
                        case 'f':
                            if (name == JavaScriptConstants.firstChild) {
                                return JavaScriptEngine.makeObjectValue(getFirstChild());
                            }
                            break;
                            
                        case 'a':
                            if (name == JavaScriptConstants.attributes) {
                                return JavaScriptEngine.makeObjectValue(getAttributes());
                            }
                            break;
                    }
                    break;
                
                case 11:
                    switch (name.charAt(0)) {
                        case 'n':
                            if (name == JavaScriptConstants.nextSibling) {
                                return JavaScriptEngine.makeObjectValue(getNextSibling());
                            }
                            break;
                        
                        case 't':
                            if (name == JavaScriptConstants.textContent) {
                                return JavaScriptEngine.makeStringValue(getTextContent());
                            }
                            break;
                    }
                    break;
                
                case 12:
                    if (name == JavaScriptConstants.namespaceURI) {
                        return JavaScriptEngine.makeStringValue(getNamespaceURI());
                    }
                    break;
                
                case 13:
                    if (name == JavaScriptConstants.ownerDocument) {
                        return JavaScriptEngine.makeObjectValue(getOwnerDocument());
                    }
                    break;
                
                case 15:
                    if (name == JavaScriptConstants.previousSibling) {
                        return JavaScriptEngine.makeObjectValue(getPreviousSibling());
                    }
                    break;
            }
        } catch (DOMException ex) {
            throw JavaScriptEngine.wrapException(ex, this);
        }
        
        return super.autogen_getField(name);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean autogen_putField(String name, long newValue) throws ThrownValue {
        try
        {
            // Handled names return false and stop here, and read-only properties are left
            // unchanged. Only prefix, nodeValue and textContent write through, and their
            // DOMExceptions become script exceptions.
            switch (name.length()) {
                case 6:
                    if (name == JavaScriptConstants.prefix) {
                        setPrefix(JavaScriptEngine.toString(1, 0, newValue));
                        return false;
                    }
                    break;
                
                case 8:
                    switch (name.charAt(4)) {
                        case 'N':
                            if (name == JavaScriptConstants.nodeName) {
                                return false;
                            }
                            break;
                        
                        case 'T':
                            if (name == JavaScriptConstants.nodeType) {
                                return false;
                            }
                            break;
                    }
                    break;
                
                case 9:
                    switch (name.charAt(2)) {
                        case 's':
                            if (name == JavaScriptConstants.lastChild) {
                                return false;
                            }
                            break;
                        
                        case 'd':
                            if (name == JavaScriptConstants.nodeValue) {
                                setNodeValue(JavaScriptEngine.toString(newValue));
                                return false;
                            }
                            break;
                        
                        case 'c':
                            if (name == JavaScriptConstants.localName) {
                                return false;
                            }
                            break;
                    }
                    break;
                
                case 10:
                    switch (name.charAt(0)) {
                        case 'p':
                            if (name == JavaScriptConstants.parentNode) {
                                return false;
                            }
                            break;
                        
                        case 'c':
                            if (name == JavaScriptConstants.childNodes) {
                                return false;
                            }
                            break;
                        
                        case 'f':
                            if (name == JavaScriptConstants.firstChild) {
                                return false;
                            }
                            break;
                            
                        case 'a':
                            if (name == JavaScriptConstants.attributes) {
                                return false;
                            }
                            break;
                    }
                    break;
                
                case 11:
                    switch (name.charAt(0)) {
                        case 'n':
                            if (name == JavaScriptConstants.nextSibling) {
                                return false;
                            }
                            break;
                        
                        case 't':
                            if (name == JavaScriptConstants.textContent) {
                                setTextContent(JavaScriptEngine.toString(newValue));
                                return false;
                            }
                            break;
                    }
                    break;
                
                case 12:
                    if (name == JavaScriptConstants.namespaceURI) {
                        return false;
                    }
                    break;
                
                case 13:
                    if (name == JavaScriptConstants.ownerDocument) {
                        return false;
                    }
                    break;
                
                case 15:
                    if (name == JavaScriptConstants.previousSibling) {
                        return false;
                    }
                    break;
            }
        } catch (DOMException ex) {
            throw JavaScriptEngine.wrapException(ex, this);
        }
        
        return super.autogen_putField(name, newValue);
    }
}
