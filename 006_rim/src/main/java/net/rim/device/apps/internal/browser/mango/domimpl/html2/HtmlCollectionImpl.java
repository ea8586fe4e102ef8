/*
 * Holds an ordered list of nodes that script sees as an HTML collection, with lookup by index, by
 * name and by id. Package code fills the list through addElement and removeElement, and item,
 * namedItem and getLength read it. Script property and element requests first ask the superclass
 * and only search by name or id when it answers Value.DEFAULT. autogen_getElement maps integer
 * keys to item and string-like keys to namedItem. Lookups cast entries to HtmlElementImpl2 or
 * Node, so only such objects may be added.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.Convert;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLCollection;

class HtmlCollectionImpl extends PrototypedObject
  implements HTMLCollection
{
  /**
   * Supplies the global object, case sensitivity for namedItem, and the owner document for
   * sub-collections that findByNameOrId builds.
   */
  private DocumentImpl _document;
  /**
   * Insertion order defines each element's index.
   */
  private Vector elements;

  HtmlCollectionImpl(DocumentImpl document)
  {
    this(document, 50);
  }

  HtmlCollectionImpl(DocumentImpl document, int prototypeId)
  {
    // The prototype is bound to the document's global object, so document must not be null.
    super(prototypeId, document.getGlobalObject());
    this._document = document;
    this.elements = new Vector();
  }

  protected final DocumentImpl getDocument()
  {
    return this._document;
  }

  final void addElement(Object element)
  {
    this.elements.addElement(element);
  }

  final boolean removeElement(Object element)
  {
    return this.elements.removeElement(element);
  }

  final void removeAllElements()
  {
    this.elements.removeAllElements();
  }

  final int indexOf(Object element)
  {
    return this.elements.indexOf(element);
  }

  // Returns the single matching element, or a new collection when several match.
  final Object findByNameOrId(String key)
  {
    // Trace: the first match is kept in single. A second match moves both into a new collection
    // and clears single. Later matches are appended to that collection. No match returns null, and
    // three matches give a collection of three. Name and id are compared with equals, so case
    // always counts here.
    HtmlCollectionImpl matches = null;
    HtmlElementImpl2 single = null;
    int i = getLength();
    for (int j = 0; j < i; j++)
    {
      HtmlElementImpl2 element = (HtmlElementImpl2)item(j);
      // Each entry is cast to HtmlElementImpl2; index 142 is the attribute that the name accessors
      // use.
      if ((element.getCachedAttribute(142).equals(key)) || (element.getId().equals(key)))
        if (matches != null)
        {
          matches.addElement(element);
        }
        else if (single == null)
        {
          single = element;
        }
        else
        {
          matches = new HtmlCollectionImpl(this._document);
          matches.addElement(single);
          matches.addElement(element);
          single = null;
        }
    }
    return matches != null ? matches : single;
  }

  @Override
  public int getLength()
  {
    return this.elements.size();
  }

  @Override
  public Node item(int index)
  {
    // An out-of-range index returns null instead of throwing.
    if ((index >= 0) && (index < this.elements.size()))
      return (Node)this.elements.elementAt(index);
    return null;
  }

  @Override
  public Node namedItem(String key)
  {
    // The first element whose attribute 129 equals key is returned at once. Otherwise the first
    // element whose index-142 attribute matches is kept as a fallback, ignoring case for documents
    // that are not case sensitive. So a later match on attribute 129 beats an earlier name match.
    int i = this.elements.size();
    HtmlElementImpl2 byName = null;
    boolean ignoreCase = !this._document.isCaseSensitive();
    for (int j = 0; j < i; j++)
    {
      HtmlElementImpl2 element = (HtmlElementImpl2)this.elements.elementAt(j);
      if (element.getCachedAttribute(129).equals(key))
        return element;
      if ((byName == null) && (StringUtils.areEqual(element.getCachedAttribute(142), key, ignoreCase)))
        byName = element;
    }
    return byName;
  }

  @Override
  public long requestFieldValue(String field)
    throws ThrownValue
  {
    long result;
    // Only when super reports Value.DEFAULT is the name or id searched. A key that is also a
    // built-in field, such as length, therefore resolves to the built-in.
    if ((result = super.requestFieldValue(field)) == Value.DEFAULT)
    {
      Object found;
      if ((found = findByNameOrId(field)) != null)
        result = JavaScriptEngine.makeObjectValue(found);
    }
    return result;
  }

  @Override
  public long requestElementValue(long key)
    throws ThrownValue
  {
    long result;
    if ((result = super.requestElementValue(key)) == Value.DEFAULT)
    {
      Object found = null;
      // Types 5, 7 and 8 are the string, fragmented string and char kinds that autogen_getElement
      // decodes. They are turned into text and searched; every other type keeps super's result.
      switch (Value.getType(key))
      {
      case 5:
      case 7:
      case 8:
        found = findByNameOrId(Convert.toString(key));
        break;
      default:
        break;
      }
      if (found != null)
        result = JavaScriptEngine.makeObjectValue(found);
    }
    return result;
  }

  @Override
  protected void enumerateCustomIndexes(Vector indexes)
  {
    int i = getLength();
    // Gives one string index per element: a length of 3 yields "0", "1" and "2".
    for (int j = 0; j < i; j++)
      indexes.addElement(Integer.toString(j));
  }

  @Override
  protected void enumerateCustomFields(Vector fields)
  {
    super.enumerateCustomFields(fields);
    fields.addElement(JavaScriptConstants.length);
  }

  @Override
  protected long autogen_getField(String field)
    throws ThrownValue
  {
    // Reference equality again, so only the shared constant instance matches.
    if (field == JavaScriptConstants.length)
      return JavaScriptEngine.makeIntegerValue(getLength());
    return super.autogen_getField(field);
  }

  @Override
  protected boolean autogen_putField(String field, long value)
    throws ThrownValue
  {
    // Length writes are ignored; the size changes only through addElement and the two remove
    // methods.
    if (field == JavaScriptConstants.length)
      return false;
    return super.autogen_putField(field, value);
  }

  @Override
  protected long autogen_getElement(long key)
    throws ThrownValue
  {
    Node node;
    switch (Value.getType(key))
    {
    // Integer keys index the list directly; the string, fragmented string and char kinds all go to
    // namedItem as text.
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
    // A missing item yields UNDEFINED here rather than falling through to super.
    return node == null ? Value.UNDEFINED : JavaScriptEngine.makeObjectValue(node);
  }
}
