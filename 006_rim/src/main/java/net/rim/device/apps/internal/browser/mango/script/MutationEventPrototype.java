/*
 * Gives mutation event objects their prototype. It holds three integer constants for the kind of
 * attribute change, plus initMutationEvent. That method checks `this` inline, converts eight
 * script arguments and forwards them to the bound org.w3c.dom.events.MutationEvent.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.Node;
import org.w3c.dom.events.MutationEvent;

/**
 * Prototype for DOM mutation event objects.
 */
final class MutationEventPrototype extends HostObject
{
    /**
     * Class constructor
     * @param engine JavaScript engine
     * @param parent Parent object
     */
    MutationEventPrototype(JavaScriptEngine engine, ESObject parent)
    {
        super(Names.object, parent);

        // The values 1, 2 and 3 match MutationEvent's MODIFICATION, ADDITION and REMOVAL codes, so
        // scripts can pass them as the final attrChange argument.
        addField(JavaScriptConstants.MODIFICATION, 5, JavaScriptEngine.makeIntegerValue(1));
        addField(JavaScriptConstants.ADDITION, 5, JavaScriptEngine.makeIntegerValue(2));
        addField(JavaScriptConstants.REMOVAL, 5, JavaScriptEngine.makeIntegerValue(3));

        String fn = JavaScriptConstants.PROTOTYPE_NAMES[49];

        // All eight arguments are required; with fewer, HostMethod.run throws a TypeError before
        // execute.
        addFunction(new HostMethod(engine, fn, JavaScriptConstants.initMutationEvent, 8) {
            @Override
            final long execute() throws Exception {
                ESObject thisObj = getThis();

                if (thisObj instanceof ECMABinding)
                {
                    MutationEvent evt = (MutationEvent)((ECMABinding)thisObj).getBoundObject();
                    // The type string passes through rejectMangoType first. The related node is
                    // cast to Node after toObject, and attrChange is narrowed to short, so 65538
                    // arrives as 2 (ADDITION).
                    evt.initMutationEvent(
                        JavaScriptEngine.rejectMangoType(JavaScriptEngine.toString(getParm(0))),
                        JavaScriptEngine.toBoolean(getParm(1)),
                        JavaScriptEngine.toBoolean(getParm(2)),
                        (Node)JavaScriptEngine.toObject(getParm(3)),
                        JavaScriptEngine.toString(getParm(4)),
                        JavaScriptEngine.toString(getParm(5)),
                        JavaScriptEngine.toString(getParm(6)),
                        (short)JavaScriptEngine.toInt32(getParm(7)));
                    return Value.DEFAULT;
                }

                throw ThrownValue.typeError("This is of an invalid type");

            }});
    }

    /**
     * @see HostObject#getNumInitialFields()
     */
    protected final int getNumInitialFields()
    {
        // Three fields plus one function give 4.
        return 4;
    }
}
