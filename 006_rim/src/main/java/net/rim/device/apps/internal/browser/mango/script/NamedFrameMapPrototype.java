package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.window.NamedFrameMap;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;

/**
 * Runtime type.
 */

final class NamedFrameMapPrototype extends HostObject {

    /**
     * This turns the ECMAScript object referenced by <code>thisValue</code> into a
     * <code>NamedFrameMap</code>, or throws an exception if the object is of the wrong type.
     * @param thisValue the ECMAScript <code>this</code> value.
     * @return the unwrapped result.
     * @throws ThrownValue Typically if <code>thisValue</code> is of the wrong type.
     */

    static NamedFrameMap unwrapNamedFrameMap(final ESObject thisValue) throws ThrownValue {
        // A null this or one that is not a binding becomes a script TypeError; the bound object is
        // cast directly.
        if (thisValue instanceof ECMABinding) {
            return (NamedFrameMap)((ECMABinding)thisValue).getBoundObject();
        }
        throw ThrownValue.typeError("This is of an invalid type"); //$NON-NLS-1$
    }

    /**
     * Creates the type and adds its script methods.
     * @param act the script engine the methods belong to.
     * @param proto the prototype passed on to the superclass.
     */

    NamedFrameMapPrototype(final JavaScriptEngine act, final ESObject proto) {
        super(Names.object, proto);
        final String[] valueNames = JavaScriptConstants.PROTOTYPE_NAMES;
        // Both methods share the prototype name at index 7 of the shared table.
        final String VALUE_7 = valueNames[7];

        addFunction(new HostMethod(act, VALUE_7, JavaScriptConstants.getNamedItem, 1) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine
                        .makeObjectValue(unwrapNamedFrameMap(getThis()).getNamedItem(JavaScriptEngine.toString(getParm(0))));
            }
        });

        addFunction(new HostMethod(act, VALUE_7, JavaScriptConstants.item, 1) {
            @Override
            final long execute() throws Exception {
                // The index goes through toInt32, so a string or fractional argument reaches item
                // as an int.
                return JavaScriptEngine
                        .makeObjectValue(unwrapNamedFrameMap(getThis()).item(JavaScriptEngine.toInt32(getParm(0))));
            }
        });
    }

    /**
     * Matches the two functions added in the constructor.
     */
    protected final int getNumInitialFields() {
        return 2;
    }
}
