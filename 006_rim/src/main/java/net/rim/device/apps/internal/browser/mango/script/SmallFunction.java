/*
 * Host method that passes the tag "small" and its this value to JavaScriptEngine.wrapElement and
 * returns the result as a string value.
 */
package net.rim.device.apps.internal.browser.mango.script;

final class SmallFunction extends HostMethod
{
    private JavaScriptEngine engine;

    SmallFunction(JavaScriptEngine engine, JavaScriptEngine wrappedEngine, String className, String functionName, int parameterCount)
    {
        // Declares zero parameters, whatever parameterCount holds.
        super(wrappedEngine, className, functionName, 0);
        this.engine = engine;
    }

    @Override
    final long execute() throws Exception
    {
        return JavaScriptEngine.makeStringValue(JavaScriptEngine.wrapElement("small", getThis()));
    }
}
