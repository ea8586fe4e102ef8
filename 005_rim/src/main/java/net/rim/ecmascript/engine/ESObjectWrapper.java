package net.rim.ecmascript.engine;

import java.util.Vector;

import net.rim.device.api.script.Scriptable;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Value;
import net.rim.ecmascript.util.Misc;

/**
 * A Scriptable wrapper around an ESObject, exposing its fields
 * and elements to Java.  Most calls are delegated to the wrapped
 * ESObject, with values converted between ECMAScript and Java
 * form by the engine.
 */
public class ESObjectWrapper extends Scriptable
{

    /**
     * Converts values in both directions and owns the wrapper cache this object is stored in.
     */
    private ECMAScriptEngine engine;
    private ESObject         object;

    /**
     * Wrapper constructor.
     *
     * @param engine  Engine object
     * @param object  Object to wrap
     */
    public ESObjectWrapper(ECMAScriptEngine engine,
                           ESObject         object)
    {
        this.engine = engine;
        this.object = object;
    }


    /**
     * Unwrap and return the ES object.
     *
     * @return ES object
     */
    final ESObject getObject()
    {
        return object;
    }


    /**
     * Get the parent object for this object for field traversal.
     *
     * @return Parent object or null
     */
    public Scriptable getParent()
    {
        // The prototype is converted through the engine, so it comes back as a cached wrapper. A
        // prototype that converts to a non-Scriptable, such as a Date or a bound object, is
        // reported as no parent.
        Object parent = engine.esobjectToJava(object.getPrototype());

        return (parent instanceof Scriptable ? (Scriptable)parent : null);
    }


      /**
     * Get the enumerator for properties for fields of this object.
     *
     * @param array  Array into which to enumerate fields
     */
    public void enumerateFields(Vector array)
    {
        object.enumerate(array, false);
    }


    /**
     * Get the value of a field.
     *
     * @param name Field name to get value for
     * @return Value of field
     * @throws Exception if there is an error
     */
    public Object getField(String name) throws Exception
    {
        return engine.ecmaToJava(object.getField(Misc.stringIntern(name)));
    }


    /**
     * Set the value of a field.
     *
     * @param name   Field name to get value for
     * @param value  New value for field
     * @return true if the given field exists and was modified.
     * @throws Exception
     */
    public boolean putField(String name, Object value) throws Exception
    {
        return object.putField(
                Misc.stringIntern(name),
                engine.javaToEcma(name, value));
    }


    /**
     * Get the number of items in this object if indexed.
     *
     * @return Number of array items
     */
    public int getElementCount()
    {
        // The length is cast to int, so a length outside the int range does not survive the cast.
        return (int)object.getArrayLength();
    }


    /**
     * Get the value of an indexed item.
     *
     * @param index Index of value to get
     * @return Value of item
     * @throws Exception if there is an error
     */
    public Object getElement(int index) throws Exception
    {
        return engine.ecmaToJava(
            object.getElement(Value.makeIntegerValue(index)));
    }


    /**
     * Set the value of an indexed item.
     *
     * @param index  Index of value to set
     * @param value  New value for item
     * @return true if the given element exists and was modified.
     * @throws Exception
     */
    public boolean putElement(int index, Object value) throws Exception
    {
        // Element values get a null name, unlike putField, which passes the field name to
        // javaToEcma.
        return object.putElement(
                Value.makeIntegerValue(index),
                engine.javaToEcma(null, value));
    }
}
