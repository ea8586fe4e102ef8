/*
 * Host method that converts its first argument with JavaScriptEngine.toString, prints it as one
 * line on standard error and returns the default value.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.ecmascript.runtime.Value;

final class ConsoleErrorFunction extends HostMethod
{
    ConsoleErrorFunction(JavaScriptEngine engine, JavaScriptEngine wrappedEngine, String className, String functionName, int parameterCount)
    {
        super(wrappedEngine, className, functionName, 1);
    }

    @Override
    final long execute() throws Exception
    {
        System.err.println(JavaScriptEngine.toString(getParm(0)));
        return Value.DEFAULT;
    }
}
