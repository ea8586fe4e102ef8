package net.rim.ecmascript.engine;

import java.util.Vector;

import net.rim.device.api.script.ScriptableFunction;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.GlobalObject;
import net.rim.ecmascript.runtime.HostFunction;
import net.rim.ecmascript.runtime.ThrownValue;

/**
 * A HostFunction object binds a ScriptableFunction to an ESFunction
 * object.  In this case the binding is used to provide field
 * redirection by mapping field events.
 */
public class HostFunctionBinding extends HostFunction
    implements ECMABinding
{

    // Each binding contains an ECMAScriptEngine and its own function.
    private ECMAScriptEngine engine;
    /**
     * getBoundObject returns this function, so converting the binding back to Java yields the
     * original ScriptableFunction.
     */
    private ScriptableFunction function;
    
    // Used for zero-length names
    private static String emptyString = "";

    /**
     * Constructor for a HostFunctionBinding, binding together a Java-based
     * ScriptableFunction and an ECMAScriptEngine.
     *
     * @param engine ECMAScriptEngine the function will reside in
     * @param name Name of the function
     * @param function ScriptableFunction to be bound to this ESFunction
     */
    public HostFunctionBinding(ECMAScriptEngine engine,
                               String name,
                               ScriptableFunction function)
    {
        // Create a host function using an empty source file name
        // and the name of the function.
        super(emptyString, (name == null ? emptyString : name));

        // Now that we have set a name for this function, we save
        // the rest of the parameters

        this.engine = engine;
        this.function = function;
    }

    /**
     * Gets the associated object.
     * @return The object associated with this context
     */
    public Object getBoundObject()
    {
        return function;
    }

    /**
     * Performs a call to the bound ScriptableFunction.  Given
     * details of the function request, takes the arguments for the
     * function, prepares them and invokes the ScriptableFunction.
     *
     * @param globalObject The interpreter which the function was executed from
     * @return The result of the host function.
     * @throws ThrownValue if the function throws an error
     */
    public long run(GlobalObject globalObject) throws ThrownValue
    {
        // Prepare the arguments to pass to the function
        Object[] args = new Object[getNumParms()];

        // Convert ECMAScript-based arguments to Java
        for (int i = 0; i < args.length; ++i) {
            // Each argument is converted separately; ES objects arrive as cached wrappers. The
            // count is whatever getNumParms reports.
            args[i] = engine.ecmaToJava(getParm(i));
        }

        // Retrieve the ESObject that this function was called with.  We'll
        // use this as the 'this' object on a method.
        Object self;

        // If 'this' is a binding, the bound Java object provides the
        // 'this' context; otherwise null is passed.
        ESObject obj = getThis();

        // Only a binding supplies a Java this object; any other this gives null.
        if (obj instanceof ECMABinding)
            self = ((ECMABinding)obj).getBoundObject();
        else
            self = null;

        // enterExtension sits inside the try, so leaveExtension runs on every exit, including a
        // throw from enterExtension or a failed result conversion.
        try {
            // Invoke the function, noting that this can be a constructor
            // depending on how the function was invoked
            Object result;

            // Used to track entry and exit of engine.
            engine.enterExtension();

            // The script's call form decides between construct and invoke.
            if (calledAsConstructor())
                result = function.construct(self, args);
            else
                result = function.invoke(self, args);

            // Call is complete, prepare the resulting object
            // to return as an ECMAScript value.  The name parameter
            // is provided as null.
            return engine.javaToEcma(null, result);

        } catch (Exception e) {
            // Exceptions from the Java function reach the script as a ThrownValue. A wrapped ES
            // exception is rethrown as the original.
            throw engine.javaToEcma(e);
        } catch (Throwable t) {
            // Errors are converted the same way, as thrown strings.
            throw engine.javaToEcma(t);
        } finally {
            engine.leaveExtension();
        }
    }

    /**
     * Returns a string describing the source of this function. The string
     * would be a complete function definition containing the name and
     * parameters and any code/result.
     *
     * @return Function source or header/details.
     */
    public String getSource()
    {
        // The source text is synthetic; no parameters or body are available.
        return "function " + getName() + "() { [injected function] }\n";
    }

    /**
     * Attempts to request the value of a field using the underlying
     * host object/function.
     *
     * @param field Field being requested
     * @return The value of the field, or Value.UNDEFINED if not found
     * @throws ThrownValue if there is an error
     */
    public long requestFieldValue(String field) throws ThrownValue
    {
        // Field reads on the function object go to the ScriptableFunction through
        // RedirectedObjectBinding.
        return RedirectedObjectBinding.readField(engine, function, field);
    }

    /**
     * Attempts to set a field on this object/function. This allows
     * actions such as setting extra values to take place whenever
     * the caller script sets a particular field within this object.
     *
     * @param field Field being changed/set
     * @param value New value to place into field
     * @return True if the method could call the function and the call returned
     *         a true, otherwise false.
     *
     * @throws ThrownValue if there is an error
     */
    public boolean notifyFieldChanged(String field, long value)
        throws ThrownValue
    {
        // Field writes take the same route; the result reports whether the host accepted the
        // write.
        return RedirectedObjectBinding.writeField(engine, function,
                                                  field, value);
    }

    /**
     * Attempts to request the value of an indexed field but using the
     * underlying host object/function.
     *
     * @param index Index of field
     * @return The value of the field index, or Value.UNDEFINED if not found
     * @throws ThrownValue if there is an error
     */
    public long requestElementValue(long index) throws ThrownValue
    {
        // Element reads are redirected to the ScriptableFunction in the same way.
        return RedirectedObjectBinding.readElement(engine, function, index);
    }

    /**
     * Attempts to set an indexed field on this object. This allows
     * actions such as setting extra values to take place whenever
     * the caller script sets a particular index field within this
     * object.
     *
     * @param index Index field being changed/set
     * @param value New value to place into the index field
     * @return True if the method could call the function and the call returned
     *         a true, otherwise false.
     *
     * @throws ThrownValue if there is an error
     */
    public boolean notifyElementChanged(long index, long value)
        throws ThrownValue
    {
        return RedirectedObjectBinding.writeElement(engine, function,
                                                    index, value);
    }

    /**
     * Provides the complete list of fields that this HostFunctionBinding
     * object provides.  This is the combination of the host function plus the
     * objects available via the Scriptable interface.
     *
     * @param vector Enumeration vector to add enumerated fields to
     */
    public void enumerate(Vector vector, boolean showAll)
    {
        // Add fields from the default enumeration
        super.enumerate(vector, showAll);

        // Add fields from underlying Scriptable function and its parents
        RedirectedObjectBinding.listFields(function, vector);
    }
}
