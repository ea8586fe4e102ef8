package net.rim.ecmascript.runtime;

/**
 * Ends a script stopped by GlobalObject.stop(); script catch and finally blocks do not see it.
 */
final class ScriptTerminated extends ThrownValue
{
    ScriptTerminated()
    {
        super((Object)"Script terminated");
    }
}
