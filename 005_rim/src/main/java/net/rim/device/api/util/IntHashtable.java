package net.rim.device.api.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

/**
 * Map from int keys to object values, kept in a java.util.Hashtable. As there, null values are
 * refused, and put, get and remove return null for an absent key.
 */
public class IntHashtable
{
    private final Hashtable table;

    public IntHashtable(int initialCapacity)
    {
        this.table = new Hashtable(Math.max(initialCapacity, 1));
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
    public synchronized IntEnumeration keys()
    {
        final int[] keys;
        synchronized (this.table)
        {
            keys = new int[this.table.size()];
            int i = 0;
            for (Enumeration e = this.table.keys(); e.hasMoreElements(); )
            {
                keys[i++] = ((Integer)e.nextElement()).intValue();
            }
        }
        return new IntEnumeration()
        {
            private int index;

            public boolean hasMoreElements()
            {
                return this.index < keys.length;
            }

            public int nextElement()
            {
                if (this.index >= keys.length)
                {
                    throw new NoSuchElementException();
                }
                return keys[this.index++];
            }
        };
    }

    public Enumeration elements()
    {
        return this.table.elements();
    }
}
