package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;
import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.DOMException;
import org.w3c.dom.css.CSSPrimitiveValue;
import org.w3c.dom.css.CSSValue;
import org.w3c.dom.css.Counter;
import org.w3c.dom.css.RGBColor;
import org.w3c.dom.css.Rect;

final class CSSPrimitiveValueImpl extends CSSValueImpl implements
        CSSPrimitiveValue {
    private short primitiveType;

    CSSPrimitiveValueImpl(final PrototypedObject object,
                          final CSSPropertyValue v) {
        super(39, object, v);

        // map the property value type (and unit) to a DOM primitive type
        switch (v.getType()) {
            case '\u0001':
                primitiveType = CSSPrimitiveValue.CSS_IDENT;
                return;

            case '\u0002':
                primitiveType = CSSPrimitiveValue.CSS_STRING;
                return;

            case '\u0003':
                primitiveType = CSSPrimitiveValue.CSS_URI;
                return;

            case '\u0004': {
                final String function = v.getName();

                if (function.equalsIgnoreCase("attr")) {
                    primitiveType = CSSPrimitiveValue.CSS_ATTR;
                    return;
                } else if (function.equalsIgnoreCase("counter")
                        || function.equalsIgnoreCase("counters")) {
                    primitiveType = CSSPrimitiveValue.CSS_COUNTER;
                    return;
                } else if (function.equalsIgnoreCase("rect")) {
                    primitiveType = CSSPrimitiveValue.CSS_RECT;
                    return;
                }

                break;
            }

            case '\u0005':
                primitiveType = CSSPrimitiveValue.CSS_RGBCOLOR;
                return;

            case '\u0006':
            case '\u0007':
                switch (v.getUnit()) {
                    case '\u0010':
                        primitiveType = CSSPrimitiveValue.CSS_PERCENTAGE;
                        return;

                    case '\u0020':
                        primitiveType = CSSPrimitiveValue.CSS_EMS;
                        return;

                    case '\u0030':
                        primitiveType = CSSPrimitiveValue.CSS_EXS;
                        return;

                    case '\u0040':
                        primitiveType = CSSPrimitiveValue.CSS_PX;
                        return;

                    case '\u0050':
                        primitiveType = CSSPrimitiveValue.CSS_IN;
                        return;

                    case '\u0060':
                        primitiveType = CSSPrimitiveValue.CSS_CM;
                        return;

                    case '\u0070':
                        primitiveType = CSSPrimitiveValue.CSS_MM;
                        return;

                    case '\u0080':
                        primitiveType = CSSPrimitiveValue.CSS_PT;
                        return;

                    case '\u0090':
                        primitiveType = CSSPrimitiveValue.CSS_PC;
                        return;

                    case '\u00a0':
                        primitiveType = CSSPrimitiveValue.CSS_DEG;
                        return;

                    case '\u00b0':
                        primitiveType = CSSPrimitiveValue.CSS_GRAD;
                        return;

                    case '\u00c0':
                        primitiveType = CSSPrimitiveValue.CSS_RAD;
                        return;

                    case '\u00d0':
                        primitiveType = CSSPrimitiveValue.CSS_MS;
                        return;

                    case '\u00e0':
                        primitiveType = CSSPrimitiveValue.CSS_S;
                        return;

                    case '\u00f0':
                        primitiveType = CSSPrimitiveValue.CSS_HZ;
                        return;

                    case '\u0100':
                        primitiveType = CSSPrimitiveValue.CSS_KHZ;
                        return;
                }

                primitiveType = CSSPrimitiveValue.CSS_NUMBER;
                return;
        }
    }

    // CSSValue
    @Override
    public final short getCssValueType() {
        return CSSValue.CSS_PRIMITIVE_VALUE;
    }

    // CSSPrimitiveValue
    @Override
    public final short getPrimitiveType() {
        return primitiveType;
    }

    @Override
    public final void setFloatValue(final short unitType, final float floatValue)
            throws DOMException {
        throw new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR, null);
    }

    @Override
    public final float getFloatValue(final short unitType) throws DOMException {
        if (unitType != primitiveType)
            throw new DOMException(DOMException.INVALID_ACCESS_ERR, null);

        final CSSPropertyValue v = getPropertyValue();
        float theNumber = v.getNumberValue();

        if (v.getType() == '\u0007')
            theNumber = CSSUtilities.realToFloat(theNumber);

        return theNumber;
    }

    @Override
    public final void setStringValue(final short unitType,
                                     final String stringValue) throws DOMException {
        throw new DOMException(DOMException.NO_MODIFICATION_ALLOWED_ERR, null);
    }

    @Override
    public final String getStringValue() throws DOMException {
        if (primitiveType == CSSPrimitiveValue.CSS_ATTR)
            return getPropertyValue().getArguments().get(0).getStringValue();

        if (primitiveType >= CSSPrimitiveValue.CSS_STRING
                && primitiveType <= CSSPrimitiveValue.CSS_IDENT)
            return getPropertyValue().toString();

        throw new DOMException(DOMException.INVALID_ACCESS_ERR, null);
    }

    @Override
    public final Counter getCounterValue() throws DOMException {
        if (primitiveType != CSSPrimitiveValue.CSS_COUNTER)
            throw new DOMException(DOMException.INVALID_ACCESS_ERR, null);

        return new CounterObject(this, getPropertyValue());
    }

    @Override
    public final Rect getRectValue() throws DOMException {
        if (primitiveType != CSSPrimitiveValue.CSS_RECT)
            throw new DOMException(DOMException.INVALID_ACCESS_ERR, null);

        return new RectObject(this, getPropertyValue());
    }

    @Override
    public final RGBColor getRGBColorValue() throws DOMException {
        if (primitiveType != CSSPrimitiveValue.CSS_RGBCOLOR)
            throw new DOMException(DOMException.INVALID_ACCESS_ERR, null);

        return new RGBColorObject(this, getPropertyValue());
    }

    // Custom ECMAScript field.

    @Override
    protected final void enumerateCustomFields(final Vector fields) {
        super.enumerateCustomFields(fields);
        fields.addElement(JavaScriptConstants.primitiveType);
    }

    @Override
    protected final long autogen_getField(final String identifier)
            throws ThrownValue {
        if (identifier == JavaScriptConstants.primitiveType)
            return JavaScriptEngine.makeIntegerValue(getPrimitiveType());

        return super.autogen_getField(identifier);
    }

    @Override
    protected final boolean autogen_putField(final String identifier,
                                             final long value) throws ThrownValue {
        if (identifier == JavaScriptConstants.primitiveType)
            return false;

        return super.autogen_putField(identifier, value);
    }
}
