/*
 * A real-valued CSS number tagged with a unit code: RealValue holds the number, and this class
 * adds the unit to the type code and to the serialized text.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

final class DimensionValue extends RealValue {
    private final char unit;

    DimensionValue(char unit, int value) {
        super(value);
        this.unit = unit;
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#getFullType()
     */
    public final char getFullType() {
        // Bitwise OR of 6 with the unit code; PercentValue and PixelValue return fixed results
        // built the same way.
        return (char) (6 | this.unit);
    }

    public final char getUnit() {
        return unit;
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#appendTo(java.lang.StringBuffer)
     */
    public final StringBuffer appendTo(StringBuffer buffer) {
        return appendUnit(super.appendTo(buffer), this.unit);
    }
}
