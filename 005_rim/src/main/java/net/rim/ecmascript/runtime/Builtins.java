/*
 * Builds the standard library into a GlobalObject in one pass. install first creates the Object
 * and Function prototypes, since every Builtin takes its prototype from g.functionProto. It then
 * adds Object, Function, Boolean and Number, calls the other install classes, and adds the error
 * types and finally the global functions. The helpers fn, ctor and global attach hidden slots, and
 * ctor also links a constructor and its prototype both ways. The static helpers below do number
 * formatting, parseInt and parseFloat, escape and the URI encoders on plain Java strings and
 * doubles.
 */
package net.rim.ecmascript.runtime;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Vector;

/**
 * Installs the standard library into a realm: Object, Function, Boolean, Number, Math, the Error
 * types and the global functions here; Array, String, RegExp, Date and JSON in their own files.
 */
final class Builtins
{
    /**
     * Attributes for library methods: not enumerable, but still writable and deletable.
     */
    static final int HIDDEN = ESObject.DONTENUM;
    /**
     * Attributes for fixed values such as Number.MAX_VALUE and each constructor's prototype slot.
     */
    static final int CONST = ESObject.READONLY | ESObject.DONTENUM | ESObject.DONTDELETE;
    /**
     * Each of these names gets its own prototype inheriting from Error.prototype, in the error
     * section of install.
     */
    private static final String[] ERRORS =
        {"EvalError", "RangeError", "ReferenceError", "SyntaxError", "TypeError", "URIError"};

    private Builtins()
    {
    }

    static Object arg(Object[] a, int i)
    {
        // Missing arguments read as undefined, so arg(a, 5) on a two-element array gives
        // Value.UNDEF rather than failing.
        return i < a.length ? a[i] : Value.UNDEF;
    }

    static Double num(double d)
    {
        return new Double(d);
    }

    static Builtin fn(GlobalObject g, ESObject on, String name, int length, Builtin.Impl impl)
    {
        // A Builtin made here has no construct lambda, so new on it raises a TypeError.
        Builtin f = new Builtin(g, name, length, impl, null);
        on.addSlot(name, HIDDEN, f);
        return f;
    }

    /** A constructor with its prototype, published as a global. */
    static Builtin ctor(GlobalObject g, String name, int length, ESObject proto, Builtin.Impl call,
                        Builtin.Impl construct)
    {
        // The prototype slot on the function is fixed, while the constructor slot on the prototype
        // stays writable.
        Builtin f = new Builtin(g, name, length, call, construct);
        f.addSlot(Names.prototype, CONST, proto);
        proto.addSlot(Names.constructor, HIDDEN, f);
        global(g, name, f);
        return f;
    }

    static void global(GlobalObject g, String name, Object v)
    {
        // Globals are stored through addField, which takes the long value encoding, so the object
        // is converted with Value.toLong first.
        g.addField(name, HIDDEN, Value.toLong(v));
    }

    static ESObject thisObj(Object t, String className, String method) throws ThrownValue
    {
        // className is compared by reference, so callers must pass the same string constant the
        // wrapper was created with, such as "Boolean".
        if (t instanceof ESObject && ((ESObject)t).className == className)
            return (ESObject)t;
        throw ThrownValue.typeError(className + ".prototype." + method + " called on incompatible object");
    }

    static void install(final GlobalObject g)
    {
        // The Object prototype has no prototype of its own and is created first so the function
        // prototype can inherit from it.
        ESObject op = g.objectProto = new ESObject(Names.object, null);
        // Function.prototype is itself a callable Builtin returning undefined. It is built before
        // g.functionProto is set, so its prototype is assigned by hand on the next line.
        Builtin fp = new Builtin(g, "", 0, (t, a) -> Value.UNDEF, null);
        fp.proto = op;
        // From here on, every Builtin gets fp as its prototype.
        g.functionProto = fp;

        // Object
        Builtin.Impl toObject = (t, a) -> {
            Object v = arg(a, 0);
            // Object() and new Object() share this lambda. Undefined or null give a fresh empty
            // object, and anything else goes through ToObject, so 5 becomes a Number wrapper and
            // an object is returned unchanged.
            return v == Value.UNDEF || v == Value.NULL_O ? new ESObject(Names.object, g.objectProto) : Convert.obj(v);
        };
        ctor(g, "Object", 1, op, toObject, toObject);
        // Undefined and null are tested before Convert.obj, which would throw for them. Other
        // values report their object's className, e.g. "[object Number]" for 5.
        fn(g, op, "toString", 0, (t, a) -> "[object " + (t == Value.UNDEF ? "Undefined" : t == Value.NULL_O ? "Null"
                                             : Convert.obj(t).className) + "]");
        // Dispatches through the receiver's own toString property, so an override on the object is
        // used.
        fn(g, op, "toLocaleString", 0, (t, a) -> call(t, Names.toString, Interp.NO_ARGS));
        fn(g, op, "valueOf", 0, (t, a) -> Convert.obj(t));
        fn(g, op, "hasOwnProperty", 1, (t, a) -> Boolean.valueOf(Convert.obj(t).hasOwn(ESObject.name(arg(a, 0)))));
        fn(g, op, "isPrototypeOf", 1, (t, a) -> {
            // Walks the prototype chain of the argument starting above it, so o.isPrototypeOf(o)
            // is false, and a primitive argument always gives false.
            Object v = arg(a, 0);
            if (v instanceof ESObject)
                for (ESObject p = ((ESObject)v).proto; p != null; p = p.proto)
                    if (p == t)
                        return Boolean.TRUE;
            return Boolean.FALSE;
        });
        fn(g, op, "propertyIsEnumerable", 1, (t, a) -> {
            ESObject o = Convert.obj(t);
            String n = ESObject.name(arg(a, 0));
            ESObject.Slot s = o.slot(n);
            // An ordinary slot is enumerable unless it carries DONTENUM. With no slot, a name that
            // special resolves to something other than NOTFOUND counts as enumerable, except
            // length.
            return Boolean.valueOf(s != null ? (s.attr & ESObject.DONTENUM) == 0 : o.special(n) != Value.NOTFOUND
                                   && n != Names.length);
        });
        // Reads back the Object constructor that ctor just stored, so the static methods below can
        // be hung on it.
        ESObject object = (ESObject)op.peek(Names.constructor);
        fn(g, object, "keys", 1, (t, a) -> {
            Vector v = new Vector();
            // object() rejects a non-object argument with a TypeError. enumerate fills the vector
            // with names, which are copied in order into a new array.
            object(arg(a, 0)).enumerate(v, false);
            ESArray r = new ESArray(g.arrayProto);
            for (int i = 0; i < v.size(); i++)
                r.add(v.elementAt(i));
            return r;
        });
        fn(g, object, "create", 2, (t, a) -> {
            Object p = arg(a, 0);
            // Only an object or null may be the prototype, and null gives an object with no
            // prototype.
            if (!(p instanceof ESObject) && p != Value.NULL_O)
                throw ThrownValue.typeError("Object prototype may only be an Object or null");
            ESObject o = new ESObject(Names.object, p instanceof ESObject ? (ESObject)p : null);
            // A second argument that is not an object, including undefined, is ignored.
            if (arg(a, 1) instanceof ESObject)
                defineProperties(o, (ESObject)arg(a, 1));
            return o;
        });
        fn(g, object, "getPrototypeOf", 1, (t, a) -> {
            ESObject p = object(arg(a, 0)).proto;
            // A missing prototype is reported as the script null rather than Java null.
            return p == null ? Value.NULL_O : p;
        });
        fn(g, object, "defineProperty", 3, (t, a) -> {
            ESObject o = object(arg(a, 0));
            // A non-object target or descriptor raises a TypeError before anything is defined.
            define(o, ESObject.name(arg(a, 1)), object(arg(a, 2)));
            return o;
        });
        fn(g, object, "defineProperties", 2, (t, a) -> {
            ESObject o = object(arg(a, 0));
            defineProperties(o, object(arg(a, 1)));
            return o;
        });

        // Function
        ctor(g, "Function", 1, fp, (t, a) -> newFunction(g, a), (t, a) -> newFunction(g, a));
        fn(g, fp, "toString", 0, (t, a) -> {
            if (!(t instanceof ESFunction))
                throw ThrownValue.typeError("Function.prototype.toString called on incompatible object");
            return ((ESFunction)t).source();
        });
        // The first argument becomes this and the remainder the arguments, e.g. f.call(o, 1, 2)
        // calls f with this o and arguments 1, 2.
        fn(g, fp, "call", 1, (t, a) -> function(t).call(arg(a, 0), rest(a)));
        // The second argument, which must be array-like, undefined or null, is spread through
        // listOf.
        fn(g, fp, "apply", 2, (t, a) -> function(t).call(arg(a, 0), listOf(arg(a, 1))));
        fn(g, fp, "bind", 1, (t, a) -> {
            final ESFunction target = function(t);
            final Object self = arg(a, 0);
            final Object[] bound = rest(a);
            // The result captures the target, this and the leading arguments, and later arguments
            // are appended, e.g. f.bind(o, 1)(2) calls f(1, 2) with this o. new on it ignores the
            // bound this and constructs the target. Its length is 0.
            return new Builtin(g, "bound", 0, (t2, a2) -> target.call(self, concat(bound, a2)),
                               (t2, a2) -> target.construct(concat(bound, a2)));
        });

        // Boolean
        ESObject bp = g.booleanProto = new ESObject("Boolean", op);
        // The prototype is itself a Boolean wrapper holding false, so Boolean.prototype.valueOf()
        // works on it.
        bp.prim = Boolean.FALSE;
        // Called as a function, Boolean returns a primitive; with new it returns a wrapper object
        // holding the converted value.
        ctor(g, "Boolean", 1, bp, (t, a) -> Boolean.valueOf(Convert.bool(arg(a, 0))), (t, a) -> {
            ESObject w = new ESObject("Boolean", g.booleanProto);
            w.prim = Boolean.valueOf(Convert.bool(arg(a, 0)));
            return w;
        });
        // bool accepts a primitive or a Boolean wrapper and raises a TypeError for anything else.
        fn(g, bp, "toString", 0, (t, a) -> String.valueOf(bool(t)));
        fn(g, bp, "valueOf", 0, (t, a) -> Boolean.valueOf(bool(t)));

        // Number
        ESObject np = g.numberProto = new ESObject("Number", op);
        // Like Boolean.prototype, the Number prototype is a wrapper, here holding 0.
        np.prim = num(0);
        // With no argument the value is 0, not the NaN that ToNumber(undefined) gives, so Number()
        // is 0 while Number(undefined) is NaN.
        Builtin number = ctor(g, "Number", 1, np, (t, a) -> a.length == 0 ? num(0) : Convert.numObj(a[0]), (t, a) -> {
            ESObject w = new ESObject("Number", g.numberProto);
            w.prim = a.length == 0 ? num(0) : Convert.numObj(a[0]);
            return w;
        });
        number.addSlot("MAX_VALUE", CONST, num(Double.MAX_VALUE));
        number.addSlot("MIN_VALUE", CONST, num(Double.MIN_VALUE));
        number.addSlot("NaN", CONST, num(Double.NaN));
        number.addSlot("NEGATIVE_INFINITY", CONST, num(Double.NEGATIVE_INFINITY));
        number.addSlot("POSITIVE_INFINITY", CONST, num(Double.POSITIVE_INFINITY));
        fn(g, np, "toString", 1, (t, a) -> {
            double d = number(t);
            // A missing radix means 10. Other values are truncated toward zero, so 16.9 gives 16
            // and NaN gives 0, which then fails the range check.
            int radix = arg(a, 0) == Value.UNDEF ? 10 : (int)Convert.integer(Convert.num(a[0]));
            if (radix < 2 || radix > 36)
                throw ThrownValue.error("RangeError", "radix must be between 2 and 36");
            // Base 10 uses the standard ES number-to-string conversion, and other bases use
            // radixString.
            return radix == 10 ? Convert.numToString(d) : radixString(d, radix);
        });
        fn(g, np, "toLocaleString", 0, (t, a) -> Convert.numToString(number(t)));
        fn(g, np, "valueOf", 0, (t, a) -> num(number(t)));
        fn(g, np, "toFixed", 1, (t, a) -> {
            double d = number(t);
            // Undefined converts to NaN, which integer maps to 0, so toFixed() rounds to whole
            // units.
            int f = (int)Convert.integer(Convert.num(arg(a, 0)));
            if (f < 0 || f > 20)
                throw ThrownValue.error("RangeError", "toFixed() digits out of range");
            // NaN and magnitudes of 1e21 or more fall back to the plain number string, so
            // (1e21).toFixed(2) gives "1e+21".
            if (d != d || Math.abs(d) >= 1e21)
                return Convert.numToString(d);
            // new BigDecimal(double) keeps the exact binary value, which for 1.005 lies just below
            // 1.005, so it rounds to "1.00" with f = 2. Only the magnitude is rounded, and the
            // sign is added afterwards.
            String s = new BigDecimal(Math.abs(d)).setScale(f, RoundingMode.HALF_UP).toPlainString();
            // The minus sign is dropped when the rounded text is all zeros, so (-0.001).toFixed(2)
            // gives "0.00".
            return d < 0 && !isZero(s) ? "-" + s : s;
        });
        fn(g, np, "toExponential", 1, (t, a) -> {
            double d = number(t);
            if (d != d || Double.isInfinite(d))
                return Convert.numToString(d);
            // f = -1 marks an absent argument, which tells exponential to use as many digits as
            // needed.
            int f = arg(a, 0) == Value.UNDEF ? -1 : (int)Convert.integer(Convert.num(a[0]));
            // A negative value is rejected only when the argument was actually given.
            if (f > 20 || f < 0 && arg(a, 0) != Value.UNDEF)
                throw ThrownValue.error("RangeError", "toExponential() argument out of range");
            return exponential(d, f);
        });
        fn(g, np, "toPrecision", 1, (t, a) -> {
            double d = number(t);
            // With no precision argument this is plain toString.
            if (arg(a, 0) == Value.UNDEF || d != d || Double.isInfinite(d))
                return Convert.numToString(d);
            int p = (int)Convert.integer(Convert.num(a[0]));
            if (p < 1 || p > 21)
                throw ThrownValue.error("RangeError", "toPrecision() argument out of range");
            if (d == 0)
                return p == 1 ? "0" : "0." + "000000000000000000000".substring(0, p - 1);
            BigDecimal b = new BigDecimal(Math.abs(d)).round(new MathContext(p, RoundingMode.HALF_UP));
            // After rounding to p significant digits, e is the decimal exponent of the leading
            // digit. For 123.456 with p = 4 the value rounds to 123.5 with precision 4 and scale
            // 1, so e = 2.
            int e = b.precision() - b.scale() - 1;
            // Exponents below -6 or at least p switch to exponential form, e.g. 123456 with p = 2
            // rounds to 1.2E+5, e = 5, and gives "1.2e+5".
            if (e < -6 || e >= p)
                return exponential(d, p - 1);
            // Fixed form keeps p - 1 - e fraction digits, so 123.5 with p = 4 and e = 2 keeps one.
            // The scale is never negative.
            String s = b.setScale(Math.max(p - 1 - e, 0), RoundingMode.HALF_UP).toPlainString();
            return d < 0 ? "-" + s : s;
        });

        // These run only after the Object, Function, Boolean and Number prototypes have been set
        // on g.
        MathBuiltins.install(g);
        ArrayBuiltins.install(g);
        StringBuiltins.install(g);
        RegExpBuiltins.install(g);
        DateBuiltins.install(g);
        JsonBuiltins.install(g);

        // Errors
        ESObject ep = g.errorProto = new ESObject("Error", op);
        errorType(g, "Error", ep);
        for (int i = 0; i < ERRORS.length; i++) {
            ESObject p = new ESObject("Error", ep);
            g.errorProtos.put(ERRORS[i], p);
            errorType(g, ERRORS[i], p);
        }
        fn(g, ep, "toString", 0, (t, a) -> {
            ESObject o = Convert.obj(t);
            String n = Convert.str(o.get(Names.name)), m = Convert.str(o.get(Names.message));
            // An empty message gives just the name and an empty name just the message; otherwise
            // the result is "name: message", e.g. "TypeError: x".
            return m.length() == 0 ? n : n.length() == 0 ? m : n + ": " + m;
        });

        // globals
        g.addField("NaN", CONST, Value.makeDoubleValue(Double.NaN));
        g.addField("Infinity", CONST, Value.makeDoubleValue(Double.POSITIVE_INFINITY));
        g.addField(Names.undefined, CONST, Value.UNDEFINED);
        g.evalFunction = new Builtin(g, "eval", 1, (t, a) -> {
            Object code = arg(a, 0);
            // Only a string is compiled; any other argument is returned unchanged. The code runs
            // as a program in this realm, and the function is also kept in g.evalFunction.
            return code instanceof String ? Interp.get().runProgram(g, Interp.compile((String)code)) : code;
        }, null);
        global(g, "eval", g.evalFunction);
        // The radix goes through ToInt32, so an absent radix becomes 0 and parseInt chooses 10 or
        // 16 itself.
        global(g, "parseInt", new Builtin(g, "parseInt", 2, (t, a) -> num(parseInt(Convert.str(arg(a, 0)),
            Convert.int32(Convert.num(arg(a, 1))))), null));
        global(g, "parseFloat", new Builtin(g, "parseFloat", 1, (t, a) -> num(parseFloat(Convert.str(arg(a, 0)))), null));
        global(g, "isNaN", new Builtin(g, "isNaN", 1, (t, a) -> {
            double d = Convert.num(arg(a, 0));
            return Boolean.valueOf(d != d);
        }, null));
        global(g, "isFinite", new Builtin(g, "isFinite", 1, (t, a) -> {
            double d = Convert.num(arg(a, 0));
            return Boolean.valueOf(d == d && !Double.isInfinite(d));
        }, null));
        global(g, "escape", new Builtin(g, "escape", 1, (t, a) -> escape(Convert.str(arg(a, 0))), null));
        global(g, "unescape", new Builtin(g, "unescape", 1, (t, a) -> unescape(Convert.str(arg(a, 0))), null));
        final String reserved = ";/?:@&=+$,#";
        final String unreserved = "-_.!~*'()";
        // encodeURI keeps both the unreserved and the reserved characters, while
        // encodeURIComponent keeps only the unreserved ones.
        global(g, "encodeURI", new Builtin(g, "encodeURI", 1, (t, a) ->
            encode(Convert.str(arg(a, 0)), unreserved + reserved), null));
        global(g, "encodeURIComponent", new Builtin(g, "encodeURIComponent", 1, (t, a) ->
            encode(Convert.str(arg(a, 0)), unreserved), null));
        // decodeURI leaves escapes of reserved characters as written, while decodeURIComponent
        // passes an empty set and so decodes every escape.
        global(g, "decodeURI", new Builtin(g, "decodeURI", 1, (t, a) -> decode(Convert.str(arg(a, 0)), reserved), null));
        global(g, "decodeURIComponent", new Builtin(g, "decodeURIComponent", 1, (t, a) ->
            decode(Convert.str(arg(a, 0)), ""), null));
    }

    private static void errorType(final GlobalObject g, final String name, final ESObject proto)
    {
        proto.addSlot(Names.name, HIDDEN, name);
        proto.addSlot(Names.message, HIDDEN, "");
        // An undefined message is passed as null, and any other value is converted to a string.
        // Call and new behave the same.
        Builtin.Impl make = (t, a) -> g.makeError(name, arg(a, 0) == Value.UNDEF ? null : Convert.str(a[0]));
        ctor(g, name, 1, proto, make, make);
    }

    // ---- helpers ----

    static Object call(Object t, String method, Object[] args) throws ThrownValue
    {
        // Looks the method up by property access on the value, then calls it with that same value
        // as this. A missing or non-function property raises a TypeError.
        Object f = Interp.getProp(t, method);
        if (!(f instanceof ESFunction))
            throw ThrownValue.typeError(method + " is not a function");
        return ((ESFunction)f).call(t, args);
    }

    static ESFunction function(Object f) throws ThrownValue
    {
        if (f instanceof ESFunction)
            return (ESFunction)f;
        throw ThrownValue.typeError("not a function");
    }

    static ESObject object(Object o) throws ThrownValue
    {
        if (o instanceof ESObject)
            return (ESObject)o;
        throw ThrownValue.typeError("not an object");
    }

    /** The arguments after the first. */
    private static Object[] rest(Object[] a)
    {
        // For an empty array both the length and the start are clamped, so rest([]) copies nothing
        // and gives [].
        Object[] r = new Object[Math.max(a.length - 1, 0)];
        System.arraycopy(a, Math.min(1, a.length), r, 0, r.length);
        return r;
    }

    static Object[] concat(Object[] a, Object[] b)
    {
        Object[] r = new Object[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    /** The elements of an array-like object (apply). */
    static Object[] listOf(Object o) throws ThrownValue
    {
        // Undefined or null give no arguments, and other primitives are rejected.
        if (o == Value.UNDEF || o == Value.NULL_O)
            return Interp.NO_ARGS;
        if (!(o instanceof ESObject))
            throw ThrownValue.typeError("second argument to Function.prototype.apply must be an array");
        ESObject a = (ESObject)o;
        // The length is read as uint32, and each index from 0 below it is read through getElem, so
        // an object with length 2 gives two elements.
        Object[] r = new Object[(int)Convert.uint32(Convert.num(a.get(Names.length)))];
        for (int i = 0; i < r.length; i++)
            r[i] = a.getElem(num(i));
        return r;
    }

    private static void defineProperties(ESObject o, ESObject props) throws ThrownValue
    {
        Vector v = new Vector();
        props.enumerate(v, false);
        for (int i = 0; i < v.size(); i++) {
            String n = ((String)v.elementAt(i)).intern();
            define(o, n, object(props.get(n)));
        }
    }

    private static void define(ESObject o, String n, ESObject d) throws ThrownValue
    {
        // Missing descriptor fields read as false, so by default a property is hidden, undeletable
        // and, for data properties, read-only.
        int attr = (Convert.bool(d.get("enumerable")) ? 0 : ESObject.DONTENUM)
            | (Convert.bool(d.get("configurable")) ? 0 : ESObject.DONTDELETE);
        Object get = d.get("get"), set = d.get("set");
        // A function-valued get or set makes an accessor slot whose stored value is undefined, and
        // writable and value are then ignored. A non-function get or set counts as absent.
        if (get instanceof ESFunction || set instanceof ESFunction) {
            ESObject.Slot s = o.addSlot(n, attr, Value.UNDEF);
            s.getter = get instanceof ESFunction ? (ESObject)get : null;
            s.setter = set instanceof ESFunction ? (ESObject)set : null;
        } else
            o.addSlot(n, attr | (Convert.bool(d.get("writable")) ? 0 : ESObject.READONLY), d.get("value"));
    }

    private static Object newFunction(GlobalObject g, Object[] a) throws ThrownValue
    {
        StringBuilder p = new StringBuilder();
        // All arguments but the last are parameter names joined by commas, and the last is the
        // body. Function("a", "b", "return a+b") compiles a parenthesised function expression
        // named anonymous with parameters a,b, and running that program yields the function.
        for (int i = 0; i < a.length - 1; i++)
            p.append(i > 0 ? "," : "").append(Convert.str(a[i]));
        String body = a.length == 0 ? "" : Convert.str(a[a.length - 1]);
        CompiledScript cs = Interp.compile("(function anonymous(" + p + ") {\n" + body + "\n})");
        return Interp.get().runProgram(g, cs);
    }

    private static boolean bool(Object t) throws ThrownValue
    {
        if (t instanceof Boolean)
            return ((Boolean)t).booleanValue();
        // Anything other than a boolean or a Boolean wrapper raises a TypeError that names
        // valueOf, even when toString is the caller.
        return ((Boolean)thisObj(t, "Boolean", "valueOf").prim).booleanValue();
    }

    static double number(Object t) throws ThrownValue
    {
        if (t instanceof Double)
            return ((Double)t).doubleValue();
        // Accepts a primitive number or a Number wrapper; anything else raises a TypeError.
        return ((Double)thisObj(t, "Number", "valueOf").prim).doubleValue();
    }

    private static boolean isZero(String s)
    {
        // True when the text holds only zeros and points, which lets toFixed avoid printing
        // "-0.00".
        for (int i = 0; i < s.length(); i++)
            if (s.charAt(i) != '0' && s.charAt(i) != '.')
                return false;
        return true;
    }

    private static String exponential(double d, int f)
    {
        BigDecimal b = new BigDecimal(Math.abs(d));
        // Zero is handled apart. With f given, the exact binary value is rounded to f + 1
        // significant digits; without it, the shortest round-trip digits from Double.toString are
        // used with trailing zeros removed.
        if (d == 0)
            b = BigDecimal.ZERO;
        else if (f >= 0)
            b = b.round(new MathContext(f + 1, RoundingMode.HALF_UP));
        else
            b = new BigDecimal(Double.toString(Math.abs(d))).stripTrailingZeros();
        String digits = d == 0 ? "0" : b.unscaledValue().toString();
        // The exponent follows from the digit count and the scale: 1.5e-7 has digits "15" and
        // scale 8, so e = 2 - 8 - 1 = -7.
        int e = d == 0 ? 0 : digits.length() - b.scale() - 1;
        // With f given, the digits are padded to f + 1, so 5 with f = 2 becomes "500" and then
        // "5.00e+0".
        if (f >= 0)
            while (digits.length() < f + 1)
                digits += "0";
        // Trailing zeros after the first digit are kept when f was given, since $0 writes the
        // match back, and dropped otherwise.
        digits = digits.replaceAll("(?<=.)0+$", f >= 0 ? "$0" : "");
        // A single digit gets no decimal point, e.g. "5e+0".
        String m = digits.length() > 1 ? digits.charAt(0) + "." + digits.substring(1) : digits;
        return (d < 0 ? "-" : "") + m + "e" + (e >= 0 ? "+" : "-") + Math.abs(e);
    }

    private static String radixString(double d, int radix)
    {
        if (d != d || Double.isInfinite(d))
            return Convert.numToString(d);
        boolean neg = d < 0;
        d = Math.abs(d);
        // The integer and fraction parts are converted separately, and integer parts of 2^53 and
        // above go through BigInteger.
        double ip = Math.floor(d), fp = d - ip;
        StringBuilder sb = new StringBuilder();
        if (ip < 9.007199254740992E15)
            sb.append(Long.toString((long)ip, radix));
        else
            sb.append(new BigDecimal(ip).toBigInteger().toString(radix));
        if (fp > 0) {
            sb.append('.');
            // Fraction digits come from repeated multiplication by the radix, at most 52 of them.
            // For 0.5 in radix 2, 0.5 * 2 = 1 gives digit 1 and leaves 0, so the result is "0.1".
            for (int i = 0; i < 52 && fp > 0; i++) {
                fp *= radix;
                int digit = (int)fp;
                sb.append(Character.forDigit(digit, radix));
                fp -= digit;
            }
        }
        return neg ? "-" + sb : sb.toString();
    }

    static double parseInt(String s, int radix)
    {
        s = Convert.trim(s);
        int i = 0;
        boolean neg = false;
        // After trimming whitespace, one optional sign is consumed.
        if (i < s.length() && (s.charAt(i) == '-' || s.charAt(i) == '+'))
            neg = s.charAt(i++) == '-';
        // A 0x or 0X prefix is consumed only when the radix is absent (0) or 16, and it then
        // forces 16, e.g. parseInt("0x1F") gives 31.
        if (radix == 0 || radix == 16) {
            if (s.startsWith("0x", i) || s.startsWith("0X", i)) {
                i += 2;
                radix = 16;
            }
        }
        // Without a prefix an absent radix means 10, so a leading 0 is not treated as octal.
        if (radix == 0)
            radix = 10;
        // A radix out of range, e.g. 1 or 37, gives NaN.
        if (radix < 2 || radix > 36)
            return Double.NaN;
        int start = i;
        double r = 0;
        for (; i < s.length(); i++) {
            int dgt = Character.digit(s.charAt(i), radix);
            // Parsing stops at the first non-digit, so "12px" gives 12. The 'z' test stops at
            // non-ASCII characters that Character.digit would accept as digits.
            if (dgt < 0 || s.charAt(i) > 'z')
                break;
            r = r * radix + dgt;
        }
        // No digits at all gives NaN, so parseInt("-") and parseInt("x") are NaN.
        if (i == start)
            return Double.NaN;
        // Decimal runs longer than 15 digits are parsed again with Double.parseDouble, because the
        // digit-by-digit sum can round at several steps.
        if (radix == 10 && i - start > 15)
            r = Double.parseDouble(s.substring(start, i));
        return neg ? -r : r;
    }

    /**
     * The pattern is anchored at the start but not at the end, so find() takes the longest numeric
     * prefix: "3.5abc" gives 3.5, "1e" gives 1 and "0x10" gives 0.
     */
    private static final java.util.regex.Pattern FLOAT =
        java.util.regex.Pattern.compile("^[+-]?(Infinity|(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)");

    static double parseFloat(String s)
    {
        java.util.regex.Matcher m = FLOAT.matcher(Convert.trim(s));
        if (!m.find())
            return Double.NaN;
        return Convert.strToNum(m.group());
    }

    /**
     * ASCII letters and digits plus these symbols pass through escape unchanged.
     */
    private static final String ESCAPE_OK = "@*_+-./";

    private static String escape(String s)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Other characters below 256 become %XX and the rest %uXXXX, e.g. a space gives %20.
            if (c < 128 && (Character.isLetterOrDigit(c) || ESCAPE_OK.indexOf(c) >= 0))
                sb.append(c);
            else if (c < 256)
                sb.append('%').append(hex(c, 2));
            else
                sb.append("%u").append(hex(c, 4));
        }
        return sb.toString();
    }

    private static String hex(int c, int n)
    {
        // Upper-case hex, left-padded with zeros to n digits, so hex(10, 2) gives "0A".
        String h = Integer.toHexString(c).toUpperCase();
        while (h.length() < n)
            h = "0" + h;
        return h;
    }

    private static String unescape(String s)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%') {
                // A %u form needs six characters with four hex digits; otherwise a two-digit %XX
                // form is tried. A % that fits neither form is copied as it is.
                int n = i + 6 <= s.length() && s.charAt(i + 1) == 'u' ? hexValue(s, i + 2, 4) : -1;
                if (n >= 0) {
                    sb.append((char)n);
                    // Skips the rest of the six-character escape, and the loop increment covers
                    // the last character.
                    i += 5;
                    continue;
                }
                n = i + 3 <= s.length() ? hexValue(s, i + 1, 2) : -1;
                if (n >= 0) {
                    sb.append((char)n);
                    i += 2;
                    continue;
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    private static int hexValue(String s, int at, int n)
    {
        // Returns -1 as soon as any of the n characters is not hex, and callers check the bounds
        // before calling.
        int r = 0;
        for (int i = at; i < at + n; i++) {
            int d = Character.digit(s.charAt(i), 16);
            if (d < 0)
                return -1;
            r = r * 16 + d;
        }
        return r;
    }

    private static String encode(String s, String keep) throws ThrownValue
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // ASCII letters, digits and characters in keep are copied; everything else is
            // percent-encoded as UTF-8 bytes, e.g. U+00E9 gives %C3%A9.
            if (c < 128 && (Character.isLetterOrDigit(c) || keep.indexOf(c) >= 0)) {
                sb.append(c);
                continue;
            }
            int cp = c;
            // A valid surrogate pair is joined into one code point and both chars are consumed,
            // while a lone surrogate raises URIError.
            if (Character.isHighSurrogate(c) && i + 1 < s.length() && Character.isLowSurrogate(s.charAt(i + 1)))
                cp = Character.toCodePoint(c, s.charAt(++i));
            else if (Character.isSurrogate(c))
                throw ThrownValue.error("URIError", "malformed URI sequence");
            try {
                byte[] b = new String(Character.toChars(cp)).getBytes("UTF-8");
                for (int j = 0; j < b.length; j++)
                    sb.append('%').append(hex(b[j] & 0xFF, 2));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }

    private static String decode(String s, String reserved) throws ThrownValue
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '%') {
                sb.append(c);
                continue;
            }
            int start = i;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Each % must be followed by two hex digits, otherwise URIError is raised.
            int b = i + 3 <= s.length() ? hexValue(s, i + 1, 2) : -1;
            if (b < 0)
                throw ThrownValue.error("URIError", "malformed URI sequence");
            i += 2;
            // An escape of a reserved ASCII character is copied through undecoded, so decodeURI
            // keeps %2F while decodeURIComponent gives /.
            if (b < 0x80 && reserved.indexOf(b) >= 0) {
                sb.append(s, start, i + 1);
                continue;
            }
            bytes.write(b);
            // The lead byte sets how many continuation escapes follow: 1 from 0xC0, 2 from 0xE0
            // and 3 from 0xF0. For example, %C3%A9 reads two bytes and decodes to é.
            int more = b >= 0xF0 ? 3 : b >= 0xE0 ? 2 : b >= 0xC0 ? 1 : 0;
            for (; more > 0; more--) {
                // Each continuation must be a further %XX directly after the previous escape;
                // otherwise URIError is raised.
                b = i + 4 <= s.length() && s.charAt(i + 1) == '%' ? hexValue(s, i + 2, 2) : -1;
                if (b < 0)
                    throw ThrownValue.error("URIError", "malformed URI sequence");
                bytes.write(b);
                i += 3;
            }
            try {
                sb.append(new String(bytes.toByteArray(), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }
}
