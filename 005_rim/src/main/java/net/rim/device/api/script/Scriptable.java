package net.rim.device.api.script;

import java.util.Vector;

/**
 * A Scriptable class represents an object in the scripting environment.
 *
 * A Scriptable class provides a property namespace for fields and methods of
 * the object that it represents. Fields are accessed by a String identifier,
 * while array-style access is provided for elements, which have numerical
 * indices.
 *
 * A scriptable object may also provide method access to its properties, by
 * returning a ScriptableFunction object for a field.
 */
public abstract class Scriptable {
    /**
     * Static object instance that represents the concept of 'undefined'
     * within the scripting environment. This object is returned by the
     * getElement and getField methods that are defined by the base Scriptable
     * class in place of a null value, which by contrast indicates that the
     * object is null within the script environment.
     */
    public static final Object UNDEFINED = new Object();
    /**
     * Extracts the parent object from this object.
     * @return The parent of this object; the base implementation returns null.
     */
    public Scriptable getParent() {
        // The base object has no parent, so a lookup that walks parents ends here.
        return null;
    }

    /**
     * Extracts the field names from a scriptable object.
     * @param nameList A vector that receives the field names
     */
    public void enumerateFields(Vector nameList) {
    
    }


    /**
     * Obtains the value of a field belonging to this object.
     * @param name The name of the desired field
     * @return The requested field value, or Scriptable.UNDEFINED if the object
     *         is not a member of this namespace
     */
    public Object getField(String name) throws Exception {
        // UNDEFINED, not null, signals a missing field, because null is a valid field value in the
        // script. Callers compare against UNDEFINED by identity.
        return UNDEFINED;
    }

    /**
     * Assigns a value to a field belonging to this object.
     * @param name The name of the field to modify
     * @param value The value to be assigned
     * @return Whether the value was stored; the base implementation returns false
     */
    public boolean putField(String name, Object value) throws Exception {
        // Returning false means the value was not stored. A subclass that accepts fields must
        // override this.
        return false;
    }


    /**
     * Obtains the number of elements in the array represented by this object.
     * @return The number of indices of elements that exist within the object
     */
    public int getElementCount() {
        // With no override, the object behaves as an empty array.
        return 0;
    }

    /**
     * Obtains the value of an element within the array represented by this object.
     * @param index The value of the desired index
     * @return The object reference of the requested element, or Scriptable.UNDEFINED
     *         if the element is not present.
     */
    public Object getElement(int index) throws Exception {
        // UNDEFINED is returned for every index, negative ones included, so an element that holds
        // null can be told apart from one that is absent.
        return UNDEFINED;
    }

    /**
     * Assigns the value for an element in the array represented by this object.
     * @param index The index of the desired element
     * @param value The object reference to be assigned to the element.
     * @return Whether the value was stored; the base implementation returns false
     */
    public boolean putElement(int index, Object value) throws Exception {
        // Returning false means the value was not stored. Writable arrays must override this.
        return false;
    }
}
