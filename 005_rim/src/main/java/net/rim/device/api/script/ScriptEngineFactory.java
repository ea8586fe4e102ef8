package net.rim.device.api.script;

/**
 * Creates script engines and releases them again.
 */
public interface ScriptEngineFactory
{
    public ScriptEngine createScriptEngine();

    public void destroyScriptEngine(ScriptEngine engine);
}
