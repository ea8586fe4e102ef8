/*
 * An integer pixel length: IntegerValue holds the number and this class supplies the pixel unit
 * code and the "px" suffix.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

final class PixelValue extends IntegerValue {
    PixelValue(int value) {
        super(value);
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#getFullType()
     */
    public final char getFullType() {
        // 'F' (0x46) is 6 OR'd with the '@' (0x40) unit code, the same scheme as DimensionValue.
        return 'F';
    }

    public final char getUnit() {
        return '@';
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#appendTo(java.lang.StringBuffer)
     */
    public final StringBuffer appendTo(StringBuffer buffer) {
        return super.appendTo(buffer).append("px"); //$NON-NLS-1$
    }
}
