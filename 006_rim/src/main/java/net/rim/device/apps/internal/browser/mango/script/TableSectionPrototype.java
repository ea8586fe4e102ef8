/*
 * Gives table section bindings insertRow and deleteRow. Each method unwraps the
 * HTMLTableSectionElement from this through toTableSectionElement, converts argument 0 with
 * toInt32, and calls the DOM method of the same name. insertRow returns the new row wrapped as an
 * object value. deleteRow returns Value.DEFAULT.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.html2.HTMLTableSectionElement;

/**
 * HTMLTableSectionElement prototype object.
 *
 */
final class TableSectionPrototype extends HostObject {

    /**
     * Returns the table section element bound to the given object.
     *
     * @param obj The script object.
     * @return The bound table section element.
     * @throws net.rim.ecmascript.runtime.ThrownValue If the object is not a binding.
     */
    static HTMLTableSectionElement toTableSectionElement(ESObject obj) throws ThrownValue {
        // The binding check comes before the cast, so a plain script object gets a TypeError
        // rather than a ClassCastException.
        if (obj instanceof ECMABinding) {
            return (HTMLTableSectionElement) ((ECMABinding) obj).getBoundObject();
        }
        throw ThrownValue.typeError("This is of an invalid type");
    }

    TableSectionPrototype(final JavaScriptEngine engine, final ESObject function_prototype) {
        super(Names.object, (ESObject) function_prototype);
        // Index 100 picks the prototype name that both methods receive as their tag.
        final String tag = JavaScriptConstants.PROTOTYPE_NAMES[100];

        // The row returned by the DOM call is wrapped with makeObjectValue before it goes back to
        // the script.
        addFunction(new HostMethod(engine, tag, JavaScriptConstants.insertRow, 1) {
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(toTableSectionElement(getThis()).insertRow(
                JavaScriptEngine.toInt32(getParm(0))));
            }
        });

        // Returns no value of its own; any exception from the DOM call passes out of execute
        // unchanged.
        addFunction(new HostMethod(engine, tag, JavaScriptConstants.deleteRow, 1) {
            final long execute() throws Exception {
                toTableSectionElement(getThis()).deleteRow(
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
