package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;

class IntegerValue extends CSSPropertyValue {

    private final int _value;

    IntegerValue(int value) {
        _value = value;
    }

    @Override
    public char getFullType() {
        return '\u0006';
    }

    @Override
    public char getType() {
        return '\u0006';
    }

    @Override
    public int getNumberValue() {
        return _value;
    }

    @Override
    public int getNumberValue(int pixels) {
        return _value * pixels;
    }

    @Override
    public boolean isNumeric() {
        return true;
    }

    @Override
    public StringBuffer appendTo(StringBuffer buffer) {
        return buffer.append(_value);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IntegerValue) {
            IntegerValue other = (IntegerValue) obj;
            return _value == other._value && getFullType() == other.getFullType();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return _value ^ getUnit();
    }
}
