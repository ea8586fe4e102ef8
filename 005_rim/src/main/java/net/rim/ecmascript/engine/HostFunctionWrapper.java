package net.rim.ecmascript.engine;

import java.util.Vector;

import net.rim.device.api.script.Scriptable;
import net.rim.device.api.script.ScriptableFunction;
import net.rim.ecmascript.runtime.ESFunction;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;
import net.rim.ecmascript.util.Misc;

/**
 * A function wrapper object used when converting an ESFunction into
 * a ScriptableFunction.
 */
public class HostFunctionWrapper extends ScriptableFunction
{

    /**
     * Engine used for conversion.
     */
    private ECMAScriptEngine engine;

    /**
     * Function which this function is wrapping.
     */
    private ESFunction esFunction;

    /**
     * Wrapper constructor.
     *
     * @param engine     Engine object
     * @param esFunction Function to wrap
     */
    public HostFunctionWrapper(ECMAScriptEngine engine,
                               ESFunction esFunction)
    {
        this.engine = engine;
        this.esFunction = esFunction;
    }


    /**
     * Unwrap and return the function.
     *
     * @return ES function
     */
    protected ESFunction getESFunction()
    {
        // Simply return the function.
        return esFunction;
    }


    /**
     * Replace the function we are wrapping here.
     *
     * @param esFunction Function to replace.
     * @throws NullPointerException if esFunction is null
     */
    protected void setESFunction(ESFunction esFunction)
    {
        // Null is refused here because every other method dereferences esFunction.
        if (esFunction == null)
            throw new NullPointerException();

        // Replace the function with this new one
        this.esFunction = esFunction;
    }


    /**
     * Convert arguments from Java to ECMAScript.
     *
     * @param args Arguments to convert
     * @return Converted arguments
     * @throws ThrownValue if there is an error
     */
    protected long[] javaToEcma(Object[] args) throws ThrownValue
    {
        // Null arguments stay null rather than becoming an empty array, and callFunction receives
        // that null.
        long[] eargs = null;

        if (args != null) {
            int cnt = args.length;

            eargs = Misc.newMixedArray(cnt);

            // Converts from last to first. A ThrownValue from one argument ends the call before
            // the earlier ones are converted.
            for (int i = cnt - 1; i >= 0; --i)
                eargs[i] = engine.javaToEcma(null, args[i]);
        }

        return eargs;
    }


    /**
     * Invoke the wrapped ESFunction like a normal function call.
     * Arguments and the result are allowed to be in Java form, so
     * they are both converted as needed.
     *
     * @param thisObject The <code>this</code> object for this one call
     * @param args Arguments for call
     * @return Result from calling function
     */
    public Object invoke(Object thisObject, Object[] args)
    {
        try {
            // thisObject goes through javaToESObject, so a null or unconvertible this becomes a
            // null ESObject. The result converts back to Java form.
            return engine.ecmaToJava(engine.callFunction(
                                         esFunction,
                                         engine.javaToESObject(null, thisObject),
                                         javaToEcma(args)));
        } catch (ThrownValue e) {
            // ES exceptions leave as Java RuntimeExceptions; a wrapped Java exception comes back
            // as itself.
            throw engine.ecmaToJava(e);
        }
    }


    /**
     * Invoke the wrapped ESFunction like a constructor.
     * Arguments and the result are allowed to be in Java form, so
     * they are both converted as needed.
     *
     * @param thisObject The <code>this</code> object for this one call
     * @param args Arguments for call
     * @return Result from constructing function
     */
    public Object construct(Object thisObject, Object[] args)
    {
        try {
            // Same conversions as invoke, but through callConstructor.
            return engine.ecmaToJava(engine.callConstructor(
                                         esFunction,
                                         engine.javaToESObject(null, thisObject),
                                         javaToEcma(args)));
        } catch (ThrownValue e) {
            throw engine.ecmaToJava(e);
        }
    }


    /**
     * Get the parent object for this object for field traversal.
     *
     * @return Parent object or null
     */
    public Scriptable getParent()
    {
        // The prototype converts to a cached wrapper. A non-Scriptable result is reported as no
        // parent.
        Object parent = engine.esobjectToJava(esFunction.getPrototype());

        return (parent instanceof Scriptable ? (Scriptable)parent : null);
    }


    /**
     * Get the enumerator for properties for fields of this object.
     *
     * @param array  Array into which to enumerate fields
     */
    public void enumerateFields(Vector array)
    {
        esFunction.enumerate(array, false);
    }


    /**
     * Get the value of a field.
     *
     * @param name Name of field value to get
     * @return Value of field
     * @throws Exception if there is an error
     */
    public Object getField(String name) throws Exception
    {
        return engine.ecmaToJava(
            esFunction.getField(Misc.stringIntern(name)));
    }


    /**
     * Set the value of a field.
     *
     * @param name Field name to get value for
     * @param value Value to set
     * @return true if the given field exists and was modified.
     * @throws Exception if there is an error
     */
    public boolean putField(String name, Object value) throws Exception
    {
        return esFunction.putField(
                   Misc.stringIntern(name),
                   engine.javaToEcma(name, value));
    }


    /**
     * Get the number of items in this object if indexed.
     *
     * @return Number of elements.
     */
    public int getElementCount()
    {
        // The length is cast to int, so a length outside the int range does not survive the cast.
        return (int)esFunction.getArrayLength();
    }


    /**
     * Get the value of an indexed item.
     *
     * @param index Index of value to get
     * @return The value of the specified element
     * @throws Exception if there is an error
     */
    public Object getElement(int index) throws Exception
    {
        return engine.ecmaToJava(
            esFunction.getElement(Value.makeIntegerValue(index)));
    }


    /**
     * Set the value of an indexed item.
     *
     * @param index Index to set value of
     * @param value New value for item
     * @return true if the given element exists and was modified.
     * @throws Exception if there is an error
     */
    public boolean putElement(int index, Object value) throws Exception
    {
        // Element values get a null name, unlike putField.
        return esFunction.putElement(
                   Value.makeIntegerValue(index),
                   engine.javaToEcma(null, value));
    }
}
