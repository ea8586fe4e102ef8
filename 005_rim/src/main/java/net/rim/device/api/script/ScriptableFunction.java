package net.rim.device.api.script;

/**
 * A ScriptableFunction is a class that represents a callable function or
 * method within a scripting environment.
 * @see net.rim.device.api.script.Scriptable
 */
public abstract class ScriptableFunction extends Scriptable {
    /**
     * Invokes the scriptable function.
     * @param context The invocation context
     * @param arguments The array of arguments being passed to the function
     * @return A scriptable value, or Scriptable.UNDEFINED if no value is to be
     *         returned
     * @throws Exception To indicate an error condition
     */
    public Object invoke(Object context, Object[] arguments) throws Exception {
        // Without an override, a call succeeds and yields UNDEFINED rather than failing.
        return UNDEFINED;
    }

    /**
     * Constructs an instance of an object represented by this function.
     * The base implementation always throws.
     * @param context The currently active context
     * @param arguments An array of arguments that are to be passed to the constructor
     * @return A newly created object
     * @throws java.lang.Exception If the function may not be invoked as a constructor
     */
    public Object construct(Object context, Object[] arguments) throws Exception {
        // Script construction such as 'new' fails unless a subclass overrides this.
        throw new Exception("This function may not be invoked as a constructor.");
    }

}
