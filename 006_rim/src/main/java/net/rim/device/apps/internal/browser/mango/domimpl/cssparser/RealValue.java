/*
 * Treats the stored integer as a fixed-point number with three fraction digits: numeric reads go
 * through CSSUtilities.realToInt, and appendTo prints decimal text.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;

class RealValue extends IntegerValue {

    RealValue(int value) {
        super(value);
    }

    @Override
    public int getNumberValue() {
        return CSSUtilities.realToInt(super.getNumberValue());
    }

    @Override
    public int getNumberValue(int pixels) {
        // The product is computed in long so that a large value times pixels cannot overflow int
        // before conversion.
        return CSSUtilities.realToInt(super.getNumberValue() * (long) pixels);
    }

    @Override
    public StringBuffer appendTo(StringBuffer buffer) {
        int value = super.getNumberValue();
        if (value < 0) {
            buffer.append('-');
            value = -value;
        }
        if (value > 0) {
            // Example: 1500 prints 1, then '.', then 5, and stops at the zero remainder, giving
            // 1.5; 2050 gives 2.05.
            for (int div = 1000; div > 0; div /= 10) {
                buffer.append(value / div);
                value %= div;
                if (value == 0) {
                    break;
                }
                if (div == 1000) {
                    buffer.append('.');
                }
            }
        } else {
            buffer.append('0');
        }
        return buffer;
    }
}
