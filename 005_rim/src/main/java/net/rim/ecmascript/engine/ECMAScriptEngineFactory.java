package net.rim.ecmascript.engine;

import net.rim.device.api.script.ScriptEngine;
import net.rim.device.api.script.ScriptEngineFactory;

/**
 * Creates and destroys instances of the <code>ECMAScriptEngine</code> class.
 *
 */
public class ECMAScriptEngineFactory implements ScriptEngineFactory
{

    /**
     * Creates an ECMAScriptEngine instance.
     *
     * @return an instance of <code>ScriptEngine</code>
     */
    public ScriptEngine createScriptEngine()
    {
        // create must run before any other engine method, so callers receive a ready engine.
        ECMAScriptEngine engine = new ECMAScriptEngine();
        engine.create();
        return engine;
    }


    /**
     * Destroys an instance of <code>ScriptEngine</code>.
     *
     * @param engine instance of <code>ScriptEngine</code> to destroy
     * @throws IllegalArgumentException if engine was not created by this factory
     */
    public void destroyScriptEngine(ScriptEngine engine)
    {
        // Only ECMAScriptEngine instances are accepted. Destroying one twice throws
        // IllegalStateException from destroy.
        if (engine instanceof ECMAScriptEngine)
            ((ECMAScriptEngine)engine).destroy();
        else
            throw new IllegalArgumentException(
                    "Error: engine was not created by this factory");
    }

}
