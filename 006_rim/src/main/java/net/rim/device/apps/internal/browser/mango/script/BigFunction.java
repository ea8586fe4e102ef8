/*
 * Host method that passes the tag "big" and its this value to JavaScriptEngine.wrapElement and
 * returns the result as a string value.
 */
package net.rim.device.apps.internal.browser.mango.script;

final class BigFunction extends HostMethod
{
    private JavaScriptEngine engine;

    BigFunction(JavaScriptEngine engine, JavaScriptEngine wrappedEngine, String className, String functionName, int parameterCount)
    {
        // Declares zero parameters and does not use parameterCount.
        super(wrappedEngine, className, functionName, 0);
        this.engine = engine;
    }

    @Override
    final long execute() throws Exception
    {
        return JavaScriptEngine.makeStringValue(JavaScriptEngine.wrapElement("big", getThis()));
    }
}
