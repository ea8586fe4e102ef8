package net.rim.device.api.util;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Map from int keys to object values, kept in a java.util.Hashtable. As there, null values are
 * refused, and put, get and remove return null for an absent key.
 */
public class IntHashtable
{
    private final Hashtable table;

    public IntHashtable(int initialCapacity)
    {
        this.table = new Hashtable(initialCapacity);
    }

    public IntHashtable()
    {
        this(11);
    }

    public int size()
    {
        return this.table.size();
    }

    public boolean isEmpty()
    {
        return this.table.isEmpty();
    }

    public Object get(int key)
    {
        return this.table.get(Integer.valueOf(key));
    }

    public Object put(int key, Object value)
    {
        return this.table.put(Integer.valueOf(key), value);
    }

    public Object remove(int key)
    {
        return this.table.remove(Integer.valueOf(key));
    }

    /**
     * The keys present at the time of the call; later changes do not show through.
     */
    public IntEnumeration keys()
    {
        Object[] boxed = this.table.keySet().toArray();
        int[] keys = new int[boxed.length];
        for (int i = 0; i < keys.length; i++)
        {
            keys[i] = ((Integer)boxed[i]).intValue();
        }
        return new IntValueEnumerator(keys, boxed, null);
    }

    public Enumeration elements()
    {
        return this.table.elements();
    }
}
