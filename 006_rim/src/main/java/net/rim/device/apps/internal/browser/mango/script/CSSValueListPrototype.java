/*
 * Gives script code the item method of a CSS value list. The method unwraps the ECMABinding behind
 * the call's this value and casts its bound object to CSSValueList. It then returns the entry at
 * the requested index, wrapped as an object value.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.css.CSSValueList;

final class CSSValueListPrototype extends HostObject
{
    /**
     * Equals the number of entries the constructor adds, here the single addFunction call.
     */
    protected final int getNumInitialFields() {
        return 1;
    }

    CSSValueListPrototype(final JavaScriptEngine engine, final ESObject storeParent) {
        super(Names.object, storeParent);

        final String prototypeName = JavaScriptConstants.PROTOTYPE_NAMES[40];

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.item, 1) {
            @Override
            final long execute() throws Exception {
                ESObject thisObject = getThis();
                if (thisObject instanceof ECMABinding) {
                    // The index argument goes through toInt32 before item is called. A this that
                    // is not an ECMABinding never reaches the cast and raises a TypeError instead.
                    return JavaScriptEngine.makeObjectValue(((CSSValueList) ((ECMABinding) thisObject).getBoundObject()).item(JavaScriptEngine.toInt32(getParm(0))));
                } else {
                    throw ThrownValue.typeError("This is of an invalid type");
                }
            }
        });
    }
}
