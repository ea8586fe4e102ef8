/*
 * Puts a single item method on the style sheet list prototype. It reads the StyleSheetList bound
 * to this, converts argument 0 with toInt32, and wraps the sheet that comes back with
 * makeObjectValue.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.stylesheets.StyleSheetList;

/**
 * StyleSheetList prototype
 */
final class StyleSheetListPrototype extends HostObject {

    /**
     * StyleSheetList prototype
     * @param engine The JavaScript engine.
     * @param functionPrototype The function.prototype object.
     */
    StyleSheetListPrototype(final JavaScriptEngine engine, final ESObject functionPrototype) {
        super(Names.object, (ESObject) functionPrototype);
        // Index 107 picks the prototype name used as the tag of the item method.
        final String tag = JavaScriptConstants.PROTOTYPE_NAMES[107];


        addFunction(new HostMethod(engine, tag, JavaScriptConstants.item, 1) {
            final long execute() throws Exception {
                // The binding check happens inside execute, so the error is raised only when the
                // method is called on the wrong kind of object.
                ESObject obj = getThis();
                if (obj instanceof ECMABinding) {
                    return JavaScriptEngine.makeObjectValue(
                    ((StyleSheetList) ((ECMABinding) obj).getBoundObject()).item(JavaScriptEngine.toInt32(getParm(0))));
                }
                // Reached when this is not an ECMABinding; nothing is looked up in that case.
                throw ThrownValue.typeError("This is of an invalid type");
            }
        });


    }

    /**
     * Get the initial number of fields
     * @return initial number of fields
     */
    protected final int getNumInitialFields() {return 1;}
}
