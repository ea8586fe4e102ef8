package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.window.Navigator;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;

/**
 * Prototype for the Navigator object.
 */
final class NavigatorPrototype extends HostObject
{
    /**
     * Converts an object to a Navigator, or throws an exception if
     * the object is not a Navigator.
     * @param thisObj The object to convert
     * @return thisObj as a Navigator
     * @exception ThrownValue
     */
    static Navigator asNavigator(ESObject thisObj) throws ThrownValue
    {
        // Non-binding receivers are rejected with a TypeError. For bindings, the bound object is
        // cast to Navigator.
        if (thisObj instanceof ECMABinding)
        {
            return (Navigator)((ECMABinding)thisObj).getBoundObject();
        }

        throw ThrownValue.typeError("This is of an invalid type");
    }

    /**
     * Class constructor
     * @param engine JavaScript engine
     * @param parent Parent object
     */
    NavigatorPrototype(JavaScriptEngine engine, ESObject parent)
    {
        super(Names.object, parent);

        // Both methods below take no arguments and return booleans.
        String fn = JavaScriptConstants.PROTOTYPE_NAMES[4];

        addFunction(new HostMethod(engine, fn, JavaScriptConstants.javaEnabled, 0) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeBooleanValue(asNavigator(getThis()).javaEnabled());
            }});

        addFunction(new HostMethod(engine, fn, JavaScriptConstants.taintEnabled, 0) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeBooleanValue(asNavigator(getThis()).taintEnabled());
            }});
    }

    /**
     * @see HostObject#getNumInitialFields()
     */
    protected final int getNumInitialFields()
    {
        // This counts the two functions added in the constructor: javaEnabled and taintEnabled.
        return 2;
    }
}
