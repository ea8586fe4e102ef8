/*
 * Presents a packed colour integer as an RGBColor with red, green and blue components that scripts
 * can see. The constructor reads the integer once. Each component getter builds a
 * CSSPrimitiveValueImpl around a number value on its first call and returns that cached object
 * afterwards, so repeated reads give scripts the same object. The three component properties are
 * read-only: writes return false and are not stored.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;
import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.domimpl.cssparser.CSSPropertyFactory;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.css.CSSPrimitiveValue;
import org.w3c.dom.css.RGBColor;

final class RGBColorObject extends PrototypedObject implements RGBColor
{
    /**
     * Colour packed as 0xRRGGBB in the low 24 bits; the getters never read any bit above bit 23.
     */
    private int colorValue;
    private CSSPrimitiveValueImpl redValue;
    private CSSPrimitiveValueImpl greenValue;
    private CSSPrimitiveValueImpl blueValue;

    RGBColorObject(PrototypedObject parent, CSSPropertyValue value)
    {
        // value must be non-null because its colour is read here, before any component is
        // requested.
        super(41, parent.getGlobalObject());
        this.colorValue = value.getColorValue();
    }

    //org.w3c.dom.css.RGBColor methods: BEGIN
    @Override
    public final CSSPrimitiveValue getRed()
    {
        if(redValue == null) {
            // Bits 16 to 23 give red. For 0x336699 red is 0x33, so this component holds 51; green
            // below takes bits 8 to 15 (102) and blue takes bits 0 to 7 (153).
            redValue = new CSSPrimitiveValueImpl(this, CSSPropertyFactory.getNumberValue((colorValue >> 16) & 0xff));
        }
        return redValue;
    }

    @Override
    public final CSSPrimitiveValue getGreen()
    {
        if(greenValue == null) {
            greenValue = new CSSPrimitiveValueImpl(this, CSSPropertyFactory.getNumberValue((colorValue >> 8) & 0xff));
        }
        return greenValue;
    }

    @Override
    public final CSSPrimitiveValue getBlue()
    {
        if(blueValue == null) {
            blueValue = new CSSPrimitiveValueImpl(this, CSSPropertyFactory.getNumberValue(colorValue & 0xff));
        }
        return blueValue;
    }
    //org.w3c.dom.css.RGBColor methods: END

    @Override
    protected final void enumerateCustomFields(Vector fields)
    {
        super.enumerateCustomFields(fields);
        fields.addElement(JavaScriptConstants.red);
        fields.addElement(JavaScriptConstants.green);
        fields.addElement(JavaScriptConstants.blue);
    }

    @Override
    protected final long autogen_getField(String name) throws ThrownValue
    {
        // The lengths 3, 4 and 5 separate red, blue and green before the identity check against
        // the constants.
        switch(name.length()) {
        case 3:
            if(name == JavaScriptConstants.red) {
                return JavaScriptEngine.makeObjectValue(getRed());
            }
            break;
        case 4:
            if(name == JavaScriptConstants.blue) {
                return JavaScriptEngine.makeObjectValue(getBlue());
            }
            break;
        case 5:
            if(name == JavaScriptConstants.green) {
                return JavaScriptEngine.makeObjectValue(getGreen());
            }
            break;
        }
        return super.autogen_getField(name);
    }

    @Override
    protected final boolean autogen_putField(String name, long value) throws ThrownValue
    {
        switch(name.length()) {
        case 3:
            if(name == JavaScriptConstants.red) {
                return false;
            }
            break;
        case 4:
            if(name == JavaScriptConstants.blue) {
                return false;
            }
            break;
        case 5:
            if(name == JavaScriptConstants.green) {
                return false;
            }
            break;
        }
        return super.autogen_putField(name, value);
    }
}
