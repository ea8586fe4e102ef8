package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.style.CSSCascadeHelper;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.ElementTraversal;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import net.rim.device.apps.internal.browser.mango.w3c.NodeSelector;
import org.w3c.dom.TypeInfo;

/**
 * An implementation of a W3C DOM Element interface.
 */
public class ElementImpl extends NodeImpl implements Element, ElementTraversal, NodeSelector
{
    /** Attributes of the element */
    private NamedNodeMapImpl attributes;

    /**
     * Pending attribute to add.  If set, then <code>attributes</code> is
     * expected to be null and this reflects an attribute that has not
     * been materialized yet. 
     */
    private String pendingAttributeName, pendingAttributeValue;

    /**
     * Name of the id attribute, it typically should be "id", but can be something else for
     * custom elements.
     */
    private String idAttributeName = Strings.ATTRIBUTESLC.get(129);

    /** Internal constructor */
    private ElementImpl(DocumentImpl ownerDocument)
    {
        // Used only by cloneNodeImpl; the remaining state is copied in cloneInto.
        super(ownerDocument, 17);
    }

    /**
     * Constructs a new ElementImpl with the given owner document,
     * properties and node name.
     */
    protected ElementImpl(DocumentImpl ownerDocument, int properties, String nodeName)
    {
        super(ownerDocument, properties, nodeName);
    }

    /**
     * Constructs a new ElementImpl with the given owner document,
     * properties, namespace URI and qualified name.
     */
    protected ElementImpl(DocumentImpl ownerDocument, int properties, String namespaceURI, String qualifiedName)
    {
        super(ownerDocument, properties, namespaceURI, qualifiedName);
    }

    @Override
    protected Node cloneNodeImpl(DocumentImpl targetDocument, int type)
    {
        return cloneInto(new ElementImpl(targetDocument), type);
    }

    /**
     * Adopts this element to another document.  Specified attribute
     * nodes are re-attached to the new document. 
     * @param newDoc the document to adopt the element into.
     * @return the result of the superclass adoption.
     */
    @Override
    protected boolean adoptImpl(DocumentImpl newDoc)
    {

        // Re-attach specified attributes to the new document, so that
        //  they keep any custom data like their specified flag.
        if (attributes != null) {
            // The loop counts down because removeNamedItem shifts later entries; going backwards
            // keeps the indices still to be visited valid.
            for (int i = attributes.getLength() - 1; i >= 0; --i) {
                AttrImpl attr = (AttrImpl) attributes.item(i);
                if (attr.getSpecified()) {
                    // Specified attributes keep their nodes. Defaulted ones are dropped so that
                    // populateDefaultAttributes below leaves only the new document's defaults. A
                    // pending attribute has no node and stays as it is.
                    attr.reattach(newDoc);
                } else {
                    // Remove attributes that weren't specified
                    attributes.removeNamedItem(attr.getNodeName());
                }
            }
        }

        // Re-populate with new defaults.

        newDoc.populateDefaultAttributes(this);

        return super.adoptImpl(newDoc);

    }

    /**
     * Defaults are populated before the specified attributes are copied. A copied attribute
     * therefore replaces a default of the same name rather than being replaced by it.
     */
    protected NodeImpl cloneInto(ElementImpl newElem, int type)
    {
        // Copy data that copyChildren uses
        super.cloneInto(newElem, type);

        DocumentImpl newDocument = newElem.getDocumentInternal();

        // Populate the default attributes of the new element
        newDocument.populateDefaultAttributes(newElem);

        // Copy the specified attributes, or the pending attribute
        if (attributes != null) {
            // Unspecified attributes are skipped because the new document's defaults were already
            // populated above.
            for (int i = attributes.getLength() - 1; i >= 0; --i) {
                AttrImpl attr = (AttrImpl) attributes.item(i);
                if (attr.getSpecified()) {
                    newElem.addAttributeNode(attr.cloneNodeImpl(newDocument, 0));
                }
            }
        } else if (pendingAttributeName != null) {
            newElem.pendingAttributeName = pendingAttributeName;
            newElem.pendingAttributeValue = pendingAttributeValue;
            newElem.attributes = newElem.materializeAttributes();
        }

        // Copied so that a custom id attribute name survives cloning.
        newElem.idAttributeName = idAttributeName;
        return newElem;
    }

    /**
     * Returns true if the element has a pending attribute, and it matches
     * the given name. 
     * NOTE: the name passed is NOT adjusted if the element is non-case
     * sensitive.  It should already be adjusted to lower case.
     */
    private boolean matchesPendingAttribute(String name)
    {
        // A null pending name never matches; otherwise names compare case-insensitively when the
        // element is not case sensitive.
        return (this.pendingAttributeName != null) && StringUtils.areEqual(this.pendingAttributeName, name, !isCaseSensitive());
    }

    /**
     * Get the name of the pending attribute for this element. Does not
     * materialize the attributes collection for the element to test
     * for the pending attribute.
     * @return pending attribute name
     */
    final String getPendingAttributeName()
    {
        return pendingAttributeName;
    }

    /**
     * Normalizes the attribute nodes.
     */
    final void normalizeAttributes()
    {
        if (attributes != null) {
            for (int i = attributes.getLength() - 1; i >= 0; --i) {
                attributes.item(i).normalize();
            }
        }
    }

    /**
     * Notifies subclasses that an attribute has been modified.  The default
     * implementation updates the document's id mapping when the id
     * attribute changes on an attached element.
     * <p>
     * The name and value are the already adjusted name and value.
     *
     * @param name The name of the attribute being modified.
     * @param value The new value of the attribute.
     */
    protected void attributeModified(String name, String value)
    {
        // Only elements attached to a document are tracked in its id map. A null value is passed
        // on as the empty string.
        if (name.equals(idAttributeName)) {
            if (attachedToDocument()) {
                String oldval = getAttribute(name);
                getDocumentInternal().elementIdUpdated(oldval, ((value == null) ? "" : value), this);
            }
        }
    }

    /**
     * Returns whether this element is case sensitive.
     */
    protected boolean isCaseSensitive()
    {
        // Subclasses return false to make attribute names compare case-insensitively.
        return true;
    }

    /**
     * Materializes the attributes, creating a new NamedNodeMap and adding
     * all pending attributes to it.
     * @return the NamedNodeMap with the new attributes
     */
    private NamedNodeMapImpl materializeAttributes()
    {
        // Turns the pending pair into a real attribute node and clears the pending fields. This
        // keeps the rule that a non-null map and a pending name never coexist. Callers must store
        // the returned map in attributes. With nothing pending, the map is empty.
        NamedNodeMapImpl map = makeAttributes();

        if (pendingAttributeName != null) {
            map.setNamedItem(getDocumentInternal().createAttribute(pendingAttributeName, pendingAttributeValue));
            pendingAttributeName = null;
            pendingAttributeValue = null;
        }

        return map;
    }

    /**
     * Creates the NamedNodeMap for the attributes.  This is overridden by
     * subclasses so that we create the proper subclass.
     * @return an empty NamedNodeMapImpl
     */
    protected NamedNodeMapImpl makeAttributes()
    {
        return new NamedNodeMapImpl(this);
    }

    /**
     * Internal method to add an attribute node.
     */
    private void addAttributeNode(Node node)
    {
        // Materializing first moves any pending attribute into the map; adding straight to a fresh
        // empty map would drop it.
        if (attributes == null) {
            attributes = materializeAttributes();
        }

        String namespaceURI = node.getNamespaceURI();

        if (namespaceURI != null) {
            attributes.setNamedItemNS(node);
        } else {
            attributes.setNamedItem(node);
        }
    }

    /**
     * Internal method to find an attribute node based on name.
     * @param name the case-adjusted name of the attribute to fetch
     * @param create if true, then then create the attribute if it is a
     *    pending attribute.
     * @return the attribute or null if it does not exist
     */
    private AttrImpl findAttributeNode(String name, boolean create)
    {
        // With create false a pending attribute is never returned, so getAttribute and
        // hasAttribute check for it separately first.
        AttrImpl attrNode = null;
        if (attributes != null) {
            Node node = attributes.getNamedItem(name);
            if (node instanceof AttrImpl) {
                attrNode = (AttrImpl) node;
            }
        } else if (create && matchesPendingAttribute(name)) {
            // Materialize the attributes since the user is trying to get a
            // real attribute node
            attributes = materializeAttributes();
            attrNode = (AttrImpl) attributes.getNamedItem(name);
        }
        return attrNode;
    }

    /**
     * Internal method to find an attribute node based on namespace and
     * local name.  Pending attributes have no namespace support, so they
     * are never found here.
     * @param namespaceURI the namespace, may be null
     * @param localName the local name of the attribute
     * @return the attribute or null if it does not exist
     */
    private AttrImpl findAttributeNodeNS(String namespaceURI, String localName)
    {
        AttrImpl attrNode = null;
        if (attributes != null) {
            Node node = attributes.getNamedItemNS(namespaceURI, localName);
            if (node instanceof AttrImpl) {
                attrNode = (AttrImpl) node;
            }
        }
        return attrNode;
    }

    /**
     * Makes the attributes of this element read-only, including the
     * subtree of every attribute node.
     */
    final void makeReadOnly()
    {
        if (attributes != null) {
            attributes.setReadOnly(true);
            for (int i = attributes.getLength() - 1; i >= 0; --i) {
                ((NodeImpl) attributes.item(i)).makeSubtreeReadOnly();
            }
        }
    }

    /**
     * Set the name of the id attribute for this element.
     */
    final void setIdAttributeName(String name)
    {
        // This only affects later attribute changes; ids already recorded in the document are not
        // updated here.
        this.idAttributeName = name;
    }
    
    /**
     * Get the name of the id attribute for this element.
     */
    final String getIdAttributeName()
    {
        return this.idAttributeName;
    }    

    /**
     * Returns true if the specified feature is supported.
     */
    @Override
    protected boolean isSupported(boolean isDOM2, int version, String name)
    {
        if (super.isSupported(isDOM2, version, name)) {
            return true;
        }
        // Element traversal is reported for any query with the version-1 bit set, which includes a
        // query with no version.
        if (((version & 1) != 0)
            && (Strings.F_ETRAVERSAL.equalsIgnoreCase(name)))
        {
            return true;
        }
        return false;
    }

    // 
    // Node methods
    //

    /**
     * Returns the element node type code.
     */
    @Override
    public final short getNodeType()
    {
        return ELEMENT_NODE;
    }

    /**
     * Returns true if this element has any attributes.
     */
    @Override
    public boolean hasAttributes()
    {
        // A pending attribute counts without materializing the map.
        return (attributes != null && attributes.getLength() > 0)
            || pendingAttributeName != null;
    }

    /**
    * Gets a map containing the attributes of this node.
    * @return the attributes property of this node.
    */
    @Override
    public NamedNodeMap getAttributes()
    {
        // The map is created on first request and then kept, so later setAttribute calls use
        // attribute nodes. makeReadOnly skips a null map, which is why the read-only flag is
        // applied here instead.
        if (attributes == null) {
            this.attributes = materializeAttributes();

            // No attributes possible on read-only objects
            if (isReadOnly() && attributes != null) {
                attributes.setReadOnly(true);
            }
        }
        return attributes;
    }

    /**
     * Returns the name of this element.
     */
    @Override
    public String getTagName()
    {
        return getNodeName();
    }
    
    /**
     * @see org.w3c.dom.Element#getAttribute(java.lang.String)
     */
    @Override
    public String getAttribute(String name)
    {
        // A missing attribute yields the empty string, never null.
        if (matchesPendingAttribute(name)) {
            return pendingAttributeValue;
        }
        Attr attr = findAttributeNode(name, false);
        return (attr == null) ? "" : attr.getValue();
    }

    /**
     * @see org.w3c.dom.Element#setAttribute(java.lang.String, java.lang.String)
     */
    @Override
    public void setAttribute(String name, String value) throws DOMException
    {
        Attr attr;
        // Attributes are stored lazily: while the map is null, a single name/value pair can live
        // in the pending fields. The value stays pending only when no map exists, the pending slot
        // is free or already holds this name, and no event listeners are in this element's chain.
        // Anything else, such as a second distinct name, goes through real attribute nodes.
        if (attributes == null
            && (pendingAttributeName == null || matchesPendingAttribute(name))
            && !hasEventListenersInChain(this)) {
            // If there is no pending attribute or it matches, store the
            // value as pending rather than materializing it
            assertNotReadOnly();
            assertValidName(name, true);
            // For elements that are not case sensitive, the pending name is stored in lower case.
            // This is why matchesPendingAttribute expects a name that is already lowered.
            String adjustedName = (isCaseSensitive()) ? name : StringUtils.lowerCase(name);
            attributeModified(adjustedName, value);
            pendingAttributeName = adjustedName;
            pendingAttributeValue = value;
            return;
        }

        // A pending attribute with a different name is not lost here: setAttributeNode
        // materializes it into the map before the new node is added.
        attr = findAttributeNode(name, false);
        if (attr != null) {
            // Set existing
            attr.setValue(value);
        } else {
            // Create
            attr = getDocumentInternal().createAttribute(name, value);
            setAttributeNode(attr);
        }
    }

    /**
     * @see org.w3c.dom.Element#removeAttribute(java.lang.String)
     */
    @Override
    public void removeAttribute(String name) throws DOMException
    {
        assertNotReadOnly();
        if (matchesPendingAttribute(name)
            && !hasEventListenersInChain(this)) {
            attributeModified(pendingAttributeName, null);
            pendingAttributeName = null;
            pendingAttributeValue = null;
            return;
        }

        // Removing an absent name does nothing and throws no NOT_FOUND_ERR.
        if (attributes == null && matchesPendingAttribute(name)) {
            attributes = materializeAttributes();
        }
        if (attributes != null) {
            Node node = attributes.getNamedItem(name);
            if (node == null) {
                return;
            }
            attributes.removeNamedItem(name);
        }
    }

    /**
     * @see org.w3c.dom.Element#getAttributeNode(java.lang.String)
     */
    @Override
    public Attr getAttributeNode(String name)
    {
        // A matching pending attribute is materialized, so the returned node is the one held in
        // the map.
        return findAttributeNode(name, true);
    }

    /**
     * @see org.w3c.dom.Element#setAttributeNode(org.w3c.dom.Attr)
     */
    @Override
    public Attr setAttributeNode(Attr newAttr) throws DOMException
    {
        // The node must belong to this element's document. Setting the node that is already
        // present changes nothing. The previous node of that name is returned, or null if there
        // was none.
        assertNotReadOnly();
        assertSameDocument(newAttr);

        Attr oldAttr = getAttributeNode(newAttr.getNodeName());
        if (oldAttr != newAttr) {
            addAttributeNode(newAttr);
        }
        return oldAttr;
    }

    /**
     * @see org.w3c.dom.Element#removeAttributeNode(org.w3c.dom.Attr)
     */
    @Override
    public Attr removeAttributeNode(Attr oldAttr) throws DOMException
    {
        assertNotReadOnly();
        // Check that it's actually there
        if (findAttributeNode(oldAttr.getNodeName(), false) != oldAttr) {
            throw new DOMException(DOMException.NOT_FOUND_ERR, null);
        }
        if (attributes != null) {
            attributes.removeNamedItem(oldAttr.getNodeName());
        }
        return oldAttr;
    }

    /**
     * Find descendant elements with a given tag name
     * @see org.w3c.dom.Element#getElementsByTagName(java.lang.String)
     */
    @Override
    public NodeList getElementsByTagName(String name)
    {
        return new NodeListImpl(this, new ElementNameFilter(this, name));
    }

    // Element methods

    /**
     * @see org.w3c.dom.Element#getAttributeNS(java.lang.String, java.lang.String)
     */
    @Override
    public String getAttributeNS(String namespaceURI, String localName)
    {
        Attr attr = findAttributeNodeNS(namespaceURI, localName);
        return (attr == null) ? "" : attr.getValue();
    }

    /**
     * @see org.w3c.dom.Element#setAttributeNS(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void setAttributeNS(String namespaceURI, String qualifiedName, String value) throws DOMException
    {
        // Strip off prefix
        int i = qualifiedName.indexOf(':');
        // For "xlink:href" the local name is "href" and the prefix is "xlink". A name without a
        // colon is used whole and gets the empty prefix.
        String localName = (i < 0) ? qualifiedName : qualifiedName.substring(i + 1);
        Attr attr = findAttributeNodeNS(namespaceURI, localName);
        if (attr != null) {
            // Update the prefix to match the qualified name
            attr.setPrefix((i < 0) ? "" : qualifiedName.substring(0, i));
            attr.setValue(value);
        } else {
            // Create
            attr = getOwnerDocument().createAttributeNS(namespaceURI, qualifiedName);
            attr.setValue(value);
            setAttributeNodeNS(attr);
        }
    }

    /**
     * @see org.w3c.dom.Element#removeAttributeNS(java.lang.String, java.lang.String)
     */
    @Override
    public void removeAttributeNS(String namespaceURI, String localName) throws DOMException
    {
        assertNotReadOnly();

        if (attributes != null) {
            // Only materialized attributes are searched, so a pending attribute is left untouched.
            // An absent name does nothing.
            attributes.removeNamedItemNS(namespaceURI, localName);
        }
    }

    /**
     * @see org.w3c.dom.Element#getAttributeNodeNS(java.lang.String, java.lang.String)
     */
    @Override
    public Attr getAttributeNodeNS(String namespaceURI, String localName)
    {
        return findAttributeNodeNS(namespaceURI, localName);
    }

    /**
     * @see org.w3c.dom.Element#setAttributeNodeNS(org.w3c.dom.Attr)
     */
    @Override
    public Attr setAttributeNodeNS(Attr newAttr) throws DOMException
    {
        assertNotReadOnly();
        assertSameDocument(newAttr);

        Attr oldAttr = getAttributeNodeNS(newAttr.getNamespaceURI(), newAttr.getLocalName());
        if (oldAttr != newAttr) {
            addAttributeNode(newAttr);
        }
        return oldAttr;
    }

    /**
     * @see org.w3c.dom.Element#getElementsByTagNameNS(java.lang.String, java.lang.String)
     */
    @Override
    public NodeList getElementsByTagNameNS(String namespaceURI, String localName)
    {
        return new NodeListImpl(this, new ElementNameFilter(this, namespaceURI, localName));
    }

    /**
     * @see org.w3c.dom.Element#hasAttribute(java.lang.String)
     */
    @Override
    public boolean hasAttribute(String name)
    {
        if (matchesPendingAttribute(name)) {
            return true;
        }
        return (findAttributeNode(name, false) != null);
    }

    /**
     * @see org.w3c.dom.Element#hasAttributeNS(java.lang.String, java.lang.String)
     */
    @Override
    public boolean hasAttributeNS(String namespaceURI, String localName)
    {
        return (findAttributeNodeNS(namespaceURI, localName) != null);
    }

    /**
     * Schema type information is not supported.
     * 
     * @return always null.  
     */
    @Override
    public TypeInfo getSchemaTypeInfo()
    {
        return null;
    }

    /**
     * Not supported; the call is ignored.
     * @param name  The name of the attribute. 
     * @param isId  Whether the attribute is a of type ID. 
     */
    @Override
    public void setIdAttribute(String name, boolean isId)
    {
    }

    /**
     * Not supported; the call is ignored.
     * @param namespaceURI   The  namespace URI  of the attribute 
     * node. 
     * @param localName  The  local name  of the attribute. 
     * @param isId  Whether the attribute is a of type ID. 
     */
    @Override
    public void setIdAttributeNS(String namespaceURI, String localName, boolean isId)
    {
    }

    /**
     * Not supported; the call is ignored.
     * @param idAttr  The attribute being declared as an ID. 
     * @param isId  Whether the attribute is a of type ID. 
     */
    @Override
    public void setIdAttributeNode(Attr idAttr, boolean isId)
    {
    }

    /**
     * @see org.w3c.dom.ElementTraversal#getFirstElementChild()
     */
    @Override
    public Element getFirstElementChild()
    {
        Node node = getFirstChild();
        while (node != null) {
            if (node instanceof Element) {
                return (Element) node;
            }
            node = node.getNextSibling();
        }
        return null;
    }

    /**
     * @see org.w3c.dom.ElementTraversal#getLastElementChild()
     */
    @Override
    public Element getLastElementChild()
    {
        /* 
         * Return the last child if it is an element, otherwise the last
         * element among the children.
         */
        Node n  = getLastChild();
        // Fast path for when the last child is already an element; otherwise every child is
        // scanned from the front.
        if (n instanceof Element) {
            return (Element) n;
        }
        Node child = getFirstChild();
        Element lastChild = null;
        while (child != null) {
            if (child instanceof Element) {
                lastChild = (Element) child;
            }
            child = child.getNextSibling();
        }
        return lastChild;
    }

    /**
     * @see org.w3c.dom.ElementTraversal#getPreviousElementSibling()
     */
    @Override
    public Element getPreviousElementSibling()
    {
        Node parent = getParentNode();
        if (parent == null) {
            return null;
        }
        Element prevSib = null;
        // Walks the parent's children from the start, keeping the last element seen before this
        // node is reached.
        Node sib = parent.getFirstChild();
        while (sib != null) {
            if (sib == this) {
                return prevSib;
            }
            if (sib instanceof Element) {
                prevSib = (Element) sib;
            }
            sib = sib.getNextSibling();
        }
        return prevSib;
    }

    /**
     * @see org.w3c.dom.ElementTraversal#getNextElementSibling()
     */
    @Override
    public Element getNextElementSibling()
    {
        Node sibling = getNextSibling();
        while (sibling != null) {
            if (sibling instanceof Element) {
                return (Element) sibling;
            }
            sibling = sibling.getNextSibling();
        }
        return null;
    }

    /**
     * @see org.w3c.dom.ElementTraversal#getChildElementCount()
     */
    @Override
    public int getChildElementCount()
    {
        int count = 0;
        Node child = getFirstChild();
        while (child != null) {
            if (child instanceof Element) {
                count++;
            }
            child = child.getNextSibling();
        }
        return count;
    }

    /**
     * @see org.w3c.dom.NodeSelector#querySelector(java.lang.String)
     */
    @Override
    public Element querySelector(String selectors) throws DOMException
    {
        CSSCascadeHelper cascadeHelper = new CSSCascadeHelper();
        // The pooled vector goes back to ObjectCache in the finally block, even when the selector
        // query throws. The false flag asks for a single match, which the assert checks.
        Vector resultsVector = ObjectCache.getVector();
        try {
            cascadeHelper.querySelectors(getDocumentInternal(), this, selectors, resultsVector, false);
            assert resultsVector.size() <= 1;
            return resultsVector.isEmpty() ? null : (Element) resultsVector.elementAt(0);
        } finally {
            ObjectCache.recycle(resultsVector);
        }
    }

    /**
     * @see org.w3c.dom.NodeSelector#querySelectorAll(java.lang.String)
     */
    @Override
    public NodeList querySelectorAll(String selectors) throws DOMException
    {
        CSSCascadeHelper cascadeHelper = new CSSCascadeHelper();
        // A new vector is used instead of a pooled one because it is handed to the returned list.
        Vector resultsVector = new Vector();
        cascadeHelper.querySelectors(getDocumentInternal(), this, selectors, resultsVector, true);
        return new StaticNodeList(this, resultsVector);
    }

    /**
     * Adds the names of the script-visible fields of this element.
     */
    @Override
    protected void enumerateCustomFields(Vector fields)
    {
        // These names must match the cases handled in autogen_getField and autogen_putField.
        super.enumerateCustomFields(fields);
        fields.addElement(JavaScriptConstants.tagName);
        fields.addElement(JavaScriptConstants.firstElementChild);
        fields.addElement(JavaScriptConstants.lastElementChild);
        fields.addElement(JavaScriptConstants.previousElementSibling);
        fields.addElement(JavaScriptConstants.nextElementSibling);
        fields.addElement(JavaScriptConstants.childElementCount);
    }

    //////////////////////////////////////////////////////////////
    ////////////// AutoGen Code Starts Here //////////////////////
    //////////////////////////////////////////////////////////////

    @Override
    protected long autogen_getField(String name) throws ThrownValue
    {
        // Names are grouped by length and then compared by reference. A lookup only matches when
        // name is the same String instance as the JavaScriptConstants field; an equal but distinct
        // string falls through to the superclass. The two 17-character names are told apart by
        // their first letter.
        switch (name.length()) {
        case 7:
            if (name == JavaScriptConstants.tagName) {
                return JavaScriptEngine.makeStringValue(this.getTagName());
            }
            break;
        case 16:
            if (name == JavaScriptConstants.lastElementChild) {
                return JavaScriptEngine.makeObjectValue(this.getLastElementChild());
            }
            break;
        case 17:
            switch (name.charAt(0)) {
            case 'c':
                if (name == JavaScriptConstants.childElementCount) {
                    return JavaScriptEngine.makeIntegerValue(this.getChildElementCount());
                }
                break;
            case 'f':
                if (name == JavaScriptConstants.firstElementChild) {
                    return JavaScriptEngine.makeObjectValue(this.getFirstElementChild());
                }
                break;
            }
            break;
        case 18:
            if (name == JavaScriptConstants.nextElementSibling) {
                return JavaScriptEngine.makeObjectValue(this.getNextElementSibling());
            }
            break;
        case 22:
            if (name == JavaScriptConstants.previousElementSibling) {
                return JavaScriptEngine.makeObjectValue(this.getPreviousElementSibling());
            }
            break;
        }
        return super.autogen_getField(name);
    }

    @Override
    protected boolean autogen_putField(String name, long value) throws ThrownValue
    {
        // Returning false for each of these names makes them read-only from script. Other names go
        // to the superclass.
        switch (name.length()) {
        case 7:
            if (name == JavaScriptConstants.tagName) {
                return false;
            }
            break;
        case 16:
            if (name == JavaScriptConstants.lastElementChild) {
                return false;
            }
            break;
        case 17:
            switch (name.charAt(0)) {
            case 'c':
                if (name == JavaScriptConstants.childElementCount) {
                    return false;
                }
                break;
            case 'f':
                if (name == JavaScriptConstants.firstElementChild) {
                    return false;
                }
                break;
            }
            break;
        case 18:
            if (name == JavaScriptConstants.nextElementSibling) {
                return false;
            }
            break;
        case 22:
            if (name == JavaScriptConstants.previousElementSibling) {
                return false;
            }
            break;
        }
        return super.autogen_putField(name, value);
    }

    //////////////////////////////////////////////////////////////
    ////////////// AutoGen Code Ends Here ////////////////////////
    //////////////////////////////////////////////////////////////
}
