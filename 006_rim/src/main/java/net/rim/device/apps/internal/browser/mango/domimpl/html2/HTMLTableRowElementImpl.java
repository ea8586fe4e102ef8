/*
 * Implements the table-row API: the row's index in its table and section, its direct cell
 * children, its row attributes, and insertion and deletion of cells, all also exposed as script
 * properties. Every reader calls clean() first, which rebuilds the cells collection only when it
 * is stale. getCells switches the row from lazy to immediate rebuilding. insertCell and deleteCell
 * turn an index counted over cells only into a DOM insert or removal; the resulting
 * childrenModified marks the collection stale again. Row indices are taken from the enclosing
 * section and table.
 */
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
import org.w3c.dom.html2.HTMLTableRowElement;

/**
 * Row element that keeps a collection of its direct cell children. FLAG_DIRTY marks that
 * collection as stale, and FLAG_LAZYCLEAN decides whether a change to the children rebuilds it at
 * once or only on the next read.
 */
class HTMLTableRowElementImpl extends HtmlElementImpl2 implements HTMLTableRowElement
{
    /**
     * Contains only TableCellElementImpl children, in document order. The same object is returned
     * by every getCells call, so it is refilled in place rather than replaced.
     */
    private HtmlCollectionImpl cells;
    
    HTMLTableRowElementImpl(DocumentImpl owner, String namespaceURI, int tagIndex, boolean caseSensitive)
    {
        super(owner, namespaceURI, tagIndex, caseSensitive);
        // A new row starts lazy, so nothing rebuilds cells until someone reads it.
        setFlag(FLAG_LAZYCLEAN);
        cells = new HtmlCollectionImpl(owner);
    }

    // Override this method so we can flag the collections for rebuild.
    @Override
    protected void childrenModified()
    {
        super.childrenModified();

        // Note that the order of descendants has changed.
        setFlag(FLAG_DIRTY);
        
        // Once getCells has cleared LAZYCLEAN, the rebuild happens right away so the collection
        // already handed out stays current.
        if (getFlag(FLAG_LAZYCLEAN) == false) {
            clean();
        }
    }
    
    /**
     * Rebuild the cells collection if the children changed since the last rebuild.
     */
    private void clean()
    {
        // Skips the rebuild when no child change has happened since the last one.
        if (getFlag(FLAG_DIRTY) == false) {
            // Still clean
            return;
        }
        
        // Reset the dirty flag
        clearFlag(FLAG_DIRTY);
        // Refilled in place so callers that hold the collection see the new contents.
        cells.removeAllElements();
        
        Node child = getFirstChild();
        while (child != null) {
            // Other children are left out, so cell indices count only cells: for children text,
            // cell, text, cell, the cells get indices 0 and 1.
            if (child instanceof TableCellElementImpl) {
                cells.addElement(child);            
            }
            child = child.getNextSibling();
        }
    }
    
// Attributes

    public int getRowIndex()
    {
        // Only a row inside a section inside a table has an index; any other placement, including
        // a row placed directly under the table, gives -1.
        Node parent = getParentNode();
        if (!(parent instanceof TableSectionElementImpl)) {
            return -1;
        }
        parent = parent.getParentNode();
        if (!(parent instanceof TableElementImpl)) {
            return -1;
        }
        
        // Index of this row within the whole table.
        return ((TableElementImpl) parent).getRowIndex(this);
    }

    public int getSectionRowIndex()
    {
        int val = -1;
        
        Node n = getParentNode();
        // The value comes from the section's rows collection; a row whose parent is not a section
        // gets -1. The assert states that such a section always lists this row.
        if (n instanceof TableSectionElementImpl) {
            TableSectionElementImpl sec = (TableSectionElementImpl) n;
            HtmlCollectionImpl rows = (HtmlCollectionImpl) sec.getRows();
            val = rows.indexOf(this);
            
            assert val >= 0;
        }
        return val;
    }

    public HTMLCollection getCells()
    { 
        // Rebuilds first so the collection is current when it is handed out.
        clean();
        // The collection is handed out, so from now on it is rebuilt
        // on every change of the children.
        clearFlag(FLAG_LAZYCLEAN);
        
        return cells;
    }

    public String getAlign()
    {
        return getCachedAttribute(85);
    }

    public void setAlign(String value)
    {
        setAttributeIndexed(85, value);       
    }

    public String getBgColor()
    {
        return getCachedAttribute(91);
    }

    public void setBgColor(String value)
    {
        setAttributeIndexed(91, value);       
    }

    public String getCh()
    {
        return getCachedAttribute(95);
    }

    public void setCh(String value)
    {
        setAttributeIndexed(95, value);      
    }

    public String getChOff()
    {
        return getCachedAttribute(96);
    }

    public void setChOff(String value)
    {
        setAttributeIndexed(96, value);       
    }

    public String getVAlign()
    {
        return getCachedAttribute(192);
    }

    public void setVAlign(String value)
    {
        setAttributeIndexed(192, value);        
    }
    
// Methods
    @Override
    public HTMLElement insertCell(int index) throws DOMException
    {
        // cells must reflect the current children before the index is checked against its length.
        clean();
        if (index == -1) {
            // -1 means append: with 3 cells the index becomes 3.
            index = cells.getLength();
        }
        else if (index < 0 || index > cells.getLength()) {
            // The valid explicit range is 0 to length inclusive; with 3 cells, an index of 4 or -2
            // throws INDEX_SIZE_ERR.
            throw new DOMException(DOMException.INDEX_SIZE_ERR, null);
        }
        
        HTMLElement td = (HTMLElement) getDocumentInternal()
                .createElement(86);

        // An index equal to the cell count appends the new element as the last child, after any
        // trailing non-cell nodes. Otherwise it goes directly before the cell now at that index;
        // for example, index 1 with 3 cells places it just before the second cell.
        if (index == cells.getLength()) {
            appendChild(td);
        }
        else {
            insertBefore(td, cells.item(index));
        }
        // The tree change calls childrenModified, which marks cells stale, or rebuilds it when the
        // row is not lazy.
        return td;
    }

    @Override
    public void deleteCell(int index) throws DOMException
    {
        clean();
        // -1 removes the last cell; with no cells the call returns without throwing.
        if (index == -1) {
            index = cells.getLength() - 1;
            if (index < 0) {
                return;
            }
        }
        else if ((index < 0) || (index >= cells.getLength())) {
            // The valid explicit range is 0 to length minus 1; index 3 with 3 cells throws.
            throw new DOMException(DOMException.INDEX_SIZE_ERR, null);
        }

        removeChild(cells.item(index));
    }

    @Override
    protected void enumerateCustomFields(Vector names)
    {
        super.enumerateCustomFields(names);
        names.addElement(JavaScriptConstants.rowIndex);
        names.addElement(JavaScriptConstants.sectionRowIndex);
        names.addElement(JavaScriptConstants.cells);
        names.addElement(JavaScriptConstants.align);
        names.addElement(JavaScriptConstants.bgColor);
        names.addElement(JavaScriptConstants.ch);
        names.addElement(JavaScriptConstants.chOff);
        names.addElement(JavaScriptConstants.vAlign);
    }

    @Override
    protected long autogen_getField(String name) throws ThrownValue
    {
        // Dispatches first on name length and then, for five-letter names, on the second
        // character, where cells, align and chOff differ. The match uses ==, so name must be the
        // same String instance as the JavaScriptConstants entry; otherwise it falls through to
        // super.
        switch(name.length()) {
        case 8: 
            if (name==JavaScriptConstants.rowIndex) {
                return JavaScriptEngine.makeIntegerValue(getRowIndex());
            }
            break;
        case 15: 
            if (name==JavaScriptConstants.sectionRowIndex) {
                return JavaScriptEngine.makeIntegerValue(getSectionRowIndex());
            }
            break;
        case 5: 
            switch(name.charAt(1)) {
            case 'e': 
                if (name==JavaScriptConstants.cells) {
                    // Reading cells from script goes through getCells, so it also switches the row
                    // to immediate rebuilding.
                    return JavaScriptEngine.makeObjectValue(getCells());
                }
                break;
            case 'l': 
                if (name==JavaScriptConstants.align) {
                    return JavaScriptEngine.makeStringValue(getAlign());
                }
                break;
            case 'h': 
                if (name==JavaScriptConstants.chOff) {
                    return JavaScriptEngine.makeStringValue(getChOff());
                }
                break;
            }
            break;
        case 7: 
            if (name==JavaScriptConstants.bgColor) {
                return JavaScriptEngine.makeStringValue(getBgColor());
            }
            break;
        case 2: 
            if (name==JavaScriptConstants.ch) {
                return JavaScriptEngine.makeStringValue(getCh());
            }
            break;
        case 6: 
            if (name==JavaScriptConstants.vAlign) {
                return JavaScriptEngine.makeStringValue(getVAlign());
            }
            break;
        }
        return super.autogen_getField(name);
    }

    @Override
    protected boolean autogen_putField(String name, long value)
        throws ThrownValue
    {
        switch(name.length()) {
        case 8: 
            // rowIndex, sectionRowIndex and cells are read-only: a write returns false, changes
            // nothing, and is not passed to super.
            if (name==JavaScriptConstants.rowIndex) {
                return false;
            }
            break;
        case 15: 
            if (name==JavaScriptConstants.sectionRowIndex) {
                return false;
            }
            break;
        case 5: 
            switch(name.charAt(1)) {
            case 'e': 
                if (name==JavaScriptConstants.cells) {
                    return false;
                }
                break;
            case 'l': 
                if (name==JavaScriptConstants.align) {
                    setAlign(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            case 'h': 
                if (name==JavaScriptConstants.chOff) {
                    setChOff(JavaScriptEngine.toString(value));
                    return false;
                }
                break;
            }
            break;
        case 7: 
            if (name==JavaScriptConstants.bgColor) {
                setBgColor(JavaScriptEngine.toString(value));
                return false;
            }
            break;
        case 2: 
            if (name==JavaScriptConstants.ch) {
                setCh(JavaScriptEngine.toString(value));
                return false;
            }
            break;
        case 6: 
            if (name==JavaScriptConstants.vAlign) {
                setVAlign(JavaScriptEngine.toString(value));
                return false;
            }
            break;
        }
        // Names not handled here, or not matched by identity, go to the base element.
        return super.autogen_putField(name, value);
    }
}
