package net.rim.device.api.xml.jaxp;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.UserDataHandler;

/**
 * The lowest level of the DOM implementation.
 */
public abstract class DOMNodeImpl implements Node {
  /**
   * Integer handle of this node inside _ir. A handle of 0 stands for "no node", and the child and
   * parent walks below stop on it.
   */
  protected int _node;

  /**
   * Nodes are from the same document only when they share this instance. Mutators compare it by
   * identity and throw WRONG_DOCUMENT_ERR otherwise.
   */
  protected DOMInternalRepresentation _ir;

  public abstract String getNodeName();

  /**
   * @param node  The node to associate with this representation interface.
   */
  DOMNodeImpl(DOMInternalRepresentation ir, int node) {
    this._ir = ir;
    this._node = node;
  }

  public String getNodeValue() throws DOMException {
    return null;
  }

  public void setNodeValue(String nodeValue) throws DOMException {
    // if node is read-only this object cannot be modified
    _ir.X(_node);
  }

  public short getNodeType() {
    return (short) _ir.W(_node);
  }

  public Node getParentNode() {
    return _ir.U(_ir.getParent(_node));
  }

  public NodeList getChildNodes() {
    return new b(this);
  }

  public Node getFirstChild() {
    return _ir.U(_ir.getFirstChild(_node));
  }

  public Node getLastChild() {
    int firstChild, lastChild, nextChild;
    // With no children, lastChild stays 0 and the result comes from _ir.U(0).
    if ((firstChild = _ir.getFirstChild(_node)) == 0) {
      lastChild = firstChild;
    } else {
      lastChild = firstChild;
      // The whole sibling chain is walked from the first child, so the cost grows with the number
      // of children.
      while ((nextChild = _ir.V(firstChild)) != 0) {
        lastChild = nextChild;
        firstChild = nextChild;
      }
    }
    return _ir.U(lastChild);
  }

  public Node getPreviousSibling() {
    return _ir.U(_ir.T(_node));
  }

  public Node getNextSibling() {
    return _ir.U(_ir.V(_node));
  }

  public NamedNodeMap getAttributes() {
    return null;
  }

  public boolean hasAttributes() {
    return false;
  }

  public Document getOwnerDocument() {
    int owner;
    // The walk starts at the parent, so a Document node itself, or a node with no Document above
    // it, returns null.
    owner = _ir.getParent(_node);
    while (owner != 0) {
      if (_ir.W(owner) == Node.DOCUMENT_NODE) {
        return (Document) _ir.U(owner);
      }
      owner = _ir.getParent(owner);
    }
    return null;
  }

  public Node insertBefore(Node newChild, Node refChild)
      throws DOMException {
    // Any Node that is not a DOMNodeImpl fails here with ClassCastException.
    DOMNodeImpl newChildImpl = (DOMNodeImpl) newChild;
    DOMNodeImpl refChildImpl = (DOMNodeImpl) refChild;
    int nodeToInsert = newChildImpl._node;
    int refNode;

    if (this._ir != newChildImpl._ir) {
      throw new DOMException(DOMException.WRONG_DOCUMENT_ERR, "");
    }

    // if node is read-only this object cannot be modified
    _ir.X(_node);

    // if node to be inserted is read-only it cannot be modified either
    _ir.X(_ir.getParent(nodeToInsert));

    // A null refChild means append, which repeats the read-only and hierarchy checks itself.
    if (refChild == null) {
      appendChild(newChildImpl);
      return newChild;
    }

    // Read only after the null check, since refChildImpl is null whenever refChild is.
    refNode = refChildImpl._node;

    // Inserting a node before itself changes nothing. This returns before the hierarchy and
    // membership checks.
    if (newChild == refChild) {
      return newChild;
    }

    // a leaf cannot take children, and the node to be inserted
    // must not be placed below itself
    if (_ir.isLeaf(_node) || _ir.n(nodeToInsert, _node)) {
      throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, "");
    }

    if (!_ir.o(_node, refNode)) {
      throw new DOMException(DOMException.NOT_FOUND_ERR, "");
    }

    if (!_ir.j(_node, nodeToInsert)) {
      throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, "");
    }

    if (_ir.W(nodeToInsert) == Node.DOCUMENT_FRAGMENT_NODE) {
      int firstChild, nextChild, currentChild;
      firstChild = _ir.getFirstChild(nodeToInsert);
      currentChild = firstChild;

      // move the fragment's children into this node
      while (currentChild != 0) {
        // The following handle is read before currentChild is moved, so the walk does not rely on
        // currentChild's links after the move.
        nextChild = _ir.V(currentChild);
        _ir.e(_node, currentChild, refNode);
        currentChild = nextChild;
      }
      _ir.l(nodeToInsert, 0);
    } else {
      // unlink node from its current position
      _ir.unlink(nodeToInsert);
      _ir.e(_node, nodeToInsert, refNode);
    }

    DOMInternalRepresentation.compress(this); // defragment node's internal model
    return newChild;
  }

  public Node replaceChild(Node newChild, Node oldChild)
      throws DOMException {
    DOMNodeImpl newImpl = (DOMNodeImpl) newChild;
    DOMNodeImpl oldImpl = (DOMNodeImpl) oldChild;
    int oldNodeToReplace = oldImpl._node;
    int newNodeToInsert = newImpl._node;

    if (this._ir != newImpl._ir) {
      throw new DOMException(DOMException.WRONG_DOCUMENT_ERR, "");
    }

    // if node is read-only this object cannot be modified
    _ir.X(_node);

    // if node to be inserted is read-only it cannot be modified either
    _ir.X(_ir.getParent(newNodeToInsert));

    // Replacing a node with itself is a no-op, but it still runs after both read-only checks.
    if (newImpl == oldImpl) {
      return newChild;
    }

    if (!_ir.o(_node, oldNodeToReplace)) {
      throw new DOMException(DOMException.NOT_FOUND_ERR, "");
    }

    // a leaf cannot take children, and the node to be inserted
    // must not be placed below itself
    if (_ir.isLeaf(_node) || _ir.n(newNodeToInsert, _node)) {
      throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, "");
    }

    if (!_ir.j(_node, newNodeToInsert)) {
      throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, "");
    }

    if (_ir.W(newNodeToInsert) == Node.DOCUMENT_FRAGMENT_NODE) {
      int firstChild = _ir.getFirstChild(newNodeToInsert);
      // An empty fragment removes oldChild and puts nothing in its place. This path returns
      // without calling compress.
      if (firstChild == 0) {
        _ir.unlink(oldNodeToReplace);
        return oldChild;
      }
      int nextChild = _ir.V(firstChild);
      // replace the old node
      _ir.g(_node, oldNodeToReplace, firstChild);
      // Stays at firstChild for every remaining fragment child.
      int insertionPoint = firstChild;
      int currentChild = nextChild;

      // move the remaining fragment children into this node
      while (currentChild != 0) {
        nextChild = _ir.V(currentChild);
        _ir.f(_node, currentChild, insertionPoint);
        currentChild = nextChild;
      }
      _ir.l(newNodeToInsert, 0);
    } else {
      // unlink node from its current position
      _ir.unlink(newNodeToInsert);
      _ir.g(_node, oldNodeToReplace, newNodeToInsert);
    }

    DOMInternalRepresentation.compress(this); // defragment node's internal model
    return oldChild;
  }

  public Node removeChild(Node oldChild) throws DOMException {
    // if node is read-only this object cannot be modified
    _ir.X(_node);
    DOMNodeImpl oldNodeToRemove = (DOMNodeImpl) oldChild;

    if (!_ir.o(_node, oldNodeToRemove._node)) {
      throw new DOMException(DOMException.NOT_FOUND_ERR, "");
    }

    _ir.q(_node, oldNodeToRemove._node);

    DOMInternalRepresentation.compress(this); // defragment node's internal model
    return oldChild;
  }

  public Node appendChild(Node newChild) throws DOMException {
    DOMNodeImpl newChildImpl;
    // A null newChild is reported as WRONG_DOCUMENT_ERR rather than as a null dereference.
    if ((newChildImpl = (DOMNodeImpl) newChild) == null || this._ir != newChildImpl._ir) {
      throw new DOMException(DOMException.WRONG_DOCUMENT_ERR, "");
    }

    int nodeToAppend = newChildImpl._node;

    // if node is read-only this object cannot be modified
    _ir.X(_node);

    // if node to be appended is read-only it cannot be modified either
    _ir.X(_ir.getParent(nodeToAppend));

    if (!_ir.j(_node, nodeToAppend)) {
      throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, "");
    }

    // Refused when the node to append lies at or above this node, because the tree would become a
    // cycle.
    if (_ir.n(nodeToAppend, _node)) {
      throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, "");
    }

    if (_ir.W(nodeToAppend) == Node.DOCUMENT_FRAGMENT_NODE) {
      int nextChild, currentChild;
      currentChild = _ir.getFirstChild(nodeToAppend);

      // append children to parent
      while (currentChild != 0) {
        // Read before the move for the same reason as in insertBefore.
        nextChild = _ir.V(currentChild);
        _ir.appendChild(_node, currentChild);
        currentChild = nextChild;
      }
      _ir.l(nodeToAppend, 0);
    } else {
      // unlink node from its current position
      _ir.unlink(nodeToAppend);
      _ir.appendChild(_node, nodeToAppend);
    }

    DOMInternalRepresentation.compress(this); // defragment node's internal model
    return newChild;
  }

  public boolean hasChildNodes() {
    // A first-child handle of 0 means the node has no children.
    int firstChild = _ir.getFirstChild(_node);
    if (firstChild != 0) {
      return true;
    }
    return false;
  }

  public Node cloneNode(boolean deep) {
    // compress runs after the clone is made, because cloning adds entries to the shared model.
    DOMNodeImpl newNode = _ir.U(_ir.cloneNode(_node, deep));
    DOMInternalRepresentation.compress(this); // defragment node's internal model
    return newNode;
  }

  public void normalize() {
    _ir.v(_node);
  }

  public boolean isSupported(String feature, String version) {
    return DOMInternalRepresentation.hasFeature(feature, version);
  }

  public String getNamespaceURI() {
    return null;
  }

  public String getPrefix() {
    return null;
  }

  public void setPrefix(String prefix)
      throws DOMException {
    _ir.X(_node);
    DOMInternalRepresentation.j(prefix);
    DOMInternalRepresentation.compress(this); // defragment node's internal model
  }

  public String getLocalName() {
    return null;
  }

  public Object setUserData(String key, Object data, UserDataHandler handler) {
    return null;
  }

  public Object getUserData(String key) {
    return null;
  }

  public String getBaseURI() {
    return null;
  }

  public short compareDocumentPosition(Node other) {
    return 0;
  }

  public String getTextContent() {
    return null;
  }

  public void setTextContent(String textContent) {
    return;
  }

  public boolean isSameNode(Node other) {
    return false;
  }

  public String lookupPrefix(String namespaceURI) {
    return null;
  }

  public boolean isDefaultNamespace(String namespaceURI) {
    return false;
  }

  public String lookupNamespaceURI(String prefix) {
    return null;
  }

  public boolean isEqualNode(Node arg) {
    return false;
  }

  public Object getFeature(String feature, String version) {
    return null;
  }

  public String toString() {
    String ret;
    // Falls back from the node value to the node name, then to the identity string from Object.
    if ((ret = this.getNodeValue()) != null) {
      return ret;
    }

    ret = this.getNodeName();

    if (ret != null) {
      return ret;
    }

    return super.toString();
  }

  final DOMInternalRepresentation getRepresentation() {
    return _ir;
  }

  final int getNode() {
    return _node;
  }
}
