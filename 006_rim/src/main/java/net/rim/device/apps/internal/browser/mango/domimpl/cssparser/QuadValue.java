/*
 * Groups four CSS values for the top, right, bottom and left sides into one value that is indexed,
 * printed and compared as a unit. get maps indices 0 to 3 in that clockwise order, and appendTo,
 * equals and hashCode walk the sides in the same order.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;

final class QuadValue extends CSSPropertyValue {
    private final CSSPropertyValue top;
    private final CSSPropertyValue right;
    private final CSSPropertyValue bottom;
    private final CSSPropertyValue left;

    QuadValue(CSSPropertyValue top, CSSPropertyValue right, CSSPropertyValue bottom, CSSPropertyValue left) {
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.left = left;
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#getCount()
     */
    public final int getCount() {
        return 4;
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#get(int)
     */
    public final CSSPropertyValue get(int id) {
        switch (id) {
            case 0:
                return top;
            case 1:
                return right;
            case 2:
                return bottom;
            case 3:
                return left;
            default:
                // Only 0 to 3 are valid, matching getCount; any other index is rejected.
                throw new IllegalArgumentException();
        }
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#appendTo(java.lang.StringBuffer)
     */
    public final StringBuffer appendTo(StringBuffer buffer) {
        // Sides are written space-separated with no trailing space, e.g. 1px 2px 3px 4px.
        top.appendTo(buffer).append(' ');
        right.appendTo(buffer).append(' ');
        bottom.appendTo(buffer).append(' ');
        return left.appendTo(buffer);
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public final boolean equals(Object obj) {
        if (obj instanceof QuadValue) {
            QuadValue qv = (QuadValue) obj;
            // Two quads are equal only side by side, so the same four values in another order
            // differ.
            return top.equals(qv.top) && right.equals(qv.right) && bottom.equals(qv.bottom) && left.equals(qv.left);
        }
        return false;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public final int hashCode() {
        // XOR ignores order, so a quad and its rotation share a hash even though equals tells them
        // apart.
        return top.hashCode() ^ right.hashCode() ^ bottom.hashCode() ^ left.hashCode();
    }
}
