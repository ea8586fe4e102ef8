/*
 * Adds a unit to an integer value: the unit is ORed into type code 6 by getFullType and appended
 * after the number by appendTo.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

final class UnitValue extends IntegerValue {

    private final char unit;

    UnitValue(char unit, int value) {
        super(value);
        this.unit = unit;
    }

    @Override
    final public char getFullType() {
        return (char) (6 | unit);
    }

    @Override
    final public char getUnit() {
        return unit;
    }

    @Override
    final public StringBuffer appendTo(StringBuffer buffer) {
        return appendUnit(super.appendTo(buffer), unit);
    }
}
