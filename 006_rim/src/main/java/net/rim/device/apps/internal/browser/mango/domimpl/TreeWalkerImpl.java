/*
 * Walks a DOM subtree under a fixed root, moving a current-node cursor according to a node filter
 * kept by the base walker. Each navigation method searches from the cursor, asks filterNode about
 * candidate nodes, and moves the cursor only when it finds a node; on null the cursor stays where
 * it was. Accepted nodes are returned, rejected nodes are passed over together with their
 * descendants, and skipped nodes are passed over while their children remain candidates. Script
 * code can read the walker's settings and cursor through the field hooks and can assign only
 * currentNode.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;

/**
 * Implement required methods for the TreeWalker interface.
 *
 * See W3C DOM TreeWalker interface for description.
 */
final class TreeWalkerImpl extends TreeWalkerBase implements TreeWalker {
    /**
     * The cursor; it starts at the root and is changed only by setCurrentNode, parentNode and
     * moveTo.
     */
    private Node _currentNode;

    TreeWalkerImpl(Node root, int whatToShow, NodeFilter filter,
            boolean expandEntityRefs) {
        super(root, whatToShow, filter, expandEntityRefs, 111);
        _currentNode = root;
    }

    public final Node getCurrentNode() {
        return _currentNode;
    }

    public final void setCurrentNode(final Node node) {
        // Null is refused with NOT_SUPPORTED_ERR; any other node is stored as given, without
        // filtering.
        if (node == null) {
            throw new DOMException(
                    DOMException.NOT_SUPPORTED_ERR, null);
        }
        _currentNode = node;
    }

    /**
     * Climbs past ancestors for which isFilteredOut holds and stops at the first one for which it
     * does not. Returns null without moving once the root is reached.
     */
    public final Node parentNode() {
        final Node root = getRoot();
        Node node = _currentNode;
        do {
            // The root is checked before climbing, so parentNode never climbs above the root;
            // starting at the root returns null.
            if (node == root) {
                return null;
            }
            final Node parent = node.getParentNode();
            // A node with no parent ends the climb with null and the cursor is not moved.
            if (parent == null) {
                return null;
            }
            node = parent;
        } while (isFilteredOut(node));
        _currentNode = node;
        return node;
    }

    /**
     * Shared by the child and sibling moves: a null result leaves _currentNode untouched, while a
     * found node becomes the new cursor.
     */
    private Node moveTo(final Node node) {
        if (node == null) {
            return null;
        }
        _currentNode = node;
        return node;
    }

    /**
     * Depth-first search for the first (fwd) or last acceptable descendant of start. A skipped
     * child is searched recursively so its own children can be returned; a rejected child is
     * passed over with its whole subtree. Example with fwd and children A skipped, B accepted,
     * where A has an accepted child C: C is returned before B is looked at.
     */
    private Node searchChild(final Node start, final boolean fwd) {
        Node child;
        if (fwd) {
            child = start.getFirstChild();
        } else {
            child = start.getLastChild();
        }
        if (child == null) {
            return null;
        }
        do {
            switch (filterNode(child)) {
                case NodeFilter.FILTER_ACCEPT:
                    return child;
                case NodeFilter.FILTER_REJECT:
                    break;
                case NodeFilter.FILTER_SKIP:
                {
                    final Node previous = searchChild(child, fwd);
                    if (previous != null) {
                        return previous;
                    }
                    break;
                }
                default:
                    // A filter result other than the three constants stops the search with null.
                    return null;
            }
            if (fwd) {
                child = child.getNextSibling();
            } else {
                child = child.getPreviousSibling();
            }
        } while (child != null);
        return null;
    }

    public final Node firstChild() {
        return moveTo( searchChild(_currentNode, true) );
    }

    public final Node lastChild() {
        return moveTo( searchChild(_currentNode, false) );
    }

    /**
     * Finds the next (fwd) or previous sibling in filtered terms: when a node has no further
     * sibling, the search climbs to its parent and continues among the parent's siblings, but only
     * while that parent is non-null, not the root and not accepted, since an accepted parent
     * bounds the siblings visible from here.
     */
    private Node searchSibling(final Node start, final boolean fwd) {
        final Node root = getRoot();
        Node node = start;
        if (node == root) {
            return null;
        }
        while (true) {
            final Node sibling;
            if (fwd) {
                sibling = node.getNextSibling();
            } else {
                sibling = node.getPreviousSibling();
            }
            if (sibling == null) {
                node = node.getParentNode();
                if (node != null && node != root
                        && filterNode(node) != NodeFilter.FILTER_ACCEPT) {
                    continue;
                }
                return null;
            }
            switch (filterNode(sibling)) {
                case NodeFilter.FILTER_ACCEPT:
                    return sibling;
                case NodeFilter.FILTER_REJECT:
                    break;
                case NodeFilter.FILTER_SKIP:
                {
                    // A skipped sibling's children count as siblings of the start node, so its
                    // first or last acceptable descendant is returned.
                    final Node child = searchChild(sibling, fwd);
                    if (child != null) {
                        return child;
                    }
                    break;
                }
                default:
                    return null;
            }
            node = sibling;
        }
    }

    public final Node previousSibling() {
        return moveTo(searchSibling(_currentNode, false));
    }

    public final Node nextSibling() {
        return moveTo(searchSibling(_currentNode, true));
    }

    /**
     * Steps backwards in document order: from the previous sibling the walk descends to its
     * deepest last descendant, and when there is no previous sibling it climbs to the parent,
     * returning the parent if accepted. Example: with current node D whose previous sibling B has
     * children C1 and C2, all accepted, the result is C2, not B.
     */
    public final Node previousNode() {
        final Node root = getRoot();
        if (_currentNode == root) {
            return null;
        }
        Node node = _currentNode;
        O: do {
            Node child = node.getPreviousSibling();
            if (child == null) {
                node = node.getParentNode();
                if (node == null) {
                    return null;
                }
                // An accepted parent is returned before the root test, so the root itself can be
                // the result when it is accepted.
                if (filterNode(node) == NodeFilter.FILTER_ACCEPT) {
                    return moveTo(node);
                }
                if (node == root) {
                    return null;
                }
                continue;
            }
            do {
                int filterResult = filterNode(child);
                if (filterResult == NodeFilter.FILTER_REJECT) {
                    // A rejected subtree is skipped; go on from its previous sibling.
                    node = child;
                    continue O;
                }
                // Descent continues through accepted and skipped nodes alike, because in reverse
                // order a node's last descendant comes before the node itself.
                final Node lastGrandChild = child.getLastChild();
                if (lastGrandChild == null) {
                    break;
                }
                child = lastGrandChild;
            } while (true);
            // At the bottom, a skipped leaf is passed over by continuing from its previous
            // sibling; any other leaf becomes the cursor.
            if (filterNode(child) == NodeFilter.FILTER_SKIP) {
                node = child;
                continue;
            }
            return moveTo(child);
        } while (true);
    }

    /**
     * Rejected nodes continue through nextSkippingChildren and skipped ones through
     * nextNode. A filter result outside the three constants ends the walk with null.
     */
    public final Node nextNode() {
        // The candidate comes from the base-class nextNode(Node); the cursor moves only when an
        // accepted node is found, so a null result leaves it unchanged.
        Node node = nextNode(_currentNode);
        while (node != null) {
            switch (filterNode(node)) {
                case NodeFilter.FILTER_ACCEPT:
                    return moveTo(node);
                case NodeFilter.FILTER_REJECT:
                    node = nextSkippingChildren(node);
                    break;
                case NodeFilter.FILTER_SKIP:
                    node = nextNode(node);
                    break;
                default:
                    return null;
            }
        }
        return null;
    }

    protected final void enumerateCustomFields(final Vector fieldNames) {
        super.enumerateCustomFields(fieldNames);
        // Appended after the superclass's names in this order.
        String[] constants = new String[] {
                JavaScriptConstants.root,
                JavaScriptConstants.whatToShow,
                JavaScriptConstants.filter,
                JavaScriptConstants.expandEntityReferences,
                JavaScriptConstants.currentNode
        };

        for (int i = 0; i < constants.length; i++) {
            fieldNames.addElement(constants[i]);
        }
    }

    protected final long autogen_getField(final String name) throws ThrownValue {
        // Each length case holds one candidate name, compared by reference so only the constant
        // instances match; anything else goes to the superclass.
        switch (name.length()) {
            case 4:
                if (name == JavaScriptConstants.root) {
                    return JavaScriptEngine.makeObjectValue(getRoot());
                }
                break;
            case 6:
                if (name == JavaScriptConstants.filter) {
                    return JavaScriptEngine.makeObjectValue(getFilter());
                }
                break;
            case 10:
                if (name == JavaScriptConstants.whatToShow) {
                    return JavaScriptEngine.makeIntegerValue(getWhatToShow());
                }
                break;
            case 11:
                if (name == JavaScriptConstants.currentNode) {
                    return JavaScriptEngine.makeObjectValue(getCurrentNode());
                }
                break;
            case 22:
                if (name == JavaScriptConstants.expandEntityReferences) {
                    return JavaScriptEngine.makeBooleanValue(getExpandEntityReferences());
                }
                break;
        }
        return super.autogen_getField(name);
    }

    protected final boolean autogen_putField(final String name, long value) throws ThrownValue {
        try {
            switch (name.length()) {
                case 4:
                    // root, filter, whatToShow and expandEntityReferences are read-only here: a
                    // write returns false and changes nothing.
                    if (name == JavaScriptConstants.root) {
                        return false;
                    }
                    break;
                case 6:
                    if (name == JavaScriptConstants.filter) {
                        return false;
                    }
                    break;
                case 10:
                    if (name == JavaScriptConstants.whatToShow) {
                        return false;
                    }
                    break;
                case 11:
                    if (name == JavaScriptConstants.currentNode) {
                        // currentNode is the one writable name: the script value is converted with
                        // toObject and cast to Node, a non-Node object becomes a TypeError, and
                        // false is returned after a successful set.
                        try {
                            setCurrentNode((Node) JavaScriptEngine.toObject(value));
                            return false;
                        } catch (ClassCastException ex) {
                            throw ThrownValue.typeError("Expected type Node");
                        }
                    }
                    break;
                case 22:
                    if (name == JavaScriptConstants.expandEntityReferences) {
                        return false;
                    }
                    break;
            }
        } catch (DOMException ex) {
            throw JavaScriptEngine.wrapException(ex, this);
        }
        return super.autogen_putField(name, value);
    }
}
