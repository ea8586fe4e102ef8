/*
 * Gives table row bindings insertCell and deleteCell. Each method unwraps the HTMLTableRowElement
 * from this through toTableRowElement, converts argument 0 with toInt32, and calls the DOM method
 * of the same name. insertCell returns the new cell wrapped as an object value. deleteCell returns
 * Value.DEFAULT.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.html2.HTMLTableRowElement;

/**
 * HTMLTableRowElement prototype object.
 *
 */
final class TableRowPrototype extends HostObject {

    /**
     * Returns the table row element bound to the given object.
     *
     * @param obj The script object.
     * @return The bound table row element.
     * @throws net.rim.ecmascript.runtime.ThrownValue If the object is not a binding.
     */
    static HTMLTableRowElement toTableRowElement(ESObject obj) throws ThrownValue {
        // The binding check comes before the cast, so a plain script object gets a TypeError
        // rather than a ClassCastException.
        if (obj instanceof ECMABinding) {
            return (HTMLTableRowElement) ((ECMABinding) obj).getBoundObject();
        }
        throw ThrownValue.typeError("This is of an invalid type");
    }

    TableRowPrototype(final JavaScriptEngine engine, final ESObject function_prototype) {
        super(Names.object, (ESObject) function_prototype);
        // Index 101 picks the prototype name that both methods receive as their tag.
        final String tag = JavaScriptConstants.PROTOTYPE_NAMES[101];

        // The cell returned by the DOM call is wrapped with makeObjectValue, so script code
        // receives a usable object.
        addFunction(new HostMethod(engine, tag, JavaScriptConstants.insertCell, 1) {
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(toTableRowElement(getThis()).insertCell(
                JavaScriptEngine.toInt32(getParm(0))));
            }
        });

        // Returns no value of its own; any exception from the DOM call passes out of execute
        // unchanged.
        addFunction(new HostMethod(engine, tag, JavaScriptConstants.deleteCell, 1) {
            final long execute() throws Exception {
                toTableRowElement(getThis()).deleteCell(
                JavaScriptEngine.toInt32(getParm(0)));
                return Value.DEFAULT;
            }
        });


    }

    /**
     * Reports 2, the number of functions registered by the constructor.
     */
    protected final int getNumInitialFields() {return 2;}
}
