package net.rim.device.apps.internal.browser.mango.domimpl;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;

import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;

abstract class TreeWalkerBase extends PrototypedObject {
    private Node root;
    private int whatToShow;
    private NodeFilter filter;
    private boolean expandEntityReferences;

    TreeWalkerBase(Node root, int whatToShow, NodeFilter filter, boolean expandEntityReferences, int type) {
        // root must be a PrototypedObject, or this cast throws ClassCastException.
        super(type, ((PrototypedObject) root).getGlobalObject());
        this.root = root;
        this.whatToShow = whatToShow;
        this.filter = filter;
        this.expandEntityReferences = expandEntityReferences;
    }

    public Node getRoot() {
        return root;
    }

    public int getWhatToShow() {
        return whatToShow;
    }

    public NodeFilter getFilter() {
        return filter;
    }

    public boolean getExpandEntityReferences() {
        return expandEntityReferences;
    }

    /**
     * Example: an element (type 1) needs bit 0x1 and a text node (type 3) needs 0x4. Types whose
     * bit is clear are skipped without consulting the filter.
     */
    protected final int filterNode(Node node) {
        // Bit (nodeType - 1) of whatToShow selects the node type
        if((whatToShow & 1 << node.getNodeType() - 1) == 0)
            return NodeFilter.FILTER_SKIP;
        else if(filter != null)
            return filter.acceptNode(node);
        else
            return NodeFilter.FILTER_ACCEPT;
    }

    /**
     * Skip and reject are treated the same here.
     */
    protected final boolean isFilteredOut(Node node) {
        int result = filterNode(node);
        return result == NodeFilter.FILTER_SKIP || result == NodeFilter.FILTER_REJECT;
    }

    /**
     * Climbs ancestors until one has a next sibling. It stops at root, so traversal never leaves
     * root's subtree, and it stops at a null parent for detached nodes.
     */
    protected final Node nextSkippingChildren(Node current) {
        do {
            Node node = current.getNextSibling();
            if(node != null)
                return node;
            else {
                current = current.getParentNode();
                if(current == root)
                    return null;
                else if(current == null)
                    return null;
            }
        } while(true);

    }

    /**
     * Returns the next node of the document tree in document order, or null past the end of the root's subtree.
     */
    protected final Node nextNode(Node current) {
        Node first = current.getFirstChild();
        if(first != null)
            return first;
        else if(current == root)
            return null;
        else
            return nextSkippingChildren(current);
    }

    /**
     * Returns the previous node of the document tree in document order, or null at the root.
     */
    protected final Node previousNode(Node current) {
        // root has no predecessor inside the walk, so the walk never goes above it.
        if(current == root)
            return null;
        Node previous = current.getPreviousSibling();
        if(previous != null) {
            // Descend to the deepest last descendant of the previous sibling
            for(Node last = previous.getLastChild(); last != null; last = last.getLastChild())
                previous = last;
            return previous;
        }
        return current.getParentNode();
    }
}
