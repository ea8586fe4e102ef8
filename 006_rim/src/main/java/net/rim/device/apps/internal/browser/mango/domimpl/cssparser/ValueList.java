/*
 * Wraps a Vector of CSS values as one space-separated list value; the Vector passed in is kept by
 * reference, so later changes to it show through. FunctionValue reads its entries through getCount
 * and get.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;

final class ValueList extends CSSPropertyValue {
    private final Vector values;

    ValueList(Vector values) {
        super();
        this.values = values;
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#getCount()
     */
    public final int getCount() {
        return this.values.size();
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#get(int)
     */
    public final CSSPropertyValue get(int index) {
        // Out-of-range indices raise IllegalArgumentException, as QuadValue does, instead of the
        // exception elementAt would throw.
        if (index < 0 || index >= this.values.size()) throw new IllegalArgumentException();
        return (CSSPropertyValue) this.values.elementAt(index);
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#appendTo(java.lang.StringBuffer)
     */
    public final StringBuffer appendTo(StringBuffer buffer) {
        int n = this.values.size();
        for (int i = 0; i < n; ++i) {
            ((CSSPropertyValue) this.values.elementAt(i)).appendTo(buffer).append(' ');
        }
        // Each entry is followed by a space, so the last one is dropped: [a, b] gives "a b " and
        // then "a b". An empty list skips this so no character already in the buffer is cut.
        if (n > 0) {
            buffer.setLength(buffer.length() - 1);
        }
        return buffer;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public final boolean equals(Object obj) {
        if (obj instanceof ValueList) {
            ValueList vl = (ValueList) obj;
            // Counts must match first; entries are then compared pairwise in order.
            if (vl.getCount() != getCount()) return false;
            for (int i = 0; i < this.values.size(); i++) {
                if (!(this.values.elementAt(i).equals(vl.values.elementAt(i)))) return false;
            }
            return true;
        }
        return false;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public final int hashCode() {
        int i = 0;
        for (int j = this.values.size() - 1; j >= 0; j--)
            i ^= this.values.elementAt(j).hashCode();
        return i;
    }
}
