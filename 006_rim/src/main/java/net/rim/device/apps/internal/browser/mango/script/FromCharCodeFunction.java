/*
 * Host method that builds a string with one character per argument, in argument order, and returns
 * it as a string value.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.ecmascript.runtime.Convert;

final class FromCharCodeFunction extends HostMethod
{
    FromCharCodeFunction(JavaScriptEngine engine, JavaScriptEngine wrappedEngine, String className, String functionName, int parameterCount)
    {
        super(wrappedEngine, className, functionName, 0);
    }

    @Override
    final long execute() throws Exception
    {
        String string;
        int parameterCount;
        // A single argument takes a shortcut through String.valueOf. The general path also covers
        // zero arguments and yields an empty string from an empty array.
        if ((parameterCount = getNumParms()) == 1)
            string = String.valueOf((char)Convert.toInt32(getParm(0)));
        else
        {
            char[] characters = new char[parameterCount];
            for (int i = 0; i < parameterCount; i++)
                characters[i] = (char)Convert.toInt32(getParm(i));
            string = new String(characters);
        }
        return JavaScriptEngine.makeStringValue(string);
    }
}
