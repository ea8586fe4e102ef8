package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;

final class StringValue extends CSSPropertyValue {
    private final String _value;

    StringValue(String value) {
        _value = value;
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#getFullType()
     */
    public final char getFullType() {
        return '\u0002';
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#getType()
     */
    public final char getType() {
        return '\u0002';
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#getStringValue()
     */
    public final String getStringValue() {
        return _value;
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#appendTo(java.lang.StringBuffer)
     */
    public final StringBuffer appendTo(StringBuffer buffer) {
        return buffer.append('\'').append(_value).append('\'');
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public final boolean equals(Object obj) {
        if (obj instanceof StringValue) {
            StringValue sv = (StringValue) obj;
            return _value.equals(sv._value);
        }
        return false;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public final int hashCode() {
        return _value.hashCode();
    }
}
