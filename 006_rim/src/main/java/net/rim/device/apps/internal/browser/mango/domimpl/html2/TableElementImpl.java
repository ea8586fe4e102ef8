/*
 * Keeps a cache of the table's caption, head, footer, body sections and directly placed rows, and
 * binds the table's properties to scripts. clean rebuilds the cache from the direct children
 * whenever FLAG_DIRTY is set, and the caption, head, footer, collection and row methods call it
 * first. childrenModified sets FLAG_DIRTY but rebuilds at once only after getRows or getTBodies
 * has cleared FLAG_LAZYCLEAN, because those collections have then been handed out. insertRow and
 * deleteRow route an index either to rows placed directly in the table or to the section holding
 * it. The script hooks map field names to getters and setters and turn DOMException into script
 * errors.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLCollection;
import org.w3c.dom.html2.HTMLElement;
import org.w3c.dom.html2.HTMLTableCaptionElement;
import org.w3c.dom.html2.HTMLTableElement;
import org.w3c.dom.html2.HTMLTableRowElement;
import org.w3c.dom.html2.HTMLTableSectionElement;

//--------------------- Block Elements

class TableElementImpl
  extends HtmlElementImpl2
  implements DeprecatedElement, HTMLTableElement
{

  //--------------------- Fields

  private HTMLTableCaptionElement caption;
  /**
   * tHead and tFoot, like caption, hold the first matching child found by clean, or null when the
   * table has none; they are only meaningful after clean has run.
   */
  private HTMLTableSectionElement tHead;
  private HTMLTableSectionElement tFoot;
  /**
   * tBodies and rows are created once in the constructor and are emptied and refilled in place by
   * clean, so a collection handed to a caller stays the same object.
   */
  private HtmlCollectionImpl tBodies;
  private TableRowsCollection rows;

  //--------------------- Constructors

  TableElementImpl(DocumentImpl owner, String namespaceURI, int tagIndex, boolean caseSensitive) {
    super(owner, namespaceURI, tagIndex, caseSensitive);
    // FLAG_LAZYCLEAN: cached children are refreshed lazily until rows or tBodies are requested
    this.setFlag(FLAG_LAZYCLEAN);
    this.tBodies = new HtmlCollectionImpl(owner);
    this.rows = new TableRowsCollection(this);
  }

  //--------------------- Methods

  final int getRowIndex(HTMLTableRowElement row) {
    // The cache is rebuilt first when stale, so the index reflects the current children.
    this.clean();
    return this.rows.indexOfRow(row);
  }

  /**
   * Every child change marks the cache stale. It is rebuilt at once only after rows or tBodies has
   * been handed out and FLAG_LAZYCLEAN cleared; otherwise the next getter rebuilds it.
   */
  @Override
  protected void childrenModified() {
    super.childrenModified();
    // FLAG_DIRTY: cached children are out of date
    this.setFlag(FLAG_DIRTY);
    if (!this.getFlag(FLAG_LAZYCLEAN)) {
      this.clean();
    }
  }

  /**
   * Rebuilds the cache from the direct children in document order, looking no deeper than one
   * level, so rows inside sections are not added through addRow here.
   */
  private void clean() {
    // performance shortcut
    if (!this.getFlag(FLAG_DIRTY)) {
      return;
    }
    // The flag is cleared before the walk, and all five caches are reset so that children removed
    // since the last rebuild leave no trace.
    this.clearFlag(FLAG_DIRTY);

    boolean caseSensitive = this.isCaseSensitive();
    this.caption = null;
    this.tHead = null;
    this.tFoot = null;
    this.tBodies.removeAllElements();
    this.rows.clearRows();

    // loop over children, updating cached children
    HTMLTableSectionElement section;
    Node rowNode = this.getFirstChild();
    while (rowNode != null) {
      if (rowNode instanceof HTMLTableCaptionElement) {
        // only the first caption found is used
        if (this.caption == null) {
          this.caption = (HTMLTableCaptionElement) rowNode;
        }
      } else if (rowNode instanceof HTMLTableSectionElement) {
        section = (HTMLTableSectionElement) rowNode;
        // The section's local name is mapped back to a tag index using the table's own case
        // sensitivity; a section whose index matches none of the three cases is skipped.
        switch (Strings.getTagIndex(section.getLocalName(), caseSensitive)) {
        case 85: // tbody
          // collect body sections
          this.tBodies.addElement(section);
          break;
        case 88: // tfoot
          // only the first footer found is used
          if (this.tFoot == null) {
            this.tFoot = section;
          }
          break;
        case 90: // thead
          if (this.tHead == null) {
            this.tHead = section;
          }
          break;
        }
      } else if (rowNode instanceof HTMLTableRowElement) {
        // Rows that are direct children of the table, outside any section, are collected here in
        // order.
        this.rows.addRow((HTMLTableRowElement) rowNode);
      }
      rowNode = rowNode.getNextSibling();
    }
  }

  public HTMLTableCaptionElement getCaption() {
    this.clean();
    return this.caption;
  }
  public void setCaption(HTMLTableCaptionElement caption)
    throws DOMException
  {
    this.clean();

    // With no current caption the new one is appended as the last child; if there is one, the new
    // caption takes its position. No tag check is made here, unlike in setTHead and setTFoot.
    if (this.caption != null) {
      // replace existing caption
      this.replaceChild(caption, this.caption);
    } else {
      this.appendChild(caption);
    }
  }

  public HTMLTableSectionElement getTHead() {
    this.clean();
    return this.tHead;
  }
  public void setTHead(HTMLTableSectionElement tHead)
    throws DOMException
  {
    this.clean();

    // Only a section whose local name maps to tag index 90 is accepted; a section with, say, index
    // 85 raises HIERARCHY_REQUEST_ERR before the tree is touched.
    if (Strings.getTagIndex(tHead.getLocalName(), this.isCaseSensitive()) != 90) {
      throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, null);
    }

    if (this.tHead != null) {
      // replace existing head
      this.replaceChild(tHead, this.tHead);
    } else {
      this.appendChild(tHead);
    }
  }

  public HTMLTableSectionElement getTFoot() {
    this.clean();
    return this.tFoot;
  }
  public void setTFoot(HTMLTableSectionElement tFoot)
    throws DOMException
  {
    this.clean();

    // This is the same check as in setTHead but against tag index 88, so a head or body section is
    // refused as a footer.
    if (Strings.getTagIndex(tFoot.getLocalName(), this.isCaseSensitive()) != 88) {
      throw new DOMException(DOMException.HIERARCHY_REQUEST_ERR, null);
    }

    if (this.tFoot != null) {
      // replace existing footer
      this.replaceChild(tFoot, this.tFoot);
    } else {
      this.appendChild(tFoot);
    }
  }

  public HTMLCollection getRows() {
    this.clean();
    // the collection is live from now on, so keep the cache updated on every change
    this.clearFlag(FLAG_LAZYCLEAN);
    return this.rows;
  }

  public HTMLCollection getTBodies() {
    this.clean();
    // the collection is live from now on, so keep the cache updated on every change
    this.clearFlag(FLAG_LAZYCLEAN);
    return this.tBodies;
  }

  public String getAlign() {
    return this.getCachedAttribute(85);
  }

  public void setAlign(String align) {
    this.setAttributeIndexed(85, align);
  }

  public String getBgColor() {
    return this.getCachedAttribute(91);
  }

  public void setBgColor(String bgColor) {
    this.setAttributeIndexed(91, bgColor);
  }

  public String getBorder() {
    return this.getCachedAttribute(92);
  }
  public void setBorder(String border) {
    this.setAttributeIndexed(92, border);
  }

  public String getCellPadding() {
    return this.getCachedAttribute(93);
  }
  public void setCellPadding(String cellPadding) {
    this.setAttributeIndexed(93, cellPadding);
  }

  public String getCellSpacing() {
    return this.getCachedAttribute(94);
  }
  public void setCellSpacing(String cellSpacing) {
    this.setAttributeIndexed(94, cellSpacing);
  }

  public String getFrame() {
    return this.getCachedAttribute(121);
  }
  public void setFrame(String frame) {
    this.setAttributeIndexed(121, frame);
  }

  public String getRules() {
    return this.getCachedAttribute(173);
  }
  public void setRules(String rules) {
    this.setAttributeIndexed(173, rules);
  }

  public String getSummary() {
    return this.getCachedAttribute(185);
  }
  public void setSummary(String summary) {
    this.setAttributeIndexed(185, summary);
  }

  public String getWidth() {
    return this.getCachedAttribute(198);
  }
  public void setWidth(String width) {
    this.setAttributeIndexed(198, width);
  }

  @Override
  public HTMLElement createTHead() {
    this.clean();
    // The new head is created by the owner document with tag index 90, the one setTHead requires,
    // so the check there passes.
    if (this.tHead == null) {
      // insert new header into table
      this.setTHead((HTMLTableSectionElement) this.getDocumentInternal().createElement(90));
    }
    return this.tHead;
  }
  @Override
  public void deleteTHead() {
    this.clean();
    // With no head the call does nothing and raises no error.
    if (this.tHead != null) {
      this.removeChild(this.tHead);
    }
  }

  @Override
  public HTMLElement createTFoot() {
    this.clean();

    // The new footer is created with tag index 88, so the check in setTFoot accepts it.
    if (this.tFoot == null) {
      // insert new footer into table
      this.setTFoot((HTMLTableSectionElement) this.getDocumentInternal().createElement(88));
    }
    return this.tFoot;
  }
  @Override
  public void deleteTFoot() {
    this.clean();
    if (this.tFoot != null) {
      this.removeChild(this.tFoot);
    }
  }

  @Override
  public HTMLElement createCaption() {
    this.clean();

    // The element made from tag index 20 is cast to HTMLTableCaptionElement and passed to
    // setCaption, which appends it because no caption exists.
    if (this.caption == null) {
      // insert new caption into table
      this.setCaption((HTMLTableCaptionElement) this.getDocumentInternal().createElement(20));
    }
    return this.caption;
  }
  @Override
  public void deleteCaption() {
    this.clean();

    if (this.caption != null) {
      this.removeChild(this.caption);
    }
  }

  @Override
  public HTMLElement insertRow(int index)
    throws DOMException
  {
    this.clean();

    // rowCount counts every row the collection holds, so valid insert positions run from 0 to
    // rowCount inclusive.
    int rowCount = this.rows.getLength();

    // negative one means append row
    if (index == -1) {
      index = rowCount;
    }

    // make sure insert position is valid
    if (index < 0 || index > rowCount) {
      // Example: with 4 rows, index 4 appends, while 5 or -2 raises INDEX_SIZE_ERR.
      throw new DOMException(DOMException.INDEX_SIZE_ERR, null);
    }

    // shortcut to special case of rows placed directly in the table
    int toc = 0;
    int customRowCount = this.rows.getCustomRowCount();
    if (customRowCount != 0) {
      // toc is rowCount minus the directly placed rows. For example, with 5 rows of which 2 are
      // direct, toc is 3, so index 3 or 4 inserts before rows.item(0) or rows.item(1), and index 5
      // inserts before rows.item(2).
      toc = rowCount - customRowCount;
      if (index >= toc) {
        // The new element is inserted as a direct child of the table rather than into a section,
        // and insertBefore's return value is returned as the new row.
        return (HTMLElement) this.insertBefore(this.getDocumentInternal().createElement(92), this.rows.item(index - toc));
      }
    }

    // find the section that row goes in
    TableSectionElementImpl section = this.rows.findSection(index, true);
    // When findSection returns null, the row goes into the first body section; if the table has
    // none, one made from tag index 85 is appended first.
    if (section == null) {
      if (this.tBodies.getLength() == 0) {
        section = (TableSectionElementImpl) this.getDocumentInternal().createElement(85);
        this.appendChild(section);
      } else {
        section = (TableSectionElementImpl) this.tBodies.item(0);
      }
    }

    // insert the row into section
    return section.insertRow(index - this.rows.getSectionStartIndex(section));
  }

  @Override
  public void deleteRow(int index)
    throws DOMException
  {
    this.clean();

    int rowCount = this.rows.getLength();

    // negative one means last row
    if (index == -1) {
      // -1 selects the last row, so on an empty table it becomes -1 again and fails the range
      // check below.
      index = rowCount - 1;
    }
    if (index < 0 || index >= rowCount) {
      throw new DOMException(DOMException.INDEX_SIZE_ERR, null);
    }

    // shortcut to special case of rows placed directly in the table
    int toc = 0;
    int customRowCount = this.rows.getCustomRowCount();
    if (customRowCount != 0) {
      toc = rowCount - customRowCount;
      // This is the same split as in insertRow: with 5 rows of which 2 are direct, toc is 3, and
      // index 4 removes rows.item(1) from the table itself.
      if (index >= toc) {
        this.removeChild(this.rows.item(index - toc));
        return;
      }
    }

    // find the section that row is in
    TableSectionElementImpl section = this.rows.findSection(index, false);
    // Any index below toc is meant to lie in a section, so findSection should return one here.
    assert section != null;

    // delete the row
    section.deleteRow(index - this.rows.getSectionStartIndex(section));
  }

  @Override
  protected void enumerateCustomFields(Vector fields) {
    // The inherited names come first, followed by the fourteen table names in the order listed
    // here.
    super.enumerateCustomFields(fields);
    fields.addElement(JavaScriptConstants.caption);
    fields.addElement(JavaScriptConstants.tHead);
    fields.addElement(JavaScriptConstants.tFoot);
    fields.addElement(JavaScriptConstants.rows);
    fields.addElement(JavaScriptConstants.tBodies);
    fields.addElement(JavaScriptConstants.align);
    fields.addElement(JavaScriptConstants.bgColor);
    fields.addElement(JavaScriptConstants.border);
    fields.addElement(JavaScriptConstants.cellPadding);
    fields.addElement(JavaScriptConstants.cellSpacing);
    fields.addElement(JavaScriptConstants.frame);
    fields.addElement(JavaScriptConstants.rules);
    fields.addElement(JavaScriptConstants.summary);
    fields.addElement(JavaScriptConstants.width);
  }

  @Override
  protected long autogen_getField(String field) throws ThrownValue
  {
    // Names are split by length and then by one distinguishing character before the reference
    // test. Length 5 alone covers six names, told apart by charAt(1): 'F' tFoot, 'H' tHead, 'i'
    // width, 'l' align, 'r' frame, 'u' rules.
    switch (field.length()) {
    case 4:
      if (field == JavaScriptConstants.rows) {
        // The object-valued fields (rows, tFoot, tHead, caption, tBodies) go through getters that
        // run clean first, so scripts see the current children; reading rows or tBodies also
        // clears FLAG_LAZYCLEAN.
        return JavaScriptEngine.makeObjectValue(this.getRows());
      }
      break;
    case 5:
      switch (field.charAt(1)) {
      case 'F':
        if (field == JavaScriptConstants.tFoot) {
          return JavaScriptEngine.makeObjectValue(this.getTFoot());
        }
        break;
      case 'H':
        if (field == JavaScriptConstants.tHead) {
          return JavaScriptEngine.makeObjectValue(this.getTHead());
        }
        break;
      case 'i':
        if (field == JavaScriptConstants.width) {
          return JavaScriptEngine.makeStringValue(this.getWidth());
        }
        break;
      case 'l':
        if (field == JavaScriptConstants.align) {
          return JavaScriptEngine.makeStringValue(this.getAlign());
        }
        break;
      case 'r':
        if (field == JavaScriptConstants.frame) {
          return JavaScriptEngine.makeStringValue(this.getFrame());
        }
        break;
      case 'u':
        if (field == JavaScriptConstants.rules) {
          return JavaScriptEngine.makeStringValue(this.getRules());
        }
        break;
      }
      break;
    case 6:
      if (field == JavaScriptConstants.border) {
        return JavaScriptEngine.makeStringValue(this.getBorder());
      }
      break;
    case 7:
      switch (field.charAt(0)) {
      case 'b':
        if (field == JavaScriptConstants.bgColor) {
          return JavaScriptEngine.makeStringValue(this.getBgColor());
        }
        break;
      case 'c':
        if (field == JavaScriptConstants.caption) {
          return JavaScriptEngine.makeObjectValue(this.getCaption());
        }
        break;
      case 's':
        if (field == JavaScriptConstants.summary) {
          return JavaScriptEngine.makeStringValue(this.getSummary());
        }
        break;
      case 't':
        if (field == JavaScriptConstants.tBodies) {
          return JavaScriptEngine.makeObjectValue(this.getTBodies());
        }
        break;
      }
      break;
    case 11:
      // cellPadding and cellSpacing share length 11 and first differ at index 4, with 'P' or 'S'.
      switch (field.charAt(4)) {
      case 'P':
        if (field == JavaScriptConstants.cellPadding) {
          return JavaScriptEngine.makeStringValue(this.getCellPadding());
        }
        break;
      case 'S':
        if (field == JavaScriptConstants.cellSpacing) {
          return JavaScriptEngine.makeStringValue(this.getCellSpacing());
        }
        break;
      }
      break;
    }
    return super.autogen_getField(field);
  }

  @Override
  protected boolean autogen_putField(String field, long value) throws ThrownValue
  {
    // The whole dispatch sits inside one try, so a DOMException from any setter, such as a wrong
    // section passed as tHead, is rethrown through JavaScriptEngine.wrapException with this
    // element.
    try {
      switch (field.length()) {
      case 4:
        // rows and tBodies cannot be assigned: the write returns false, changes nothing and does
        // not reach the superclass.
        if (field == JavaScriptConstants.rows) {
          return false;
        }
        break;
      case 5:
        switch (field.charAt(1)) {
        case 'F':
          if (field == JavaScriptConstants.tFoot) {
            try {
              // A value that is not an HTMLTableSectionElement fails the cast and becomes a script
              // TypeError. A section of the wrong kind passes the cast but is refused by setTFoot
              // with a DOMException instead.
              this.setTFoot((HTMLTableSectionElement) JavaScriptEngine.toObject(value));
            } catch (ClassCastException e) {
              throw ThrownValue.typeError("Expected type HTMLTableSectionElement");
            }
            return false;
          }
          break;
        case 'H':
          if (field == JavaScriptConstants.tHead) {
            try {
              this.setTHead((HTMLTableSectionElement) JavaScriptEngine.toObject(value));
            } catch (ClassCastException e) {
              throw ThrownValue.typeError("Expected type HTMLTableSectionElement");
            }
            return false;
          }
          break;
        case 'i':
          if (field == JavaScriptConstants.width) {
            this.setWidth(JavaScriptEngine.toString(value));
            return false;
          }
          break;
        case 'l':
          if (field == JavaScriptConstants.align) {
            this.setAlign(JavaScriptEngine.toString(value));
            return false;
          }
          break;
        case 'r':
          if (field == JavaScriptConstants.frame) {
            this.setFrame(JavaScriptEngine.toString(value));
            return false;
          }
          break;
        case 'u':
          if (field == JavaScriptConstants.rules) {
            this.setRules(JavaScriptEngine.toString(value));
            return false;
          }
          break;
        }
        break;
      case 6:
        if (field == JavaScriptConstants.border) {
          this.setBorder(JavaScriptEngine.toString(value));
          return false;
        }
        break;
      case 7:
        switch (field.charAt(0)) {
        case 'b':
          if (field == JavaScriptConstants.bgColor) {
            this.setBgColor(JavaScriptEngine.toString(value));
            return false;
          }
          break;
        case 'c':
          if (field == JavaScriptConstants.caption) {
            try {
              // Captions get only the type check, since setCaption itself does not check the tag.
              this.setCaption((HTMLTableCaptionElement) JavaScriptEngine.toObject(value));
            } catch (ClassCastException e) {
              throw ThrownValue.typeError("Expected type HTMLTableCaptionElement");
            }
            return false;
          }
          break;
        case 's':
          if (field == JavaScriptConstants.summary) {
            this.setSummary(JavaScriptEngine.toString(value));
            return false;
          }
          break;
        case 't':
          if (field == JavaScriptConstants.tBodies) {
            return false;
          }
          break;
        }
        break;
      case 11:
        switch (field.charAt(4)) {
        case 'P':
          if (field == JavaScriptConstants.cellPadding) {
            this.setCellPadding(JavaScriptEngine.toString(value));
            return false;
          }
          break;
        case 'S':
          if (field == JavaScriptConstants.cellSpacing) {
            this.setCellSpacing(JavaScriptEngine.toString(value));
            return false;
          }
          break;
        }
        break;
      }
    } catch (DOMException e) {
      throw JavaScriptEngine.wrapException(e, this);
    }
    // Unmatched names fall through to the superclass outside the try, so DOMExceptions raised
    // there are not wrapped here.
    return super.autogen_putField(field, value);
  }
}
