package net.rim.device.apps.internal.browser.mango.script;

import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.GlobalObject;
import net.rim.ecmascript.runtime.HostFunction;
import net.rim.ecmascript.runtime.ThrownValue;

/**
 * A dummy function object that is used to export constructors for various
 * interfaces to scripts.
 */
final class InterfaceConstructor extends HostFunction
{
    private int _prototypeIndex;
    private JavaScriptEngine engine;

    /**
     * Class constructor.
     * @param engine JavaScript engine
     * @param name Interface name
     * @param prototypeIndex Index of interface's prototype (corresponds to
     * positions in JavaScriptConstants.PROTOTYPE_NAMES)
     */
    InterfaceConstructor(JavaScriptEngine engine, String name, int prototypeIndex)
    {
        // The declared arity is 0 because the constructor never runs a body.
        super(name, name, 0, engine.getGlobal2());
        this.engine = engine;
        _prototypeIndex = prototypeIndex;
    }

    /**
     * @see HostFunction#createPrototype()
     */
    protected final ESObject createPrototype()
    {
        // The engine's prototype object for this index is returned, so every constructor built
        // with the same index shares one prototype.
        return engine.getPrototypeObject(_prototypeIndex);
    }

    /**
     * @see net.rim.ecmascript.runtime.HostFunction#run(GlobalObject)
     */
    public final long run(GlobalObject ctx) throws ThrownValue
    {
        // Calling the constructor, with or without new, always fails. It exists only to expose the
        // prototype.
        throw ThrownValue.typeError("Illegal constructor");
    }

    /**
     * @see HostFunction#getSource()
     */
    public final String getSource()
    {
        // No source text is available; report the interface name in brackets
        return '[' + getName() + ']';
    }
}
