/*
 * Wraps a vector of nodes as a NamedNodeMap that scripts can read by position, by name, or through
 * length. Name lookups scan the vector, and every mutating method throws
 * NO_MODIFICATION_ALLOWED_ERR. autogen_getElement routes script subscripts to item or
 * getNamedItem.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.DOMException;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

final class NamedNodeMapImpl2 extends PrototypedObject implements
  NamedNodeMap {

  /**
   * Keeps the caller's vector itself rather than a copy, so later changes to it show through here.
   * A null vector is replaced with an empty one.
   */
  NamedNodeMapImpl2(final Vector nodes, PrototypedObject proto) {
    super(14, proto.getGlobalObject());
    this.nodes = nodes == null ? new Vector() : nodes;
  }

  final int indexOf(final Node node) {
    return nodes.indexOf(node);
  }

  /**
   * Scans from the last node back, so when two nodes share a name the later one is returned. The
   * name must be non-null, and a miss returns null.
   */
  public final Node getNamedItem(final String name) {
    for (int i = nodes.size() - 1; i >= 0; --i) {
      final Node n = (Node) nodes.elementAt(i);
      if (name.equals(n.getNodeName())) {
        return n;
      }
    }
    return null;
  }

  public final Node setNamedItem(final Node arg) throws DOMException {
    throw new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR, null);
  }

  public final Node removeNamedItem(final String name) throws DOMException {
    throw new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR, null);
  }

  /**
   * An out-of-range index, including a negative one, gives null instead of throwing.
   */
  public final Node item(final int index) {
    if (index >= 0 && index < nodes.size()) {
      return (Node) nodes.elementAt(index);
    } else {
      return null;
    }
  }

  public final int getLength() {
    return nodes.size();
  }

  /**
   * Returns null for any arguments, so only getNamedItem finds nodes by name.
   */
  public final Node getNamedItemNS(final String namespaceURI,
    final String localName) throws DOMException {
    return null;
  }

  public final Node setNamedItemNS(final Node arg) throws DOMException {
    throw new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR, null);
  }

  public final Node removeNamedItemNS(final String namespaceURI,
    final String localName) throws DOMException {
    throw new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR, null);
  }

  /**
   * Publishes "0" through length-1 as enumerable index names, one per node.
   */
  protected final void enumerateCustomIndexes(final Vector names) {
    final int len = getLength();
    for (int k = 0; k < len; k++) {
      names.addElement(Integer.toString(k));
    }
  }

  protected final void enumerateCustomFields(final Vector names) {
    super.enumerateCustomFields(names);
    names.addElement(JavaScriptConstants.length);
  }

  protected final long autogen_getField(String name) throws ThrownValue {
    if (name == JavaScriptConstants.length) {
      return JavaScriptEngine.makeIntegerValue(getLength());
    }
    return super.autogen_getField(name);
  }

  /**
   * The length property answers false and stores nothing, because its value always comes from the
   * vector size.
   */
  protected final boolean autogen_putField(String name, long v)
    throws ThrownValue {
    if (name == JavaScriptConstants.length) {
      return false;
    }
    return super.autogen_putField(name, v);
  }

  private Vector nodes;

  protected final long autogen_getElement(long index) throws ThrownValue {
    final Node o;
    // Integer values index by position, string and char values by name
    switch (Value.getType(index)) {
    case 5: {
      o = getNamedItem(Value.getStringValue(index));
      break;
    }
    case 0: {
      o = item(Value.getIntegerValue(index));
      break;
    }
    case 8: {
      o = getNamedItem(String.valueOf(Value.getCharValue(index)));
      break;
    }
    case 7: {
      o = getNamedItem(Value.getFragmentedStringValue(index).toString());
      break;
    }
    default:
      return super.autogen_getElement(index);
    }
    // A subscript that finds no node reads as undefined rather than null.
    if (o == null) {
      return Value.UNDEFINED;
    }
    return JavaScriptEngine.makeObjectValue(o);
  }

}
