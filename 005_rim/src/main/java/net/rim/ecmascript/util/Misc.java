package net.rim.ecmascript.util;

/**
 * Small helpers shared by the engine and its callers.
 */
public final class Misc
{
    private Misc()
    {
    }

    /**
     * Interns a property name; the engine compares names by identity.
     */
    public static String stringIntern(String s)
    {
        return s == null ? null : s.intern();
    }

    /**
     * Allocates an array that holds script values (see Value).
     */
    public static long[] newMixedArray(int n)
    {
        return new long[n];
    }
}
