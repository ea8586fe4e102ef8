package net.rim.device.apps.internal.browser.mango.script;

import net.rim.ecmascript.runtime.GlobalObject;
import net.rim.ecmascript.runtime.HostFunction;
import net.rim.ecmascript.runtime.ThrownValue;

/**
 * Represents a method of a host object.  These methods may optionally specify a
 * minimum number of parameters.
 */
abstract class HostMethod extends HostFunction
{
    /* JavaScript engine */
    private JavaScriptEngine engine;

    /* Minimum number of parameters */
    private int minParams;

    /**
     * Creates a new method.
     * @param engine JavaScript engine
     * @param prototypeName Name of host object's prototype
     * @param name Name of method
     * @param minParams Minimum number of parameters this method requires, or
     * 0 if no restriction
     */
    public HostMethod(JavaScriptEngine engine, String prototypeName, String name, int minParams)
    {
        // minParams is also passed as the function's declared arity.
        super(prototypeName, name, minParams, engine.getGlobal2());
        this.engine = engine;
        this.minParams = minParams;
    }

    /**
     * @see net.rim.ecmascript.runtime.HostFunction#run(GlobalObject)
     */
    public final long run(GlobalObject ctx) throws ThrownValue
    {
        // A minParams of 0 disables this check. Otherwise, calling with fewer arguments throws a
        // TypeError and execute never runs.
        if (minParams > 0 && getNumParms() < minParams)
        {
            throw ThrownValue.typeError("Too few parameters; " + minParams + " required");
        }

        try
        {
            return execute();
        }
        catch (Error ex)
        {
            // Rethrow java.lang.Error exceptions unchanged
            throw ex;
        }
        catch (Exception ex)
        {
            // Checked and runtime exceptions from execute, including a ClassCastException from a
            // receiver cast, become script exceptions.
            throw engine.javaToEcma(ex);
        }
        catch (Throwable th)
        {
            // Throwables that are neither Error nor Exception are converted as well. Error must be
            // caught first, or it would be converted here.
            throw engine.javaToEcma(th);
        }
    }

    /**
     * Implementations return an engine value such as Value.DEFAULT, and may throw any Exception.
     */
    abstract long execute() throws Exception;

    /**
     * @see HostFunction#getSource()
     */
    public String getSource() throws ThrownValue
    {
        // For example, a method named item reports its source as "function item() { [native code]
        // }", laid out over several lines.
        return "\nfunction " + getName() + "() {\n    [native code]\n}\n";
    }
}
