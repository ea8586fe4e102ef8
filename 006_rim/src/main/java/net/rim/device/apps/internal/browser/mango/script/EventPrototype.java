package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.events.Event;

/**
 * Event prototype implementation.
 */
final class EventPrototype extends HostObject {

    /**
     * Returns the event bound to the given object.
     *
     * @param obj The object.
     * @return The event.
     * @throws net.rim.ecmascript.runtime.ThrownValue If the object is not a binding.
     */
    static Event toEvent(ESObject obj) throws ThrownValue {
        // A non-binding this raises a script TypeError. A binding holding a non-Event fails the
        // cast.
        if (obj instanceof ECMABinding) {
            return (Event) ((ECMABinding) obj).getBoundObject();
        }
        throw ThrownValue.typeError("This is of an invalid type");
    }

    /**
     * Event prototype implementation.
     *
     * @param engine The JavaScript engine.
     * @param function_prototype The function.prototype object.
     */
    EventPrototype(final JavaScriptEngine engine, final ESObject function_prototype) {
        // Three phase constants plus three functions make the six initial fields reported below.
        super(Names.object, (ESObject) function_prototype);
        
        // Phase values 1, 2 and 3 match the DOM Event constants CAPTURING_PHASE, AT_TARGET and
        // BUBBLING_PHASE.
        addField(JavaScriptConstants.CAPTURING_PHASE, 5, JavaScriptEngine.makeIntegerValue(1));
        addField(JavaScriptConstants.AT_TARGET, 5, JavaScriptEngine.makeIntegerValue(2));
        addField(JavaScriptConstants.BUBBLING_PHASE, 5, JavaScriptEngine.makeIntegerValue(3));
        final String tag = JavaScriptConstants.PROTOTYPE_NAMES[46];
        

        addFunction(new HostMethod(engine, tag, JavaScriptConstants.stopPropagation, 0) {
            final long execute() throws Exception {
                toEvent(getThis()).stopPropagation();
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(engine, tag, JavaScriptConstants.preventDefault, 0) {
            final long execute() throws Exception {
                toEvent(getThis()).preventDefault();
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(engine, tag, JavaScriptConstants.initEvent, 3) {
            final long execute() throws Exception {
                // Only the type string is passed through rejectMangoType. The two flags go through
                // plain toBoolean.
                toEvent(getThis()).initEvent(
                JavaScriptEngine.rejectMangoType(JavaScriptEngine.toString(getParm(0))),
                JavaScriptEngine.toBoolean(getParm(1)),
                JavaScriptEngine.toBoolean(getParm(2)));
                return Value.DEFAULT;
            }
        });


    }

    /**
     * Get initial number of fields.
     *
     * @return The initial number of fields.
     */
    protected final int getNumInitialFields() {return 6;}
}
