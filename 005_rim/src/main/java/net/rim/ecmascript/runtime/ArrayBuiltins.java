/*
 * Installs the Array constructor and the Array.prototype methods on the global object. The
 * prototype methods read elements through length(), has() and get(), so they work on any object
 * with a length property; ESArray instances that are not redirected get a faster presence check.
 * Holes are kept apart from undefined: methods test has() before reading, and they delete a slot
 * rather than write undefined when a hole moves. push, pop, shift, unshift and splice finish by
 * writing the new length through setLength().
 */
package net.rim.ecmascript.runtime;

import static net.rim.ecmascript.runtime.Builtins.arg;
import static net.rim.ecmascript.runtime.Builtins.fn;
import static net.rim.ecmascript.runtime.Builtins.num;

/**
 * Array and Array.prototype; the methods work on any array-like object.
 */
final class ArrayBuiltins
{
    private ArrayBuiltins()
    {
    }

    static long length(ESObject o) throws ThrownValue
    {
        // An ESArray's length field is used directly; any other object's length property is
        // converted to a number and then to an unsigned 32-bit integer.
        return o instanceof ESArray ? ((ESArray)o).length : Convert.uint32(Convert.num(o.get(Names.length)));
    }

    static Object get(ESObject o, long i) throws ThrownValue
    {
        return o.getElem(num(i));
    }

    static boolean has(ESObject o, long i) throws ThrownValue
    {
        // For a non-redirected ESArray, an element is present if it has an own indexed slot or if
        // its prototype has an own property named by the index string; otherwise the object's
        // general element lookup decides.
        if (o instanceof ESArray && !o.redirected)
            return o.getOwnIndex(i) != Value.NOTFOUND || o.proto != null && o.proto.hasOwn(Long.toString(i).intern());
        return o.hasElement(Value.makeDoubleValue(i));
    }

    static void put(ESObject o, long i, Object v) throws ThrownValue
    {
        o.putElem(num(i), v);
    }

    private static void remove(ESObject o, long i) throws ThrownValue
    {
        // Deletes by the interned decimal string of the index, the same key form has() uses on the
        // prototype.
        o.delete(Long.toString(i).intern());
    }

    private static void setLength(ESObject o, long n) throws ThrownValue
    {
        o.put(Names.length, num(n));
    }

    /**
     * Resolves a start or end argument against len: undefined gives dflt, negatives count back
     * from the end and clamp at 0, and others clamp at len, so with len 5, -2 gives 3, -9 gives 0
     * and 7 gives 5.
     */
    static long relative(Object arg, long len, long dflt) throws ThrownValue
    {
        if (arg == Value.UNDEF)
            return dflt;
        double d = Convert.integer(Convert.num(arg));
        return (long)(d < 0 ? Math.max(len + d, 0) : Math.min(d, len));
    }

    private static Object callback(Object f, Object thisArg, Object v, long i, ESObject o) throws ThrownValue
    {
        // The function is called with thisArg as this and with the value, the index and the object
        // as arguments.
        return Builtins.function(f).call(thisArg, new Object[] {v, num(i), o});
    }

    /**
     * Elements that are undefined or null print as empty strings, so [1, null, 3] joined with a
     * comma gives "1,,3".
     */
    static String join(ESObject o, String sep) throws ThrownValue
    {
        long n = length(o);
        StringBuilder sb = new StringBuilder();
        for (long i = 0; i < n; i++) {
            if (i > 0)
                sb.append(sep);
            Object v = get(o, i);
            if (v != Value.UNDEF && v != Value.NULL_O)
                sb.append(Convert.str(v));
        }
        return sb.toString();
    }

    private interface Cmp
    {
        int compare(Object a, Object b) throws ThrownValue;
    }

    /**
     * Stable top-down merge sort of a from lo up to hi, excluding hi: both halves are sorted, the
     * range is copied into tmp, then merged back taking from the left half on ties so equal
     * elements keep their order; a throwing comparator aborts it.
     */
    private static void mergeSort(Object[] a, Object[] tmp, int lo, int hi, Cmp c) throws ThrownValue
    {
        if (hi - lo < 2)
            return;
        int mid = (lo + hi) >>> 1;
        mergeSort(a, tmp, lo, mid, c);
        mergeSort(a, tmp, mid, hi, c);
        System.arraycopy(a, lo, tmp, lo, hi - lo);
        for (int i = lo, j = mid, k = lo; k < hi; k++)
            a[k] = j >= hi || i < mid && c.compare(tmp[i], tmp[j]) <= 0 ? tmp[i++] : tmp[j++];
    }

    static void install(final GlobalObject g)
    {
        ESArray ap = new ESArray(g.objectProto);
        g.arrayProto = ap;
        // Shared by call and construct: a single numeric argument is a length and must equal its
        // uint32 value, so Array(3) has length 3 and Array(2.5) throws RangeError; any other
        // arguments, including a single string, become the elements.
        Builtin.Impl make = (t, a) -> {
            ESArray r = new ESArray(g.arrayProto);
            if (a.length == 1 && a[0] instanceof Double) {
                double d = ((Double)a[0]).doubleValue();
                if (d != Convert.uint32(d))
                    throw ThrownValue.error("RangeError", "Invalid array length");
                r.length = (long)d;
            } else
                for (int i = 0; i < a.length; i++)
                    r.add(a[i]);
            return r;
        };
        Builtin array = Builtins.ctor(g, "Array", 1, ap, make, make);
        // Besides being an ESArray, the object must have the className Array.
        fn(g, array, "isArray", 1, (t, a) -> Boolean.valueOf(arg(a, 0) instanceof ESArray
                                                              && ((ESObject)a[0]).className == "Array"));
        fn(g, ap, "toString", 0, (t, a) -> join(Convert.obj(t), ","));
        fn(g, ap, "toLocaleString", 0, (t, a) -> join(Convert.obj(t), ","));
        fn(g, ap, "join", 1, (t, a) -> join(Convert.obj(t), arg(a, 0) == Value.UNDEF ? "," : Convert.str(a[0])));
        fn(g, ap, "push", 1, (t, a) -> {
            ESObject o = Convert.obj(t);
            // Elements go to n, n + 1 and onward; the length is then written once and returned.
            long n = length(o);
            for (int i = 0; i < a.length; i++)
                put(o, n++, a[i]);
            setLength(o, n);
            return num(n);
        });
        fn(g, ap, "pop", 0, (t, a) -> {
            ESObject o = Convert.obj(t);
            long n = length(o);
            // Even on an empty object the length is written as 0, so a plain object without length
            // gains a length of 0.
            if (n == 0) {
                setLength(o, 0);
                return Value.UNDEF;
            }
            Object v = get(o, n - 1);
            remove(o, n - 1);
            setLength(o, n - 1);
            return v;
        });
        fn(g, ap, "concat", 1, (t, a) -> {
            ESArray r = new ESArray(g.arrayProto);
            // this comes first; each ESArray item is spread at the current end with its holes kept
            // and the length grown by its full length, while any other value is appended as one
            // element.
            Object[] items = Builtins.concat(new Object[] {Convert.obj(t)}, a);
            for (int i = 0; i < items.length; i++) {
                if (items[i] instanceof ESArray) {
                    ESObject e = (ESObject)items[i];
                    long n = length(e), base = r.length;
                    for (long j = 0; j < n; j++)
                        if (has(e, j))
                            r.set(base + j, get(e, j));
                    r.length = base + n;
                } else
                    r.add(items[i]);
            }
            return r;
        });
        fn(g, ap, "reverse", 0, (t, a) -> {
            ESObject o = Convert.obj(t);
            long n = length(o);
            // Both ends are read before either is written, and a hole at one end becomes a
            // deletion at the other, so holes trade places with their partners.
            for (long lo = 0, hi = n - 1; lo < hi; lo++, hi--) {
                boolean hl = has(o, lo), hh = has(o, hi);
                Object vl = get(o, lo), vh = get(o, hi);
                if (hh)
                    put(o, lo, vh);
                else
                    remove(o, lo);
                if (hl)
                    put(o, hi, vl);
                else
                    remove(o, hi);
            }
            return o;
        });
        fn(g, ap, "shift", 0, (t, a) -> {
            ESObject o = Convert.obj(t);
            long n = length(o);
            if (n == 0) {
                setLength(o, 0);
                return Value.UNDEF;
            }
            Object first = get(o, 0);
            // Each element moves down one index, a hole moving as a deletion; then the last index
            // is removed and the length drops by one.
            for (long i = 1; i < n; i++)
                if (has(o, i))
                    put(o, i - 1, get(o, i));
                else
                    remove(o, i - 1);
            remove(o, n - 1);
            setLength(o, n - 1);
            return first;
        });
        fn(g, ap, "unshift", 1, (t, a) -> {
            ESObject o = Convert.obj(t);
            long n = length(o);
            // Elements move up by the argument count starting from the top, so no slot is
            // overwritten before it has been copied; the arguments then fill the indices from 0.
            for (long i = n - 1; i >= 0; i--)
                if (has(o, i))
                    put(o, i + a.length, get(o, i));
                else
                    remove(o, i + a.length);
            for (int i = 0; i < a.length; i++)
                put(o, i, a[i]);
            setLength(o, n + a.length);
            return num(n + a.length);
        });
        fn(g, ap, "slice", 2, (t, a) -> {
            ESObject o = Convert.obj(t);
            long n = length(o);
            // On a length-5 object, slice(1, -1) copies indices 1 to 3; the length clamp gives an
            // empty result when from passes to.
            long from = relative(arg(a, 0), n, 0), to = relative(arg(a, 1), n, n);
            ESArray r = new ESArray(g.arrayProto);
            for (long i = from; i < to; i++)
                if (has(o, i))
                    r.set(i - from, get(o, i));
            r.length = Math.max(to - from, 0);
            return r;
        });
        fn(g, ap, "splice", 2, (t, a) -> {
            ESObject o = Convert.obj(t);
            long n = length(o);
            long start = relative(arg(a, 0), n, 0);
            // Without a count argument everything from start onward is removed; a given count is
            // clamped into 0 through n - start.
            long count = a.length < 2 ? n - start
                : Math.min(Math.max((long)Convert.integer(Convert.num(a[1])), 0), n - start);
            ESArray removed = new ESArray(g.arrayProto);
            for (long i = 0; i < count; i++)
                if (has(o, start + i))
                    removed.set(i, get(o, start + i));
            removed.length = count;
            int add = Math.max(a.length - 2, 0);
            // The tail after the removed range is saved with its holes before anything is
            // inserted, since insertion may overwrite it; with n 5, splice(1, 2, x) saves indices
            // 3 and 4, writes x at 1, moves the tail to 2 and 3, deletes 4 and sets length 4.
            Object[] tail = new Object[(int)(n - start - count)];
            boolean[] present = new boolean[tail.length];
            for (int i = 0; i < tail.length; i++)
                if (present[i] = has(o, start + count + i))
                    tail[i] = get(o, start + count + i);
            for (int i = 0; i < add; i++)
                put(o, start + i, a[i + 2]);
            for (int i = 0; i < tail.length; i++)
                if (present[i])
                    put(o, start + add + i, tail[i]);
                else
                    remove(o, start + add + i);
            // When the array shrinks, the indices left over past the new end are deleted.
            for (long i = start + add + tail.length; i < n; i++)
                remove(o, i);
            setLength(o, start + add + tail.length);
            return removed;
        });
        fn(g, ap, "sort", 1, (t, a) -> {
            ESObject o = Convert.obj(t);
            final Object cmp = arg(a, 0);
            long n = length(o);
            // Holes are dropped and undefined values only counted; the rest are sorted and written
            // back from 0, then the undefineds, and any remaining indices below n are deleted, so
            // holes end up at the end.
            java.util.ArrayList vals = new java.util.ArrayList();
            int undef = 0;
            for (long i = 0; i < n; i++)
                if (has(o, i)) {
                    Object v = get(o, i);
                    if (v == Value.UNDEF)
                        undef++;
                    else
                        vals.add(v);
                }
            Object[] arr = vals.toArray();
            mergeSort(arr, new Object[arr.length], 0, arr.length, (x, y) -> {
                // A comparator's result is reduced to its sign, with NaN counting as equal;
                // without a comparator the values' string forms are compared with
                // String.compareTo, by UTF-16 code units.
                if (cmp != Value.UNDEF) {
                    double d = Convert.num(Builtins.function(cmp).call(Value.UNDEF, new Object[] {x, y}));
                    return d < 0 ? -1 : d > 0 ? 1 : 0;
                }
                return Convert.str(x).compareTo(Convert.str(y));
            });
            long i = 0;
            for (; i < arr.length; i++)
                put(o, i, arr[(int)i]);
            for (int u = 0; u < undef; u++)
                put(o, i++, Value.UNDEF);
            for (; i < n; i++)
                remove(o, i);
            return o;
        });
        fn(g, ap, "indexOf", 1, (t, a) -> {
            ESObject o = Convert.obj(t);
            long n = length(o);
            // The search starts at the index relative() gives for fromIndex, skips holes and uses
            // strict equality.
            for (long i = relative(arg(a, 1), n, 0); i < n; i++)
                if (has(o, i) && Interp.strictEquals(get(o, i), arg(a, 0)))
                    return num(i);
            return num(-1);
        });
        fn(g, ap, "lastIndexOf", 1, (t, a) -> {
            ESObject o = Convert.obj(t);
            long n = length(o);
            // A missing fromIndex means the last index; a negative one counts back from n, and one
            // past the end is clamped to n - 1, so with n 5, -2 starts at 3.
            long from = a.length < 2 ? n - 1 : (long)Convert.integer(Convert.num(a[1]));
            if (from < 0)
                from += n;
            for (long i = Math.min(from, n - 1); i >= 0; i--)
                if (has(o, i) && Interp.strictEquals(get(o, i), arg(a, 0)))
                    return num(i);
            return num(-1);
        });
        fn(g, ap, "forEach", 1, (t, a) -> {
            ESObject o = Convert.obj(t);
            long n = length(o);
            // Holes are skipped, and n is read once, so elements the callback adds past the old
            // end are not visited.
            for (long i = 0; i < n; i++)
                if (has(o, i))
                    callback(arg(a, 0), arg(a, 1), get(o, i), i, o);
            return Value.UNDEF;
        });
        fn(g, ap, "map", 1, (t, a) -> {
            ESObject o = Convert.obj(t);
            long n = length(o);
            ESArray r = new ESArray(g.arrayProto);
            for (long i = 0; i < n; i++)
                if (has(o, i))
                    r.set(i, callback(arg(a, 0), arg(a, 1), get(o, i), i, o));
            // The result keeps the source's holes and length, since only present indices are set.
            r.length = n;
            return r;
        });
        fn(g, ap, "filter", 1, (t, a) -> {
            ESObject o = Convert.obj(t);
            long n = length(o);
            ESArray r = new ESArray(g.arrayProto);
            // Present values whose callback result converts to true are added to the result in
            // index order.
            for (long i = 0; i < n; i++)
                if (has(o, i)) {
                    Object v = get(o, i);
                    if (Convert.bool(callback(arg(a, 0), arg(a, 1), v, i, o)))
                        r.add(v);
                }
            return r;
        });
        fn(g, ap, "some", 1, (t, a) -> {
            ESObject o = Convert.obj(t);
            long n = length(o);
            // Stops at the first present element whose callback result converts to true; every
            // below stops at the first false one; both skip holes.
            for (long i = 0; i < n; i++)
                if (has(o, i) && Convert.bool(callback(arg(a, 0), arg(a, 1), get(o, i), i, o)))
                    return Boolean.TRUE;
            return Boolean.FALSE;
        });
        fn(g, ap, "every", 1, (t, a) -> {
            ESObject o = Convert.obj(t);
            long n = length(o);
            for (long i = 0; i < n; i++)
                if (has(o, i) && !Convert.bool(callback(arg(a, 0), arg(a, 1), get(o, i), i, o)))
                    return Boolean.FALSE;
            return Boolean.TRUE;
        });
        fn(g, ap, "reduce", 1, (t, a) -> reduce(Convert.obj(t), a, false));
        fn(g, ap, "reduceRight", 1, (t, a) -> reduce(Convert.obj(t), a, true));
    }

    /**
     * With an initial value the fold starts at the first or last index; otherwise the first
     * present element in the chosen direction seeds it and the fold continues from the next index.
     * With no present element and no initial value it throws TypeError, as for [].reduce(f); for
     * reduceRight on an empty array i starts at -1, so the loop never runs.
     */
    private static Object reduce(ESObject o, Object[] a, boolean right) throws ThrownValue
    {
        ESFunction f = Builtins.function(arg(a, 0));
        long n = length(o), i = right ? n - 1 : 0, step = right ? -1 : 1;
        Object acc;
        if (a.length > 1)
            acc = a[1];
        else {
            while (i >= 0 && i < n && !has(o, i))
                i += step;
            if (i < 0 || i >= n)
                throw ThrownValue.typeError("reduce of empty array with no initial value");
            acc = get(o, i);
            i += step;
        }
        for (; i >= 0 && i < n; i += step)
            if (has(o, i))
                acc = f.call(Value.UNDEF, new Object[] {acc, get(o, i), num(i), o});
        return acc;
    }
}
