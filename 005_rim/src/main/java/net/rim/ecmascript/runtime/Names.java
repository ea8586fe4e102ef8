package net.rim.ecmascript.runtime;

/**
 * Property names the engine uses itself. Java literals are interned, so these compare by identity
 * with the names the compiler and hosts pass.
 */
public final class Names
{
    public static final String object = "Object";
    public static final String undefined = "undefined";
    public static final String length = "length";
    public static final String prototype = "prototype";
    public static final String constructor = "constructor";
    public static final String toString = "toString";
    public static final String valueOf = "valueOf";
    public static final String message = "message";
    public static final String name = "name";
    public static final String arguments = "arguments";
    public static final String callee = "callee";

    private Names()
    {
    }
}
