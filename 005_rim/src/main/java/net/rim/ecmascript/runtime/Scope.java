package net.rim.ecmascript.runtime;

/**
 * One link of a scope chain: a function's variables (VAR), a catch or function-name binding
 * (DECL), a with object (WITH) or the global object (GLOBAL).
 */
final class Scope
{
    static final int VAR = 0, DECL = 1, WITH = 2, GLOBAL = 3;

    final Scope parent;
    final ESObject obj;
    final int kind;
    final Object thisv;
    final GlobalObject realm;

    Scope(Scope parent, ESObject obj, int kind, Object thisv)
    {
        this.parent = parent;
        this.obj = obj;
        this.kind = kind;
        this.thisv = thisv;
        this.realm = parent == null ? (GlobalObject)obj : parent.realm;
    }

    Scope(Scope parent, ESObject obj, int kind)
    {
        this(parent, obj, kind, parent.thisv);
    }

    /** The scope that var declarations go to. */
    Scope varScope()
    {
        Scope s = this;
        while (s.kind != VAR && s.kind != GLOBAL)
            s = s.parent;
        return s;
    }
}
