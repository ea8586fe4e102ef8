/*
 * Builds the prototype at name index 0 with item and namedItem host methods. Each method unwraps
 * its this value to the bound Plugin and returns the call's result as an object value.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.window.Plugin;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;

final class PluginArrayPrototype extends HostObject
{
    /**
     * Objects that are not bindings raise a script TypeError, and a binding to something other
     * than a Plugin fails the cast.
     */
    static Plugin unwrapPlugin(ESObject object) throws ThrownValue
    {
        if (object instanceof ECMABinding)
            return (Plugin)((ECMABinding)object).getBoundObject();
        else
            throw ThrownValue.typeError("This is of an invalid type");
    }

    PluginArrayPrototype(JavaScriptEngine engine, ESObject prototypeObject)
    {
        super(Names.object, prototypeObject);

        String prototypeName = JavaScriptConstants.PROTOTYPE_NAMES[0];

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.item, 1)
        {
            @Override
            final long execute() throws Exception
            {
                // The index is converted with JavaScriptEngine.toInt32 before item is called.
                return JavaScriptEngine.makeObjectValue(unwrapPlugin(getThis()).item(JavaScriptEngine.toInt32(getParm(0))));
            }
        });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.namedItem, 1)
        {
            @Override
            final long execute() throws Exception
            {
                // The lookup name is converted with JavaScriptEngine.toString.
                return JavaScriptEngine.makeObjectValue(unwrapPlugin(getThis()).namedItem(JavaScriptEngine.toString(getParm(0))));
            }
        });
    }

    /**
     * Returns 2, the same count as the methods the constructor adds.
     */
    protected final int getNumInitialFields()
    {
        return 2;
    }
}
