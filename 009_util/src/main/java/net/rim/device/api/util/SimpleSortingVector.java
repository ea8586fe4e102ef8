package net.rim.device.api.util;

import java.util.Vector;

/**
 * Only getVector, addElement and find are declared synchronized, so they alone take this vector's
 * lock. addElement overrides Vector's method, so calls to it reach the native code. Inherited
 * methods not redeclared here, such as insertElementAt, keep Vector's own behaviour.
 */
public class SimpleSortingVector extends Vector {

    // Constructors
    /**
     * Constructor.
     */
    public SimpleSortingVector() {
    }

    /**
     * Constructor.
     *
     * @param initialCapacity
     *            Initial Capacity
     */
    public SimpleSortingVector(int initialCapacity) {
        // Vector rejects a negative initialCapacity with IllegalArgumentException.
        super(initialCapacity);
    }

    /**
     * Constructor.
     *
     * @param initialCapacity
     *            Initial Capacity
     * @param capacityIncrement
     *            Capacity Increment
     */
    public SimpleSortingVector(int initialCapacity, int capacityIncrement) {
        // A capacityIncrement of zero or less makes Vector double its capacity when it grows. For
        // example, with 8 and 0 the capacity goes from 8 to 16; with 8 and 4 it goes from 8 to 12.
        super(initialCapacity, capacityIncrement);
    }

    /**
     * Creates a simple vector object for internal use in the vector.
     *
     * @return A vector that is a shallow copy of the current vector.
     */
    public synchronized native Vector getVector();

    /**
     * Sets the comparator to be used in the sort algorithm when inserting
     * elements into the Vector.
     *
     * @param inputCompare
     *            The Comparator object to compare elements in this vector when
     *            performing a sort operation.
     */
    public native void setSortComparator(Comparator inputCompare);

    /**
     * Sets the sort enable flag and returns the previous value.
     *
     * @param inputSort
     *            The flag which enables sorting of the vector while adding
     *            elements.
     *
     * @return The previous sort value.
     */
    public native boolean setSort(boolean inputSort);

    /**
     * Regenerates the sort order of the vector.
     */
    public native void reSort();

    /**
     * Sorts this element into the vector according to the sort comparator or
     * default comparator.
     *
     * @param element
     *            The element to be added to this vector.
     */
    public native void add_2(Object element);

    /**
     * Adds the specified element to this vector after doing a sort compare.
     *
     * @param element
     *            The object to be added.
     */
    public synchronized native void addElement(Object element);

    /**
     * Returns the element at the specified position in this vector.
     *
     * @param index
     *            The index at the element to be retrieved.
     *
     * @return The element at the specified position in this vector.
     */
    public native Object getAt(int index);

    /**
     * Removes the element at the specified position in this vector.
     *
     * @param index
     *            The index at the element to be removed.
     */
    public native void remove_2(int index);

    /**
     * Removes all elements from this vector.
     */
    public native void removeAll();

    /**
     * Returns the index in this vector of the first occurrence of the
     * specified element, or -1 if this vector does not contain this element.
     *
     * @param o
     *            The object to be found in this vector.
     *
     * @return The index of the object in this vector.
     */
    public synchronized native int find(Object o);
}
