/*
 * Stores script arrays: indices below dense.length live in the dense array, higher ones in a
 * TreeMap keyed by Long, and length is tracked on its own. set is the one write path: it grows
 * dense by doubling when the index falls in the next window and moves sparse entries now in range
 * into it. ESObject's generic get, put and delete reach this storage through getOwnIndex,
 * putOwnIndex, deleteOwnIndex, special and putSpecial, so indices and "length" never become slots.
 */
package net.rim.ecmascript.runtime;

import java.util.Iterator;
import java.util.TreeMap;

/**
 * An Array: elements in a dense array, far indices in a sorted map, and the length rule.
 */
public class ESArray extends ESObject
{
    /**
     * A null entry is a hole; getOwnIndex reports it as NOTFOUND.
     */
    Object[] dense = new Object[8];
    TreeMap sparse;
    /**
     * One past the highest index written, unless changed through setLength.
     */
    long length;

    public ESArray()
    {
        super("Array", arrayProto());
    }

    ESArray(ESObject proto)
    {
        super("Array", proto);
    }

    private static ESObject arrayProto()
    {
        GlobalObject g = GlobalObject.current();
        return g == null ? null : g.arrayProto;
    }

    public void append(long v)
    {
        add(Value.toObj(v));
    }

    final void add(Object v)
    {
        set(length, v);
    }

    public long getArrayLength()
    {
        return length;
    }

    long indexedLength()
    {
        return length;
    }

    Object getOwnIndex(long i)
    {
        Object v = i < dense.length ? dense[(int)i] : sparse == null ? null : sparse.get(new Long(i));
        return v == null ? Value.NOTFOUND : v;
    }

    boolean putOwnIndex(long i, Object v)
    {
        set(i, v);
        return true;
    }

    boolean deleteOwnIndex(long i)
    {
        if (i < dense.length)
            dense[(int)i] = null;
        else if (sparse != null)
            sparse.remove(new Long(i));
        return true;
    }

    final void set(long i, Object v)
    {
        // Grows only when i is below the doubled size, at least 64: with 8 entries, i = 40 grows
        // dense to 64, while i = 1000 goes to sparse.
        if (i >= dense.length && i < Math.max(dense.length * 2L, 64)) {
            Object[] n = new Object[(int)Math.max(dense.length * 2L, 64)];
            System.arraycopy(dense, 0, n, 0, dense.length);
            dense = n;
            if (sparse != null)
                for (Iterator it = sparse.headMap(new Long(n.length)).entrySet().iterator(); it.hasNext();) {
                    java.util.Map.Entry e = (java.util.Map.Entry)it.next();
                    n[((Long)e.getKey()).intValue()] = e.getValue();
                    it.remove();
                }
        }
        if (i < dense.length)
            dense[(int)i] = v;
        else {
            if (sparse == null)
                sparse = new TreeMap();
            sparse.put(new Long(i), v);
        }
        // Writes only raise length; shrinking happens in setLength.
        if (i >= length)
            length = i + 1;
    }

    final void setLength(long n)
    {
        // Drops dense entries from n up, then every sparse key at or above n.
        for (long i = n; i < Math.min(length, dense.length); i++)
            dense[(int)i] = null;
        if (sparse != null)
            for (Iterator it = sparse.tailMap(new Long(n)).keySet().iterator(); it.hasNext();) {
                it.next();
                it.remove();
            }
        length = n;
    }

    Object special(String n) throws ThrownValue
    {
        if (n == Names.length)
            return new Double(length);
        long i = index(n);
        return i >= 0 ? getOwnIndex(i) : Value.NOTFOUND;
    }

    boolean putSpecial(String n, Object v) throws ThrownValue
    {
        if (n == Names.length) {
            double d = Convert.num(v);
            // Length must be a whole uint32: 1.5 or -1 throw RangeError.
            if (d != Convert.uint32(d))
                throw ThrownValue.error("RangeError", "Invalid array length");
            setLength((long)d);
            return true;
        }
        long i = index(n);
        if (i < 0)
            return false;
        set(i, v);
        return true;
    }

    boolean delete(String n) throws ThrownValue
    {
        // "length" can never be deleted.
        return n != Names.length && super.delete(n);
    }

    void enumerateIndices(java.util.Vector names)
    {
        // Holes are skipped; names are interned because slot lookups compare names by identity.
        for (int i = 0; i < Math.min(length, dense.length); i++)
            if (dense[i] != null)
                names.addElement(Integer.toString(i).intern());
        if (sparse != null)
            for (Iterator it = sparse.keySet().iterator(); it.hasNext();)
                names.addElement(it.next().toString().intern());
    }

    public void enumerate(java.util.Vector names, boolean includeHidden)
    {
        super.enumerate(names, includeHidden);
        // length is listed only when hidden names are wanted.
        if (includeHidden)
            names.addElement(Names.length);
    }
}
