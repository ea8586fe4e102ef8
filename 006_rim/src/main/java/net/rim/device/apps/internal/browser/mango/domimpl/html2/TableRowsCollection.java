/*
 * Live collection of a table's rows as script and the DOM see them. Rows added through addRow come
 * first, then the rows of the head section, every body section in order, and the foot section.
 * Nothing is cached: getLength, item, findSection, getSectionStartIndex and indexOfRow re-walk the
 * table's sections on every call, so the collection follows DOM changes. namedItem searches
 * linearly by the attribute at index 129. The script hooks send integer subscripts to item, send
 * string subscripts and unknown property names to namedItem, and answer the length property from
 * getLength.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLCollection;
import org.w3c.dom.html2.HTMLTableRowElement;
import org.w3c.dom.html2.HTMLTableSectionElement;

final class TableRowsCollection extends PrototypedObject implements HTMLCollection
{
  /**
   * Table whose sections are walked on each query.
   */
  private TableElementImpl table;
  /**
   * Rows added through addRow. The Vector is created on first use, and these rows come before all
   * section rows in item and getLength.
   */
  private Vector customRows;

  TableRowsCollection(TableElementImpl table)
  {
    super(50, table.getGlobalObject());
    this.table = table;
  }

  final void addRow(HTMLTableRowElement row)
  {
    if (null == customRows) {
      customRows = new Vector(1);
    }

    customRows.addElement(row);
  }

  /**
   * Empties the list but keeps the Vector allocated.
   */
  final void clearRows()
  {
    if (null != customRows) {
      customRows.removeAllElements();
    }
  }

  final int getCustomRowCount()
  {
    if (null != customRows) {
      return customRows.size();
    }

    return 0;
  }

  /**
   * Maps a row index that excludes the added rows onto the section holding it. It walks head,
   * bodies, then foot, subtracting each section's row count as it passes. Example: with a head of
   * 2 rows and one body of 3, index 3 is not below 2, so it becomes 1, which is below 3, and the
   * body is returned. For an index at or beyond the end, returnLast returns the last non-null
   * section walked; otherwise the result is null.
   */
  final TableSectionElementImpl findSection(int index, boolean returnLast)
  {
    // get first THEAD
    TableSectionElementImpl section = (TableSectionElementImpl) table.getTHead();
    TableSectionElementImpl previousSection = null;

    if (null != section) {
      int rowCount = section.getRows().getLength();
      if (index < rowCount) {
        return section;
      }
      index -= rowCount;
      previousSection = section;
    }

    // go through all the TBODYs
    HTMLCollection sections = table.getTBodies();
    int count = sections.getLength();
    for (int i = 0; i < count; i++) {
      section = (TableSectionElementImpl) sections.item(i);
      int rowCount = section.getRows().getLength();
      if (index < rowCount) {
        return section;
      }
      index -= rowCount;
      previousSection = section;
    }

    // get last TFOOT
    section = (TableSectionElementImpl) table.getTFoot();
    if (null != section) {
      if (index < section.getRows().getLength()) {
        return section;
      }
      previousSection = section;
    }

    // was the index just at the end of the rows collection?
    if (returnLast) {
      return previousSection;
    }

    // not found
    return null;
  }

  /**
   * Based on the DOM specifications the row collection is
   * in the following order:
   *
   * - first THEAD
   * - go through all the TBODYs
   * - last TFOOT
   *
   * This function will return the row number of the
   * beginning of the section
   */
  final int getSectionStartIndex(TableSectionElementImpl section)
  {
    int position = 0;

    HTMLTableSectionElement child = table.getTHead();
    if (null != child) {
      if (child == section) {
        return position;
      }
      position += child.getRows().getLength();
    }

    HTMLCollection collection = table.getTBodies();
    int collectionCount = collection.getLength();

    for (int i = 0; i < collectionCount; i++) {
      TableSectionElementImpl tbody = (TableSectionElementImpl) collection.item(i);
      if (tbody == section) {
        return position;
      }
      position += tbody.getRows().getLength();
    }

    child = table.getTFoot();
    if (null != child) {
      if (child == section) {
        return position;
      }
      position += child.getRows().getLength();
    }

    // Reached when the section matched nothing, as with null, giving the total row count across
    // all sections; getLength relies on this.
    return position;
  }

  /**
   * Gives the row's position in head, bodies, foot order, counting only section rows and not those
   * added through addRow. Returns -1 if no section holds the row.
   */
  final int indexOfRow(HTMLTableRowElement row)
  {
    int startCount = 0;
    HTMLCollection collection;
    int index;

    HTMLTableSectionElement section = table.getTHead();
    if (null != section) {
      collection = section.getRows();
      index = ((HtmlCollectionImpl) collection).indexOf(row);
      if (index >= 0) {
        return startCount + index;
      }
      startCount += collection.getLength();
    }

    collection = table.getTBodies();
    int collectionCount = collection.getLength();

    for (int i = 0; i < collectionCount; i++) {
      section = (TableSectionElementImpl) collection.item(i);
      HTMLCollection sectionRows = section.getRows();
      index = ((HtmlCollectionImpl) sectionRows).indexOf(row);

      if (index >= 0) {
        return startCount + index;
      }
      startCount += sectionRows.getLength();
    }

    section = table.getTFoot();
    if (null != section) {
      collection = section.getRows();
      index = ((HtmlCollectionImpl) collection).indexOf(row);
      if (index >= 0) {
        return startCount + index;
      }
    }

    return -1;
  }

  /**
   * @see org.w3c.dom.html2.HTMLCollection#getLength()
   */
  @Override
  public final int getLength()
  {
    if (null != customRows) {
      // The total is the added rows plus all section rows; the section rows come from the start
      // index of a null section.
      return customRows.size() + this.getSectionStartIndex((TableSectionElementImpl) null);
    }
    return this.getSectionStartIndex((TableSectionElementImpl) null);
  }

  /**
   * @see org.w3c.dom.html2.HTMLCollection#item(int)
   */
  @Override
  public final Node item(int index)
  {
    int customRowCount = 0;

    if (null != customRows) {
      customRowCount = customRows.size();
    }

    // how to handle the item index
    if (index < 0) {
      return null;
    } else if (index < customRowCount) {
      return (Node) customRows.elementAt(index);
    } else {
      index -= customRowCount;
    }

    // returnLast is false, so an index past the end yields null rather than the last section.
    TableSectionElementImpl section = this.findSection(index, false);
    if (null == section) {
      return null;
    }

    return section.getRows().item(index - this.getSectionStartIndex(section));
  }

  /**
   * @see org.w3c.dom.html2.HTMLCollection#namedItem(String)
   */
  @Override
  public final Node namedItem(String name)
  {
    // Linear scan that calls item for each position, re-walking the sections each time. The first
    // row whose attribute 129 equals the name exactly is returned; no match gives null.
    int count = this.getLength();
    for (int i = 0; i < count; i++) {
      HtmlElementImpl2 row = (HtmlElementImpl2) this.item(i);
      if (row.getCachedAttribute(129).equals(name)) {
        return row;
      }
    }

    // not found
    return null;
  }

  /**
   * @see net.rim.device.apps.internal.browser.mango.api.PrototypedObject#requestFieldValue(String)
   */
  @Override
  public final long requestFieldValue(String name) throws ThrownValue
  {
    // Names unknown to the superclass, signalled by Value.DEFAULT, fall back to a row lookup. A
    // script property named after a row's attribute value therefore returns that row.
    long value = super.requestFieldValue(name);
    if (value == Value.DEFAULT) {
      Node node = this.namedItem(name);
      if (node != null) {
        value = JavaScriptEngine.makeObjectValue(node);
      }
    }
    return value;
  }

  /**
   * @see net.rim.device.apps.internal.browser.mango.api.PrototypedObject#enumerateCustomIndexes(Vector)
   */
  @Override
  protected final void enumerateCustomIndexes(Vector indexes)
  {
    // Indexes are advertised as decimal strings from 0 to length-1, computed from the current
    // length.
    int size = this.getLength();

    for (int i = 0; i < size; i++) {
      indexes.addElement(Integer.toString(i));
    }
  }

  /**
   * @see net.rim.device.apps.internal.browser.mango.api.PrototypedObject#enumerateCustomFields(Vector)
   */
  @Override
  protected final void enumerateCustomFields(Vector names)
  {
    super.enumerateCustomFields(names);

    names.addElement(JavaScriptConstants.length);
  }

  @Override
  protected final long autogen_getField(String name) throws ThrownValue
  {
    if (name == JavaScriptConstants.length) {
      return JavaScriptEngine.makeIntegerValue(getLength());
    }
    return super.autogen_getField(name);
  }

  @Override
  protected final boolean autogen_putField(String name, long value) throws ThrownValue {
    // Writes to length are accepted and ignored, returning false like other handled names; the
    // length stays derived from the table.
    if (name == JavaScriptConstants.length) {
      // ignore
    } else {
      return super.autogen_putField(name, value);
    }

    return false;
  }

  @Override
  protected final long autogen_getElement(long subscript) throws ThrownValue
  {
    Node result;

    switch (Value.getType(subscript)) {
      case 0: // integer index
        result = this.item(Value.getIntegerValue(subscript));
        break;
      case 5: // string
        result = namedItem(Value.getStringValue(subscript));
        break;
      case 7: // fragmented string
        result = namedItem(Value.getFragmentedStringValue(subscript).toString());
        break;
      case 8: // single character
        result = namedItem(String.valueOf(Value.getCharValue(subscript)));
        break;
      default:
        return super.autogen_getElement(subscript);
    }

    // A missing row, whether looked up by index or by name, yields undefined rather than null.
    return result == null ? Value.UNDEFINED : JavaScriptEngine.makeObjectValue(result);
  }
}
