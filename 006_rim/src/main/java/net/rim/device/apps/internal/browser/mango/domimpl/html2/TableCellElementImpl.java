/*
 * Exposes the attributes of a table cell element to Java and to script, plus a computed cellIndex.
 * Each attribute property pairs a getter and a setter over one indexed attribute: most as strings,
 * colSpan and rowSpan as ints, noWrap as a boolean. cellIndex comes from the parent row's cells
 * collection and cannot be set. The JavaScript hooks bucket names by length, then by one
 * character, before an identity comparison, and pass any other name to HtmlElementImpl2. The class
 * is not final.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.html2;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.DocumentImpl;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLTableCellElement;

/**
 * DOM element implementing {@link HTMLTableCellElement}.
 */
class TableCellElementImpl extends HtmlElementImpl2 implements HTMLTableCellElement
{
    TableCellElementImpl(DocumentImpl owner, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        super(owner, namespaceURI, tagIndex, caseSensitive);
    }

    /**
     * Read-only. Returns the index of this cell in the row,
     * starting from 0. This index is determined by the number of cells
     * that precede the current one in the row.
     */
    public int getCellIndex()
    {
        // Returns -1 when the parent is not a row element, including when the cell has no parent,
        // since instanceof is false for null.
        Node node = this.getParentNode();
        int index = -1;

        if (node instanceof HTMLTableRowElementImpl)
        {
            // The row's cells are cast to HtmlCollectionImpl to reach indexOf, so the position
            // comes from that collection rather than from counting sibling nodes.
            HtmlCollectionImpl cells = (HtmlCollectionImpl) ((HTMLTableRowElementImpl) node).getCells();

            // Example: if the row's cells collection holds three cells and this one is last,
            // indexOf gives 2.
            index = cells.indexOf(this);

            // A cell under a row is expected to be in that row's cells. The assert runs only with
            // assertions enabled; otherwise a -1 from indexOf is returned unchanged.
            assert (index >= 0);
        }

        return index;
    }

    /**
     * Read/write. Returns a hint of what this cell represents, abbreviated.
     * @see #setAbbr
     */
    public String getAbbr()
    {
        // Returned as stored; setAbbr writes its argument without any check.
        return getCachedAttribute(80);
    }

    /**
     * @see #getAbbr
     */
    public void setAbbr(String abbr)
    {
        setAttributeIndexed(80, abbr);
    }

    /**
     * Read/write. Returns the horizontal alignment of data in cell.
     * @see #setAlign
     */
    public String getAlign()
    {
        // Like the other string properties here, align is stored and returned verbatim, with no
        // restriction to alignment keywords.
        return getCachedAttribute(85);
    }

    /**
     * @see #getAlign
     */
    public void setAlign(String align)
    {
        setAttributeIndexed(85, align);
    }

    /**
     * Read/write. Returns the name of group of cells to which this
     * header applies
     * @see #setAxis
     */
    public String getAxis()
    {
        // The value is one string; splitting it into group names is left to callers.
        return getCachedAttribute(89);
    }

    /**
     * @see #getAxis
     */
    public void setAxis(String axis)
    {
        setAttributeIndexed(89, axis);
    }

    /**
     * Read/write. Returns the cell background color.
     * @see #setBgColor
     */
    public String getBgColor()
    {
        // Kept as text; no color parsing happens here, so any string round-trips.
        return getCachedAttribute(91);
    }

    /**
     * @see #getBgColor
     */
    public void setBgColor(String bgColor)
    {
        setAttributeIndexed(91, bgColor);
    }

    /**
     * Read/write. Returns the alignment character for cells in a column.
     * @see #setCh
     */
    public String getCh()
    {
        // ch and chOff use separate attribute indexes, so setting one never changes the other.
        return getCachedAttribute(95);
    }

    /**
     * @see #getCh
     */
    public void setCh(String ch)
    {
        setAttributeIndexed(95, ch);
    }

    /**
     * Read/write. Returns the offset of alignment character.
     * @see #setChOff
     */
    public String getChOff()
    {
        // chOff is a string, so an offset written with a unit is kept exactly as given.
        return getCachedAttribute(96);
    }

    /**
     * @see #getChOff
     */
    public void setChOff(String chOff)
    {
        setAttributeIndexed(96, chOff);
    }

    /**
     * Read/write. Returns the number of columns spanned by this cell.
     * @see #setColSpan
     */
    public int getColSpan()
    {
        // Read through getIntAttribute, so the int depends on how that helper parses the text and
        // treats a missing attribute.
        return getIntAttribute(108);
    }

    /**
     * @see #getColSpan
     */
    public void setColSpan(int colSpan)
    {
        // Script writes arrive here already converted by toInt32 in autogen_putField.
        setIntAttribute(108, colSpan);
    }

    /**
     * Read/write. Returns a list of space-delimited IDs corresponding
     * to headers and table cells supplying the header information
     * for the current table cell.
     * @see #setHeaders
     */
    public String getHeaders()
    {
        // Returned as one string; splitting it into IDs and resolving them to cells is left to
        // callers.
        return getCachedAttribute(123);
    }

    /**
     * @see #getHeaders
     */
    public void setHeaders(String headers)
    {
        setAttributeIndexed(123, headers);
    }

    /**
     * Read/write. Returns the cell's height.
     * @see #setHeight
     */
    public String getHeight()
    {
        // height and width are strings, so values with units or percentages pass through
        // unchanged.
        return getCachedAttribute(124);
    }

    /**
     * @see #getHeight
     */
    public void setHeight(String height)
    {
        setAttributeIndexed(124, height);
    }

    /**
     * Read/write. Returns whether to inhibit text wrapping in a cell.
     * @see #setNoWrap
     */
    public boolean getNoWrap()
    {
        // Reads through hasAttributeByIndex, so the result does not depend on the attribute's
        // text.
        return hasAttributeByIndex(146);
    }

    /**
     * @see #getNoWrap
     */
    public void setNoWrap(boolean wrap)
    {
        // The argument goes straight to setBooleanAttribute for noWrap: passing true turns noWrap
        // on, despite the parameter's name.
        setBooleanAttribute(146, wrap);
    }

    /**
     * Read/write. Returns the number of rows spanned by the current cell.
     *  @see #setRowSpan
     */
    public int getRowSpan()
    {
        // Parsed by getIntAttribute in the same way as colSpan.
        return getIntAttribute(172);
    }

    /**
     * @see #getRowSpan
     */
    public void setRowSpan(int rowSpan)
    {
        setIntAttribute(172, rowSpan);
    }

    /**
     * Read/write. Returns the scope covered by header cells.
     * @see #setScope
     */
    public String getScope()
    {
        return getCachedAttribute(175);
    }

    /**
     * @see #getScope
     */
    public void setScope(String scope)
    {
        setAttributeIndexed(175, scope);
    }

    /**
     * Read/write. Returns the vertical alignment of data in cell.
     * @see #setVAlign
     */
    public String getVAlign()
    {
        // vAlign uses a different index from align, so horizontal and vertical alignment are
        // stored separately.
        return getCachedAttribute(192);
    }

    /**
     * @see #getVAlign
     */
    public void setVAlign(String align)
    {
        setAttributeIndexed(192, align);
    }

    /**
     * Read/write. Returns the cell width.
     * @see #setWidth
     */
    public String getWidth()
    {
        return getCachedAttribute(198);
    }

    /**
     * @see #getWidth
     */
    public void setWidth(String width)
    {
        setAttributeIndexed(198, width);
    }

    protected void enumerateCustomFields(Vector v)
    {
        super.enumerateCustomFields(v);
        // cellIndex is listed although it is computed and cannot be written; these names follow
        // the inherited ones in exactly this order.
        v.addElement(JavaScriptConstants.cellIndex);
        v.addElement(JavaScriptConstants.abbr);
        v.addElement(JavaScriptConstants.align);
        v.addElement(JavaScriptConstants.axis);
        v.addElement(JavaScriptConstants.bgColor);
        v.addElement(JavaScriptConstants.ch);
        v.addElement(JavaScriptConstants.chOff);
        v.addElement(JavaScriptConstants.colSpan);
        v.addElement(JavaScriptConstants.headers);
        v.addElement(JavaScriptConstants.height);
        v.addElement(JavaScriptConstants.noWrap);
        v.addElement(JavaScriptConstants.rowSpan);
        v.addElement(JavaScriptConstants.scope);
        v.addElement(JavaScriptConstants.vAlign);
        v.addElement(JavaScriptConstants.width);
    }

    protected long autogen_getField(String s) throws ThrownValue
    {
        // Length picks the bucket: ch is 2 characters, abbr and axis 4, align, chOff, scope and
        // width 5, height, noWrap and vAlign 6, bgColor, colSpan, headers and rowSpan 7, cellIndex
        // 9.
        switch (s.length())
        {
            case 2:
                if (s == JavaScriptConstants.ch)
                    return JavaScriptEngine.makeStringValue(getCh());
                break;
            case 4:

                // abbr and axis both begin with a, so the second character, b or x, separates
                // them.
                switch (s.charAt(1))
                {
                    case 'b':
                        if (s == JavaScriptConstants.abbr)
                            return JavaScriptEngine.makeStringValue(getAbbr());
                        break;
                    case 'x':
                        if (s == JavaScriptConstants.axis)
                            return JavaScriptEngine.makeStringValue(getAxis());
                        break;
                }
                break;
            case 5:

                // The four five-character names differ in their first letter, a, c, s and w, so
                // one character leaves one candidate.
                switch (s.charAt(0))
                {
                    case 'a':
                        if (s == JavaScriptConstants.align)
                            return JavaScriptEngine.makeStringValue(getAlign());
                        break;
                    case 'c':
                        if (s == JavaScriptConstants.chOff)
                            return JavaScriptEngine.makeStringValue(getChOff());
                        break;
                    case 's':
                        if (s == JavaScriptConstants.scope)
                            return JavaScriptEngine.makeStringValue(getScope());
                        break;
                    case 'w':
                        if (s == JavaScriptConstants.width)
                            return JavaScriptEngine.makeStringValue(getWidth());
                        break;
                }
                break;
            case 6:

                // height, noWrap and vAlign start with h, n and v; noWrap alone in this bucket is
                // returned as a boolean.
                switch (s.charAt(0))
                {
                    case 'h':
                        if (s == JavaScriptConstants.height)
                            return JavaScriptEngine.makeStringValue(getHeight());
                        break;
                    case 'n':
                        if (s == JavaScriptConstants.noWrap)
                            return JavaScriptEngine.makeBooleanValue(getNoWrap());
                        break;
                    case 'v':
                        if (s == JavaScriptConstants.vAlign)
                            return JavaScriptEngine.makeStringValue(getVAlign());
                        break;
                }
                break;
            case 7:

                // bgColor, colSpan, headers and rowSpan start with b, c, h and r; colSpan and
                // rowSpan return integer values, the others strings.
                switch (s.charAt(0))
                {
                    case 'b':
                        if (s == JavaScriptConstants.bgColor)
                            return JavaScriptEngine.makeStringValue(getBgColor());
                        break;
                    case 'c':
                        if (s == JavaScriptConstants.colSpan)
                            return JavaScriptEngine.makeIntegerValue(getColSpan());
                        break;
                    case 'h':
                        if (s == JavaScriptConstants.headers)
                            return JavaScriptEngine.makeStringValue(getHeaders());
                        break;
                    case 'r':
                        if (s == JavaScriptConstants.rowSpan)
                            return JavaScriptEngine.makeIntegerValue(getRowSpan());
                        break;
                }
                break;
            case 9:
                // Computed again on each read from the parent row, so it shows -1 when the cell is
                // not under a row.
                if (s == JavaScriptConstants.cellIndex)
                    return JavaScriptEngine.makeIntegerValue(getCellIndex());
                break;
        }

        // Reached by every break, when a bucket's candidate was not the identical constant or the
        // length had no bucket.
        return super.autogen_getField(s);
    }

    protected boolean autogen_putField(String s, long v) throws ThrownValue
    {
        // Uses the same buckets and character tests as autogen_getField; a name added to one hook
        // must be added to the other.
        switch (s.length())
        {
            case 2:
                if (s == JavaScriptConstants.ch)
                {
                    setCh(JavaScriptEngine.toString(v));
                    return false;
                }
                break;

            case 4:

                switch (s.charAt(1))
                {
                    case 'b':
                        if (s == JavaScriptConstants.abbr)
                        {
                            setAbbr(JavaScriptEngine.toString(v));
                            return false;
                        }
                        break;
                    case 'x':
                        if (s == JavaScriptConstants.axis)
                        {
                            setAxis(JavaScriptEngine.toString(v));
                            return false;
                        }
                        break;
                }
                break;
            case 5:

                switch (s.charAt(0))
                {
                    case 'a':
                        if (s == JavaScriptConstants.align)
                        {
                            setAlign(JavaScriptEngine.toString(v));
                            return false;
                        }
                        break;
                    case 'c':
                        if (s == JavaScriptConstants.chOff)
                        {
                            setChOff(JavaScriptEngine.toString(v));
                            return false;
                        }
                        break;
                    case 's':
                        if (s == JavaScriptConstants.scope)
                        {
                            setScope(JavaScriptEngine.toString(v));
                            return false;
                        }
                        break;
                    case 'w':
                        if (s == JavaScriptConstants.width)
                        {
                            setWidth(JavaScriptEngine.toString(v));
                            return false;
                        }
                        break;
                }
                break;
            case 6:

                switch (s.charAt(0))
                {
                    case 'h':
                        if (s == JavaScriptConstants.height)
                        {
                            setHeight(JavaScriptEngine.toString(v));
                            return false;
                        }
                        break;
                    case 'n':
                        if (s == JavaScriptConstants.noWrap)
                        {
                            // The script value is coerced with toBoolean before it reaches
                            // setNoWrap.
                            setNoWrap(JavaScriptEngine.toBoolean(v));
                            return false;
                        }
                        break;
                    case 'v':
                        if (s == JavaScriptConstants.vAlign)
                        {
                            setVAlign(JavaScriptEngine.toString(v));
                            return false;
                        }
                        break;
                }
                break;
            case 7:

                switch (s.charAt(0))
                {
                    case 'b':
                        if (s == JavaScriptConstants.bgColor)
                        {
                            setBgColor(JavaScriptEngine.toString(v));
                            return false;
                        }
                        break;
                    case 'c':
                        if (s == JavaScriptConstants.colSpan)
                        {
                            // colSpan and rowSpan take toInt32 results, matching the int setters;
                            // every other property here is written with toString.
                            setColSpan(JavaScriptEngine.toInt32(v));
                            return false;
                        }
                        break;
                    case 'h':
                        if (s == JavaScriptConstants.headers)
                        {
                            setHeaders(JavaScriptEngine.toString(v));
                            return false;
                        }
                        break;
                    case 'r':
                        if (s == JavaScriptConstants.rowSpan)
                        {
                            setRowSpan(JavaScriptEngine.toInt32(v));
                            return false;
                        }
                        break;
                }
                break;
            case 9:

                // Writes to cellIndex are absorbed: false is returned, nothing changes and the
                // superclass never sees them. As the last case it needs no break to leave the
                // switch.
                if (s == JavaScriptConstants.cellIndex) return false;
        }

        // Handles names this class does not define, including a bucket hit that failed the
        // reference test.
        return super.autogen_putField(s, v);
    }
}
