package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.events.TextEvent;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.views.AbstractView;

/**
 * TextEvent prototype object.
 *
 */
final class TextEventPrototype extends HostObject {

    /**
     * Returns the TextEvent bound to the given object.
     *
     * @param obj The script object.
     * @return The bound TextEvent.
     * @throws net.rim.ecmascript.runtime.ThrownValue If the object is not a binding.
     */
    static TextEvent toTextEvent(ESObject obj) throws ThrownValue {
        // A non-binding this raises a script TypeError. A binding holding another type fails the
        // cast.
        if (obj instanceof ECMABinding) {
            return (TextEvent) ((ECMABinding) obj).getBoundObject();
        }
        throw ThrownValue.typeError("This is of an invalid type");
    }

    /**
     * TextEvent prototype object.
     *
     * @param engine The JavaScript engine.
     * @param function_prototype The function.prototype object.
     */
    TextEventPrototype(final JavaScriptEngine engine, final ESObject function_prototype) {
        super(Names.object, (ESObject) function_prototype);
        final String tag = JavaScriptConstants.PROTOTYPE_NAMES[117];


        addFunction(new HostMethod(engine, tag, JavaScriptConstants.initTextEvent, 5) {
            final long execute() throws Exception {
                // The type string goes through rejectMangoType before use. The view argument is
                // cast to AbstractView, so any other object fails the cast.
                toTextEvent(getThis()).initTextEvent(
                JavaScriptEngine.rejectMangoType(JavaScriptEngine.toString(getParm(0))),
                JavaScriptEngine.toBoolean(getParm(1)),
                JavaScriptEngine.toBoolean(getParm(2)),
                (AbstractView) JavaScriptEngine.toObject(getParm(3)),
                JavaScriptEngine.toString(getParm(4)));
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(engine, tag, JavaScriptConstants.initTextEventNS, 6) {
            final long execute() throws Exception {
                // The same five arguments as initTextEvent shifted right by one. The namespace
                // comes first and uses the three-argument toString overload, and only the type
                // goes through rejectMangoType.
                toTextEvent(getThis()).initTextEventNS(
                JavaScriptEngine.toString(1, 0, getParm(0)),
                JavaScriptEngine.rejectMangoType(JavaScriptEngine.toString(getParm(1))),
                JavaScriptEngine.toBoolean(getParm(2)),
                JavaScriptEngine.toBoolean(getParm(3)),
                (AbstractView) JavaScriptEngine.toObject(getParm(4)),
                JavaScriptEngine.toString(getParm(5)));
                return Value.DEFAULT;
            }
        });


    }

    /**
     * Get the initial number of fields.
     * @return The initial number of fields.
     */
    protected final int getNumInitialFields() {return 2;}
}
