package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;

/**
 * A percentage with a fraction, stored like a RealValue in thousandths: 12.5% is 12500.
 */
final class RealPercentageValue extends RealValue {

    RealPercentageValue(int value) {
        super(value);
    }

    @Override
    public final char getFullType() {
        return '\u0016';
    }

    @Override
    public final char getUnit() {
        return '\u0010';
    }

    @Override
    public final int getNumberValue() {
        return CSSUtilities.percentToInt(super.getNumberValue());
    }

    /**
     * The percentage of referenceValue, rounded.
     */
    @Override
    public final int getNumberValue(int referenceValue) {
        return CSSUtilities.percentToInt(super.getNumberValue(referenceValue));
    }

    /**
     * The percentage rounded to a whole number.
     */
    @Override
    public final int getPercentage() {
        return super.getNumberValue();
    }

    @Override
    public final StringBuffer appendTo(StringBuffer buffer) {
        return super.appendTo(buffer).append('%');
    }
}
