package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;

final class UriValue extends CSSPropertyValue {
    private final String _value;

    UriValue(String value) {
        _value = value;
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#getFullType()
     */
    public final char getFullType() {
        return '\u0003';
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#getType()
     */
    public final char getType() {
        return '\u0003';
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#getUriValue()
     */
    public final String getUriValue() {
        return _value;
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#appendTo(java.lang.StringBuffer)
     */
    public final StringBuffer appendTo(StringBuffer buffer) {
        return buffer.append("url(").append(_value).append(')'); //$NON-NLS-1$
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public final boolean equals(Object obj) {
        if (obj instanceof UriValue) {
            UriValue uv = (UriValue) obj;
            return _value.equals(uv._value);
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
