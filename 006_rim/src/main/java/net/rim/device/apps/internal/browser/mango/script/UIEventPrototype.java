/*
 * Installs initUIEvent on the UI event prototype. The method checks that this is a binding,
 * converts five script arguments, and passes them to initUIEvent on the bound UIEvent.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.events.UIEvent;
import org.w3c.dom.views.AbstractView;

/**
 * UIEvent prototype object.
 *
 */
final class UIEventPrototype extends HostObject {

    /**
     * UIEvent prototype object.
     *
     * @param engine The JavaScript engine.
     * @param function_prototype The function.prototype object.
     */
    UIEventPrototype(final JavaScriptEngine engine, final ESObject function_prototype) {
        super(Names.object, (ESObject) function_prototype);
        // Index 47 picks the prototype name used as the tag of initUIEvent.
        final String tag = JavaScriptConstants.PROTOTYPE_NAMES[47];
        

        addFunction(new HostMethod(engine, tag, JavaScriptConstants.initUIEvent, 5) {
            final long execute() throws Exception {
                // Argument 0 is the type string after rejectMangoType. Arguments 1 and 2 become
                // booleans, argument 3 is cast to AbstractView, and argument 4 goes through
                // toInt32.
                ESObject obj = getThis();
                if (obj instanceof ECMABinding) {
                    ((UIEvent) ((ECMABinding) obj).getBoundObject()).
                    initUIEvent(JavaScriptEngine.rejectMangoType(JavaScriptEngine.toString(getParm(0))),
                    JavaScriptEngine.toBoolean(getParm(1)),
                    JavaScriptEngine.toBoolean(getParm(2)),
                    (AbstractView) JavaScriptEngine.toObject(getParm(3)),
                    JavaScriptEngine.toInt32(getParm(4)));
                    return Value.DEFAULT;
                }
                // Reached when this is not an ECMABinding; in that case no argument is converted.
                throw ThrownValue.typeError("This is of an invalid type");
            }
        });


    }

    /**
     * Reports 1, the single function added in the constructor.
     */
    protected final int getNumInitialFields() {return 1;}
}
