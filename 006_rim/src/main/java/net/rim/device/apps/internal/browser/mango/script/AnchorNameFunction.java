/*
 * Host method that passes the tag "a", its this value, the attribute "name" and its first argument
 * to JavaScriptEngine.wrapElementWithAttribute, and returns the result as a string value.
 */
package net.rim.device.apps.internal.browser.mango.script;

final class AnchorNameFunction extends HostMethod
{
    private JavaScriptEngine engine;

    AnchorNameFunction(JavaScriptEngine engine, JavaScriptEngine wrappedEngine, String className, String functionName, int parameterCount)
    {
        super(wrappedEngine, className, functionName, 1);
        this.engine = engine;
    }

    @Override
    final long execute() throws Exception
    {
        return JavaScriptEngine.makeStringValue(JavaScriptEngine.wrapElementWithAttribute("a", getThis(), "name", getParm(0)));
    }
}
