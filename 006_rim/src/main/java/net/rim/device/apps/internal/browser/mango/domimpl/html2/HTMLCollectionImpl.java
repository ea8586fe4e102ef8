/*
 * Exposes a live, filtered list of nodes under a root to both Java DOM callers and the script
 * engine. Every lookup goes through item(). It either walks the underlying live list or, when
 * built with caching on, copies every matching node into a vector on first access and serves
 * indexes from it until invalidated. Script property reads first defer to the superclass. Only
 * when that yields the default value do they fall back to name and id resolution, which can return
 * a single element or a narrower collection.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.LiveNodeFilter;
import net.rim.device.apps.internal.browser.mango.domimpl.LiveNodeList;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.Convert;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLCollection;

final class HTMLCollectionImpl extends LiveNodeList
  implements HTMLCollection
{
  private final Node root;
  /**
   * Stored inverted from the constructor's caseSensitive flag. Only namedItem's name comparison
   * uses it, and resolveByName inverts it back when building a sub-collection.
   */
  private final boolean ignoreCase;
  /**
   * Null unless caching was requested; cacheComplete marks that it holds every item up to the end
   * of the list.
   */
  private final Vector cachedItems;
  private boolean cacheComplete;

  HTMLCollectionImpl(Node root, boolean caseSensitive, LiveNodeFilter filter)
  {
    this(root, caseSensitive, filter, false);
  }

  HTMLCollectionImpl(final Node root, final boolean caseSensitive, LiveNodeFilter filter, boolean cached)
  {
    super(50, root, filter);

    this.root = root;
    this.ignoreCase = (!caseSensitive);
    this.cachedItems = (cached ? new Vector() : null);
  }

  final Node findFirstByName(String name)
  {
    HtmlElementImpl2 element = null;
    int index = 0;
    while ((element = (HtmlElementImpl2)item(index++)) != null) {
      if (NamedElementFilter.matchesName(element, name, false)) {
        return element;
      }
    }
    return null;
  }

  private Object resolveByName(String name)
  {
    HtmlElementImpl2 first = null;
    HtmlElementImpl2 element;

    int index = 0;
    while ((element = (HtmlElementImpl2)item(index++)) != null) {
      // Matches on name case-sensitively or on id. Example: for elements [a(id=x), b(name=x), c],
      // resolving "x" returns a new collection on reaching b; with only a present it returns a
      // itself.
      if ((NamedElementFilter.matchesName(element, name, false)) || (NamedElementFilter.matchesId(element, name)))
      {
        // More than one match: return a collection of all matching elements
        if (first != null) {
          // The new collection is uncached and filters on both name and id through a
          // NamedElementFilter layered on this list's own filter.
          return new HTMLCollectionImpl(this.root, !this.ignoreCase, new NamedElementFilter(getNodeFilter(), name));
        }
        first = element;
      }
    }
    return first;
  }

  @Override
  protected final void invalidate()
  {
    if (this.cachedItems != null) {
      this.cachedItems.removeAllElements();
      this.cacheComplete = false;
    }
    super.invalidate();
  }

  @Override
  public final Node item(int index)
  {
    // Negative indexes and uncached collections go straight to the live list.
    if ((this.cachedItems == null) || (index < 0)) {
      return super.item(index);
    }
    // A complete cache is discarded and rebuilt when cacheValid() reports it stale. Filling always
    // runs until the live list returns null, so the cache is never left half-built.
    if ((this.cacheComplete) && (!cacheValid())) {
      this.cachedItems.removeAllElements();
      this.cacheComplete = false;
    }

    HTMLCollectionImpl self = this;
    // Fill the cache with every item on first access
    if (!self.cacheComplete) {
      for (int position = 0; ; position++) {
        Node node;
        if ((node = super.item(position)) == null) {
          break;
        }
        self.cachedItems.addElement(node);
      }
      self.cacheComplete = true;
    }
    // Indexes at or beyond the cached count give null.
    if (index < this.cachedItems.size()) {
      return (Node)this.cachedItems.elementAt(index);
    }
    return null;
  }

  @Override
  public final Node namedItem(String name)
  {
    HtmlElementImpl2 byName = null;
    HtmlElementImpl2 element;
    int index = 0;
    while ((element = (HtmlElementImpl2)item(index++)) != null) {
      // An id match wins at once. Only the first name match is remembered, and it is returned only
      // if no element has the id, so for [p(name=k), q(id=k)] the answer is q.
      if (NamedElementFilter.matchesId(element, name)) {
        return element;
      }
      if ((byName == null) && (NamedElementFilter.matchesName(element, name, this.ignoreCase)))
        byName = element;
    }
    return byName;
  }

  @Override
  public final long requestFieldValue(String name)
    throws ThrownValue
  {
    long result;
    // Name and id resolution is tried only when the superclass yields Value.DEFAULT, so fields it
    // knows shadow element names.
    if ((result = super.requestFieldValue(name)) == Value.DEFAULT) {
      Object match;
      if ((match = resolveByName(name)) != null) {
        result = JavaScriptEngine.makeObjectValue(match);
      }
    }
    return result;
  }

  @Override
  public final long requestElementValue(long key)
    throws ThrownValue
  {
    long result;
    if ((result = super.requestElementValue(key)) == Value.DEFAULT)
    {
      Object match = null;

      switch (Value.getType(key))
      {
      // Keys of types 5, 7 and 8 are the ones autogen_getElement reads as string, fragmented
      // string and char. Each is converted to a string and resolved by name or id.
      case 5:
        match = resolveByName(Convert.toString(key));
        break;
      case 7:
        match = resolveByName(Convert.toString(key));
        break;
      case 8:
        match = resolveByName(Convert.toString(key));
        break;
      }
      if (match != null) {
        result = JavaScriptEngine.makeObjectValue(match);
      }
    }
    return result;
  }

  @Override
  protected final void enumerateCustomIndexes(Vector indexes)
  {
    // Each position from 0 to length-1 is listed as a decimal string for script enumeration.
    for (int index = 0, length = getLength(); index < length; index++)
      indexes.addElement(Integer.toString(index));
  }

  @Override
  protected final void enumerateCustomFields(Vector fields)
  {
    super.enumerateCustomFields(fields);
    fields.addElement(JavaScriptConstants.length);
  }

  @Override
  protected final long autogen_getField(String name)
    throws ThrownValue
  {
    if (name == JavaScriptConstants.length)
    {
      return JavaScriptEngine.makeIntegerValue(getLength());
    }
    return super.autogen_getField(name);
  }

  @Override
  protected final boolean autogen_putField(String name, long value)
    throws ThrownValue
  {
    if (name == JavaScriptConstants.length)
    {
      // A script write to length changes nothing and returns false.
      return false;
    }
    return super.autogen_putField(name, value);
  }

  @Override
  protected final long autogen_getElement(long key)
    throws ThrownValue
  {
    Node node = null;

    switch (Value.getType(key))
    {
    // Integer keys index the list, and string-like keys go through namedItem, which prefers id
    // over name. A missing node becomes undefined rather than null.
    case 0:
      node = item(Value.getIntegerValue(key));
      break;
    case 5:
      node = namedItem(Value.getStringValue(key));
      break;
    case 7:
      node = namedItem(Value.getFragmentedStringValue(key).toString());
      break;
    case 8:
      node = namedItem(String.valueOf(Value.getCharValue(key)));
      break;
    default:
      return super.autogen_getElement(key);
    }
    if (node == null) {
      return Value.UNDEFINED;
    }
    return JavaScriptEngine.makeObjectValue(node);
  }
}
