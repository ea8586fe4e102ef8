/*
 * Base of callable objects: subclasses supply call, and construct builds the receiver from the
 * function's "prototype" property before calling it with asConstructor set. That property is made
 * lazily through special on first read and stored as a slot, so later reads find the slot
 * directly.
 */
package net.rim.ecmascript.runtime;

/**
 * A callable object: script closures and host functions.
 */
public abstract class ESFunction extends ESObject
{
    ESFunction(ESObject prototype)
    {
        super("Function", prototype);
    }

    abstract Object call(Object thisv, Object[] args) throws ThrownValue;

    /** [[Construct]]: a new object inheriting from this.prototype, returned unless call gives an object. */
    Object construct(Object[] args) throws ThrownValue
    {
        Object p = get(Names.prototype);
        // A non-object prototype falls back to the current realm's Object.prototype.
        ESObject o = new ESObject(Names.object, p instanceof ESObject ? (ESObject)p : GlobalObject.current().objectProto);
        Object r = call(o, args, true);
        // A primitive result is dropped in favour of the new object.
        return r instanceof ESObject ? r : o;
    }

    Object call(Object thisv, Object[] args, boolean asConstructor) throws ThrownValue
    {
        // By default construct and plain calls run the same code.
        return call(thisv, args);
    }

    /** The object made on first read of "prototype". */
    ESObject makePrototype()
    {
        ESObject p = new ESObject();
        p.addSlot(Names.constructor, DONTENUM, this);
        return p;
    }

    Object special(String n) throws ThrownValue
    {
        if (n == Names.prototype) {
            ESObject p = makePrototype();
            // A subclass returning null leaves the function with no prototype property.
            if (p == null)
                return Value.NOTFOUND;
            addSlot(n, DONTENUM | DONTDELETE, p);
            return p;
        }
        return Value.NOTFOUND;
    }

    boolean putSpecial(String n, Object v)
    {
        if (n != Names.prototype)
            return false;
        // Writes to "prototype" replace the slot with fixed attributes instead of going through a
        // normal put.
        addSlot(n, DONTENUM | DONTDELETE, v);
        return true;
    }

    String source() throws ThrownValue
    {
        return "function () {\n    [native code]\n}";
    }
}
