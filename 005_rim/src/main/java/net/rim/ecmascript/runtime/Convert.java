package net.rim.ecmascript.runtime;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * The ES3 type conversions (section 9), for API values (long) and engine values (Object).
 */
public final class Convert
{
    private static final Pattern DECIMAL =
        Pattern.compile("[+-]?(Infinity|(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)");

    private Convert()
    {
    }

    public static String toString(long v) throws ThrownValue
    {
        return str(Value.toObj(v));
    }

    public static int toInt32(long v) throws ThrownValue
    {
        return Value.getType(v) == 0 ? (int)v : int32(num(Value.toObj(v)));
    }

    public static boolean toBoolean(long v)
    {
        return bool(Value.toObj(v));
    }

    public static ESObject toObject(long v) throws ThrownValue
    {
        return obj(Value.toObj(v));
    }

    public static double toDouble(long v) throws ThrownValue
    {
        return num(Value.toObj(v));
    }

    // ---- engine values ----

    static boolean bool(Object o)
    {
        if (o instanceof Boolean)
            return ((Boolean)o).booleanValue();
        if (o instanceof Double) {
            double d = ((Double)o).doubleValue();
            return d == d && d != 0;
        }
        if (o instanceof String)
            return ((String)o).length() != 0;
        return o instanceof ESObject;
    }

    static double num(Object o) throws ThrownValue
    {
        if (o instanceof Double)
            return ((Double)o).doubleValue();
        if (o instanceof String)
            return strToNum((String)o);
        if (o instanceof Boolean)
            return ((Boolean)o).booleanValue() ? 1 : 0;
        if (o == Value.NULL_O)
            return 0;
        if (o instanceof ESObject)
            return num(prim(o, "Number"));
        return Double.NaN;
    }

    static Double numObj(Object o) throws ThrownValue
    {
        return o instanceof Double ? (Double)o : new Double(num(o));
    }

    static String str(Object o) throws ThrownValue
    {
        if (o instanceof String)
            return (String)o;
        if (o instanceof Double)
            return numToString(((Double)o).doubleValue());
        if (o instanceof ESObject)
            return str(prim(o, "String"));
        return String.valueOf(o);
    }

    static ESObject obj(Object o) throws ThrownValue
    {
        if (o instanceof ESObject)
            return (ESObject)o;
        if (o == Value.UNDEF || o == Value.NULL_O || o == null)
            throw ThrownValue.typeError("Cannot convert " + o + " to object");
        if (o instanceof String)
            return new ESString((String)o);
        GlobalObject g = GlobalObject.current();
        ESObject w = new ESObject(o instanceof Double ? "Number" : "Boolean",
                                  o instanceof Double ? g.numberProto : g.booleanProto);
        w.prim = o;
        return w;
    }

    /** ToPrimitive; hint is "Number", "String" or null. */
    static Object prim(Object o, String hint) throws ThrownValue
    {
        return o instanceof ESObject ? ((ESObject)o).defaultValue(hint) : o;
    }

    static double integer(double d)
    {
        if (d != d)
            return 0;
        return d < 0 ? Math.ceil(d) : Math.floor(d);
    }

    static int int32(double d)
    {
        if (d != d || Double.isInfinite(d))
            return 0;
        if (d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE)
            return (int)d;
        return (int)(long)(integer(d) % 4294967296.0);
    }

    static long uint32(double d)
    {
        return int32(d) & 0xFFFFFFFFL;
    }

    static boolean isWhite(char c)
    {
        return c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\u000B' || c == '\f'
            || c == '\u00A0' || c == '\uFEFF' || c == '\u2028' || c == '\u2029'
            || Character.getType(c) == Character.SPACE_SEPARATOR;
    }

    static String trim(String s)
    {
        int a = 0, b = s.length();
        while (a < b && isWhite(s.charAt(a)))
            a++;
        while (b > a && isWhite(s.charAt(b - 1)))
            b--;
        return s.substring(a, b);
    }

    static double strToNum(String s)
    {
        s = trim(s);
        if (s.length() == 0)
            return 0;
        if (s.length() > 2 && s.charAt(0) == '0' && (s.charAt(1) | 0x20) == 'x') {
            double r = 0;
            for (int i = 2; i < s.length(); i++) {
                int d = Character.digit(s.charAt(i), 16);
                if (d < 0)
                    return Double.NaN;
                r = r * 16 + d;
            }
            return r;
        }
        if (!DECIMAL.matcher(s).matches())
            return Double.NaN;
        if (s.endsWith("Infinity"))
            return s.charAt(0) == '-' ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
        return Double.parseDouble(s);
    }

    /** Number to string as ES3 9.8.1. */
    static String numToString(double d)
    {
        if (d != d)
            return "NaN";
        if (d == 0)
            return "0";
        if (Double.isInfinite(d))
            return d > 0 ? "Infinity" : "-Infinity";
        if (d == (long)d && Math.abs(d) < 1e21)
            return Long.toString((long)d);
        String sign = d < 0 ? "-" : "";
        BigDecimal b = new BigDecimal(Double.toString(Math.abs(d))).stripTrailingZeros();
        String digits = b.unscaledValue().toString();
        int k = digits.length();
        int n = k - b.scale();
        StringBuilder sb = new StringBuilder(sign);
        if (k <= n && n <= 21) {
            sb.append(digits);
            for (int i = k; i < n; i++)
                sb.append('0');
        } else if (0 < n && n <= 21) {
            sb.append(digits, 0, n).append('.').append(digits, n, k);
        } else if (-6 < n && n <= 0) {
            sb.append("0.");
            for (int i = n; i < 0; i++)
                sb.append('0');
            sb.append(digits);
        } else {
            sb.append(digits.charAt(0));
            if (k > 1)
                sb.append('.').append(digits, 1, k);
            sb.append('e').append(n - 1 >= 0 ? "+" : "-").append(Math.abs(n - 1));
        }
        return sb.toString();
    }
}
