/*
 * Host method that turns its first argument into a 32-bit integer with Convert.toInt32, hands it
 * to dequeue on the static JavaScriptEngine.timer, and then returns the default value.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.ecmascript.runtime.Convert;
import net.rim.ecmascript.runtime.Value;

final class ClearTimeoutFunction extends HostMethod
{
    ClearTimeoutFunction(JavaScriptEngine engine, JavaScriptEngine wrappedEngine, String className, String functionName, int parameterCount)
    {
        super(wrappedEngine, className, functionName, 1);
    }

    @Override
    final long execute() throws Exception
    {
        JavaScriptEngine.timer.dequeue(Convert.toInt32(getParm(0)));
        return Value.DEFAULT;
    }
}
