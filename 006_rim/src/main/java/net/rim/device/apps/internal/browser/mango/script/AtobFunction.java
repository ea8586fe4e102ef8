/*
 * Host method that converts its first argument with Convert.toString, decodes it with
 * StringUtils.decodeBase64 and returns the decoded text as a string value.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.ecmascript.runtime.Convert;

final class AtobFunction extends HostMethod
{
    AtobFunction(JavaScriptEngine engine, JavaScriptEngine wrappedEngine, String className, String functionName, int parameterCount)
    {
        super(wrappedEngine, className, functionName, 1);
    }

    @Override
    final long execute() throws Exception
    {
        return JavaScriptEngine.makeStringValue(StringUtils.decodeBase64(Convert.toString(getParm(0))));
    }
}
