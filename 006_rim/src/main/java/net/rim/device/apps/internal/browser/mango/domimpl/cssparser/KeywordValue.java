package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;
import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;

final class KeywordValue extends CSSPropertyValue {
    private final char value;

    KeywordValue(char value) {
        this.value = value;
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#getFullType()
     */
    public final char getFullType() {
        return '\u0001';
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#getType()
     */
    public final char getType() {
        return '\u0001';
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#isDefinedAs(char)
     */
    public final boolean isDefinedAs(char aValue) {
        return value == aValue;
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#getDefinedValue()
     */
    public final char getDefinedValue() {
        return value;
    }

    /**
     * @see net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue#appendTo(java.lang.StringBuffer)
     */
    public final StringBuffer appendTo(StringBuffer buffer) {
        return buffer.append(toString());
    }

    /**
     * @see java.lang.Object#toString()
     */
    public final String toString() {
        return CSSUtilities.resolveStyleValue(this.value);
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public final boolean equals(Object obj) {
        if (obj instanceof KeywordValue) {
            KeywordValue kv = (KeywordValue) obj;
            return this.value == kv.value;
        }
        return false;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public final int hashCode() {
        return this.value;
    }
}
