/*
 * Builds the script-side history object as three host methods, back, forward and go. Each one
 * unwraps the object it was called on to its bound History, converts any argument, forwards the
 * call, and returns Value.DEFAULT, so script gets no result value.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.window.History;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

final class HistoryObject extends HostObject { 
    /**
     * Every method here resolves its receiver through this helper. A receiver that is not an
     * ECMABinding raises a script TypeError before History is touched.
     */
    static final History toHistory(ESObject obj) throws ThrownValue {
        if (obj instanceof ECMABinding) {
            return (History)((ECMABinding)obj).getBoundObject();
        } else {
            throw ThrownValue.typeError("This is of an invalid type");
        }
    }
    
    /**
     * Three: one slot for each method added in the constructor.
     */
    protected final int getNumInitialFields() { return 3; }

    HistoryObject(JavaScriptEngine engine, ESObject prototype) {
        super(Names.object, prototype);
        // The same class name string is passed to all three HostMethod instances.
        final String classname = JavaScriptConstants.PROTOTYPE_NAMES[8];
        addMethod(new HostMethod(engine, classname, JavaScriptConstants.back, 0) {
                @Override
                final long execute() throws Exception {
                    toHistory(getThis()).back();
                    return Value.DEFAULT;
                }
            });
        addMethod(new HostMethod(engine, classname, JavaScriptConstants.forward, 0) {
                @Override
                final long execute() throws Exception {
                    toHistory(getThis()).forward();
                    return Value.DEFAULT;
                }
            });
        addMethod(new HostMethod(engine, classname, JavaScriptConstants.go, 1) {
                @Override
                final long execute() throws Exception {
                    // The single argument is converted with toInt32 before being handed to
                    // History.go.
                    toHistory(getThis()).go(JavaScriptEngine.toInt32(getParm(0)));
                    return Value.DEFAULT;
                }
            });
    }
}
