package net.rim.ecmascript.runtime;

import java.util.HashMap;

/**
 * Script values packed in a long. Doubles are stored as their bits; every other type lives in the
 * negative quiet-NaN space with a 4-bit tag (type code + 1) in bits 50..47 and a payload below.
 * Strings and objects are referred to by an index into a handle table. Type codes: 0 int32,
 * 2 undefined, 3 null, 4 boolean, 5 string, 6 object, 7 fragmented string, 8 char, 9 double.
 * Inside the engine values are plain Java objects (Double, String, Boolean, ESObject, UNDEF, NULL_O);
 * longs are made only where values cross the public API.
 */
public final class Value
{
    private static final long BOX = 0xFFF8000000000000L;
    private static final long PAYLOAD = (1L << 47) - 1;

    public static final long UNDEFINED = tag(2);
    public static final long DEFAULT = tag(2) | 1;
    public static final long NULL = tag(3);

    /** Engine-internal undefined and null. */
    static final Object UNDEF = new Sentinel("undefined");
    static final Object NULL_O = new Sentinel("null");
    /** Lookup result for an absent property, never a script value. */
    static final Object NOTFOUND = new Sentinel("notfound");

    static final class Sentinel
    {
        private final String name;

        Sentinel(String name)
        {
            this.name = name;
        }

        public String toString()
        {
            return name;
        }
    }

    /**
     * Strings and objects made into longs are kept in segments: one per realm, freed by its
     * clearInstance, and a shared segment 0 for values made while no realm is current. A handle's
     * payload is the segment number (bits 46..32) and the index in it.
     */
    private static final class Segment
    {
        Object[] items = new Object[64];
        int count = 1;
        final HashMap strings = new HashMap();
    }

    private static final Object LOCK = new Object();
    private static final Segment[] segments = new Segment[1 << 15];
    private static int nextSegment = 1;

    static
    {
        segments[0] = new Segment();
    }

    private Value()
    {
    }

    private static long tag(int type)
    {
        return BOX | ((long)(type + 1) << 47);
    }

    public static int getType(long v)
    {
        return (v >>> 51) == 0x1FFF ? (int)((v >>> 47) & 0xF) - 1 : 9;
    }

    public static int getIntegerValue(long v)
    {
        return (int)v;
    }

    public static char getCharValue(long v)
    {
        return (char)v;
    }

    public static boolean getBooleanValue(long v)
    {
        return (v & 1) != 0;
    }

    public static double getDoubleValue(long v)
    {
        return getType(v) == 0 ? (int)v : Double.longBitsToDouble(v);
    }

    public static String getStringValue(long v)
    {
        Object o = handle(v);
        return o instanceof String ? (String)o : null;
    }

    public static Object getFragmentedStringValue(long v)
    {
        return handle(v);
    }

    public static ESObject getObjectValue(long v)
    {
        Object o = getType(v) == 6 ? handle(v) : null;
        return o instanceof ESObject ? (ESObject)o : null;
    }

    public static long makeIntegerValue(int i)
    {
        return tag(0) | (i & 0xFFFFFFFFL);
    }

    public static long makeDoubleValue(double d)
    {
        int i = (int)d;
        if (i == d && (i != 0 || 1 / d > 0))
            return makeIntegerValue(i);
        return Double.doubleToLongBits(d);
    }

    public static long makeBooleanValue(boolean b)
    {
        return tag(4) | (b ? 1 : 0);
    }

    public static long makeStringValue(String s)
    {
        if (s == null)
            return NULL;
        if (s.length() == 1)
            return tag(8) | s.charAt(0);
        synchronized (LOCK) {
            int n = segment();
            Long h = (Long)segments[n].strings.get(s);
            if (h == null) {
                h = new Long(newHandle(n, s));
                segments[n].strings.put(s, h);
            }
            return tag(5) | h.longValue();
        }
    }

    public static long makeObjectValue(ESObject o)
    {
        if (o == null)
            return NULL;
        synchronized (LOCK) {
            if (o.handle == 0 || lookup(o.handle) != o)
                o.handle = newHandle(segment(), o);
            return tag(6) | o.handle;
        }
    }

    /**
     * Returns the function a value refers to, or null if it is not callable.
     */
    public static ESFunction checkIfFunctionValue(long v)
    {
        ESObject o = getObjectValue(v);
        return o instanceof ESFunction ? (ESFunction)o : null;
    }

    /** The segment of the current realm, allocated on first use. */
    private static int segment()
    {
        GlobalObject g = GlobalObject.current();
        if (g == null)
            return 0;
        if (g.segment == 0) {
            for (int i = 0; i < segments.length && segments[nextSegment] != null; i++)
                nextSegment = nextSegment % (segments.length - 1) + 1;
            if (segments[nextSegment] != null)
                return 0;
            segments[nextSegment] = new Segment();
            g.segment = nextSegment;
        }
        return g.segment;
    }

    /** Drops a realm's segment; its handles no longer resolve. */
    static void freeSegment(GlobalObject g)
    {
        synchronized (LOCK) {
            if (g.segment != 0)
                segments[g.segment] = null;
            g.segment = 0;
        }
    }

    private static long newHandle(int n, Object o)
    {
        Segment seg = segments[n];
        if (seg.count == seg.items.length) {
            Object[] items = new Object[seg.count * 2];
            System.arraycopy(seg.items, 0, items, 0, seg.count);
            seg.items = items;
        }
        seg.items[seg.count] = o;
        return (long)n << 32 | seg.count++;
    }

    private static Object lookup(long payload)
    {
        Segment seg = segments[(int)(payload >>> 32)];
        int i = (int)payload;
        return seg == null || i >= seg.count ? null : seg.items[i];
    }

    private static Object handle(long v)
    {
        int t = getType(v);
        if (t != 5 && t != 6 && t != 7)
            return null;
        synchronized (LOCK) {
            return lookup(v & PAYLOAD);
        }
    }

    /** Converts an API value to the engine's internal form. */
    static Object toObj(long v)
    {
        switch (getType(v)) {
        case 0:
            return new Double((int)v);
        case 2:
            return UNDEF;
        case 3:
            return NULL_O;
        case 4:
            return Boolean.valueOf((v & 1) != 0);
        case 5:
        case 6:
            Object o = handle(v);
            return o == null ? UNDEF : o;
        case 7:
            return String.valueOf(handle(v));
        case 8:
            return String.valueOf((char)v);
        case 9:
            return new Double(Double.longBitsToDouble(v));
        default:
            return UNDEF;
        }
    }

    /** Converts an internal value to its API form. */
    static long toLong(Object o)
    {
        if (o instanceof Double)
            return makeDoubleValue(((Double)o).doubleValue());
        if (o instanceof String)
            return makeStringValue((String)o);
        if (o instanceof ESObject)
            return makeObjectValue((ESObject)o);
        if (o instanceof Boolean)
            return makeBooleanValue(((Boolean)o).booleanValue());
        if (o == NULL_O)
            return NULL;
        return UNDEFINED;
    }
}
