package net.rim.ecmascript.runtime;

import java.util.ArrayList;

/**
 * The per-thread interpreter state: the stack of current realms.
 */
final class Interp
{
    static final Object[] NO_ARGS = new Object[0];
    private static final ThreadLocal CURRENT = new ThreadLocal() {
        protected Object initialValue()
        {
            return new Interp();
        }
    };

    private final ArrayList realms = new ArrayList();

    static Interp get()
    {
        return (Interp)CURRENT.get();
    }

    static Object[] args(long[] args)
    {
        if (args == null)
            return NO_ARGS;
        Object[] a = new Object[args.length];
        for (int i = 0; i < a.length; i++)
            a[i] = Value.toObj(args[i]);
        return a;
    }

    GlobalObject realm()
    {
        return realms.isEmpty() ? null : (GlobalObject)realms.get(realms.size() - 1);
    }

    void push(GlobalObject g)
    {
        realms.add(g);
    }

    void pop(GlobalObject g)
    {
        realms.remove(realms.size() - 1);
    }

    void enter(GlobalObject g)
    {
        if (!realms.contains(g))
            g.stopRequested = false;
        push(g);
    }

    void leave(GlobalObject g)
    {
        pop(g);
    }

    Object runProgram(GlobalObject g, CompiledScript s) throws ThrownValue
    {
        throw ThrownValue.typeError("not yet");
    }
}
