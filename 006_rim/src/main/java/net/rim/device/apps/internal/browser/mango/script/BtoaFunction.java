/*
 * Host method that converts its first argument with Convert.toString, encodes it with
 * StringUtils.encodeBase64 and returns the encoded text as a string value.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.ecmascript.runtime.Convert;

final class BtoaFunction extends HostMethod
{
    BtoaFunction(JavaScriptEngine engine, JavaScriptEngine wrappedEngine, String className, String functionName, int parameterCount)
    {
        super(wrappedEngine, className, functionName, 1);
    }

    @Override
    final long execute() throws Exception
    {
        return JavaScriptEngine.makeStringValue(StringUtils.encodeBase64(Convert.toString(getParm(0))));
    }
}
