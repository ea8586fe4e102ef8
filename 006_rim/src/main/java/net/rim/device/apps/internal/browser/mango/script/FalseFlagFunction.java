/*
 * Host method that calls JavaScriptEngine.scheduleTimer with itself, the stored engine and false,
 * and returns the integer it gets back as an integer value.
 */
package net.rim.device.apps.internal.browser.mango.script;

final class FalseFlagFunction extends HostMethod
{
    private JavaScriptEngine engine;

    FalseFlagFunction(JavaScriptEngine engine, JavaScriptEngine wrappedEngine, String className, String functionName, int parameterCount)
    {
        // Declares two parameters regardless of parameterCount.
        super(wrappedEngine, className, functionName, 2);
        this.engine = engine;
    }

    @Override
    final long execute() throws Exception
    {
        return JavaScriptEngine.makeIntegerValue(JavaScriptEngine.scheduleTimer(this, engine, false));
    }
}
