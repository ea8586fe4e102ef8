package net.rim.device.api.script;

/**
 * A script engine: objects handed in through addExtension become reachable from scripts, and
 * scripts run either from text or from a form compileScript made earlier.
 */
public interface ScriptEngine
{
    /**
     * Makes object reachable from scripts under name.
     */
    public void addExtension(String name, Object object) throws Exception;

    /**
     * Returns a compiled form of script for executeCompiledScript.
     */
    public Object compileScript(String script) throws IllegalArgumentException;

    /**
     * Runs a script compiled by compileScript and returns its result.
     */
    public Object executeCompiledScript(Object compiledScript, Object scope)
        throws IllegalArgumentException, RuntimeException;

    /**
     * Compiles and runs script, and returns its result.
     */
    public Object executeScript(String script, Object scope)
        throws IllegalArgumentException, RuntimeException;
}
