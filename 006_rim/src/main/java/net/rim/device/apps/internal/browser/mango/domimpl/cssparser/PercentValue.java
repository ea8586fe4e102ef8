/*
 * A CSS percentage that keeps the raw percent in IntegerValue and runs it through
 * CSSUtilities.percentToInt when a number is asked for, while getPercentage returns the raw
 * figure.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;

final class PercentValue extends IntegerValue {
    PercentValue(int value) {
        super(value);
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#getFullType()
     */
    public final char getFullType() {
        // 0x16 is 6 OR'd with the 0x10 that getUnit returns, matching the DimensionValue scheme.
        return '\u0016';
    }

    public final char getUnit() {
        return '\u0010';
    }

    public final int getNumberValue() {
        return CSSUtilities.percentToInt(super.getNumberValue());
    }

    public final int getNumberValue(int referenceValue) {
        // Multiplying in long keeps the product exact even past the int range, e.g. 50 × 100000000
        // = 5000000000, before conversion.
        long l = (long) super.getNumberValue() * referenceValue;
        return CSSUtilities.percentToInt(l);
    }


    public final int getPercentage() {
        return super.getNumberValue();
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#appendTo(java.lang.StringBuffer)
     */
    public final StringBuffer appendTo(StringBuffer buffer) {
        return super.appendTo(buffer).append('%');
    }
}
