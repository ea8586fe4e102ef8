package net.rim.device.api.script;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import net.rim.device.api.util.IntEnumeration;
import net.rim.device.api.util.IntHashtable;

/**
 * A ScriptableImpl is a Scriptable class used to represent a generic native
 * object, or as a base class to accelerate the implementation of a simple
 * scriptable object.
 */
public class ScriptableImpl extends Scriptable {
    /**
     * Stands in for a stored null, because Hashtable rejects null values and a null from get must
     * mean the key is absent. getField and getElement map it back to null.
     */
    private static final Object NULL_SENTINEL = new Object();

    /**
     * Both tables stay null until the first put, and every reader checks for null first.
     */
    private Hashtable fieldTable;
    private IntHashtable elementTable;

    /**
     * Adds the element indices and field names of this object to the list.
     * @param nameList A vector that receives the names
     */
    @Override
    public void enumerateFields(Vector nameList) {
        // Element indices come first, as decimal strings, and field names follow. Each group comes
        // in table enumeration order, not sorted. The synthetic "length" is never listed.
        if (elementTable != null && !elementTable.isEmpty()) {
            for (IntEnumeration e = elementTable.keys(); e.hasMoreElements(); )
                nameList.addElement(Integer.toString(e.nextElement()));
        }

        if (fieldTable != null && !fieldTable.isEmpty()) {
            for (Enumeration e = fieldTable.keys(); e.hasMoreElements(); )
                nameList.addElement(e.nextElement());
        }
    }

    /**
     * Obtains the value of a field belonging to this object.
     * @param name The name of the desired field
     * @return The requested field value, or Scriptable.UNDEFINED if the object
     *         is not a member of this namespace
     */
    @Override
    public Object getField(String name) {
        // "length" is computed and takes precedence over a stored field of the same name.
        // putField("length", x) stores x, but getField never returns it. A null name throws here.
        if (name.length() == 6 && name.equals("length"))
            return new Integer(getElementLength());

        Object o;

        if (fieldTable == null ||
            (o = fieldTable.get(name)) == null)
            return UNDEFINED;

        // A null stored through putField comes back as null, while a name never stored yields
        // UNDEFINED.
        return (o == NULL_SENTINEL) ? null : o;
    }

    /**
     * Assigns a value to a field belonging to this object.
     * @param name The name of the field to modify
     * @param value The value to be assigned; null is stored as well
     * @return Always true
     */
    @Override
    public boolean putField(String name, Object value) {
        // Maps null to the marker so the put below is accepted, since Hashtable refuses null
        // values.
        if (value == null)
            value = NULL_SENTINEL;

        if (fieldTable == null)
            fieldTable = new Hashtable();

        // Replaces any earlier value for the same name.
        fieldTable.put(name, value);
        return true;
    }

    /**
     * Obtains the number of elements in the array represented by this object.
     * @return The number of indices of elements that exist within the object
     */
    @Override
    public int getElementCount() {
        // Counts stored entries, not the highest index. With elements at 0 and 5, this returns 2
        // while "length" is 6.
        return (elementTable == null) ? 0 : elementTable.size();
    }

    /**
     * Obtains the value of an element within the array represented by this object.
     * @param index The value of the desired index
     * @return The object reference of the requested element, or Scriptable.UNDEFINED
     *         if the element is not present.
     */
    @Override
    public Object getElement(int index) {
        Object o;

        if (elementTable == null ||
            (o = elementTable.get(index)) == null)
            return UNDEFINED;

        return (o == NULL_SENTINEL) ? null : o;
    }

    /**
     * Assigns the value for an element in the array represented by this object.
     * @param index The index of the desired element
     * @param value The object reference to be assigned to the element; null is stored as well
     * @return Always true
     */
    @Override
    public boolean putElement(int index, Object value) {
        if (value == null)
            value = NULL_SENTINEL;

        if (elementTable == null)
            elementTable = new IntHashtable();

        elementTable.put(index, value);
        return true;
    }


    /**
     * Removes a field from the table.
     * @param name The name of the field to remove
     */
    public void removeField(String name) {
        // Does nothing before the first put, when the table does not exist yet.
        if (fieldTable != null)
            fieldTable.remove(name);
    }

    /**
     * Removes an element from the table.
     * @param index The index of the element to remove
     */
    public void removeElement(int index) {
        if (elementTable != null)
            elementTable.remove(index);
    }


    /**
     * Returns one more than the highest element index, or 0 if there are no elements.
     */
    protected final int getElementLength() {
        // Starting at -1 makes an empty table yield 0. Negative indices never raise the result, so
        // a table holding only -3 also yields 0.
        int result = -1;

        if (elementTable != null && !elementTable.isEmpty()) {
            int index;

            for (IntEnumeration e = elementTable.keys(); e.hasMoreElements(); ) {
                if ((index = e.nextElement()) > result)
                    result = index;
            }
        }

        return result + 1;
    }
}
