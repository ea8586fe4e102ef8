/*
 * Builds the script-side keyboard event object. It adds four key-location constants, 0 to 3, as
 * integer fields and three host methods that unwrap the receiver to its bound KeyboardEvent. Each
 * method converts its script arguments positionally to the Java types the KeyboardEvent methods
 * take, then either returns a converted result or Value.DEFAULT.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.events.KeyboardEvent;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.views.AbstractView;

final class KeyboardEventObject extends HostObject { 
    /**
     * Shared by all three methods. Any receiver that is not an ECMABinding raises a script
     * TypeError.
     */
    static final KeyboardEvent toKeyboardEvent(ESObject obj) throws ThrownValue {
        if (obj instanceof ECMABinding) {
            return (KeyboardEvent)((ECMABinding)obj).getBoundObject();
        } else {
            throw ThrownValue.typeError("This is of an invalid type");
        }
    }
    
    /**
     * Seven slots: four location fields plus three methods.
     */
    protected final int getNumInitialFields() { return 7; }
    
    KeyboardEventObject(JavaScriptEngine engine, ESObject prototype) {
        super(Names.object, prototype);
        // The location values are written as literals here, 0 through 3, with the same attribute
        // flags 5 used for each field.
        addField(JavaScriptConstants.DOM_KEY_LOCATION_STANDARD, 5, JavaScriptEngine.makeIntegerValue(0));
        addField(JavaScriptConstants.DOM_KEY_LOCATION_LEFT, 5, JavaScriptEngine.makeIntegerValue(1));
        addField(JavaScriptConstants.DOM_KEY_LOCATION_RIGHT, 5, JavaScriptEngine.makeIntegerValue(2));
        addField(JavaScriptConstants.DOM_KEY_LOCATION_NUMPAD, 5, JavaScriptEngine.makeIntegerValue(3));

        // Every method below is registered under this one class name string.
        final String classname = JavaScriptConstants.PROTOTYPE_NAMES[118];
        addMethod(new HostMethod(engine, classname, JavaScriptConstants.getModifierState, 1) {
                @Override
                final long execute() throws Exception {
                    // The key name argument is converted with toString, and the Java boolean
                    // result is wrapped with makeBooleanValue for script.
                    return JavaScriptEngine.makeBooleanValue(toKeyboardEvent(getThis()).getModifierState(
                        JavaScriptEngine.toString(getParm(0))));
                }
            });
        // The declared length is 8, matching the eight positional conversions passed to
        // initKeyboardEvent.
        addMethod(new HostMethod(engine, classname, JavaScriptConstants.initKeyboardEvent, 8) {
                @Override
                final long execute() throws Exception {
                    // Argument order: the type string passed through rejectMangoType, two
                    // booleans, a view object cast to AbstractView, a string, two int32 values and
                    // a final string.
                    toKeyboardEvent(getThis()).initKeyboardEvent(JavaScriptEngine.rejectMangoType(JavaScriptEngine.toString(getParm(0))), 
                                    JavaScriptEngine.toBoolean(getParm(1)), JavaScriptEngine.toBoolean(getParm(2)), (AbstractView)JavaScriptEngine.toObject(getParm(3)), 
                                    JavaScriptEngine.toString(getParm(4)), JavaScriptEngine.toInt32(getParm(5)), 
                                    JavaScriptEngine.toInt32(getParm(6)), JavaScriptEngine.toString(getParm(7)));
                    return Value.DEFAULT;
                }
            });
        // Same as initKeyboardEvent, but with a leading ninth argument that shifts every other
        // parameter index up by one.
        addMethod(new HostMethod(engine, classname, JavaScriptConstants.initKeyboardEventNS, 9) {
                @Override
                final long execute() throws Exception {
                    // The first argument is converted with toString(1, 0, ...), unlike the plain
                    // toString used for the other strings. The type is then taken from index 1
                    // rather than 0.
                    toKeyboardEvent(getThis()).initKeyboardEventNS(
                                    JavaScriptEngine.toString(1, 0, getParm(0)),
                                    JavaScriptEngine.rejectMangoType(JavaScriptEngine.toString(getParm(1))), 
                                    JavaScriptEngine.toBoolean(getParm(2)), JavaScriptEngine.toBoolean(getParm(3)), (AbstractView)JavaScriptEngine.toObject(getParm(4)), 
                                    JavaScriptEngine.toString(getParm(5)), JavaScriptEngine.toInt32(getParm(6)), 
                                    JavaScriptEngine.toInt32(getParm(7)), JavaScriptEngine.toString(getParm(8)));
                    return Value.DEFAULT;
                }
            });
    }
}
