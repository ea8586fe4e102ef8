/*
 * Holds three property values in a fixed order, hands them out by index, prints them
 * space-separated and compares or hashes them part by part.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;

/**
 * Three values kept in order, such as the parts of a three-part shorthand; none may be null.
 */
final class TripleValue extends CSSPropertyValue {

    private final CSSPropertyValue first;

    private final CSSPropertyValue second;

    private final CSSPropertyValue third;

    TripleValue(CSSPropertyValue first, CSSPropertyValue second, CSSPropertyValue third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final int getCount() {
        return 3;
    }

    @Override
    public final CSSPropertyValue get(int index) {
        // Only indexes 0 to 2 are valid; any other index throws IllegalArgumentException.
        switch (index) {
            case 0:
                return first;
            case 1:
                return second;
            case 2:
                return third;
            default:
                throw new IllegalArgumentException();
        }
    }

    @Override
    public final StringBuffer appendTo(StringBuffer buffer) {
        // Parts that print as a, b and c give "a b c", with no space after the last part.
        first.appendTo(buffer).append(' ');
        second.appendTo(buffer).append(' ');
        return third.appendTo(buffer);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TripleValue) {
            TripleValue other = (TripleValue) obj;
            // Positions must match, so the same parts in another order are not equal; a null part
            // would throw here.
            return first.equals(other.first) && second.equals(other.second) && third.equals(other.third);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR ignores order, so reordered triples share a hash even though they are not equal.
        return first.hashCode() ^ second.hashCode() ^ third.hashCode();
    }
}
