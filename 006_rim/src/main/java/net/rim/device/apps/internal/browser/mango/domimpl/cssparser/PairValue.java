/*
 * Holds two CSS property values as a fixed two-item list. appendTo writes them separated by a
 * single space, and equality and hashing combine the two members.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;

final class PairValue extends CSSPropertyValue {

    private final CSSPropertyValue first;

    private final CSSPropertyValue second;

    PairValue(CSSPropertyValue first, CSSPropertyValue second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    /**
     * Index 0 returns the first value, 1 the second, and any other index throws
     * IllegalArgumentException.
     */
    @Override
    public final CSSPropertyValue get(int index) {
        switch (index) {
            case 0:
                return first;
            case 1:
                return second;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public final StringBuffer appendTo(StringBuffer buffer) {
        first.appendTo(buffer).append(' ');
        return second.appendTo(buffer);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PairValue) {
            PairValue other = (PairValue) obj;
            return first.equals(other.first) && second.equals(other.second);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR ignores order, so a swapped pair gets the same hash even though equals still tells
        // the two pairs apart.
        return first.hashCode() ^ second.hashCode();
    }
}
