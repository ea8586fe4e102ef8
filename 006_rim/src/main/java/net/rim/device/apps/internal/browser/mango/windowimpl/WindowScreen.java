/*
 * Reports the device display's dimensions and color depth to scripts as a screen object whose
 * eight properties ignore writes. The available area's origin is always 0,0. The sizes and depth
 * are fetched from DisplayUtilities, and pixelDepth repeats colorDepth. Property access picks a
 * name by its length, and by first letter among the three ten-letter names, then compares it
 * against the shared constants by reference.
 */
package net.rim.device.apps.internal.browser.mango.windowimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.common.DisplayUtilities;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.window.Screen;
import net.rim.ecmascript.runtime.ThrownValue;

final class WindowScreen extends PrototypedObject implements Screen {

    WindowScreen(PrototypedObject parent) {
        super(5, parent.getGlobalObject());
    }

    /**
     * The usable area is reported as starting at the top-left corner.
     */
    public final int getAvailTop() {
        return 0;
    }

    public final int getAvailLeft() {
        return 0;
    }

    public final int getAvailHeight() {
        return DisplayUtilities.getAvailableHeight();
    }

    public final int getAvailWidth() {
        return DisplayUtilities.getAvailableWidth();
    }

    public final int getColorDepth() {
        return DisplayUtilities.getColorDepth();
    }

    public final int getHeight() {
        return DisplayUtilities.getHeight();
    }

    public final int getPixelDepth() {
        // Pixel depth is defined here as the color depth.
        return getColorDepth();
    }

    public final int getWidth() {
        return DisplayUtilities.getWidth();
    }

    /**
     * The eight screen property names follow the superclass's own fields.
     */
    protected final void enumerateCustomFields(Vector fields) {
        super.enumerateCustomFields(fields);
        fields.addElement(JavaScriptConstants.availTop);
        fields.addElement(JavaScriptConstants.availLeft);
        fields.addElement(JavaScriptConstants.availHeight);
        fields.addElement(JavaScriptConstants.availWidth);
        fields.addElement(JavaScriptConstants.colorDepth);
        fields.addElement(JavaScriptConstants.height);
        fields.addElement(JavaScriptConstants.pixelDepth);
        fields.addElement(JavaScriptConstants.width);
    }

    /**
     * Lengths map to names: 5 is width, 6 height, 8 availTop, 9 availLeft and 11 availHeight,
     * while 10 is split by first letter into availWidth, colorDepth and pixelDepth. Each value
     * goes through its getter on every access. A name that is equal to a constant but not the same
     * instance falls through to the superclass.
     */
    protected final long autogen_getField(String name) throws ThrownValue {
        switch (name.length()) {
            case 5:
                if (name == JavaScriptConstants.width) {
                    return JavaScriptEngine.makeIntegerValue(this.getWidth());
                }
                break;
            case 6:
                if (name == JavaScriptConstants.height) {
                    return JavaScriptEngine.makeIntegerValue(this.getHeight());
                }
                break;
            case 8:
                if (name == JavaScriptConstants.availTop) {
                    return JavaScriptEngine.makeIntegerValue(this.getAvailTop());
                }
                break;
            case 9:
                if (name == JavaScriptConstants.availLeft) {
                    return JavaScriptEngine.makeIntegerValue(this.getAvailLeft());
                }
                break;
            case 10:
                switch (name.charAt(0)) {
                    case 'a':
                        if (name == JavaScriptConstants.availWidth) {
                            return JavaScriptEngine.makeIntegerValue(this.getAvailWidth());
                        }
                        break;
                    case 'c':
                        if (name == JavaScriptConstants.colorDepth) {
                            return JavaScriptEngine.makeIntegerValue(this.getColorDepth());
                        }
                        break;
                    case 'p':
                        if (name == JavaScriptConstants.pixelDepth) {
                            return JavaScriptEngine.makeIntegerValue(this.getPixelDepth());
                        }
                        break;
                }
                break;
            case 11:
                if (name == JavaScriptConstants.availHeight) {
                    return JavaScriptEngine.makeIntegerValue(this.getAvailHeight());
                }
                break;
        }
        return super.autogen_getField(name);
    }

    /**
     * A write to any of the eight screen names returns false here. It is not stored by this class
     * and is not passed on, so only other names reach super.autogen_putField.
     */
    protected final boolean autogen_putField(String name, long value) throws ThrownValue {
        switch (name.length()) {
            case 5:
                if (name == JavaScriptConstants.width) {
                    return false;
                }
                break;
            case 6:
                if (name == JavaScriptConstants.height) {
                    return false;
                }
                break;
            case 8:
                if (name == JavaScriptConstants.availTop) {
                    return false;
                }
                break;
            case 9:
                if (name == JavaScriptConstants.availLeft) {
                    return false;
                }
                break;
            case 10:
                switch (name.charAt(0)) {
                    case 'a':
                        if (name == JavaScriptConstants.availWidth) {
                            return false;
                        }
                        break;
                    case 'c':
                        if (name == JavaScriptConstants.colorDepth) {
                            return false;
                        }
                        break;
                    case 'p':
                        if (name == JavaScriptConstants.pixelDepth) {
                            return false;
                        }
                        break;
                }
                break;
            case 11:
                if (name == JavaScriptConstants.availHeight) {
                    return false;
                }
                break;
        }
        return super.autogen_putField(name, value);
    }
}
