/*
 * Presents a Java string as a script object with a read-only length and one-character index
 * properties. special and getOwnIndex answer reads from the string, while putSpecial, putOwnIndex
 * and delete report the names the string itself owns.
 */
package net.rim.ecmascript.runtime;

/**
 * A String wrapper object of the current realm.
 */
public class ESString extends ESObject
{
    private final String value;

    public ESString(String value)
    {
        super("String", stringProto());
        // A null value is stored as the empty string, so the methods below call length and charAt
        // without a null check.
        this.value = value == null ? "" : value;
    }

    private static ESObject stringProto()
    {
        GlobalObject g = GlobalObject.current();
        return g == null ? null : g.stringProto;
    }

    public String getValue()
    {
        return value;
    }

    Object special(String n) throws ThrownValue
    {
        // Names are compared by identity, so only the interned length name matches. Any other name
        // is tried as an index: "1" on "ab" gives "b", and a negative index gives NOTFOUND.
        if (n == Names.length)
            return new Double(value.length());
        long i = index(n);
        return i >= 0 ? getOwnIndex(i) : Value.NOTFOUND;
    }

    Object getOwnIndex(long i)
    {
        return i >= 0 && i < value.length() ? String.valueOf(value.charAt((int)i)) : Value.NOTFOUND;
    }

    boolean putOwnIndex(long i, Object v)
    {
        return i < value.length();
    }

    long indexedLength()
    {
        return value.length();
    }

    boolean putSpecial(String n, Object v)
    {
        return n == Names.length || getOwnIndex(index(n)) != Value.NOTFOUND;
    }

    boolean delete(String n) throws ThrownValue
    {
        // length and in-range indices answer true in putSpecial, so delete returns false for them
        // without reaching ESObject.delete.
        return !putSpecial(n, null) && super.delete(n);
    }
}
