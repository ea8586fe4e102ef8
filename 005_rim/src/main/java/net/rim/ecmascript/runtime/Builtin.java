/*
 * Wraps a standard-library function as a script-callable function object. Calls go to one lambda;
 * new goes to a second lambda when one was given, and otherwise fails with a TypeError. The
 * constructor takes its prototype from g.functionProto and adds a read-only, hidden, undeletable
 * length slot.
 */
package net.rim.ecmascript.runtime;

/**
 * A function of the standard library: a Java lambda for calls and, for constructors, another for
 * new.
 */
final class Builtin extends ESFunction
{
    interface Impl
    {
        Object call(Object thisv, Object[] args) throws ThrownValue;
    }

    final String name;
    private final Impl impl;
    private final Impl ctor;

    Builtin(GlobalObject g, String name, int length, Impl impl, Impl ctor)
    {
        super(g.functionProto);
        this.name = name;
        this.impl = impl;
        this.ctor = ctor;
        addSlot(Names.length, READONLY | DONTENUM | DONTDELETE, new Double(length));
    }

    Object call(Object thisv, Object[] args) throws ThrownValue
    {
        return impl.call(thisv, args);
    }

    Object construct(Object[] args) throws ThrownValue
    {
        if (ctor == null)
            throw ThrownValue.typeError(name + " is not a constructor");
        return ctor.call(null, args);
    }

    ESObject makePrototype()
    {
        return null;
    }

    String source()
    {
        return "function " + name + "() {\n    [native code]\n}";
    }
}
