/*
 * Iterates over the nodes under a root in document order. It keeps a reference node and a flag
 * that says whether the position sits before that node (forward) or after it. The first nextNode
 * after construction returns the root itself if the filter accepts it; later calls step with the
 * base class's nextNode and previousNode helpers and skip filtered nodes. A DOMNodeRemoved
 * listener on the root moves the reference off a subtree being removed. detach drops that
 * listener, after which stepping throws INVALID_STATE_ERR.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.SafeEventListener;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.events.MutationEvent;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

class NodeIteratorImpl extends TreeWalkerBase implements SafeEventListener,
  NodeIterator {

  NodeIteratorImpl(final Node root, final int whatToShow,
    final NodeFilter filter, final boolean expand) {
    super(root, whatToShow, filter, expand, 109);
    resetPosition();
    removalListener = new WeakListenerRegistration(this, (EventTarget) root,
      EventTypes.MUT_REMOVE.getType(), true);
  }

  /**
   * Puts the position just before the root, so the next nextNode call returns the root.
   */
  final void resetPosition() {
    currentNode = getRoot();
    forward = true;
  }

  private void checkAttached() throws DOMException {
    if (!attached) {
      throw new DOMException(DOMException.INVALID_STATE_ERR, null);
    }
  }

  private boolean moveForward() {
    final Node next;
    if ((next = nextNode(currentNode)) != null) {
      currentNode = next;
      return true;
    }
    return false;
  }

  /**
   * When the position is before the reference node, that node is the next candidate: the flag is
   * flipped and the loop runs at most once. If the filter throws, the flag is restored before
   * rethrowing, so the position is unchanged.
   */
  public Node nextNode() throws DOMException {
    checkAttached();
    while (forward) {
      forward = false;
      try {
        if (isFilteredOut(currentNode)) {
          continue;
        }
        return currentNode;
      } catch (final RuntimeException e) {
        forward = true;
        throw e;
      }
    }

    // Skipped nodes still become the reference node. At the end of the subtree, null is returned
    // and the reference stays on the last node reached.
    while (true) {
      if (!moveForward()) {
        return null;
      }
      final Node moved = currentNode;
      if (isFilteredOut(moved)) {
        continue;
      }
      return moved;
    }
  }

  private boolean moveBackward() {
    final Node prev;
    if ((prev = previousNode(currentNode)) != null) {
      currentNode = prev;
      return true;
    } else {
      return false;
    }
  }

  /**
   * Mirrors nextNode. When the position is after the reference node, that node is returned first;
   * otherwise the walk steps backward.
   */
  public Node previousNode() throws DOMException {
    checkAttached();
    while (!forward) {
      forward = true;
      try {
        if (isFilteredOut(currentNode)) {
          continue;
        }
        return currentNode;
      } catch (final RuntimeException e) {
        forward = false;
        throw e;
      }
    }

    while (true) {
      if (!moveBackward()) {
        return null;
      }
      final Node moved = currentNode;
      if (isFilteredOut(moved)) {
        continue;
      }
      return moved;
    }
  }

  public void detach() {
    attached = false;
    removalListener.detach();
    removalListener = null;
  }

  public void handleEvent(final Event e) {
    assert e instanceof MutationEvent
      && e.getType().equals("DOMNodeRemoved");
    // Removal of the root is ignored. Only a removal whose target is the reference node or one of
    // its ancestors moves the position.
    final Node removed = (Node) e.getTarget();
    // For example, if the reference node is a grandchild of the removed node, containsReference is
    // true and the position moves. Removing an unrelated sibling leaves the position alone.
    if (removed != getRoot() && containsReference(removed)) {
      // Step off the removed subtree; if nothing follows it, move
      // before it and flip the direction.
      if (forward) {
        final Node next = nextSkippingChildren(removed);
        if (next != null) {
          currentNode = next;
          return;
        }
        forward = false;
      }
      // Starting from the removed node, the reference moves to whatever precedes it. If nothing
      // precedes it, the reference stays on the removed node.
      currentNode = removed;
      moveBackward();
    }
  }

  /**
   * Walks up from the reference node and stops at the root, so a removed node above the root is
   * never reported.
   */
  private boolean containsReference(final Node removed) {
    for (Node n = currentNode; n != null; n = n.getParentNode()) {
      if (n == removed) {
        return true;
      }
      if (n == getRoot()) {
        return false;
      }
    }
    return false;
  }

  private boolean attached = true;

  private WeakListenerRegistration removalListener;

  private Node currentNode;

  /**
   * True when the position is before currentNode, false when it is after it.
   */
  private boolean forward;

  protected void enumerateCustomFields(final Vector names) {
    super.enumerateCustomFields(names);
    names.addElement(JavaScriptConstants.root);
    names.addElement(JavaScriptConstants.whatToShow);
    names.addElement(JavaScriptConstants.filter);
    names.addElement(JavaScriptConstants.expandEntityReferences);
  }

  /**
   * Serves the four traversal properties, keyed by name length and compared by reference. Other
   * names go to the superclass.
   */
  protected long autogen_getField(String name) throws ThrownValue {
    switch (name.length()) {
    case 22:
      if (name == JavaScriptConstants.expandEntityReferences) {
        return JavaScriptEngine.makeBooleanValue(getExpandEntityReferences());
      }
      break;
    case 10:
      if (name == JavaScriptConstants.whatToShow) {
        return JavaScriptEngine.makeIntegerValue(getWhatToShow());
      }
      break;
    case 6:
      if (name == JavaScriptConstants.filter) {
        return JavaScriptEngine.makeObjectValue(getFilter());
      }
      break;
    case 4:
      if (name == JavaScriptConstants.root) {
        return JavaScriptEngine.makeObjectValue(getRoot());
      }
      break;
    }
    return super.autogen_getField(name);
  }

  protected boolean autogen_putField(String name, long v) throws ThrownValue {
    switch (name.length()) {
    case 22:
      if (name == JavaScriptConstants.expandEntityReferences) {
        return false;
      }
      break;
    case 10:
      if (name == JavaScriptConstants.whatToShow) {
        return false;
      }
      break;
    case 6:
      if (name == JavaScriptConstants.filter) {
        return false;
      }
      break;
    case 4:
      if (name == JavaScriptConstants.root) {
        return false;
      }
      break;
    }
    return super.autogen_putField(name, v);
  }

}
