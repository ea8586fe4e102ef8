package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLCollection;
import org.w3c.dom.html2.HTMLElement;
import org.w3c.dom.html2.HTMLTableSectionElement;

/**
 * THEAD, TFOOT, and TBODY element.
 */
final class TableSectionElementImpl extends HtmlElementImpl2 implements HTMLTableSectionElement
{

    /**
     * Constructs a <code>TableSectionElementImpl</code>.
     * 
     * @param document The document to which this element belongs
     * @param namespaceURI The namespace URI of this element
     * @param tagIndex
     *            The tag index of this element
     * @param caseSensitive
     *            True if the document is case sensitive
     */
    TableSectionElementImpl(DocumentImpl document, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        super(document, namespaceURI, tagIndex, caseSensitive);

        // Defer rebuilding the rows collection until it is first requested.
        setFlag(FLAG_LAZYCLEAN);

        // A single collection object lives as long as the element. clean() empties and refills it
        // in place, so a reference returned by getRows reflects later updates.
        rows = new HtmlCollectionImpl(document);
    }

    /**
     * Every child change marks the rows stale. Until getRows has been called once, rebuilding
     * waits for the next clean(). After that, the collection is rebuilt immediately, so the object
     * already handed out stays current.
     */
    protected final void childrenModified()
    {
        super.childrenModified();

        // Mark the rows collection as stale.
        setFlag(FLAG_DIRTY);

        if (!getFlag(FLAG_LAZYCLEAN))
        {
            clean();
        }
    }

    /**
     * If the element's contents have changed go to all of the children and rebuild the rows collections based on the
     * references.
     */
    private void clean()
    {
        // There is nothing to do unless a child change has happened since the last rebuild. The
        // stale flag is cleared before the rebuild starts.
        if (!getFlag(FLAG_DIRTY))
        {
            return;
        }
        clearFlag(FLAG_DIRTY);

        rows.removeAllElements();

        // Only direct children that are HTMLTableRowElementImpl count as rows, in child-list
        // order. Other children, and rows nested deeper, are skipped.
        Node n = getFirstChild();
        while (n != null)
        {
            if (n instanceof HTMLTableRowElementImpl)
            {
                rows.addElement(n);
            }

            n = n.getNextSibling();
        }
    }

    /**
     * Horizontal alignment of data within cells of this table section. Possible values: LEFT, CENTER, RIGHT, JUSTIFY,
     * CHAR
     * 
     * @return The 'Align' attribute on the <code>TableSectionElement</code>.
     */
    public final String getAlign()
    {
        return getCachedAttribute(85);
    }

    /**
     * Sets the horizontal alignment of data within cells of this table section. Possible values: LEFT, CENTER, RIGHT,
     * JUSTIFY, CHAR.
     * 
     * @param align
     *            Sets the 'Align' attribute on the <code>TableSectionElement</code>.
     */
    public final void setAlign(String align)
    {
        setAttributeIndexed(85, align);
    }

    /**
     * Alignment character for cells in a column. If the 'align' attribute on this element is set to CHAR then this
     * attribute represents the character used for horizontal alignment.
     * 
     * @return The 'Ch' attribute on the <code>TableSectionElement</code>.
     */
    public final String getCh()
    {
        return getCachedAttribute(95);
    }

    /**
     * Sets the alignment character for cells in a column. If the 'align' attribute on this element is set to CHAR then this
     * attribute represents the character used for horizontal alignment.
     * 
     * @param ch
     *            Sets the 'Ch' attribute on the <code>TableSectionElement</code>.
     */
    public final void setCh(String ch)
    {
        setAttributeIndexed(95, ch);
    }

    /**
     * Offset of alignment character. If the 'align' attribute on this element is set to CHAR, then this attribute
     * represents the offset from the alignment character for the first row subsequent to header rows.
     * 
     * @return The 'ChOff' attribute on the <code>TableSectionElement</code>.
     */
    public final String getChOff()
    {
        return getCachedAttribute(96);
    }

    /**
     * Sets the offset of alignment character. If the 'align' attribute on this element is set to CHAR, then this attribute
     * represents the offset from the alignment character for the first row subsequent to header rows.
     * 
     * @param chOff
     *            Sets the 'ChOff' attribute on the <code>TableSectionElement</code>.
     */
    public final void setChOff(String chOff)
    {
        setAttributeIndexed(96, chOff);
    }

    /**
     * Vertical alignment of data within cells of this table section. Possible values: TOP, MIDDLE, BOTTOM, BASELINE.
     * 
     * @return The 'VAlign' attribute on the <code>TableSectionElement</code>.
     */
    public final String getVAlign()
    {
        return getCachedAttribute(192);
    }

    /**
     * Sets the vertical alignment of data within cells of this table section. Possible values: TOP, MIDDLE, BOTTOM, BASELINE.
     * 
     * @param vAlign
     *            Sets the 'VAlign' attribute on the <code>TableSectionElement</code>.
     */
    public final void setVAlign(String vAlign)
    {
        setAttributeIndexed(192, vAlign);
    }

    /**
     * The collection of rows in this table section.
     * 
     * @return A <code>HTMLCollection</code> of rows within this table section.
     */
    public final HTMLCollection getRows()
    {
        // Rebuild first, then drop the deferral flag so that later child changes rebuild eagerly.
        // The same collection object is returned on every call.
        clean();
        clearFlag(FLAG_LAZYCLEAN);

        return rows;
    }

    /**
     * Inserts a new row to the table section.
     * 
     * @param index
     *            the index that the row should be inserted at. An index
     *            of -1 will insert the new row at the end of the section.
     * @return the newly created row
     */
    public final HTMLElement insertRow(int index) throws DOMException
    {
        // Brings rows up to date so the index checks use the current row count.
        clean();

        // -1 means append. Any other index must lie in 0..length inclusive: with 3 rows, index 3
        // appends, while 4 or -2 throw INDEX_SIZE_ERR.
        if (index == -1)
        {
            index = rows.getLength();
        }
        else if (index < 0 || index > rows.getLength())
        {
            throw new DOMException(DOMException.INDEX_SIZE_ERR, null);
        }

        // The cast requires createElement(92) to produce an HTMLTableRowElementImpl. Otherwise a
        // ClassCastException is thrown before anything is inserted.
        HTMLTableRowElementImpl row = (HTMLTableRowElementImpl)getDocumentInternal().createElement(92);

        // When the index equals the row count there is no row to insert before, so the new row
        // goes after all children, including any non-row children.
        if (index == rows.getLength())
        {
            appendChild(row);
        }
        else
        {
            // The new row is inserted directly before the existing row at that index, so it takes
            // that index. Non-row children keep their positions.
            insertBefore(row, rows.item(index));
        }
        return row;
    }

    /**
     * Delete the specified row from this table section.
     * 
     * @param index
     *            the index that the row should be deleted at. An index
     *            of -1 will delete the last row in the section.
     */
    public final void deleteRow(int index) throws DOMException
    {
        // Valid indexes run from 0 to length-1: with 3 rows, 2 removes the last row and 3 throws
        // INDEX_SIZE_ERR. -1 also selects the last row.
        clean();

        if (index == -1)
        {
            if (rows.getLength() == 0)
            {
                return;
            }
            index = rows.getLength() - 1;
        }
        else if (index < 0 || index >= rows.getLength())
        {
            throw new DOMException(DOMException.INDEX_SIZE_ERR, null);
        }

        removeChild(rows.item(index));
    }

    /**
     * The <code>HTMLCollection</code> containing the rows of this table section.
     */
    private HtmlCollectionImpl rows;

    protected final void enumerateCustomFields(Vector v)
    {
        super.enumerateCustomFields(v);

        v.addElement(JavaScriptConstants.align);
        v.addElement(JavaScriptConstants.ch);
        v.addElement(JavaScriptConstants.chOff);
        v.addElement(JavaScriptConstants.vAlign);
        v.addElement(JavaScriptConstants.rows);
    }

    protected final long autogen_getField(String name) throws ThrownValue
    {
        // The name's length routes the lookup. align and chOff both have 5 characters and are
        // split by first letter; ch has 2, vAlign 6 and rows 4. On every path, an unmatched name
        // reaches the superclass.
        switch (name.length())
        {
            case 5:
                switch (name.charAt(0))
                {
                    case 'a':
                        if (name == JavaScriptConstants.align)
                        {
                            return JavaScriptEngine.makeStringValue(getAlign());
                        }
                        else
                        {
                            return super.autogen_getField(name);
                        }
                    case 'c':
                        if (name == JavaScriptConstants.chOff)
                        {
                            return JavaScriptEngine.makeStringValue(getChOff());
                        }
                        else
                        {
                            return super.autogen_getField(name);
                        }
                    default:
                        return super.autogen_getField(name);
                }
            case 2:
                if (name == JavaScriptConstants.ch)
                {
                    return JavaScriptEngine.makeStringValue(getCh());
                }
                break;
            case 6:
                if (name == JavaScriptConstants.vAlign)
                {
                    return JavaScriptEngine.makeStringValue(getVAlign());
                }
                break;
            case 4:
                if (name == JavaScriptConstants.rows)
                {
                    return JavaScriptEngine.makeObjectValue(getRows());
                }
                break;
        }
        return super.autogen_getField(name);
    }

    protected final boolean autogen_putField(String name, long value) throws ThrownValue
    {
        switch (name.length())
        {
            case 5:
                switch (name.charAt(0))
                {
                    case 'a':
                        if (name == JavaScriptConstants.align)
                        {
                            setAlign(JavaScriptEngine.toString(value));
                            return false;
                        }
                        else
                        {
                            return super.autogen_putField(name, value);
                        }
                    case 'c':
                        if (name == JavaScriptConstants.chOff)
                        {
                            setChOff(JavaScriptEngine.toString(value));
                            return false;
                        }
                        else
                        {
                            return super.autogen_putField(name, value);
                        }
                    default:
                        return super.autogen_putField(name, value);
                }
            case 2:
                if (name == JavaScriptConstants.ch)
                {
                    setCh(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            case 6:
                if (name == JavaScriptConstants.vAlign)
                {
                    setVAlign(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            case 4:
                if (name == JavaScriptConstants.rows)
                {
                    // rows is read-only. The write is dropped without reaching the superclass.
                    return false;
                }
                break;
        }
        return super.autogen_putField(name, value);
    }
}
