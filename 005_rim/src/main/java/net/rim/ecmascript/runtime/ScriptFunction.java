/*
 * Represents a function written in script by pairing its compiled FuncInfo with the scope chain it
 * closes over, and passes each call to the interpreter from Interp.get(). Its length property is
 * the declared parameter count, and makePrototype builds a plain object whose constructor points
 * back to the function.
 */
package net.rim.ecmascript.runtime;

/**
 * A function written in script: compiled code closed over its scope.
 */
final class ScriptFunction extends ESFunction
{
    final FuncInfo info;
    final Scope scope;

    ScriptFunction(FuncInfo info, Scope scope)
    {
        super(scope.realm.functionProto);
        this.info = info;
        this.scope = scope;
        addSlot(Names.length, READONLY | DONTENUM | DONTDELETE, new Double(info.params.length));
    }

    Object call(Object thisv, Object[] args) throws ThrownValue
    {
        return Interp.get().invoke(this, thisv, args);
    }

    ESObject makePrototype()
    {
        ESObject p = new ESObject(Names.object, scope.realm.objectProto);
        p.addSlot(Names.constructor, DONTENUM, this);
        return p;
    }

    String source()
    {
        return info.source;
    }
}
