package net.rim.device.internal.util;

/**
 * <p>
 * This is thrown if a function interrupted a script's execution.
 * </p><p>
 * This can be thrown from within one of the ScriptEngine methods.
 * </p>
 * 
 * @see net.rim.device.api.script.ScriptEngine
 */
public class Interruption extends RuntimeException
{
}
