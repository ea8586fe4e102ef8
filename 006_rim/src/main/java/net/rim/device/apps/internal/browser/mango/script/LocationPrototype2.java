package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.window.Location;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

/**
 * Runtime type.
 */

final class LocationPrototype2 extends HostObject {

    /**
     * This turns the ECMAScript object referenced by <code>thisValue</code> into a
     * <code>Location</code>, or throws an exception if the object is of the wrong type.
     * @param thisValue the ECMAScript <code>this</code> value.
     * @return the unwrapped result.
     * @throws ThrownValue Typically if <code>thisValue</code> is of the wrong type.
     */

    static Location unwrapLocation(final ESObject thisValue) throws ThrownValue {

        // A null this or one that is not a binding becomes a script TypeError; the bound object is
        // cast directly.
        if (thisValue instanceof ECMABinding) {
            return (Location)((ECMABinding)(thisValue)).getBoundObject();
        }
        throw ThrownValue.typeError("This is of an invalid type"); //$NON-NLS-1$
    }

    /**
     * Creates the type and adds its script methods.
     * @param act the script engine the methods belong to.
     * @param proto the prototype passed on to the superclass.
     */

    LocationPrototype2(final JavaScriptEngine act, final ESObject proto) {
        super(Names.object, proto);
        final String[] valueNames = JavaScriptConstants.PROTOTYPE_NAMES;
        // All methods of this type share the prototype name at index 6 of the shared table.
        final String VALUE_6 = valueNames[6];

        addFunction(new HostMethod(act, VALUE_6, JavaScriptConstants.assign, 1) {
            @Override
            final long execute() throws Exception {
                // The argument is converted to a string and passed through resolveUrl before it
                // reaches the Location, so assign and replace never receive the raw script text.
                unwrapLocation(getThis()).assign(
                        JavaScriptEngine.resolveUrl(JavaScriptEngine.toString(getParm(0))));
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(act, VALUE_6, JavaScriptConstants.replace, 1) {
            @Override
            final long execute() throws Exception {
                unwrapLocation(getThis()).replace(
                        JavaScriptEngine.resolveUrl((JavaScriptEngine.toString(getParm(0)))));
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(act, VALUE_6, JavaScriptConstants.reload, 0) {
            @Override
            final long execute() throws Exception {
                unwrapLocation(getThis()).reload();
                return Value.DEFAULT;
            }
        });

        // Converting a location to a string in script yields its href.
        addFunction(new HostMethod(act, VALUE_6, JavaScriptConstants.toString, 0) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeStringValue(unwrapLocation(getThis()).getHref());
            }
        });
    }

    /**
     * Matches the four functions added in the constructor.
     */
    protected final int getNumInitialFields() {
        return 4;
    }
}
