package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;
import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;

final class ColorValue extends CSSPropertyValue {
    private final int _value;

    ColorValue(int value) {
        _value = value;
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#getFullType()
     */
    public final char getFullType() {
        return '\u0005';
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#getType()
     */
    public final char getType() {
        return '\u0005';
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#getColorValue()
     */
    public final int getColorValue() {
        return _value;
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#appendTo(java.lang.StringBuffer)
     */
    public final StringBuffer appendTo(StringBuffer buffer) {
        CSSUtilities.serializeColor(_value, buffer);
        return buffer;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public final boolean equals(Object obj) {
        if (obj instanceof ColorValue) return _value == ((ColorValue) obj)._value;
        return false;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public final int hashCode() {
        return _value;
    }
}
