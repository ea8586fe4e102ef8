package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.api.util.IntHashtable;
import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;
import net.rim.vm.Array;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.events.MutationEvent;

/*
 * List of nodes addressable by a key (node name).
 */
public class NamedNodeMapImpl extends PrototypedObject implements NamedNodeMap
{
    /*
     * Internal indices for the tree of nodes stored by the NamedNodeMap
     */
    protected static final int INDEX_NULL = -4; // no nodes
    protected static final int INDEX_SINGLE_MATCH = -3; // one node, matches
    protected static final int INDEX_SINGLE_NOMATCH = -2; // one node, no match
    protected static final int INDEX_MULTI_NOMATCH = -1; // array of nodes, no match

    /**
     * Holds null for no entries, a Node for one, or a Node[] of at least two. addItem promotes to
     * an array at two entries and remove demotes at two, so an array never has one slot.
     */
    private Object namedItems; // a single Node or an array of Nodes
    /**
     * Created by the NS methods before use. It is keyed by hashKey() sums, and its values are the
     * same nodes stored in namedItems.
     */
    private IntHashtable namespacedItems;

    private ElementImpl ownerElement; // for mutation dispatch and to manage ownership of nodes added in this list
    private boolean readOnly;

    protected NamedNodeMapImpl(ElementImpl owner)
    {
        super(14, owner.getGlobalObject());
        ownerElement = owner;
    }

    private static int hashKey(String ns, String lcn)
    {
        // A null namespace adds 0, so hashKey(null, "id") equals "id".hashCode().
        return (ns == null ? 0 : ns.hashCode()) + lcn.hashCode();
    }

    /*
     * Marks this NamedNodeMap as read-only, preventing any further
     * modification. The argument is ignored.
     */
    final void setReadOnly(boolean isReadOnly)
    {
        readOnly = true;
    }

    private Node setNamedItemInternal(Node item, boolean usesNS) throws DOMException
    {
        if (readOnly)
            throw new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR, null);

        if (item == null)
            return null;

        String nodeName = item.getNodeName();
        int namedHash = 0;
        if (usesNS)
        {
            String ns = item.getNamespaceURI();
            namedHash = hashKey(ns, item.getLocalName());
        }

        Node oldValue;
        if (item instanceof AttrImpl)
        {
            AttrImpl attr = (AttrImpl) item;

            // Validate before changing the state
            if (attr.getOwnerElement() != null)
                throw new DOMException(DOMException.INUSE_ATTRIBUTE_ERR, null);

            if (attr.getOwnerDocument() != ownerElement.getOwnerDocument())
                throw new DOMException(DOMException.WRONG_DOCUMENT_ERR, null);

            // Look up an existing entry with the same key
            oldValue = usesNS ? (Node) namespacedItems.get(namedHash) : getItemByName(nodeName);

            // detach the replaced attribute from its owner before the new one is attached, so the
            // owner hears of the new value last
            if (oldValue instanceof AttrImpl)
                ((AttrImpl) oldValue).setOwnerElement((ElementImpl) null);

            // Attach the attribute to the owner element
            attr.setOwnerElement(ownerElement);

            if (oldValue instanceof AttrImpl)
            {
                AttrImpl oldAttr = (AttrImpl) oldValue;
                // The old entry is removed by its own qualified name, because its prefix may
                // differ from the new node's name.
                if (usesNS)
                {
                    namespacedItems.put(namedHash, item);
                    remove(oldAttr.getNodeName());
                }
                // Replaces a same-named entry in place, or appends one.
                addItem(item);

                // The removal event for the replaced node goes out only after the new node is
                // stored, and before the addition event.
                dispatchMutationEvent(ownerElement, MutationEvent.REMOVAL, oldValue, null, null);
            }
            else
            {
                addItem(item);
                if (usesNS)
                    namespacedItems.put(namedHash, item);
                if (oldValue != null)
                    dispatchMutationEvent(ownerElement, MutationEvent.REMOVAL, oldValue, null, null);
            }

            dispatchMutationEvent(ownerElement, MutationEvent.ADDITION, item, null, null);
        }
        else if (item instanceof Attr)
        {
            // An Attr that is not an AttrImpl gets WRONG_DOCUMENT_ERR; a non-Attr node gets
            // HIERARCHY_REQUEST_ERR.
            throw new DOMException(DOMException.WRONG_DOCUMENT_ERR, null);
        }
        else
            throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, null);
        // Returns the replaced node, or null when nothing was replaced.
        return oldValue;
    }

    private Node removeNamedItemInternal(String ns, String name, boolean usesNS) throws DOMException
    {
        if (readOnly)
            throw new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR, null);

        Node n = usesNS ? getNamedItemNS(ns, name) : getNamedItem(name);
        if (n == null)
            throw new DOMException(DOMException.NOT_FOUND_ERR, null);

        AttrImpl defaultValue = null;
        if (n instanceof AttrImpl)
        {
            AttrImpl attr = (AttrImpl) n;
            // A clone of an attribute with a default value stays on the element and is reset
            // below, so removal leaves the default value in place.
            if (attr.getDefaultValue() != null)
            {
                defaultValue = (AttrImpl) attr.cloneNode(true);
                defaultValue.setOwnerElement((ElementImpl) attr.getOwnerElement());
            }
            // detach the removed attribute from its owner
            attr.setOwnerElement((ElementImpl) null);
        }
        int key = 0;
        if (usesNS)
        {
            // The key uses the found node's namespace. This matters when a null namespace matched
            // through the plain-name fallback in getNamedItemNS.
            ns = n.getNamespaceURI();
            key = hashKey(ns, name);

            namespacedItems.remove(key);
            name = n.getNodeName(); // remove() works on the qualified node name
        }

        remove(name);

        if (defaultValue != null)
        {
            defaultValue.revertToDefault();
            // The default goes back under the same name and key. The removal event still reports
            // the removed node.
            addItem(defaultValue);
            if (usesNS)
                namespacedItems.put(key, defaultValue);
        }

        dispatchMutationEvent(ownerElement, MutationEvent.REMOVAL, n, null, null);

        return n;
    }

    static void dispatchMutationEvent(ElementImpl owner, short attrChange, Node item, String newValue, String prevValue)
    {
        // no owner, nothing to notify
        if (owner == null)
            return;

        MutationEvent e = (MutationEvent) owner.getDocumentInternal().createEvent(2, true);
        EventTypes.EventInfo type = EventTypes.MUT_ATTR;
        assert (e != null);
        // The attribute name is taken from the item's nodeName, and the event is dispatched on the
        // owner element.
        e.initMutationEvent(type.getType(), type.canBubble(), type.isCancelable(), item, newValue, prevValue, item.getNodeName(), attrChange);
        ((EventTarget) owner).dispatchEvent(e);
    }

    /*
     * Update/add a item to the tree.
     */
    private void addItem(Node item)
    {
        int index = indexOf(item.getNodeName(), namedItems);

        switch (index)
        {
            case INDEX_SINGLE_NOMATCH: // add 2nd item
                // The second item goes after the first, so item(i) keeps insertion order.
                namedItems = new Node[] { (Node) namedItems, item };
                return;

            case INDEX_NULL: // add 1st item
            case INDEX_SINGLE_MATCH: // replace only item
                namedItems = item;
                return;
        }
        // guaranteed to be an array because indexOf guaranteed we
        // are not in the 0-item or 1-item case
        Node[] children = (Node[]) namedItems;

        if (index == INDEX_MULTI_NOMATCH)
        {
            index = children.length;
            // Appends one slot at the end; the resized array must be stored back into namedItems.
            children = (Node[]) Array.J2SE_resize(children, index + 1);
            namedItems = children;
        }
        // A matching index is overwritten in place, so the node keeps its position.
        children[index] = item;
    }

    /*
     * Gets a item still in the tree.
     * @param name the qualified name identifying the type of item to retrieve
     * @return the item, or null if it was not found
     */
    private Node getItemByName(String name)
    {
        int index = indexOf(name, namedItems);

        if (index < 0)
        {
            switch (index)
            {
                case INDEX_SINGLE_MATCH:
                    return (Node) namedItems;

                case INDEX_NULL:
                case INDEX_SINGLE_NOMATCH:
                case INDEX_MULTI_NOMATCH:
                    return null;
            }
            assert false;
        }
        Node[] children = (Node[]) namedItems;

        return children[index];
    }

    /*
     * Removes a item from the node map.
     * Only handles removal by non-NS qualified name.
     */
    private void remove(String name)
    {
        int index = indexOf(name, namedItems);

        switch (index)
        {
            case INDEX_SINGLE_NOMATCH:
            case INDEX_NULL:
            case INDEX_MULTI_NOMATCH:
                // nothing to remove
                return;

            case INDEX_SINGLE_MATCH:
                namedItems = null;
                return;
        }
        Node[] children = (Node[]) namedItems;

        int len = children.length;

        if (len == 2)
        {
            // one item left after removal, un-array it
            namedItems = children[1 - index];
            return;
        }

        // shift all the children after the index
        int tailLength = len - index - 1;
        if (tailLength > 0)
            System.arraycopy(children, index + 1, children, index, tailLength);

        namedItems = (Node[]) Array.J2SE_resize(children, len - 1);
        return;
    }

    /*
     * Finds the location of child with name 'name' in <children>.
     * 
     * @param name the name of an item to lookup in this list
     * @param children the data structure used for the node list
     * @return The location of the node:
     * <li><b>INDEX_SINGLE_MATCH</b> if <children> is a Node and it matches name
     * <li><b>Integer</b> index into the array, if <children> is an array and contains a matching item
     * <li><b>INDEX_SINGLE_NOMATCH</b> if <children> is a single-entry non-matching Node
     * <li><b>INDEX_MULTI_NOMATCH</b> if <children> is an array that does not contain the child
     * <li><b>INDEX_NULL</b> if there were no children specified
     */
    protected int indexOf(String name, Object children)
    {
        if (children == null)
            return INDEX_NULL;

        Node node;
        if (children instanceof Node[])
        {
            // search backwards through the list, looking
            // for an existing entry to replace
            Node[] nodes = (Node[]) children;
            // Because addItem always replaces a match, node names are unique here and at most one
            // index can match.
            for (int i = nodes.length - 1; i >= 0; i--)
            {
                node = (Node) nodes[i];

                // The match is an exact, case-sensitive comparison; a null name never matches.
                if (node.getNodeName().equals(name))
                    return i; // match
            }
            return INDEX_MULTI_NOMATCH;
        }
        node = (Node) children;
        if (node.getNodeName().equals(name))
            return INDEX_SINGLE_MATCH;

        return INDEX_SINGLE_NOMATCH;
    }

    /*
     * The number of items in this map.
     * The range of valid child node indices is 0 to length-1 inclusive.
     * @return value of the length property
     */
    public int getLength()
    {
        if (namedItems == null)
            return 0;
        if (namedItems instanceof Node[])
            return ((Node[]) namedItems).length;
        return 1;
    }

    /*
     * Retrieves a item specified by name.
     * @param name name of a item to retrieve.
     */
    public Node getNamedItem(String name)
    {
        return getItemByName(name);
    }

    /*
     * Adds an item using its nodeName attribute.
     */
    public Node setNamedItem(Node item) throws DOMException
    {
        return setNamedItemInternal(item, false);
    }

    /*
     * Removes an item specified by name.
     * @param name name of a item to remove
     */
    public Node removeNamedItem(String name) throws DOMException
    {
        return removeNamedItemInternal(null, name, false);
    }

    /*
     * Returns the nth item in the collection.
     * @param index index of a item in the collection.
     */
    public Node item(int index)
    {
        if (namedItems == null)
            return null;

        if (namedItems instanceof Node[])
        {
            Node[] children = (Node[]) namedItems;
            if (index >= 0 && index < children.length)
                return children[index];

            return null;
        }

        // guaranteed that Node reference is a Node
        if (index != 0)
            return null;
        return (Node) namedItems;
    }

    /*
     * Retrieves a item specified by local name and namespace URI.
     * @param namespaceURI namespace URI of the item to retrieve.
     * @param localName local name of the item to retrieve.
     **/
    public Node getNamedItemNS(String namespaceURI, String localName)
    {
        Node item;
        // The namespace table is checked first. Only a null namespace falls back to the plain-name
        // tree.
        if (namespacedItems != null && (item = (Node) namespacedItems.get(hashKey(namespaceURI, localName))) != null)
        {
            return item;
        }
        if (namespaceURI == null) // look in the nonNS map - also in the general map
            return getItemByName(localName);
        return null;
    }

    /*
     * Adds a node using its namespaceURI and localName.  If a node with that
     * namespace URI and that local name is already present in this map, it is
     * replaced.
     * @param arg A node to store in this map.
     * @return If the new node replaces an existing node with the same
     * namespaceURI and localName, then the replaced node is returned.
     * @exception WRONG_DOCUMENT_ERR Raised if arg was created from a different
     * document than the one that created this map.
     * @exception NO_MODIFICATION_ALLOWED_ERR Raised if this map is readonly.
     * @exception HIERARCHY_REQUEST_ERR Raised if an attempt is made to add a
     * non-Attr node.
     * @exception INUSE_ATTRIBUTE_ERR Raised if arg is an Attr that is already
     * an attribute of another Element object.
     **/
    public Node setNamedItemNS(Node arg) throws DOMException
    {
        // setNamedItemInternal uses namespacedItems without a null check on the NS path, so it
        // must exist first.
        if (namespacedItems == null)
            namespacedItems = new IntHashtable();
        return setNamedItemInternal(arg, true);
    }

    /*
     * Removes a node specified by local name and namespace URI.
     * @param namespaceURI The <em>namespace URI</em> of the node to remove.
     * @param localName The <em>local name</em> of the node to remove.
     * @return The node removed from this map.
     * @exception NO_MODIFICATION_ALLOWED_ERR Raised if this map is readonly.
     * @exception NOT_FOUND_ERR Raised if there is no node named name in this
     * map.
     **/
    public Node removeNamedItemNS(String namespaceURI, String localName) throws DOMException
    {
        // removeNamedItemInternal removes from namespacedItems unconditionally on the NS path.
        if (namespacedItems == null)
            namespacedItems = new IntHashtable();
        return removeNamedItemInternal(namespaceURI, localName, true);
    }

    public long requestFieldValue(String nameString) throws ThrownValue
    {
        long value = super.requestFieldValue(nameString);

        // Fields found by the superclass win, so an attribute only shows up as a property when no
        // other field has that name.
        if (value != Value.DEFAULT)
            return value;

        Node n = getNamedItem(nameString);
        if (n != null)
            return JavaScriptEngine.makeObjectValue(n);
        return value;
    }

    protected void enumerateCustomIndexes(Vector nameVector)
    {
        int length = getLength();
        // Exposes indexes 0 to length-1 as property names.
        for (int i = 0; i < length; i++)
            nameVector.addElement(Integer.toString(i));
    }

    protected void enumerateCustomFields(Vector nameVector)
    {
        super.enumerateCustomFields(nameVector);
        nameVector.addElement(JavaScriptConstants.length);
    }

    protected long autogen_getField(String nameString) throws ThrownValue
    {
        // Compared by identity, so only the shared JavaScriptConstants.length instance matches.
        if (nameString == JavaScriptConstants.length)
        {
            return JavaScriptEngine.makeIntegerValue(getLength());
        }
        return super.autogen_getField(nameString);
    }

    protected boolean autogen_putField(String nameString, long d) throws ThrownValue
    {
        if (nameString == JavaScriptConstants.length)
        {
            // length is read-only from script; the write is refused.
            return false;
        }
        return super.autogen_putField(nameString, d);
    }

    protected long autogen_getElement(long index) throws ThrownValue
    {
        Node result;
        switch (Value.getType(index))
        {
            case 0: // integer
                result = item(Value.getIntegerValue(index));
                break;

            case 5: // string
                result = getNamedItem(Value.getStringValue(index));
                break;

            case 7: // fragmented string
                result = getNamedItem(Value.getFragmentedStringValue(index).toString());
                break;
            case 8: // char
                result = getNamedItem(String.valueOf(Value.getCharValue(index)));
                break;

            default:
                return super.autogen_getElement(index);
        }

        // A missing index or name reads as undefined, not null.
        if (result == null)
            return Value.UNDEFINED;
        return JavaScriptEngine.makeObjectValue(result);
    }
}
