package net.rim.ecmascript.runtime;

import net.rim.ecmascript.util.Misc;

/**
 * An object whose field and element accesses go to the host hooks first. The noRedirect methods
 * reach the object's own storage past the hooks.
 */
public class RedirectedObject extends ESObject
{
    protected RedirectedObject(String className, ESObject prototype)
    {
        super(className, prototype);
    }

    /**
     * 1: every field read and write goes to the hooks; 2: only names with an own slot do.
     */
    protected void setRedirectedType(int type)
    {
        redirectedType = type;
    }

    public long noRedirectGetField(String name) throws ThrownValue
    {
        name = Misc.stringIntern(name);
        Slot s = slot(name);
        if (s != null)
            return Value.toLong(s.getter != null ? ((ESFunction)s.getter).call(this, Interp.NO_ARGS) : s.v);
        Object v = special(name);
        if (v == Value.NOTFOUND && proto != null)
            v = proto.lookup(name, this);
        return v == Value.NOTFOUND ? Value.UNDEFINED : Value.toLong(v);
    }

    public boolean noRedirectPutField(String name, long v) throws ThrownValue
    {
        name = Misc.stringIntern(name);
        Slot s = slot(name);
        if (s != null) {
            if ((s.attr & READONLY) != 0)
                return false;
            s.v = Value.toObj(v);
        } else
            addField(name, 0, v);
        return true;
    }

    public boolean noRedirectPutElement(long key, long v) throws ThrownValue
    {
        Object k = Value.toObj(key);
        long i = index(k);
        if (i >= 0 && putOwnIndex(i, Value.toObj(v)))
            return true;
        return noRedirectPutField(name(k), v);
    }

    public boolean noRedirectDeleteField(String name)
    {
        return removeSlot(Misc.stringIntern(name));
    }
}
