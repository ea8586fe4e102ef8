/*
 * Base object model: named properties sit in a LinkedHashMap of Slots in insertion order, and
 * names are compared by identity, so they must be interned; the public protocol interns and
 * converts long values through Value. get, lookup, put, getElem, putElem and delete walk the
 * prototype chain and consult subclass overrides: special and putSpecial for computed properties,
 * getOwnIndex and putOwnIndex for indexed storage. HOOKED checks each class once by reflection for
 * host hooks; when present, reads and writes ask the hooks before the slots.
 */
package net.rim.ecmascript.runtime;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import net.rim.ecmascript.util.Misc;

/**
 * A script object: named slots with attribute bits, a prototype, and for redirected objects the
 * host hooks requestFieldValue, notifyFieldChanged, requestElementValue and notifyElementChanged.
 * Field hooks: DEFAULT from a read means "not handled"; true from a write means "store it".
 * Element hooks: true from a write means "handled, do not store".
 */
public class ESObject
{
    /**
     * Attribute bits; the NO_REDIRECT bits let a slot bypass the field hooks.
     */
    static final int READONLY = 0x01;
    static final int DONTENUM = 0x02;
    static final int DONTDELETE = 0x04;
    static final int NO_REDIRECT_GET = 0x08;
    static final int NO_REDIRECT_PUT = 0x10;

    static final class Slot
    {
        Object v;
        int attr;
        /**
         * Accessor functions; once either is set, lookup and put ignore v.
         */
        ESObject getter, setter;

        Slot(Object v, int attr)
        {
            this.v = v;
            this.attr = attr;
        }
    }

    /**
     * Reflection runs once per class; the walk stops before ESObject so its default hooks don't
     * count; the result is {declares a hook, declares addField}.
     */
    private static final ClassValue HOOKED = new ClassValue() {
        protected Object computeValue(Class c)
        {
            boolean hooks = false, adds = false;
            for (; c != ESObject.class; c = c.getSuperclass()) {
                hooks |= declares(c, "requestFieldValue", String.class)
                    || declares(c, "notifyFieldChanged", String.class, long.class)
                    || declares(c, "requestElementValue", long.class)
                    || declares(c, "notifyElementChanged", long.class, long.class);
                adds |= declares(c, "addField", String.class, int.class, long.class);
            }
            return new boolean[] {hooks, adds};
        }
    };

    private static boolean declares(Class c, String name, Class... params)
    {
        try {
            c.getDeclaredMethod(name, params);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    String className;
    ESObject proto;
    /**
     * Created on first addSlot unless getNumInitialFields asks for it up front.
     */
    private LinkedHashMap slots;
    /** Handle in Value's table, 0 until the object is first made into a long. */
    long handle;
    /** [[PrimitiveValue]] of Number and Boolean wrappers. */
    Object prim;
    final boolean redirected;
    private final boolean addsFields;
    /**
     * When 2, field hooks are only consulted for names that already have a slot, as in hasOwn,
     * lookup and put.
     */
    int redirectedType = 1;

    public ESObject()
    {
        this(Names.object, realmProto());
    }

    public ESObject(String className, ESObject prototype)
    {
        this.className = className;
        this.proto = prototype;
        boolean[] h = (boolean[])HOOKED.get(getClass());
        redirected = h[0] || this instanceof RedirectedObject;
        addsFields = h[1];
        int n = getNumInitialFields();
        // Initial capacity is twice the requested field count.
        if (n > 0)
            slots = new LinkedHashMap(n * 2);
    }

    private static ESObject realmProto()
    {
        GlobalObject g = GlobalObject.current();
        return g == null ? null : g.objectProto;
    }

    protected int getNumInitialFields()
    {
        return 0;
    }

    public ESObject getPrototype()
    {
        return proto;
    }

    public void setPrototype(ESObject p)
    {
        proto = p;
    }

    // ---- hooks ----

    public long requestFieldValue(String name) throws ThrownValue
    {
        return Value.DEFAULT;
    }

    public boolean notifyFieldChanged(String name, long value) throws ThrownValue
    {
        return true;
    }

    public long requestElementValue(long key) throws ThrownValue
    {
        return Value.DEFAULT;
    }

    public boolean notifyElementChanged(long key, long value) throws ThrownValue
    {
        return false;
    }

    // ---- public protocol ----

    public long getField(String name) throws ThrownValue
    {
        return Value.toLong(get(Misc.stringIntern(name)));
    }

    public boolean putField(String name, long v) throws ThrownValue
    {
        return put(Misc.stringIntern(name), Value.toObj(v));
    }

    public long getElement(long key) throws ThrownValue
    {
        return Value.toLong(getElem(Value.toObj(key)));
    }

    public boolean putElement(long key, long v) throws ThrownValue
    {
        return putElem(Value.toObj(key), Value.toObj(v));
    }

    public boolean hasElement(long key) throws ThrownValue
    {
        if (hasOwn(name(Value.toObj(key))))
            return true;
        return proto != null && proto.hasElement(key);
    }

    public boolean hasIndex(long index) throws ThrownValue
    {
        if (hasOwn(name(Value.toObj(index))))
            return true;
        return proto != null && proto.hasIndex(index);
    }

    public long getArrayLength()
    {
        try {
            Object l = get(Names.length);
            // A non-Double length, or a failing read, gives 0.
            return l instanceof Double ? Convert.uint32(((Double)l).doubleValue()) : 0;
        } catch (ThrownValue e) {
            return 0;
        }
    }

    /**
     * Appends the names of this object's own properties; DONTENUM ones only if includeHidden.
     */
    public void enumerate(Vector names, boolean includeHidden)
    {
        enumerateIndices(names);
        if (slots != null)
            for (Iterator it = slots.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry)it.next();
                if (includeHidden || (((Slot)e.getValue()).attr & DONTENUM) == 0)
                    names.addElement(e.getKey());
            }
    }

    public void addField(String name, int attributes, long value)
    {
        addSlot(Misc.stringIntern(name), attributes, Value.toObj(value));
    }

    public void addHostFunction(HostFunction f)
    {
        addField(f.getName(), 0, Value.makeObjectValue(f));
    }

    public void addMethod(HostFunction f)
    {
        addHostFunction(f);
    }

    public int getFieldIndex(String name)
    {
        // Position in insertion order, or -1; the name is interned first since keys are compared
        // by identity.
        if (slots == null)
            return -1;
        name = Misc.stringIntern(name);
        int i = 0;
        for (Iterator it = slots.keySet().iterator(); it.hasNext(); i++)
            if (it.next() == name)
                return i;
        return -1;
    }

    public int getAttributesField(String name)
    {
        Slot s = slot(name);
        return s == null ? 0 : s.attr;
    }

    public void setAttributesField(String name, int attributes)
    {
        Slot s = slot(name);
        if (s != null)
            s.attr = attributes;
    }

    protected long callProperty(long function, long[] args) throws ThrownValue
    {
        ESFunction f = Value.checkIfFunctionValue(function);
        if (f == null)
            throw ThrownValue.typeError("Not a function");
        // The call's this is this object.
        return Value.toLong(f.call(this, Interp.args(args)));
    }

    // ---- engine protocol (values are engine objects) ----

    final Slot slot(String n)
    {
        return slots == null ? null : (Slot)slots.get(n);
    }

    final Slot addSlot(String n, int attr, Object v)
    {
        if (slots == null)
            slots = new LinkedHashMap();
        // Re-adding a name replaces value and attributes and drops accessors, but the
        // LinkedHashMap keeps its original position.
        Slot s = (Slot)slots.get(n);
        if (s == null)
            slots.put(n, s = new Slot(v, attr));
        else {
            s.v = v;
            s.attr = attr;
            s.getter = s.setter = null;
        }
        return s;
    }

    /** Creates a field through the virtual addField when a subclass overrides it. */
    final void create(String n, Object v)
    {
        // addField takes a long, so the value is converted first.
        if (addsFields)
            addField(n, 0, Value.toLong(v));
        else
            addSlot(n, 0, v);
    }

    final boolean removeSlot(String n)
    {
        return slots != null && slots.remove(n) != null;
    }

    /** An own slot's plain value without hooks, or null. */
    final Object peek(String n)
    {
        Slot s = slot(n);
        // Accessor slots give null rather than their stored value.
        return s == null || s.getter != null ? null : s.v;
    }

    /** Own properties the object computes (length, indices); NOTFOUND if none. */
    Object special(String n) throws ThrownValue
    {
        return Value.NOTFOUND;
    }

    /** Stores a computed own property; false if n is not one. */
    boolean putSpecial(String n, Object v) throws ThrownValue
    {
        return false;
    }

    Object getOwnIndex(long i)
    {
        return Value.NOTFOUND;
    }

    /** Stores an indexed element; false if the object keeps no indexed storage. */
    boolean putOwnIndex(long i, Object v) throws ThrownValue
    {
        return false;
    }

    boolean deleteOwnIndex(long i)
    {
        return false;
    }

    long indexedLength()
    {
        return 0;
    }

    void enumerateIndices(Vector names)
    {
        // Default enumeration probes every index below indexedLength.
        long n = indexedLength();
        for (long i = 0; i < n; i++)
            if (getOwnIndex(i) != Value.NOTFOUND)
                names.addElement(Long.toString(i).intern());
    }

    final boolean hasOwn(String n) throws ThrownValue
    {
        if (slot(n) != null || special(n) != Value.NOTFOUND)
            return true;
        // Hooks are the last existence test; DEFAULT from requestFieldValue means absent.
        return redirected && redirectedType != 2 && requestFieldValue(n) != Value.DEFAULT;
    }

    final Object get(String n) throws ThrownValue
    {
        Object v = lookup(n, this);
        return v == Value.NOTFOUND ? Value.UNDEF : v;
    }

    /** [[Get]] with hooks before each object's slot; NOTFOUND if absent. */
    final Object lookup(String n, ESObject recv) throws ThrownValue
    {
        for (ESObject o = this; o != null; o = o.proto) {
            Slot s = o.slot(n);
            // The hook goes first unless the slot opts out, and with redirectedType 2 only when a
            // slot exists; the slot is re-read in case the hook created it.
            if (o.redirected && (s == null || (s.attr & NO_REDIRECT_GET) == 0)
                && (o.redirectedType != 2 || s != null)) {
                long v = o.requestFieldValue(n);
                if (v != Value.DEFAULT)
                    return Value.toObj(v);
                s = o.slot(n);
            }
            if (s != null) {
                if (s.getter != null)
                    return ((ESFunction)s.getter).call(recv, Interp.NO_ARGS);
                // A setter-only accessor reads as undefined.
                return s.setter != null ? Value.UNDEF : s.v;
            }
            // Computed properties are tried at each level only after no slot is found there,
            // before moving to the prototype.
            Object v = o.special(n);
            if (v != Value.NOTFOUND)
                return v;
        }
        return Value.NOTFOUND;
    }

    /** [[Put]]; false if refused. */
    final boolean put(String n, Object v) throws ThrownValue
    {
        Slot s = slot(n);
        // An own accessor wins, even over READONLY.
        if (s != null && (s.getter != null || s.setter != null))
            return callSetter(s, v);
        if (s != null && (s.attr & READONLY) != 0)
            return false;
        if (redirected && (s == null || (s.attr & NO_REDIRECT_PUT) == 0)
            && (redirectedType != 2 || s != null)) {
            // A false answer from the hook counts as handled: put reports success and stores
            // nothing.
            if (!notifyFieldChanged(n, Value.toLong(v)))
                return true;
            s = slot(n);
        }
        if (s != null) {
            s.v = v;
            return true;
        }
        if (putSpecial(n, v))
            return true;
        // An inherited accessor or READONLY slot governs the write; an inherited plain value does
        // not stop an own property being made.
        for (ESObject o = proto; o != null; o = o.proto) {
            Slot p = o.slot(n);
            if (p != null) {
                if (p.getter != null || p.setter != null)
                    return callSetter(p, v);
                if ((p.attr & READONLY) != 0)
                    return false;
                break;
            }
        }
        create(n, v);
        return true;
    }

    private boolean callSetter(Slot s, Object v) throws ThrownValue
    {
        // A getter with no setter refuses the write.
        if (s.setter == null)
            return false;
        ((ESFunction)s.setter).call(this, new Object[] {v});
        return true;
    }

    final Object getElem(Object key) throws ThrownValue
    {
        // The element hook answers first; DEFAULT falls through to indexed storage, then to a
        // named lookup.
        if (redirected) {
            long v = requestElementValue(keyValue(key));
            if (v != Value.DEFAULT)
                return Value.toObj(v);
        }
        long i = index(key);
        if (i >= 0) {
            Object v = getOwnIndex(i);
            if (v != Value.NOTFOUND)
                return v;
        }
        return get(name(key));
    }

    final boolean putElem(Object key, Object v) throws ThrownValue
    {
        if (redirected && notifyElementChanged(keyValue(key), Value.toLong(v)))
            return true;
        long i = index(key);
        // Objects without indexed storage fall back to a named put.
        if (i >= 0 && putOwnIndex(i, v))
            return true;
        return put(name(key), v);
    }

    boolean delete(String n) throws ThrownValue
    {
        // DONTDELETE refuses; a name with no slot reports true even if nothing was removed.
        Slot s = slot(n);
        if (s != null) {
            if ((s.attr & DONTDELETE) != 0)
                return false;
            return removeSlot(n);
        }
        long i = index(n);
        if (i >= 0)
            deleteOwnIndex(i);
        return true;
    }

    /** [[DefaultValue]]; hint "String", "Number" or null. */
    Object defaultValue(String hint) throws ThrownValue
    {
        if (hint == null)
            hint = this instanceof ESDate ? "String" : "Number";
        String first = hint == "String" ? Names.toString : Names.valueOf;
        String second = hint == "String" ? Names.valueOf : Names.toString;
        Object f = get(first);
        if (f instanceof ESFunction) {
            Object r = ((ESFunction)f).call(this, Interp.NO_ARGS);
            if (!(r instanceof ESObject))
                return r;
        }
        f = get(second);
        if (f instanceof ESFunction) {
            Object r = ((ESFunction)f).call(this, Interp.NO_ARGS);
            if (!(r instanceof ESObject))
                return r;
        }
        // Reached when neither method exists or both returned objects.
        throw ThrownValue.typeError("Cannot convert object to primitive value");
    }

    /** Array index of a key (0 .. 2^32-2), or -1. */
    static long index(Object key)
    {
        if (key instanceof Double) {
            double d = ((Double)key).doubleValue();
            long l = (long)d;
            // Whole Doubles in 0..2^32-2 only; -0 fails 1 / d > 0 since 1 / -0 is -Infinity, so
            // 3.0 gives 3 and -0.0 gives -1.
            return l == d && l >= 0 && l < 0xFFFFFFFFL && (l != 0 || 1 / d > 0) ? l : -1;
        }
        if (!(key instanceof String))
            return -1;
        String s = (String)key;
        int n = s.length();
        // Only canonical forms: "01" and the empty string are rejected, and at most ten digits are
        // read, so 4294967295 fails the final check.
        if (n == 0 || n > 10 || (s.charAt(0) == '0' && n > 1))
            return -1;
        long l = 0;
        for (int i = 0; i < n; i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9')
                return -1;
            l = l * 10 + (c - '0');
        }
        return l < 0xFFFFFFFFL ? l : -1;
    }

    /** Element key as hooks see it: canonical index strings become integers. */
    private static long keyValue(Object key)
    {
        long i = index(key);
        // Indices that fit an int become integer values, so "7" and 7.0 both reach the hook as
        // integer 7; other keys pass as they are.
        return i >= 0 && i <= Integer.MAX_VALUE ? Value.makeIntegerValue((int)i) : Value.toLong(key);
    }

    static String name(Object key) throws ThrownValue
    {
        // Objects are made primitive with a String hint before conversion; the result is interned
        // for the identity comparisons on slot names.
        return Misc.stringIntern(Convert.str(key instanceof ESObject ? Convert.prim(key, "String") : key));
    }
}
