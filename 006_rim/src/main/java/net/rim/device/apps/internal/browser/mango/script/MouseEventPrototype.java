/*
 * Gives scripts an initMouseEvent method that fills in the MouseEvent bound to the script object.
 * The constructor registers this single HostMethod. When a script calls it, the method unwraps
 * this through ECMABinding, converts all fifteen script arguments to the Java types that
 * initMouseEvent declares, and passes them straight through in the same order.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.events.EventTarget;
import org.w3c.dom.events.MouseEvent;
import org.w3c.dom.views.AbstractView;

/**
 * Prototype for the MouseEvent class.
 */
final class MouseEventPrototype extends HostObject {

    /**
     * Create instance of prototype.
     * 
     * @param engine
     *            Engine
     * @param objectPrototype
     *            Object prototype
     */
    MouseEventPrototype(
        JavaScriptEngine engine,
        ESObject objectPrototype) {
        super(Names.object, objectPrototype);

        String[] protoNames = JavaScriptConstants.PROTOTYPE_NAMES;
        // The entry at index 48 of PROTOTYPE_NAMES names the owner of the method. The count of 15
        // matches the fifteen getParm reads below.
        final String protoName = protoNames[48];

        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.initMouseEvent, 15) {
            @Override
            final long execute() throws Exception {
                ESObject thisObj = getThis();
                // A this value that is not an ECMABinding skips the call entirely and ends in the
                // TypeError below.
                if (thisObj instanceof ECMABinding) {
                    MouseEvent event = 
                      (MouseEvent) ((ECMABinding) thisObj).getBoundObject();

                    // Arguments map by position. Argument 0 is converted to a string and passed
                    // through rejectMangoType. Arguments 1, 2 and 9 to 12 become booleans, 3 and
                    // 14 are cast to AbstractView and EventTarget, and 4 to 8 become ints.
                    // Argument 13 is narrowed from int to short, so 65537 arrives as 1 and 32768
                    // arrives as -32768.
                    event.initMouseEvent(
                      JavaScriptEngine.rejectMangoType(JavaScriptEngine.toString(getParm(0))),
                      JavaScriptEngine.toBoolean(getParm(1)),
                      JavaScriptEngine.toBoolean(getParm(2)),
                      (AbstractView) JavaScriptEngine.toObject(getParm(3)),
                      JavaScriptEngine.toInt32(getParm(4)),
                      JavaScriptEngine.toInt32(getParm(5)),
                      JavaScriptEngine.toInt32(getParm(6)),
                      JavaScriptEngine.toInt32(getParm(7)),
                      JavaScriptEngine.toInt32(getParm(8)),
                      JavaScriptEngine.toBoolean(getParm(9)),
                      JavaScriptEngine.toBoolean(getParm(10)),
                      JavaScriptEngine.toBoolean(getParm(11)),
                      JavaScriptEngine.toBoolean(getParm(12)),
                      (short) JavaScriptEngine.toInt32(getParm(13)),
                      (EventTarget) JavaScriptEngine.toObject(getParm(14))
                      );

                    return Value.DEFAULT;
                }

                // shouldn't get here
                throw ThrownValue.typeError("This is of an invalid type");
            }
        });
    }

    /**
     * Get number of initial fields.
     * 
     * @return Number of initial fields
     */
    protected final int getNumInitialFields() {
        // Matches the one addFunction call made by the constructor.
        return 1;
    }

}
