package net.rim.device.apps.internal.browser.mango.domimpl;

import java.io.ByteArrayInputStream;
import java.util.Stack;
import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.api.RimRange;
import net.rim.device.apps.internal.browser.mango.api.RimWindow;
import net.rim.device.apps.internal.browser.mango.api.SafeEventListener;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMException;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.html2.HTMLDocument;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.ranges.RangeException;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Implementation of the DOM Range interface.
 */
class RangeImpl extends PrototypedObject 
	implements RimRange, SafeEventListener, Range
{
	//
	// Private data
	//
	
	/** The document owning this range. */
	private DocumentImpl ownerDocument;
	/** True if the range has been detached. */
	private boolean detached;
	/** The start container for this range. */
	private NodeImpl startContainer;
	/** The offset within the start container. */
	private int startOffset;
	/** The end container for this range. */
	private NodeImpl endContainer;
	/** The offset within the end container. */
	private int endOffset;
	
	/** Mutation listener registrations. */
	private WeakListenerRegistration insertListener;
	private WeakListenerRegistration removeListener;
	private WeakListenerRegistration cdataListener;

    /**
     * Constructs a range for a node in the given document.
     */
    RangeImpl(DocumentImpl owner)
    {
    	super(112, owner.getGlobalObject());
    	ownerDocument = owner;
   		// A new range is collapsed at offset 0 of the document.
   		startContainer = ownerDocument;
   		endContainer = ownerDocument;
    	registerListeners(ownerDocument);
    }
	
	//
	// Private methods
	//
	
	/**
	 * Throws a DOMException if this range has been detached.
	 */
	private void checkNotDetached()
		throws DOMException
	{
    	if (detached)
    		throw new DOMException(DOMException.INVALID_STATE_ERR, null);
	}
	
	/**
	 * Converts a node to a NodeImpl object if possible.
	 */
	private static NodeImpl toNodeImpl(final Node node)
		throws DOMException {
	    if (node instanceof NodeImpl)
	    	return (NodeImpl)node;
	    else 
	    	throw new DOMException(DOMException.WRONG_DOCUMENT_ERR, null);
	}

	/**
	 * Returns the length of a node.  For character data nodes, length is
	 * defined as the number of characters in the character sequence.  For
	 * other nodes, length is the number of children.
	 */
	private static int getNodeLength(final Node node)
		throws DOMException
	{
    	// Length is counted in characters for character data and comments, and in children
    	// otherwise. For example, "hello" gives 5, and an element with 3 children gives 3.
    	if (node instanceof CharacterDataImpl)
    		return ((CharacterDataImpl)node).getLength();
    	else if (node instanceof ProcessingInstructionImpl)
    		return ((ProcessingInstructionImpl)node).dataLength();
    	else if (node instanceof NodeImpl)
    		return ((NodeImpl)node).getNumChildren();
    	else 
    		throw new DOMException(DOMException.WRONG_DOCUMENT_ERR, null);
	}
	
	/**
     * Finds the container for endpoint data specified by a node and offset.
	 * The container must be a node suitable to be an ancestor for offset
	 * data.
	 */
	private NodeImpl findContainer(Node node, final int offset)
		throws DOMException, RangeException
	{
		// determine node length
		int numChildren = getNodeLength(node);
		
		// verify containment
	    if (node != ownerDocument && node.getOwnerDocument() != ownerDocument)
			throw new DOMException(DOMException.WRONG_DOCUMENT_ERR, null);
		
		// verify offset range
		if (!(offset >= 0 && offset <= numChildren))
			throw new DOMException(DOMException.INDEX_SIZE_ERR, null);
		
		// Climb to the root container, which is returned instead of node itself. A DocumentType,
		// Entity or Notation anywhere on the way rejects the point. So does reaching null, because
		// the subtree hangs under no document, fragment or attribute.
		while (node != null)
		{
			switch (node.getNodeType())
			{
				case Node.ATTRIBUTE_NODE:
				case Node.DOCUMENT_FRAGMENT_NODE:
				case Node.DOCUMENT_NODE:
					return (NodeImpl)node;
				case Node.DOCUMENT_TYPE_NODE:
				case Node.ENTITY_NODE:
				case Node.NOTATION_NODE:
					throw new RangeException(RangeException.INVALID_NODE_TYPE_ERR, null);
				default:
					break;
			}
			
			node = node.getParentNode();
		}
		
		throw new RangeException(RangeException.INVALID_NODE_TYPE_ERR, null);
	}
	
	/**
	 * Checks to see if a node is a legal range boundary node type.
	 */
	private static void checkBoundaryType(final Node node)
		throws RangeException
	{
		switch (node.getNodeType())
		{
			case Node.ATTRIBUTE_NODE:
			case Node.DOCUMENT_NODE:
			case Node.DOCUMENT_FRAGMENT_NODE:
			case Node.ENTITY_NODE:
			case Node.NOTATION_NODE:
				throw new RangeException(RangeException.INVALID_NODE_TYPE_ERR, null);
			default:
				break;
		}
	}
	
	/**
	 * Checks for read-only nodes in the range.
	 */
	private void checkReadOnlyContents()
		throws DOMException
	{
		// compute boundary nodes, taking care for special case of offset =
		// node length for node containers
		Node startNode = startContainer.getNthChild(startOffset);
		// When no child sits at the offset, as for an offset equal to the child count or a
		// character data container, the container itself is the start boundary node. The end
		// boundary node is then the last node of the container's subtree.
		if (startNode == null)
			startNode = startContainer;
		Node endNode = endContainer.getNthChild(endOffset);
		if (endNode == null)
		{
			endNode = endContainer;
			while (endNode.getLastChild() != null)
				endNode = endNode.getLastChild();
		}
		
		// obtain the common parent
		Node commonAncestor = getCommonAncestorContainer();

		// check every node from the start node up to the end node
		NodeIterator iter = ownerDocument.createNodeIterator(commonAncestor,
			NodeFilter.SHOW_ALL, null, false);
		// Nodes are visited in document order under the common ancestor. Everything before the
		// start node is skipped.
		boolean inRange = false;
		Node node = iter.nextNode();
		while (node != null)
		{
			// enter range on start of range
			if (node == startNode)
			{
				assert !inRange;
				inRange = true;
			}
			
			// reject read-only nodes
			if (inRange)
			{
			    ((NodeImpl)node).assertNotReadOnly();
			}
			
			// stop at the end node unless it is the common ancestor
			if (node == endNode && (endNode != commonAncestor))
			{
				assert inRange;
				return;
			}
			
			node = iter.nextNode();
		}
		// The walk ends without returning only when the end node is the common ancestor. Its whole
		// subtree after the start has then been checked.
		assert endNode == commonAncestor;
	}
	
	/**
	 * Registers DOM listeners on a branch.
	 */
	private void registerListeners(final Node node)
	{
		// All three registrations are created and dropped together, so checking one is enough.
		if (insertListener != null)
		{
			insertListener.detach();
			insertListener = null;
			removeListener.detach();
			removeListener = null;
			cdataListener.detach();
			cdataListener = null;
		}
		
		if (node != null)
		{
        	// The listeners sit on the root container, so insertions, removals and character
        	// changes below it reach handleEvent.
        	insertListener = new WeakListenerRegistration(this, (EventTarget)node, 
        		EventTypes.MUT_INSERT.getType(), true);
        	removeListener = new WeakListenerRegistration(this, (EventTarget)node, 
        		EventTypes.MUT_REMOVE.getType(), true);
       		cdataListener = new WeakListenerRegistration(this, (EventTarget)node, 
       			EventTypes.MUT_CDATA.getType(), true);
        }
	}
	
	/**
	 * Finds the depth of a node in the document.
	 */
	private static int getDepth(Node node)
	{
		// The count includes the node itself, so the document has depth 1. Only the difference
		// between two depths is used.
		int depth = 0;
		while (node != null)
		{
			node = node.getParentNode();
			depth++;
		}
		return depth;
	}
	
	/**
	 * Finds the root ancestor container of a node.
	 */
	private static Node findRootContainer(Node node)
	{
		while (node != null)
		{
			switch (node.getNodeType())
			{
				case Node.ATTRIBUTE_NODE:
				case Node.DOCUMENT_NODE:
				case Node.DOCUMENT_FRAGMENT_NODE:
					return node;
				default:
					break;
			}
			
			node = node.getParentNode();
		}
		
		return null;  // no root found, malformed sub-tree
	}

	/**
	 * Compares two boundary points in the document.
	 * 
	 * @return -1  if point A precedes point B
	 *          0  if node A == node B, and offset A == offset B
	 *         +1  if point A follows point B
	 */
	private short comparePoints(Node nodeA, int offsetA, Node nodeB, int offsetB)
	{
		assert nodeA != null;
		assert nodeB != null;
		assert findRootContainer(nodeA) == findRootContainer(nodeB);
		
		// shortcut if the nodes are the same
		if (nodeA == nodeB)
		{
			if (offsetA < offsetB)
				return -1;
			else if (offsetA > offsetB)
				return +1;
			else
				return 0;
		}
		
		// find the ancestor hierarchy for both nodes, from the node itself
		// up to the root
		Vector parentA = ObjectCache.getVector();
		Vector parentB = ObjectCache.getVector();
		try
		{
			for (Node parent = nodeA; parent != null; parent = parent.getParentNode())
				parentA.addElement(parent);
			for (Node parent = nodeB; parent != null; parent = parent.getParentNode())
				parentB.addElement(parent);
			
			// scan to locate nodes in the parent hieraries
			int indexA = parentA.size() - 1;
			int indexB = parentB.size() - 1;
			assert indexA >= 0 && indexB >= 0;
			
			// Walk down from the root while both ancestor chains agree. Afterwards each index
			// names the first ancestor that differs, which is a child of the common ancestor, or
			// is -1 when that node is itself the common ancestor. For example, nodeA = P with
			// offsetA = 2 and nodeB inside P's child at index 3 leaves indexA at -1, and 2 <= 3
			// gives -1.
			while (indexA >= 0 && indexB >= 0 && parentA.elementAt(indexA) == parentB.elementAt(indexB))
			{
				indexA--;
				indexB--;
			}
			
			// determine which node/index comes first
			if (indexA < 0)
			{
				// make a check that node A is actually further up the tree
				assert indexB >= 0;
				// nodeA precedes nodeB if offsetA <= indexOf(nodeB)
				return (short)(offsetA <= ((NodeImpl)parentB.elementAt(indexB+1)).indexOfChild((Node)parentB.elementAt(indexB)) ? -1 : +1);
			}
			else if (indexB < 0)
			{
				// make a check that node B is actually further up the tree
				assert indexA >= 0;
				// nodeB follows nodeA if offsetB > indexOf(nodeA)
				return (short)(((NodeImpl)parentA.elementAt(indexA+1)).indexOfChild((Node)parentA.elementAt(indexA)) < offsetB ? -1 : +1);
			}
			else
			{
				// walk forwards until we find nodeB, and then node A precedes
				// node B; otherwise node A follows node B, assuming they are
				// both valid nodes
				Node child = (Node)parentA.elementAt(indexA);
				Node endChild = (Node)parentB.elementAt(indexB);
				assert child != endChild;				// should have been handled above
				assert child.getParentNode() == endChild.getParentNode();
				// Both branches are siblings under the common ancestor. Stepping forward from A's
				// branch reaches B's branch only if A comes first; running off the end of the
				// sibling list means A follows.
				do
				{
					if (child == null)
						return +1;
					child = child.getNextSibling();
				}
				while (child != endChild);
				return -1;
			}
		}
		finally
		{
			// Return the borrowed vectors on every exit path, including the early returns above.
			ObjectCache.recycle(parentA);
			ObjectCache.recycle(parentB);
		}
	}

	/**
	 * Removes the contents of the range.
	 */
	private void removeContents()
	{
		// used for range fix-up
		NodeImpl startParent = null;										// node next to which the collapsed range is placed
		// When false, the collapsed point goes after startParent. When true, it goes before.
		boolean startParentEnd = false;										// true to place the collapsed range before startParent rather than after it
		
		// find the container chain for the end point
		Stack endStack = new Stack();
		// endStack holds the end container and its ancestors up to, but excluding, the common
		// ancestor. The top of the stack is the common ancestor's child on the end branch. The
		// stack is empty when the end container is the common ancestor.
		NodeImpl commonAncestor = (NodeImpl)getCommonAncestorContainer();
		NodeImpl node = endContainer;
		while (node != commonAncestor)
		{
			endStack.push(node);
			node = (NodeImpl)node.getParentNode();
		}

		// remove complete sub-trees for all nodes in the range after the start
		// node and before the end node
		NodeImpl current = startContainer;
		// index is where removal stops inside the start container. It is endOffset when both
		// points share a container, the position of the end branch when the start container is the
		// common ancestor, and otherwise the container's full length. For example, a start text
		// "abcdef" at offset 2 gives index 6, so "cdef" is deleted.
		int index;
		if (current == endContainer)
			index = endOffset;
		else if (current == commonAncestor)
		{
			assert endStack.size() > 0;
			index = current.indexOfChild((Node)endStack.peek());
		}
		else
		{
			index = getNodeLength(current);
		}
		
		if (index > startOffset)
		{
			// remove character data characters
			if (current instanceof CharacterDataImpl)
				((CharacterDataImpl)current).deleteData(startOffset, index-startOffset);
			else if (current instanceof ProcessingInstructionImpl)
			{
				ProcessingInstructionImpl comment = (ProcessingInstructionImpl)current;
				String data = comment.getData();
				comment.setData(data.substring(0, startOffset) + data.substring(index));
			}
				
			// remove child nodes
			else
			{
				// remove all child nodes
				Node next;
				Node child = current.getNthChild(startOffset);
				// This runs index - startOffset times. The next sibling is saved before each
				// removal unlinks the child.
				for (int i = index-startOffset-1; i >= 0; i--)
				{
					next = child.getNextSibling();
					current.removeChild(child);
					child = next;
				}
			}
		}

		// remove following siblings for ancestors of the start node
		if (current != commonAncestor)
		{
			NodeImpl parent = (NodeImpl)current.getParentNode();
			// Strip the following siblings at each level on the way up. This stops at the common
			// ancestor's child, whose siblings up to the end branch are handled next.
			while (parent != commonAncestor)
			{
				Node next;
				Node child = current.getNextSibling();
				while (child != null)
				{
					next = child.getNextSibling();
					parent.removeChild(child);
					child = next;
				}

				current = parent;
				parent = (NodeImpl)parent.getParentNode();
			}
			
			// child of the common ancestor holding the start point
			startParent = current;
		}
		
		// remove all complete sub-trees between the start node and the end
		// branch, and then process the leaf again in case of text nodes
		assert current == commonAncestor || current.getParentNode() == commonAncestor;
		// Remove the common ancestor's children that lie strictly between the start branch and the
		// end branch.
		if (current != commonAncestor && endStack.size() > 0)
		{
			// the end branch follows the start branch, so the sibling walk
			// reaches it
			NodeImpl next = (NodeImpl)current.getNextSibling();
			NodeImpl end = (NodeImpl)endStack.peek();
			assert current.getParentNode() == commonAncestor;
			assert end.getParentNode() == commonAncestor;
			while (next != end)
			{
				NodeImpl remove = next;
				next = (NodeImpl)next.getNextSibling();
				commonAncestor.removeChild(remove);
			}
			
			// set container of new lowest child
			current = commonAncestor;
		}

		// remove contents of nodes in the end branch after the end container
		assert current == commonAncestor || endContainer == commonAncestor;
		if (endStack.size() > 0)
		{
			assert current == commonAncestor;
			current = (NodeImpl)endStack.pop();			// new container is top-most node in end stack
			
			// iterate over all remaining nodes on the end stack
			while (endStack.size() > 0)
			{
				// set range parent that is lower than the sub-tree being
				// removed from the document - if we get one when processing
				// sub-removals then we ignore it
				if (startParent == null)
				{
					startParent = current;
					startParentEnd = true;
				}
				
				// remove all children preceding the next node of the end branch
				NodeImpl child = (NodeImpl)endStack.pop();
				// Drop everything before the next node of the end branch, one level at a time,
				// down to the end container.
				while (current.getFirstChild() != child)
					current.removeChild(current.getFirstChild());
				
				// descend one level
				current = child;
			}
			assert current == endContainer;
		}

		// remove character data or siblings of the leaf
		if (startContainer != endContainer)
		{
			// endOffset counts the leading characters, or leading children, of the end container
			// that lie inside the range.
			int count = endOffset;
			if (count > 0)
			{
				if (current == endContainer)
				{
					if (current instanceof CharacterDataImpl)
						((CharacterDataImpl)current).deleteData(0, count);
					else if (current instanceof ProcessingInstructionImpl)
					{
						ProcessingInstructionImpl comment = (ProcessingInstructionImpl)current;
						comment.setData(comment.getData().substring(count));
					}
					else
					{
						while (count-- > 0)
							current.removeChild(current.getFirstChild());
					}
				}
				else
				{
					assert current.getParentNode() == endContainer;
					assert endContainer == commonAncestor;
					// The end container is the common ancestor, so endOffset counts its children
					// from the front. Remove those after the start branch. For example, current at
					// index 1 gives children = 2, and endOffset 4 removes two siblings.
					int children = commonAncestor.indexOfChild(current)+1;
					for (int i = count-children-1; i >= 0; i--)
						commonAncestor.removeChild(current.getNextSibling());
				}
			}
		}

		// set the new insertion point
		if (startParent != null)
		{
			// startParent is a child of the common ancestor, so its parent is always non-null
			// here. When startParent stays null, the start point is kept as it was and the end
			// point collapses onto it.
			assert startParent.getParentNode() != null;
			startContainer = (NodeImpl)startParent.getParentNode();
			startOffset = startContainer.indexOfChild(startParent);
			
			// either place the point just before the start parent or move it
			// to the position after
			if (startParentEnd == false)
				startOffset++;
		}
		endContainer = startContainer;
		endOffset = startOffset;  // collapsed range
	}
	
	/**
	 * Moves the contents of the range to a document fragment.
	 * @param frag the destination fragment
	 * @param remove true to remove nodes, false to clone
	 */
	private void transferContents(final DocumentFragment frag, final boolean remove)
	{
		// find the container chain for the end point
		Stack endStack = new Stack();
		NodeImpl commonAncestor = (NodeImpl)getCommonAncestorContainer();
		NodeImpl node = endContainer;
		while (node != commonAncestor)
		{
			endStack.push(node);
			node = (NodeImpl)node.getParentNode();
		}

		// transfer sub-nodes or characters from the start node
		NodeImpl current = startContainer;
		int index;
		if (current == endContainer)
			index = endOffset;
		else if (current == commonAncestor)
		{
			assert endStack.size() > 0;
			index = current.indexOfChild((Node)endStack.peek());
		}
		else
		{
			index = getNodeLength(current);
		}
		
		if (index > startOffset)
		{
			if (current instanceof CharacterDataImpl)
			{
				// Trim the tail before the head. Deleting the head first would shift the
				// characters that index refers to. For example, "abcdef" with startOffset 2 and
				// index 4 becomes "abcd" and then "cd".
				CharacterDataImpl clone = (CharacterDataImpl)current.cloneNode(false);
				clone.deleteData(index, Integer.MAX_VALUE);
				clone.deleteData(0, startOffset);
				frag.appendChild(clone);
			}
			else if (current instanceof ProcessingInstructionImpl)
			{
				ProcessingInstructionImpl clone = (ProcessingInstructionImpl)current.cloneNode(false);
				String data = clone.getData();
				clone.setData(data.substring(startOffset, index));
				frag.appendChild(clone);
			}
			else
			{
				// clone the start node unless it is the common parent
				Node lowestChild = frag;
				// A partially selected start element is represented by a shallow clone, so the
				// moved children keep a parent of the same kind.
				if (current != commonAncestor)
				{
					Node child = current.cloneNode(false);
					lowestChild.appendChild(child);
					lowestChild = child;
				}
				
				// transfer all child nodes
				Node next;
				Node child = current.getNthChild(startOffset);
				for (int i = index-startOffset-1; i >= 0; i--)
				{
					next = child.getNextSibling();
					// With remove set, the original node is moved into the fragment. Otherwise a
					// deep clone is added.
					lowestChild.appendChild(remove ? child : child.cloneNode(true));
					child = next;
				}
			}
		}

		// clone all siblings of ancestors of the start node up to and
		// including children of the common ancestor
		if (current != commonAncestor)
		{
			NodeImpl parent = (NodeImpl)current.getParentNode();
			while (parent != commonAncestor)
			{
				Node clone = parent.cloneNode(false);
				// Appending a DocumentFragment moves its children, so the clone now wraps
				// everything built so far. The clone then becomes the fragment's only child, one
				// level higher.
				clone.appendChild(frag);

				Node next;
				Node sibling = current.getNextSibling();
				while (sibling != null)
				{
					next = sibling.getNextSibling();
					clone.appendChild(remove ? sibling : sibling.cloneNode(true));
					sibling = next;
				}

				frag.appendChild(clone);
				current = parent;
				parent = (NodeImpl)parent.getParentNode();
			}
		}
		
		// clone all complete sub-trees between the start node and the end
		// branch, and then process the leaf again in case of text nodes
		assert current == commonAncestor || current.getParentNode() == commonAncestor;
		if (current != commonAncestor && endStack.size() > 0)
		{
			// the end branch follows the start branch, so the sibling walk
			// reaches it
			Node next;
			NodeImpl sibling = (NodeImpl)current.getNextSibling();
			Node end = (Node)endStack.peek();
			assert current.getParentNode() == commonAncestor;
			assert end.getParentNode() == commonAncestor;
			while (sibling != end)
			{
				next = sibling.getNextSibling();
				frag.appendChild(remove ? sibling : sibling.cloneNode(true));
				sibling = (NodeImpl)next;
			}
			
			// set container of new lowest child
			current = commonAncestor;
		}

		// clone from top to bottom for nodes in the end branch
		assert current == commonAncestor || endContainer == commonAncestor;
		// lowestChild is always the deepest shallow clone built so far along the end branch.
		// Content preceding the branch at each level goes into it.
		Node lowestChild = frag;
		if (endStack.size() > 0)
		{
			assert current == commonAncestor;
			current = (NodeImpl)endStack.pop();
			
			// create clones of all the nodes on the end stack
			while (endStack.size() > 0)
			{
				// create clone leading down to the branch taking care to
				// ensure that the lowest child is always the last clone
				// element to be built
				Node clone = current.cloneNode(false);
				lowestChild.appendChild(clone);
				lowestChild = clone;

				NodeImpl child = (NodeImpl)endStack.pop();
				// Walk the children in order from the first until reaching the next node of the
				// end branch.
				current = (NodeImpl)current.getFirstChild();
				
				// transfer all siblings that precede the current branch
				while (current != child)
				{
					Node next = current.getNextSibling();
					lowestChild.appendChild(remove ? current : current.cloneNode(true));
					current = (NodeImpl)next;
				}
			}
			assert current == endContainer;
		}
		
		// add extra children, or the text for the leaf
		if (startContainer != endContainer)
		{
			int count = endOffset;
			if (current == endContainer)
			{
				// clone the leading character data of the end container
				if (current instanceof CharacterDataImpl)
				{
					CharacterDataImpl clone = (CharacterDataImpl)current.cloneNode(false);
					// Keep only the first count characters.
					clone.deleteData(count, Integer.MAX_VALUE);
					lowestChild.appendChild(clone);
				}
				else if (current instanceof ProcessingInstructionImpl)
				{
					ProcessingInstructionImpl clone = (ProcessingInstructionImpl)current.cloneNode(false);
					String data = clone.getData();
					clone.setData(data.substring(0, count));
					lowestChild.appendChild(clone);
				}
				
				// clone the first N child nodes
				else
				{
					// create a clone for the last node only
					Node clone = current.cloneNode(false);
					lowestChild.appendChild(clone);
					lowestChild = clone;
					
					int copied = 0;
					NodeImpl child = (NodeImpl)current.getFirstChild();
					while (copied < count)
					{
						Node next = child.getNextSibling();
						lowestChild.appendChild(remove ? child : child.cloneNode(true));
						child = (NodeImpl)next;
						copied++;
					}
				}
			}
			else
			{
				assert current.getParentNode() == endContainer;
				assert endContainer == commonAncestor;
				int children = commonAncestor.indexOfChild(current)+1;
				NodeImpl sibling = (NodeImpl)current.getNextSibling();
				for (int i = count-children-1; i >= 0; i--)
				{
					Node next = sibling.getNextSibling();
					lowestChild.appendChild(remove ? sibling : sibling.cloneNode(true));
					sibling = (NodeImpl)next;
				}
			}
		}
	}

	/**
	 * Returns true if the first node is an ancestor of the second.
	 */
	private static boolean isAncestorOf(Node ancestor, Node node)
	{
		while (node != null)
		{
			if (node == ancestor)
				return true;
			node = node.getParentNode();
		}
		
		return false;
	}
	
	/**
	 * Returns true for non-comment character data nodes.
	 */
	private static boolean isTextNode(Node node)
	{
		// Comments count as character data but are left out of the range text.
		if (node instanceof CharacterData && (node instanceof Comment) == false)
			return true;
		else
			return false;
	}
	
	//
	// Range interface
	//
	
	/**
	 * {@inheritDoc}
	 */
	public Node getStartContainer() throws DOMException
	{
		checkNotDetached();
		return startContainer;
	}
	
	/**
	 * {@inheritDoc}
	 */
    public int getStartOffset() throws DOMException
    {
		checkNotDetached();
		return startOffset;
	}
	
	/**
	 * {@inheritDoc}
	 */
    public Node getEndContainer() throws DOMException
    {
		checkNotDetached();
		return endContainer;
	}
	
	/**
	 * {@inheritDoc}
	 */
    public int getEndOffset() throws DOMException
    {
		checkNotDetached();
		return endOffset;
    }
		
	/**
	 * {@inheritDoc}
	 */
    public boolean getCollapsed() throws DOMException
    {
		checkNotDetached();
        if (startContainer == endContainer && startOffset == endOffset)
        	return true;
		else
			return false;
	}
	
	/**
	 * {@inheritDoc}
	 */
    public Node getCommonAncestorContainer() throws DOMException
    {
		checkNotDetached();
		Node node1 = startContainer;
		Node node2 = endContainer;

		// find the depths of the nodes in the tree
		int depth1 = getDepth(startContainer);
		int depth2 = getDepth(endContainer);

		// step up the parents until we find a common node
		while (depth1 > depth2)
		{
			node1 = node1.getParentNode();
			--depth1;
		}
		while (depth2 > depth1)
		{
			node2 = node2.getParentNode();
			--depth2;
		}
		
		// search both node's going up until we find a common parent
		while (node1 != node2)
		{
			node1 = node1.getParentNode();
			node2 = node2.getParentNode();
		}

        return node1;	
    }
	
	/**
	 * {@inheritDoc}
	 */
    public void setStart(final Node node, final int offset)
        throws RangeException, DOMException
    {
    	checkNotDetached();
    	NodeImpl container = findContainer(node, offset);
    	startContainer = (NodeImpl)node;
    	startOffset = offset;
    	
    	// make sure the range is not broken (start > end)
    	Node rootContainer = findRootContainer(endContainer);
    	// comparePoints is called only when both points share a root, as its assertion requires. A
    	// start in another tree, or a start after the end, collapses the end onto the start.
    	if (container != rootContainer || comparePoints(node, offset, endContainer, endOffset) > 0)
    	{
    		endContainer = startContainer;
    		endOffset = startOffset;
    	}
    	
    	// if necessary, reassign listeners for the root container
    	if (container != rootContainer)
    		registerListeners(container);
    }
	
	/**
	 * {@inheritDoc}
	 */
    public void setEnd(final Node node, final int offset)
        throws RangeException, DOMException
	{
    	checkNotDetached();
    	NodeImpl container = findContainer(node, offset);
    	endContainer = (NodeImpl)node;
    	endOffset = offset;
    	
    	// make sure the range is not broken (start > end)
    	Node rootContainer = findRootContainer(startContainer);
    	// This mirrors setStart. An end in another tree, or an end before the start, collapses the
    	// start onto it.
    	if (container != rootContainer || comparePoints(startContainer, startOffset, node, offset) > 0)
    	{
    		startContainer = endContainer;
    		startOffset = endOffset;
    	}
    	
    	// if necessary, reassign listeners for the root container
    	if (container != rootContainer)
    		registerListeners(container);
	}
	
	/**
	 * {@inheritDoc}
	 */
    public void setStartBefore(final Node node)
        throws RangeException, DOMException
    {
		checkBoundaryType(node);
		NodeImpl parent = (NodeImpl)toNodeImpl(node).getParentNode();
		// The start goes just before node in its parent. For example, a node at index 2 gives
		// offset 2, and setStartAfter gives 3.
		setStart(parent, parent.indexOfChild(node));
    }
	
	/**
	 * {@inheritDoc}
	 */
    public void setStartAfter(final Node node)
        throws RangeException, DOMException
    {
		checkBoundaryType(node);
		NodeImpl parent = (NodeImpl)toNodeImpl(node).getParentNode();
		setStart(parent, parent.indexOfChild(node)+1);
    }
	
	/**
	 * {@inheritDoc}
	 */
    public void setEndBefore(final Node node)
        throws RangeException, DOMException
    {
		checkBoundaryType(node);
		NodeImpl parent = (NodeImpl)toNodeImpl(node).getParentNode();
		setEnd(parent, parent.indexOfChild(node));
    }
	
	/**
	 * {@inheritDoc}
	 */
    public void setEndAfter(final Node node)
        throws RangeException, DOMException
    {
		checkBoundaryType(node);
		NodeImpl parent = (NodeImpl)toNodeImpl(node).getParentNode();
		setEnd(parent, parent.indexOfChild(node)+1);
	}
	
	/**
	 * {@inheritDoc}
	 */
    public void collapse(final boolean toStart) throws DOMException
	{
		checkNotDetached();
    	if (toStart)
    	{
   			endContainer = startContainer;
   			endOffset = startOffset;
   		}
    	else
    	{
   			startContainer = endContainer;
   			startOffset = endOffset;
    	}
	}
	
	/**
	 * {@inheritDoc}
	 */
    public void selectNode(final Node node)
        throws RangeException, DOMException
    {
    	setStartBefore(node);
    	setEndAfter(node);
    }
	
	/**
	 * {@inheritDoc}
	 */
    public void selectNodeContents(final Node node)
        throws RangeException, DOMException
    {
    	checkNotDetached();
    	// The length is read before setStart, which may collapse the end onto the start.
    	int offset = getNodeLength(node);
    	setStart(node, 0);
    	setEnd(node, offset);
	}
	
	/**
	 * {@inheritDoc}
	 */
    public short compareBoundaryPoints(short how, final Range range)
        throws DOMException
    {
		checkNotDetached();
		
		// get the boundary points to compare
		Node thisStartContainer;
		int thisStartOffset;
		Node thisEndContainer;
		int thisEndOffset;
		// The first pair of points, taken from this range, is compared with the second, taken from
		// the other range. The result is -1 when this range's point comes first.
		switch (how)
		{
    		case Range.START_TO_START:
    			thisStartContainer = getStartContainer();
    			thisStartOffset = getStartOffset();
    			thisEndContainer = range.getStartContainer();
    			thisEndOffset = range.getStartOffset();
    			break;
    			
    		case Range.START_TO_END:
    			thisStartContainer = getEndContainer();
    			thisStartOffset = getEndOffset();
    			thisEndContainer = range.getStartContainer();
    			thisEndOffset = range.getStartOffset();
    			break;
    			       
    		case Range.END_TO_END:
   				thisStartContainer = getEndContainer();
   				thisStartOffset = getEndOffset();
   				thisEndContainer = range.getEndContainer();
   				thisEndOffset = range.getEndOffset();
   				break;
   				
    		case Range.END_TO_START:
    			thisStartContainer = getStartContainer();
    			thisStartOffset = getStartOffset();
    			thisEndContainer = range.getEndContainer();
    			thisEndOffset = range.getEndOffset();
    			break;
    			
    		default:
    			throw new IllegalArgumentException();
		}
		
		// both boundary containers are required
		if (thisStartContainer == null || thisEndContainer == null)
			throw new IllegalArgumentException();
		
		// ensure the nodes are part of the same document
		Node startRoot = findRootContainer(thisStartContainer);
		Node endRoot = findRootContainer(thisEndContainer);
		// Points in different trees have no order.
		if (startRoot != endRoot)
			throw new DOMException(DOMException.WRONG_DOCUMENT_ERR, null);
		
		// compare the boundary points
		return comparePoints(thisStartContainer, thisStartOffset, thisEndContainer, thisEndOffset);
    }
	
	/**
	 * {@inheritDoc}
	 */
    public void deleteContents() throws DOMException
	{
		checkNotDetached();
		// The read-only scan runs before any change, so a rejected range leaves the tree
		// untouched.
		checkReadOnlyContents();
		removeContents();
	}
	
	/**
	 * {@inheritDoc}
	 */
    public DocumentFragment extractContents() throws DOMException
    {
		checkNotDetached();
		checkReadOnlyContents();
		DocumentFragment frag = ownerDocument.createDocumentFragment();
		// Transfer runs before removal. With remove set, whole nodes are moved out of the
		// document. removeContents then trims the partially selected text and collapses the range.
		transferContents(frag, true);
		removeContents();
		return frag;
    }
	
	/**
	 * {@inheritDoc}
	 */
    public DocumentFragment cloneContents() throws DOMException
    {
		checkNotDetached();
		DocumentFragment frag = ownerDocument.createDocumentFragment();
		transferContents(frag, false);
		return frag;
	}
	
	/**
	 * {@inheritDoc}
	 */
    public void insertNode(final Node node)
        throws DOMException, RangeException
    {
		checkNotDetached();
		
		// check node type
		switch (node.getNodeType())
		{
			case Node.ATTRIBUTE_NODE:
			case Node.DOCUMENT_NODE:
			case Node.NOTATION_NODE:
			case Node.ENTITY_NODE:
				throw new RangeException(RangeException.INVALID_NODE_TYPE_ERR, null);
			default:
				break;
		}
		
		// Insert nodes into character data
		if (startContainer instanceof Text)
		{
			// split start container text
			NodeImpl parent = (NodeImpl)startContainer.getParentNode();
			if (parent == null)
				throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, null);
			// This local shadows the field. It holds the end offset relative to the split point
			// when both points share the text node. For example, "hello" with start 2 and end 4
			// splits off "llo", and the end becomes offset 2 in that new node.
			int endOffset = 0;
			if (endContainer == startContainer)
				endOffset = this.endOffset-startOffset;
			// After the split, the insertion point becomes the gap between the two text nodes in
			// their parent.
			Text text = ((Text)startContainer).splitText(startOffset);
			startContainer = parent;
			startOffset = parent.indexOfChild(text);
			if (endOffset > 0)
			{
				endContainer = (NodeImpl)text;
				this.endOffset = endOffset;
				assert this.endOffset <= text.getData().length();
			}
		}
		
		// insert just before the insertion point
		startContainer.insertBefore(node, startContainer.getNthChild(startOffset));
    }
	
	/**
	 * {@inheritDoc}
	 */
    public void surroundContents(final Node newParent)
        throws DOMException, RangeException
    {
		checkNotDetached();
		
		// Across containers, only two sibling text nodes are accepted, so no element is partially
		// selected.
		if (startContainer != endContainer)
		{
			if (startContainer.getParentNode() != endContainer.getParentNode())
				throw new RangeException(RangeException.BAD_BOUNDARYPOINTS_ERR, null);

			// check for only partially contained nodes
			if (!(startContainer instanceof Text) || !(endContainer instanceof Text))
				throw new RangeException(RangeException.BAD_BOUNDARYPOINTS_ERR, null);
		}
		
		// remove the end points of the range which are partially contained
		DocumentFragment frag = extractContents();

		// insert the new parent node at the start of the range
		insertNode(newParent);
		
		// append the fragment extracted from the range to the new parent
		newParent.appendChild(frag);
		
		// select the new content of the tree
		selectNode(newParent);
    }
	
	/**
	 * {@inheritDoc}
	 */
    public Range cloneRange()
       throws DOMException
    {
		checkNotDetached();
		// createRange gives the clone its own listeners on the document. The endpoints are copied
		// directly, without validation.
		RangeImpl clone = (RangeImpl)ownerDocument.createRange();
		clone.startContainer = startContainer;
		clone.startOffset = startOffset;
		clone.endContainer = endContainer;
		clone.endOffset = endOffset;
		return clone;
    }

	/**
	 * {@inheritDoc}
	 */
    public String toString()
       throws DOMException
    {
		checkNotDetached();
		StringBuffer buffer = ObjectCache.getStringBuffer();
		try
		{
			// Append the first node
			Node startNode = startContainer.getNthChild(startOffset);
			if (startNode == null)
			{
				startNode = startContainer;
				if (isTextNode(startNode))
				{
					CharacterData cd = (CharacterData)startNode;
					// When the end lies elsewhere, the count runs to the end of the text.
					// Integer.MAX_VALUE - startOffset asks for everything after startOffset.
					int count = (startNode == endContainer) ? endOffset : Integer.MAX_VALUE;
					buffer.append(cd.substringData(startOffset, count-startOffset));
				}
				// The walk enters the range after the last node of the container's subtree,
				// which lies wholly before the start point.
				while (startNode.getLastChild() != null)
					startNode = startNode.getLastChild();
			}
			else
			{
				if (startContainer != endContainer || endOffset > startOffset)
				{
					if (isTextNode(startNode))
						buffer.append(startNode.getNodeValue());
				}
			}

			// special handling for the end node if it is not fully contained
			boolean fullEndNodeInRange = false;
			// An end in a different text node is read after the walk, taking only its leading
			// endOffset characters.
			Node endNode = endContainer.getNthChild(endOffset);
			if (endNode == null)
			{
				endNode = endContainer;
				fullEndNodeInRange = false;
				if (isTextNode(endNode) && startContainer != endContainer)
					fullEndNodeInRange = true;
			}
			
			Node commonAncestor = getCommonAncestorContainer();
			// A non-text end container lies wholly before the end point, so the walk stops at
			// the first node after its subtree, or runs to the end of the common ancestor.
			if (endNode == endContainer && !isTextNode(endNode))
			{
				endNode = commonAncestor;
				for (Node n = endContainer; endNode == commonAncestor && n != commonAncestor; n = n.getParentNode())
					if (n.getNextSibling() != null)
						endNode = n.getNextSibling();
			}
			NodeIterator iter = ownerDocument.createNodeIterator(commonAncestor,
				NodeFilter.SHOW_ALL, null, false);
			boolean inRange = false;
			Node node = iter.nextNode();
			while (node != null)
			{
				// ignore nodes after the end container if it did not define a
				// node within the range
				if (node == endNode && endNode != commonAncestor)
				{
					assert inRange ^ getCollapsed();
					break;
				}
				
				// append all character data nodes that are strict descendants
				// of the common ancestor
				if (inRange && isTextNode(node))
					buffer.append(node.getNodeValue());
				
				// enter range on start of range
				if (node == startNode)
				{
					assert !inRange;
					inRange = true;
				}
				
				node = iter.nextNode();
			}
			
			// append the last part of the end container if it is a text node
			if (fullEndNodeInRange)
			{
				CharacterData text = (CharacterData)endNode;
				buffer.append(text.substringData(0, endOffset));
			}
			
			return buffer.toString();
		}
		finally
		{
			ObjectCache.recycle(buffer);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
    public void detach()
        throws DOMException
    {
		checkNotDetached();
		detached = true;
		// Passing null drops all three listener registrations and adds none.
		registerListeners(null);
	}
	
	/**
	 * {@inheritDoc}
	 */
    public DocumentFragment createContextualFragment(final String source)
    {
		if (!(ownerDocument instanceof HTMLDocument))
			return null;
		Window parentWindow = ownerDocument.getParentWindow();
		if (!(parentWindow instanceof RimWindow))
			return null;
		
		// text without markup or entities needs no parsing
		if (source.indexOf('<') < 0 && source.indexOf('&') < 0)
		{
			DocumentFragment frag = new DocumentFragmentImpl(ownerDocument);
			frag.appendChild(ownerDocument.createTextNode(source));
			return frag;
		}
		
		HTMLDocument document;
		try
		{
			// The source is encoded as UTF-8 and the helper is told the same charset, so the
			// parser decodes it back unchanged.
			ByteArrayInputStream stream = new ByteArrayInputStream(source.getBytes(Strings.CHARSET_UTF8));
			EncodingHelper helper = new EncodingHelper();
			helper.setCharset(0, Strings.CHARSET_UTF8);
			helper.setContentType(0, Strings.M_HTML);
			
			// parse in the context of the nearest element enclosing the start point
			Node context = startContainer;
			// Parse in the context of the nearest element enclosing the start point. If there is
			// none, a freshly created element is used.
			while (context != null && !(context instanceof Element))
				context = context.getParentNode();
			if (context == null)
				context = ownerDocument.createElement(30);
			document = (HTMLDocument)((RimWindow)parentWindow).buildDocument(stream, helper, context);
		}
		catch (Exception e)
		{
			// Any parse failure yields null instead of an exception.
			return null;
		}
		if (document == null)
			return null;
		
		// move the parsed nodes into a new fragment
		DocumentFragment frag = new DocumentFragmentImpl(ownerDocument);
		Element root = document.getDocumentElement();
		if (root != null)
		{
			// adoptNode and appendChild move each child out of root, so the loop always reads the
			// next first child.
			while (root.getFirstChild() != null)
				frag.appendChild(ownerDocument.adoptNode(root.getFirstChild()));
		}
		return frag;
    }
	
	/**
	 * Required for SafeEventListener interface
	 */
	public void handleEvent(final Event evt)
	{
		MutationEventImpl event = (MutationEventImpl)evt;
   		if (EventTypes.MUT_INSERT.equalsType(evt))
   		{
			// insertion
			NodeImpl node = (NodeImpl)event.getTarget();
			NodeImpl parent = (NodeImpl)event.getRelatedNode();
			// Only an insertion strictly before the offset shifts it. For example, startOffset 3
			// with a node inserted at index 1 becomes 4. A node inserted exactly at the offset
			// lands after the boundary point.
			if (parent == startContainer && parent.indexOfChild(node) < startOffset)
				startOffset++;
			if (parent == endContainer && parent.indexOfChild(node) < endOffset)
				endOffset++;
   		}
   		else if (EventTypes.MUT_REMOVE.equalsType(evt))
   		{
			// removal
			NodeImpl node = (NodeImpl)event.getTarget();
			NodeImpl parent = (NodeImpl)event.getRelatedNode();
			// The removed node is still a child of parent here, since its index is read from
			// parent. If the endpoint lies inside the removed subtree, it moves up to the removed
			// node's position in parent.
			if (parent == startContainer && parent.indexOfChild(node) < startOffset)
				startOffset--;
			else if (isAncestorOf(node, startContainer))
			{
				startContainer = parent;
				startOffset = parent.indexOfChild(node);
			}
			if (parent == endContainer && parent.indexOfChild(node) < endOffset)
				endOffset--;
			else if (isAncestorOf(node, endContainer))
			{
				endContainer = parent;
				endOffset = parent.indexOfChild(node);
			}
   		}
   		else if (EventTypes.MUT_CDATA.equalsType(evt))
   		{
   			Node node = (Node)event.getTarget();
   			if (node == startContainer)
   				startOffset = event.mapOffset(startOffset);
   			if (node == endContainer)
   				endOffset = event.mapOffset(endOffset); 
   		}
	}
	
	//
	// PrototypedObject interface for main range
	//
	
	/**
	 * Adds special members to the list.
	 */
    protected void enumerateCustomFields(final Vector names)
    {
    	super.enumerateCustomFields(names);
    	names.addElement(JavaScriptConstants.startContainer);
        names.addElement(JavaScriptConstants.startOffset);
        names.addElement(JavaScriptConstants.endContainer);
        names.addElement(JavaScriptConstants.endOffset);
        names.addElement(JavaScriptConstants.collapsed);
        names.addElement(JavaScriptConstants.commonAncestorContainer);
	}

	/**
	 * Gets a JavaScript object field value.
	 */
    protected long autogen_getField(final String name) throws ThrownValue
	{
		try
		{
			// Dispatch on length, then on the first character. Matching uses ==, so name must be
			// the same String instance as the JavaScriptConstants value. Anything else falls
			// through to the superclass.
			switch (name.length())
			{
	            case 9:
	                switch (name.charAt(0))
	                {
	                    case 'c':
	                        if (name == JavaScriptConstants.collapsed)
	                            return JavaScriptEngine.makeBooleanValue(getCollapsed());
	                        break;
	                    case 'e':
	                        if (name == JavaScriptConstants.endOffset)
	                        {
	                            long result = JavaScriptEngine.makeIntegerValue(getEndOffset());
	                            return result;
	                        }
	                        break;
	                }
	                break;
	            case 11:
	                if (name == JavaScriptConstants.startOffset)
	                    return JavaScriptEngine.makeIntegerValue(getStartOffset());
	                break;
	            case 12:
	                if (name == JavaScriptConstants.endContainer)
	                    return JavaScriptEngine.makeObjectValue(getEndContainer());
	                break;
	            case 14:
	                if (name == JavaScriptConstants.startContainer)
	                    return JavaScriptEngine.makeObjectValue(getStartContainer());
	                break;
	            case 23:
	                if (name == JavaScriptConstants.commonAncestorContainer)
	                    return JavaScriptEngine.makeObjectValue(getCommonAncestorContainer());
	                break;
			}
		}
		catch (DOMException e)
		{
			// A detached range throws DOMException from every getter. It is rethrown as a script
			// exception.
			throw JavaScriptEngine.wrapException(e, this);
		}
		
        return super.autogen_getField(name);
    }

	/**
	 * Sets a JavaScript object field value.
	 */
    protected boolean autogen_putField(final String name, final long value)
        throws ThrownValue
    {
        // These range properties are read-only from script. For them, false is returned instead of
        // reaching the superclass.
        switch (name.length())
        {
            case 9:
                switch (name.charAt(0))
                {
                    case 'c':
                        if (name == JavaScriptConstants.collapsed) return false;
                        break;
                    case 'e':
                        if (name == JavaScriptConstants.endOffset) return false;
                        break;
                }
                break;
            case 11:
                if (name == JavaScriptConstants.startOffset) return false;
                break;
            case 12:
                if (name == JavaScriptConstants.endContainer) return false;
                break;
            case 14:
                if (name == JavaScriptConstants.startContainer) return false;
                break;
            case 23:
                if (name == JavaScriptConstants.commonAncestorContainer) return false;
                break;
        }
        
        return super.autogen_putField(name, value);
    }
}
