package net.rim.device.api.script;

/**
 * An error raised by a script, with the line of the script it was raised on.
 */
public interface ScriptError
{
    public String getMessage();

    public int getLineNumber();
}
