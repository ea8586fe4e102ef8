/*
 * Keeps a script-visible selection as an ordered list of DOM ranges from the window's document.
 * The anchor and focus values come from the last range in the list, while collapseToStart and
 * collapseToEnd read the first. collapse and selectAllChildren discard every range and leave
 * exactly one new range created by the window's document. Scripts can read the selection
 * properties but their writes are absorbed, and unbinding the script object empties the list.
 */
package net.rim.device.apps.internal.browser.mango.windowimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.window.Selection;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.DOMException;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;
import org.w3c.dom.ranges.RangeException;
import org.w3c.dom.views.DocumentView;

class WindowSelection extends PrototypedObject implements Selection {
    /**
     * Ranges in insertion order. The list may be empty, and it may hold the same range more than
     * once because addRange does not check for duplicates.
     */
    private Vector ranges;
    /**
     * Supplies the document that creates new ranges in collapse.
     */
    private BaseWindow window;

    WindowSelection(BaseWindow window) {
        super(9, window.getGlobalObject());
        this.ranges = new Vector();
        this.window = window;
    }

    public void unbindScriptObject() {
        this.ranges.removeAllElements();
    }

    /**
     * The node within which the selection begins.
     */
    public Node getAnchorNode() {
        // With no ranges the anchor is null; otherwise it is the start container of the most
        // recently added range.
        int n;
        if ((n = this.ranges.size()) == 0) {
            return null;
        }
        Range r = (Range) this.ranges.elementAt(n - 1);
        return r.getStartContainer();
    }

    /**
     * The number of characters that the selection's anchor is offset within the
     * anchor node.
     */
    public int getAnchorOffset() {
        // An empty selection reports 0; otherwise this is the start offset of the last range.
        int n;
        if ((n = this.ranges.size()) == 0) {
            return 0;
        }
        Range r = (Range) this.ranges.elementAt(n - 1);
        return r.getStartOffset();
    }

    /**
     * The node within which the selection ends.
     */
    public Node getFocusNode() {
        // Like the anchor getters this reads the last range, but takes its end boundary.
        int n;
        if ((n = this.ranges.size()) == 0) {
            return null;
        }
        Range r = (Range) this.ranges.elementAt(n - 1);
        return r.getEndContainer();
    }

    /**
     * The number of characters that the selection's focus is offset within the
     * focus node.
     */
    public int getFocusOffset() {
        int n;
        if ((n = this.ranges.size()) == 0) {
            return 0;
        }
        Range r = (Range) this.ranges.elementAt(n - 1);
        return r.getEndOffset();
    }

    /**
     * Whether the selection means nothing is selected.
     */
    public boolean getIsCollapsed() {
        // No ranges counts as collapsed, and a single range defers to its own collapsed flag. Two
        // or more ranges are always reported as not collapsed, even if each of them is collapsed.
        int n;
        if ((n = this.ranges.size()) == 0) {
            return true;
        } else if (n == 1) {
            Range r = (Range) this.ranges.elementAt(0);
            return r.getCollapsed();
        } else {
            return false;
        }
    }

    /**
     * Returns the number of ranges in the selection.
     */
    public int getRangeCount() {
        return this.ranges.size();
    }

    /**
     * Returns the range at the given index.
     */
    public Range getRangeAt(int index) throws DOMException {
        // Valid indexes run from 0 to getRangeCount()-1. Anything else, including a negative
        // index, raises INDEX_SIZE_ERR.
        if (index < 0 || index >= this.ranges.size()) {
            throw new DOMException(DOMException.INDEX_SIZE_ERR, null);
        }
        return (Range) this.ranges.elementAt(index);
    }

    /**
     * In effect, unselects the selected ranges.
     *
     * @param parent The parent node to collapse to.
     */
    public void collapse(Node parent, int offset)
            throws DOMException, RangeException {
        DocumentView dv;
        // Only a document implementing DocumentRange can create the new range. Any other document,
        // including null, raises WRONG_DOCUMENT_ERR before the existing ranges are touched.
        if (!((dv = this.window.getDocument()) instanceof DocumentRange)) {
            throw new DOMException(DOMException.WRONG_DOCUMENT_ERR, null);
        }
        // The old ranges are dropped before the new one is created. If setStart or setEnd then
        // throws, the earlier selection is already gone and the list holds only the new range.
        this.ranges.removeAllElements();
        Range r = ((DocumentRange) dv).createRange();
        this.ranges.addElement(r);
        // Start and end are set to the same point, for example (p, 3) for both, which leaves the
        // range collapsed there.
        r.setStart(parent, offset);
        r.setEnd(parent, offset);
    }

    /**
     * Collapses the selection to the start of the first range.
     */
    public void collapseToStart() throws DOMException, RangeException {
        int n;
        if ((n = this.ranges.size()) == 0) {
            throw new DOMException(DOMException.INVALID_STATE_ERR, null);
        }
        // The boundary is read before collapse clears the list. An empty selection raises
        // INVALID_STATE_ERR instead.
        Range r2 = (Range) this.ranges.elementAt(0);
        collapse(r2.getStartContainer(), r2.getStartOffset());
    }

    /**
     * Collapses the selection to the end of the first range.
     */
    public void collapseToEnd() throws DOMException, RangeException {
        int n;
        if ((n = this.ranges.size()) == 0) {
            throw new DOMException(DOMException.INVALID_STATE_ERR, null);
        }
        // Takes the end boundary of the first range, not the last, and hands it to collapse, which
        // replaces every range with one collapsed at that point.
        Range r2 = (Range) this.ranges.elementAt(0);
        collapse(r2.getEndContainer(), r2.getEndOffset());
    }

    /**
     * Select all children of an element.
     */
    public void selectAllChildren(Node parent)
            throws DOMException, RangeException {
        // Collapsing first guarantees a single fresh range, which is then widened to cover all of
        // parent's contents.
        collapse(parent, 0);
        assert this.ranges.size() == 1;
        Range r = (Range) this.ranges.elementAt(0);
        r.selectNodeContents(parent);
    }

    /**
     * Adds a range to the collection of ranges in the selection.
     */
    public void addRange(Range range) {
        // A null range is ignored rather than stored.
        if (range == null) {
            return;
        }
        this.ranges.addElement(range);
    }

    /**
     * Remove a range from the collection of ranges.
     */
    public void removeRange(Range range) {
        if (range == null) {
            return;
        }
        // Vector.removeElement removes only the first matching entry, so a range that was added
        // twice is still listed once afterwards.
        this.ranges.removeElement(range);
    }

    public void removeAllRanges() {
        this.ranges.removeAllElements();
    }

    /**
     * Deletes the contents of every range from the document.
     */
    public void deleteFromDocument() throws DOMException {
        // Ranges are processed in list order. An exception from one range stops the loop and
        // leaves the later ranges untouched.
        int n = this.ranges.size();
        for (int i = 0; i < n; i++) {
            Range r = (Range) this.ranges.elementAt(i);
            r.deleteContents();
        }
    }

    /**
     * Concatenates the text of all ranges.
     */
    public String toString() {
        // An empty selection yields "". The pooled buffer is recycled in the finally block after
        // the result string has been made.
        StringBuffer sb = ObjectCache.getStringBuffer();
        try {
            int n = this.ranges.size();
            for (int i = 0; i < n; i++) {
                Range r = (Range) this.ranges.elementAt(i);
                sb.append(r.toString());
            }
            return sb.toString();
        } finally {
            ObjectCache.recycle(sb);
        }
    }

    /**
     * Adds the six selection property names after the superclass's fields.
     */
    protected void enumerateCustomFields(Vector fieldNames) {
        super.enumerateCustomFields(fieldNames);
        fieldNames.addElement(JavaScriptConstants.anchorNode);
        fieldNames.addElement(JavaScriptConstants.anchorOffset);
        fieldNames.addElement(JavaScriptConstants.focusNode);
        fieldNames.addElement(JavaScriptConstants.focusOffset);
        fieldNames.addElement(JavaScriptConstants.isCollapsed);
        fieldNames.addElement(JavaScriptConstants.rangeCount);
    }

    /**
     * Property getter.
     */
    protected long autogen_getField(String name) throws ThrownValue {
        // Dispatch is by length, then by first letter for lengths 10 and 11. Length 9 is
        // focusNode, 10 is anchorNode or rangeCount, 11 is focusOffset or isCollapsed, and 12 is
        // anchorOffset. Nodes are wrapped as object values, counts and offsets as integers, and
        // isCollapsed as a boolean.
        switch (name.length()) {
            case 9:
                if (name == JavaScriptConstants.focusNode) {
                    return JavaScriptEngine.makeObjectValue(this.getFocusNode());
                }
                break;
            case 10:
                switch (name.charAt(0)) {
                    case 'a':
                        if (name == JavaScriptConstants.anchorNode) {
                            return JavaScriptEngine.makeObjectValue(this.getAnchorNode());
                        }
                        break;
                    case 'r':
                        if (name == JavaScriptConstants.rangeCount) {
                            return JavaScriptEngine.makeIntegerValue(this.getRangeCount());
                        }
                        break;
                }
                break;
            case 11:
                switch (name.charAt(0)) {
                    case 'f':
                        if (name == JavaScriptConstants.focusOffset) {
                            return JavaScriptEngine.makeIntegerValue(this.getFocusOffset());
                        }
                        break;
                    case 'i':
                        if (name == JavaScriptConstants.isCollapsed) {
                            return JavaScriptEngine.makeBooleanValue(this.getIsCollapsed());
                        }
                        break;
                }
                break;
            case 12:
                if (name == JavaScriptConstants.anchorOffset) {
                    return JavaScriptEngine.makeIntegerValue(this.getAnchorOffset());
                }
                break;
        }
        return super.autogen_getField(name);
    }

    /**
     * Property setter.
     */
    protected boolean autogen_putField(String name, long value)
            throws ThrownValue {
        // A write to any of the six selection names returns false here and is neither stored by
        // this class nor passed to the superclass. Other names fall through.
        switch (name.length()) {
            case 9:
                if (name == JavaScriptConstants.focusNode) {
                    return false;
                }
                break;
            case 10:
                switch (name.charAt(0)) {
                    case 'a':
                        if (name == JavaScriptConstants.anchorNode) {
                            return false;
                        }
                        break;
                    case 'r':
                        if (name == JavaScriptConstants.rangeCount) {
                            return false;
                        }
                        break;
                }
                break;
            case 11:
                switch (name.charAt(0)) {
                    case 'f':
                        if (name == JavaScriptConstants.focusOffset) {
                            return false;
                        }
                        break;
                    case 'i':
                        if (name == JavaScriptConstants.isCollapsed) {
                            return false;
                        }
                        break;
                }
                break;
            case 12:
                if (name == JavaScriptConstants.anchorOffset) {
                    return false;
                }
                break;
        }
        return super.autogen_putField(name, value);
    }
}
