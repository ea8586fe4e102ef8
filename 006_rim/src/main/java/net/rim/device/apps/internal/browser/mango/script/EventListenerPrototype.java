/*
 * Builds the script prototype for event listeners with a single handleEvent method, which converts
 * its first argument to a Java object, casts it to a DOM Event and passes it to the EventListener
 * bound behind the script this value.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;

/**
 * Runtime type.
 */

final class EventListenerPrototype extends HostObject {

    /**
     * Creates the type and adds its script methods.
     * @param act the script engine the methods belong to.
     * @param proto the prototype passed on to the superclass.
     */

    EventListenerPrototype(JavaScriptEngine act, ESObject proto) {
        super(Names.object, proto);
        final String[] valueNames = JavaScriptConstants.PROTOTYPE_NAMES;
        final String VALUE_45 = valueNames[45];

        addFunction(new HostMethod(act, VALUE_45, JavaScriptConstants.handleEvent, 1) {
            @Override
            final long execute() throws Exception {
                final ESObject thisValue = getThis();
                // The binding check is written inline here instead of through an unwrap helper; a
                // this value that is not a binding becomes a script TypeError.
                if (thisValue instanceof ECMABinding) {
                    ((EventListener)(((ECMABinding)thisValue).getBoundObject())).handleEvent((Event)JavaScriptEngine
                            .toObject(getParm(0)));
                    // handleEvent returns nothing, so the script call yields the engine default
                    // value.
                    return Value.DEFAULT;
                }
                throw ThrownValue.typeError("This is of an invalid type"); //$NON-NLS-1$
            }
        });
    }

    protected final int getNumInitialFields() {
        // One, matching the single handleEvent method registered above.
        return 1;
    }
}
