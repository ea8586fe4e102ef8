/*
 * Carries a script value as a Java exception, holding it in the engine's internal form; the public
 * long constructor converts an API value through Value.toObj. error builds an Error object of the
 * current realm when one with an object prototype exists, and otherwise falls back to a plain
 * "Type: message" string. getMessage reads name and message without running script, and toString
 * adds the line once it is positive. fillInStackTrace returns this, so no Java stack trace is
 * recorded.
 */
package net.rim.ecmascript.runtime;

/**
 * A value thrown by script, or by a host function into script.
 */
public class ThrownValue extends Exception
{
    final Object value;
    /**
     * Stays -1 until a line is assigned; toString shows it only when positive.
     */
    int line = -1;

    public ThrownValue(long value)
    {
        this.value = Value.toObj(value);
    }

    ThrownValue(Object value)
    {
        this.value = value;
    }

    /** Makes a TypeError of the current realm. */
    public static ThrownValue typeError(String message)
    {
        return error("TypeError", message);
    }

    public static ThrownValue referenceError(String message)
    {
        return error("ReferenceError", message);
    }

    static ThrownValue error(String type, String message)
    {
        GlobalObject g = GlobalObject.current();
        // With no realm, or one whose object prototype is not set yet, the error is just a string
        // such as "TypeError: message".
        if (g == null || g.objectProto == null)
            return new ThrownValue((Object)(type + ": " + message));
        return new ThrownValue(g.makeError(type, message));
    }

    public int getLineNumber()
    {
        return line;
    }

    public String getMessage()
    {
        if (value instanceof ESObject) {
            ESObject o = (ESObject)value;
            // A string name with a non-empty message gives "Name: message", a name alone gives the
            // name, and an object without a string name gives "[object Class]".
            Object n = peek(o, Names.name), m = peek(o, Names.message);
            if (n instanceof String)
                return m instanceof String && ((String)m).length() > 0 ? n + ": " + m : (String)n;
            return "[object " + o.className + "]";
        }
        return value instanceof Double ? Convert.numToString(((Double)value).doubleValue())
                                       : String.valueOf(value);
    }

    /** Reads a plain data property along the prototype chain without running script. */
    private static Object peek(ESObject o, String name)
    {
        for (; o != null; o = o.proto) {
            Object v = o.peek(name);
            // null from peek means nothing is stored there, so the walk moves on to the prototype.
            if (v != null)
                return v;
        }
        return null;
    }

    public String toString()
    {
        return line > 0 ? getMessage() + " (line " + line + ")" : getMessage();
    }

    public Throwable fillInStackTrace()
    {
        return this;
    }
}
