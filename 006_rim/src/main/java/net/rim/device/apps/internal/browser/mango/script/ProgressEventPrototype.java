/*
 * Builds the script prototype for progress events. The constructor registers two host methods.
 * Each one gets the ProgressEvent bound to this through toProgressEvent, converts the script
 * arguments to Java types, forwards them to initProgressEvent or initProgressEventNS, and returns
 * Value.DEFAULT. getNumInitialFields reports 2, the number of functions the constructor adds.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.events.ProgressEvent;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

/**
 * ProgressEvent prototype object.
 */
final class ProgressEventPrototype extends HostObject {
    /**
     * Unwraps the Java object behind a script binding. A this that is not a binding raises a
     * script TypeError. A binding to some other type fails the cast with a ClassCastException.
     */
    static ProgressEvent toProgressEvent(ESObject obj) throws ThrownValue {
        if (obj instanceof ECMABinding) {
            return (ProgressEvent) ((ECMABinding) obj).getBoundObject();
        }
        throw ThrownValue.typeError("This is of an invalid type");
    }

    ProgressEventPrototype(final JavaScriptEngine engine, final ESObject funcProto) {
        super(Names.object, (ESObject) funcProto);

        // Index 119 picks the prototype name that each HostMethod below receives as its tag.
        String tag = JavaScriptConstants.PROTOTYPE_NAMES[119];

        // Takes six arguments: a type string, three booleans, then two numbers. The long cast
        // truncates the numbers toward zero, so 12.9 becomes 12 and NaN becomes 0.
        addFunction(new HostMethod(engine, tag, JavaScriptConstants.initProgressEvent, 6) {
            final long execute() throws Exception {
                toProgressEvent(getThis()).initProgressEvent(
                        JavaScriptEngine.toString(getParm(0)),
                        JavaScriptEngine.toBoolean(getParm(1)),
                        JavaScriptEngine.toBoolean(getParm(2)),
                        JavaScriptEngine.toBoolean(getParm(3)),
                        (long)JavaScriptEngine.toDouble(getParm(4)),
                        (long)JavaScriptEngine.toDouble(getParm(5)));
                return Value.DEFAULT;
            }
        });
        // The namespaced form shifts every argument one slot to the right, because a namespace
        // string comes first. The two numbers are therefore arguments 5 and 6.
        addFunction(new HostMethod(engine, tag, JavaScriptConstants.initProgressEventNS, 7) {
            final long execute() throws Exception {
                toProgressEvent(getThis()).initProgressEventNS(
                        JavaScriptEngine.toString(getParm(0)),
                        JavaScriptEngine.toString(getParm(1)),
                        JavaScriptEngine.toBoolean(getParm(2)),
                        JavaScriptEngine.toBoolean(getParm(3)),
                        JavaScriptEngine.toBoolean(getParm(4)),
                        (long)JavaScriptEngine.toDouble(getParm(5)),
                        (long)JavaScriptEngine.toDouble(getParm(6)));
                return Value.DEFAULT;
            }
        });
    }

    protected final int getNumInitialFields() {
        return 2;
    }
}
