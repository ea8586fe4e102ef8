/*
 * Builds the script-side plugin list object with two lookup methods, item and namedItem. Each
 * unwraps the receiver to its bound PluginArray, queries it, and wraps the Java result with
 * makeObjectValue.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.window.PluginArray;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;

final class PluginArrayObject extends HostObject { 
    /**
     * A receiver that is not an ECMABinding raises a script TypeError.
     */
    static final PluginArray toPluginArray(ESObject obj) throws ThrownValue {
        if (obj instanceof ECMABinding) {
            return (PluginArray)((ECMABinding)obj).getBoundObject();
        } else {
            throw ThrownValue.typeError("This is of an invalid type");
        }
    }
    
    /**
     * Two slots, one per method.
     */
    protected final int getNumInitialFields() { return 2; }

    PluginArrayObject(JavaScriptEngine engine, ESObject prototype) {
        super(Names.object, prototype);
        final String classname = JavaScriptConstants.PROTOTYPE_NAMES[3];
        addMethod(new HostMethod(engine, classname, JavaScriptConstants.item, 1) {
                @Override
                final long execute() throws Exception {
                    // The index argument is converted with toInt32 before the lookup.
                    return JavaScriptEngine.makeObjectValue(toPluginArray(getThis()).item(JavaScriptEngine.toInt32(getParm(0))));
                }
            });
        addMethod(new HostMethod(engine, classname, JavaScriptConstants.namedItem, 1) {
                @Override
                final long execute() throws Exception {
                    // The name argument is converted with toString before the lookup.
                    return JavaScriptEngine.makeObjectValue(toPluginArray(getThis()).namedItem(JavaScriptEngine.toString(getParm(0))));
                }
            });
    }
}
