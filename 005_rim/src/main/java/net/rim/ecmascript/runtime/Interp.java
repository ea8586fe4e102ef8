/*
 * Executes compiled syntax trees directly: execNode runs statements and returns a completion code,
 * eval computes expression values, and runCode and invoke set up the variable or activation object
 * before running a body. Break, continue and return travel as completion codes while their label
 * and return value wait in fields, which ownLabel, loopBody and doTry read and clear. One instance
 * per thread, reached through get, also keeps the realm stack that GlobalObject pushes and pops
 * and the list of runs in progress. Loops and calls poll for thread interruption and for stop
 * requests on any realm in the stack.
 */
package net.rim.ecmascript.runtime;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Vector;

import net.rim.device.internal.util.InterruptibleThread;
import net.rim.ecmascript.compiler.CompileError;
import net.rim.ecmascript.compiler.Compiler;

/**
 * The tree-walking interpreter, one per thread: the stack of current realms, the call depth and
 * the state of the statement being completed (break or continue label, return value, completion
 * value). Stop requests are polled at loop iterations and calls.
 */
final class Interp
{
    /**
     * Shared empty argument array, returned for calls with no arguments.
     */
    static final Object[] NO_ARGS = new Object[0];
    /**
     * Completion codes returned by exec; loopBody adds -1 to mean that the loop goes on.
     */
    private static final int NORMAL = 0, BREAK = 1, CONTINUE = 2, RETURN = 3;
    /**
     * invoke refuses a call once 400 script calls are nested on this thread, raising a RangeError
     * instead of exhausting the Java stack.
     */
    private static final int MAX_DEPTH = 400;
    /**
     * initialValue makes get create this thread's interpreter on first use, so get never returns
     * null.
     */
    private static final ThreadLocal CURRENT = new ThreadLocal() {
        protected Object initialValue()
        {
            return new Interp();
        }
    };

    /**
     * Realm stack, top last; push and pop change it and realm reads its top.
     */
    private final ArrayList realms = new ArrayList();
    /** The globals of the runs and calls in progress, outermost first. */
    private final ArrayList runs = new ArrayList();
    /**
     * Number of script function calls in progress on this thread, raised and lowered only by
     * invoke.
     */
    private int depth;
    /**
     * Target label of a pending break or continue, null when unlabeled; ownLabel clears it when a
     * statement claims it.
     */
    private String label;
    /**
     * Value of the last executed return statement, read and cleared by invoke when the body
     * completes with RETURN.
     */
    private Object ret;
    /**
     * Value of the last expression statement, returned by runCode; runCode and invoke save and
     * restore it so nested code does not overwrite the caller's value.
     */
    private Object completion;
    /** The object a name was found on by the last lookup through a with scope, else UNDEF. */
    private Object base;

    static Interp get()
    {
        return (Interp)CURRENT.get();
    }

    /**
     * Turns value handles into objects one by one; a null array gives the shared empty array.
     */
    static Object[] args(long[] args)
    {
        if (args == null)
            return NO_ARGS;
        Object[] a = new Object[args.length];
        for (int i = 0; i < a.length; i++)
            a[i] = Value.toObj(args[i]);
        return a;
    }

    // ---- realms and stopping ----

    GlobalObject realm()
    {
        return realms.isEmpty() ? null : (GlobalObject)realms.get(realms.size() - 1);
    }

    void push(GlobalObject g)
    {
        realms.add(g);
    }

    /**
     * Ignores g and removes the top entry; an empty stack is left unchanged.
     */
    void pop(GlobalObject g)
    {
        if (!realms.isEmpty())
            realms.remove(realms.size() - 1);
    }

    /** Enters a run or call; the outermost run or call on a global starts and ends with no stop request. */
    void enter(GlobalObject g)
    {
        // A stop request is cleared only when g is not already running on this thread, so a script
        // that calls back into its own global keeps a pending stop in force.
        if (!runs.contains(g))
            g.stopRequested = false;
        runs.add(g);
        push(g);
    }

    void leave(GlobalObject g)
    {
        pop(g);
        // The last run entry is removed before the check, so the request is cleared only when the
        // outermost run on g ends.
        runs.remove(runs.size() - 1);
        if (!runs.contains(g))
            g.stopRequested = false;
    }

    private void poll() throws ThrownValue
    {
        // Every realm on the stack is checked, not just the top, so stopping an outer global also
        // ends code running on a nested one.
        InterruptibleThread.throwIfCurrentInterrupted();
        for (int i = realms.size() - 1; i >= 0; i--)
            if (((GlobalObject)realms.get(i)).stopRequested)
                throw new ScriptTerminated();
    }

    // ---- programs and calls ----

    Object runProgram(GlobalObject g, CompiledScript cs) throws ThrownValue
    {
        // A program runs in a global scope whose object and this are both g.
        Scope s = new Scope(null, g, Scope.GLOBAL, g);
        return runCode(cs.program, s);
    }

    private Object runCode(FuncInfo code, Scope s) throws ThrownValue
    {
        Scope vs = s.varScope();
        ESObject vo = vs.obj;
        // A var name already present as a slot or special property keeps its value: var x over an
        // existing x = 5 leaves 5.
        for (int i = 0; i < code.vars.length; i++)
            if (vo.slot(code.vars[i]) == null && vo.special(code.vars[i]) == Value.NOTFOUND)
                vo.create(code.vars[i], Value.UNDEF);
        // Function declarations replace the value of an existing slot or create one, and close
        // over s, which for eval is the caller's scope.
        for (int i = 0; i < code.funcs.length; i++) {
            FuncInfo f = (FuncInfo)code.funcs[i].v;
            ESObject.Slot sl = vo.slot(f.name);
            if (sl != null)
                sl.v = new ScriptFunction(f, s);
            else
                vo.create(f.name, new ScriptFunction(f, s));
        }
        // Saved so that an eval running inside an expression statement does not leave its own
        // completion value in the caller's.
        Object saved = completion;
        completion = Value.UNDEF;
        try {
            int c = exec(code.body, s);
            // A break or continue that escapes the whole program is reported as a SyntaxError when
            // it runs.
            if (c == BREAK || c == CONTINUE)
                throw ThrownValue.error("SyntaxError", "unlabeled break or continue");
            return completion;
        } finally {
            completion = saved;
        }
    }

    Object invoke(ScriptFunction f, Object thisv, Object[] args) throws ThrownValue
    {
        // Each call is a point where a stop request or thread interruption ends the script.
        poll();
        if (depth >= MAX_DEPTH)
            throw ThrownValue.error("RangeError", "Maximum call stack size exceeded");
        depth++;
        Object saved = completion;
        try {
            FuncInfo info = f.info;
            Scope outer = f.scope;
            // A named function expression gets an extra scope, between its closure scope and the
            // activation, that binds its name read-only, so the body sees itself and putName
            // silently ignores assignments to that name.
            if (info.isExpression) {
                ESObject self = new ESObject("Call", null);
                self.addSlot(info.name, ESObject.READONLY | ESObject.DONTDELETE, f);
                outer = new Scope(outer, self, Scope.DECL);
            }
            // An undefined or null this becomes the global of the function's own closure realm; a
            // primitive this is wrapped by Convert.obj.
            if (thisv == Value.UNDEF || thisv == Value.NULL_O || thisv == null)
                thisv = f.scope.realm;
            else if (!(thisv instanceof ESObject))
                thisv = Convert.obj(thisv);
            ESObject act = new ESObject("Call", null);
            Scope s = new Scope(outer, act, Scope.VAR, thisv);
            String[] ps = info.params;
            // Parameters are bound in order; missing ones are undefined and extra arguments are
            // reachable only through arguments.
            for (int i = 0; i < ps.length; i++)
                act.addSlot(ps[i], ESObject.DONTDELETE, i < args.length ? args[i] : Value.UNDEF);
            // Built only when the body needs it and no parameter is named arguments. It holds its
            // own copies of the argument values, separate from the parameter slots, plus a hidden
            // callee.
            if (info.needsArguments && act.slot(Names.arguments) == null) {
                ESArray a = new ESArray(f.scope.realm.objectProto);
                a.className = "Arguments";
                for (int i = 0; i < args.length; i++)
                    a.add(args[i]);
                a.addSlot(Names.callee, ESObject.DONTENUM, f);
                act.addSlot(Names.arguments, ESObject.DONTDELETE, a);
            }
            // A var with the same name as a parameter or arguments keeps the slot already bound,
            // so var x does not reset parameter x.
            for (int i = 0; i < info.vars.length; i++)
                if (act.slot(info.vars[i]) == null)
                    act.addSlot(info.vars[i], ESObject.DONTDELETE, Value.UNDEF);
            // Each declaration closes over s, the new activation scope, so inner functions see
            // this call's variables.
            for (int i = 0; i < info.funcs.length; i++) {
                FuncInfo fi = (FuncInfo)info.funcs[i].v;
                act.addSlot(fi.name, ESObject.DONTDELETE, new ScriptFunction(fi, s));
            }
            // Only a RETURN completion yields a value; ret is cleared so the field does not keep
            // that value alive. Any other completion gives undefined.
            if (exec(info.body, s) == RETURN) {
                Object r = ret;
                ret = null;
                return r;
            }
            return Value.UNDEF;
        } finally {
            // Runs on throw as well, so depth and the caller's completion value stay correct when
            // an exception unwinds several calls.
            depth--;
            completion = saved;
        }
    }

    /** eval(code) called directly: runs in the caller's scope. */
    Object eval(Object code, Scope s) throws ThrownValue
    {
        // Only a string is compiled; any other argument is returned unchanged, so eval(5) gives 5.
        if (!(code instanceof String))
            return code;
        // Runs in the caller's scope, so its var and function declarations land in the caller's
        // variable object.
        return runCode(compile((String)code).program, s);
    }

    static CompiledScript compile(String code) throws ThrownValue
    {
        try {
            // Compile errors become script SyntaxErrors, which a script try statement can catch.
            return new Compiler(code, 0, null, 0).compile();
        } catch (CompileError e) {
            throw ThrownValue.error("SyntaxError", e.getMessage());
        }
    }

    // ---- statements ----

    private boolean ownLabel(Node n)
    {
        // An unlabeled break or continue is claimed by the nearest enclosing loop or switch.
        if (label == null)
            return true;
        // A labeled one is claimed only by a node whose label list in n.v contains it, which then
        // clears label. In a loop labeled outer, break outer inside an inner loop passes through
        // the inner one and is claimed by the outer one.
        String[] ls = (String[])n.v;
        if (ls != null)
            for (int i = 0; i < ls.length; i++)
                if (ls[i].equals(label)) {
                    label = null;
                    return true;
                }
        return false;
    }

    /** Handles a loop body's completion: -1 to go on, else the code to leave the loop with. */
    private int loopBody(Node loop, Node body, Scope s) throws ThrownValue
    {
        // Polled before every iteration, so an endless loop can still be stopped.
        poll();
        int c = exec(body, s);
        if (c == BREAK)
            return ownLabel(loop) ? NORMAL : BREAK;
        if (c == CONTINUE)
            return ownLabel(loop) ? -1 : CONTINUE;
        // NORMAL maps to -1; RETURN always leaves the loop.
        return c == RETURN ? RETURN : -1;
    }

    private int exec(Node n, Scope s) throws ThrownValue
    {
        // A missing child, such as an absent else branch, completes normally.
        if (n == null)
            return NORMAL;
        try {
            return execNode(n, s);
        } catch (ThrownValue t) {
            // Only the first, innermost node that sees the exception records its line; outer
            // statements leave it unchanged.
            if (t.line < 0)
                t.line = n.line;
            throw t;
        }
    }

    private int execNode(Node n, Scope s) throws ThrownValue
    {
        Node[] k = n.k;
        int c;
        switch (n.op) {
        case Node.BLOCK:
            for (int i = 0; i < k.length; i++)
                if ((c = exec(k[i], s)) != NORMAL)
                    return c;
            return NORMAL;
        case Node.EXPR:
            Object v = eval(k[0], s);
            // The value becomes the completion value only when n.v is null.
            if (n.v == null)
                completion = v;
            return NORMAL;
        case Node.IF:
            return exec(Convert.bool(eval(k[0], s)) ? k[1] : k[2], s);
        case Node.WHILE:
            while (Convert.bool(eval(k[0], s)))
                if ((c = loopBody(n, k[1], s)) >= 0)
                    return c;
            return NORMAL;
        case Node.DO:
            do {
                if ((c = loopBody(n, k[1], s)) >= 0)
                    return c;
            } while (Convert.bool(eval(k[0], s)));
            return NORMAL;
        case Node.FOR:
            // The initializer is executed as a statement when it is a BLOCK and evaluated as an
            // expression otherwise.
            if (k[0] != null) {
                if (k[0].op == Node.BLOCK)
                    exec(k[0], s);
                else
                    eval(k[0], s);
            }
            // A missing test loops until break, return or an exception; the update also runs after
            // a continue claimed by this loop, because loopBody returns -1 for it.
            while (k[1] == null || Convert.bool(eval(k[1], s))) {
                if ((c = loopBody(n, k[3], s)) >= 0)
                    return c;
                if (k[2] != null)
                    eval(k[2], s);
            }
            return NORMAL;
        case Node.FORIN:
            return forIn(n, s);
        case Node.CONTINUE:
            label = (String)n.v;
            return CONTINUE;
        case Node.BREAK:
            label = (String)n.v;
            return BREAK;
        case Node.RETURN:
            // A return with no operand returns undefined.
            ret = k == null ? Value.UNDEF : eval(k[0], s);
            return RETURN;
        case Node.WITH:
            // The body runs in a WITH scope over the converted object, which is not kept once the
            // statement ends.
            return exec(k[1], new Scope(s, Convert.obj(eval(k[0], s)), Scope.WITH));
        case Node.SWITCH:
            return doSwitch(n, s);
        case Node.THROW:
            ThrownValue t = new ThrownValue(eval(k[0], s));
            // The throw's own line is set here, so exec's check finds it already set and keeps it.
            t.line = n.line;
            throw t;
        case Node.TRY:
            return doTry(n, s);
        case Node.LABEL:
            c = exec(k[0], s);
            // The label != null test keeps an unlabeled break passing through a labeled statement
            // to the enclosing loop; without it, ownLabel would accept the null label and the
            // break would stop here.
            return c == BREAK && label != null && ownLabel(n) ? NORMAL : c;
        case Node.EMPTY:
            return NORMAL;
        default:
            // Any other node is an expression used as a statement; its value is discarded and not
            // kept as the completion value.
            eval(n, s);
            return NORMAL;
        }
    }

    private int forIn(Node n, Scope s) throws ThrownValue
    {
        Object o = eval(n.k[1], s);
        // Enumerating undefined or null runs no iterations instead of raising an error.
        if (o == Value.UNDEF || o == Value.NULL_O)
            return NORMAL;
        ESObject obj = Convert.obj(o);
        Vector names = new Vector();
        HashSet seen = new HashSet();
        // Walks the prototype chain, keeping each enumerable name once. seen also collects
        // non-enumerable names, so a hidden own property shadows an enumerable one of the same
        // name further up.
        for (ESObject p = obj; p != null; p = p.proto) {
            Vector own = new Vector();
            p.enumerate(own, false);
            for (int i = 0; i < own.size(); i++)
                if (seen.add(own.elementAt(i)))
                    names.addElement(own.elementAt(i));
            Vector all = new Vector();
            p.enumerate(all, true);
            seen.addAll(all);
        }
        // The names are collected before the first iteration. Each is checked again so that names
        // deleted during the loop are skipped; names added during it are not visited.
        for (int i = 0; i < names.size(); i++) {
            String name = ((String)names.elementAt(i)).intern();
            if (!hasProperty(obj, name))
                continue;
            assign(n.k[0], name, s);
            // Each iteration assigns the name to the target and then runs the body, with the same
            // break and continue handling as the other loops.
            int c = loopBody(n, n.k[2], s);
            if (c >= 0)
                return c;
        }
        return NORMAL;
    }

    private static boolean hasProperty(ESObject o, String n) throws ThrownValue
    {
        for (ESObject p = o; p != null; p = p.proto) {
            // A redirected object anywhere on the chain hands the whole question to the starting
            // object's hasElement and ends the walk.
            if (p.redirected)
                return o.hasElement(Value.makeStringValue(n));
            if (p.slot(n) != null || p.special(n) != Value.NOTFOUND)
                return true;
        }
        return false;
    }

    private int doSwitch(Node n, Scope s) throws ThrownValue
    {
        Object d = eval(n.k[0], s);
        int start = -1;
        // Case tests are evaluated in order only until the first strict match. default is used
        // only when none matches, so in switch (2) { case 1: default: case 2: } execution starts
        // at case 2.
        for (int i = 1; i < n.k.length && start < 0; i++) {
            Node test = n.k[i].k[0];
            if (test != null && strictEquals(d, eval(test, s)))
                start = i;
        }
        if (start < 0)
            for (int i = 1; i < n.k.length && start < 0; i++)
                if (n.k[i].k[0] == null)
                    start = i;
        if (start < 0)
            return NORMAL;
        // From the chosen clause, execution falls through the following clauses until a completion
        // other than NORMAL.
        for (int i = start; i < n.k.length; i++) {
            int c = exec(n.k[i].k[1], s);
            // Only an unlabeled break, or one that names this switch, ends it normally; continue
            // and other labels propagate out.
            if (c == BREAK && ownLabel(n))
                return NORMAL;
            if (c != NORMAL)
                return c;
        }
        return NORMAL;
    }

    private int doTry(Node n, Scope s) throws ThrownValue
    {
        Node[] k = n.k;
        int c = NORMAL;
        ThrownValue pending = null;
        try {
            c = exec(k[0], s);
        } catch (ThrownValue t) {
            // A stop request skips the catch and finally clauses entirely, so no script code can
            // delay termination.
            if (t instanceof ScriptTerminated)
                throw t;
            if (k[1] != null) {
                // The catch variable lives in its own scope object that holds only that name,
                // dropped when the clause ends.
                ESObject co = new ESObject("Catch", null);
                co.addSlot((String)n.v, ESObject.DONTDELETE, t.value);
                try {
                    c = exec(k[1], new Scope(s, co, Scope.DECL));
                } catch (ThrownValue t2) {
                    if (t2 instanceof ScriptTerminated)
                        throw t2;
                    // An exception from the catch clause is held until the finally clause has run.
                    pending = t2;
                }
            } else
                pending = t;
        }
        if (k[2] != null) {
            // ret and label are saved so that a finally block completing normally leaves the try's
            // completion intact.
            Object r = ret;
            String l = label;
            int f = exec(k[2], s);
            // An abrupt finally replaces both the try's completion and any pending exception: try
            // { throw 1 } finally { return 2 } returns 2.
            if (f != NORMAL)
                return f;
            ret = r;
            label = l;
        }
        if (pending != null)
            throw pending;
        return c;
    }

    // ---- names ----

    /** The innermost scope that holds name; the global scope, which ends every chain, if no other does. */
    private static Scope holder(String name, Scope s) throws ThrownValue
    {
        // With scopes are checked through hasElement, the others by own slot only. The loop has no
        // null check, so every scope chain must end in a GLOBAL scope, which is returned when no
        // other scope holds the name.
        for (; s.kind != Scope.GLOBAL; s = s.parent)
            if (s.kind == Scope.WITH ? s.obj.hasElement(Value.makeStringValue(name)) : s.obj.slot(name) != null)
                return s;
        return s;
    }

    private Object getName(String name, Scope s, boolean forTypeof) throws ThrownValue
    {
        // base is reset on every lookup and set only when a with object supplies the name; call
        // reads it as the this value.
        base = Value.UNDEF;
        s = holder(name, s);
        if (s.kind == Scope.WITH) {
            Object w = s.obj.get(name);
            base = s.obj;
            return w;
        }
        if (s.kind != Scope.GLOBAL)
            return s.obj.slot(name).v;
        Object v = s.obj.lookup(name, s.obj);
        if (v != Value.NOTFOUND)
            return v;
        // An undeclared name gives undefined under typeof and a ReferenceError otherwise.
        if (forTypeof)
            return Value.UNDEF;
        throw ThrownValue.referenceError(name + " is not defined");
    }

    private void putName(String name, Object v, Scope s) throws ThrownValue
    {
        s = holder(name, s);
        // Only VAR and DECL slots are written directly, and a READONLY one is left unchanged
        // without error. With and global scopes go through put, so assigning an undeclared name
        // creates a property on the global object.
        ESObject.Slot sl = s.kind == Scope.VAR || s.kind == Scope.DECL ? s.obj.slot(name) : null;
        if (sl == null)
            s.obj.put(name, v);
        else if ((sl.attr & ESObject.READONLY) == 0)
            sl.v = v;
    }

    private boolean deleteName(String name, Scope s) throws ThrownValue
    {
        s = holder(name, s);
        if (s.kind == Scope.VAR || s.kind == Scope.DECL)
            return (s.obj.slot(name).attr & ESObject.DONTDELETE) == 0 && s.obj.removeSlot(name);
        return s.obj.delete(name);
    }

    // ---- properties of any value ----

    static Object getProp(Object base, String name) throws ThrownValue
    {
        if (base instanceof ESObject)
            return ((ESObject)base).get(name);
        // A string's length is answered without wrapping it; other properties of primitives are
        // read through a wrapper from Convert.obj.
        if (base instanceof String && name == Names.length)
            return new Double(((String)base).length());
        if (base == Value.UNDEF || base == Value.NULL_O)
            throw ThrownValue.typeError("Cannot read property '" + name + "' of " + base);
        return Convert.obj(base).get(name);
    }

    static Object getElem(Object base, Object key) throws ThrownValue
    {
        if (base instanceof ESObject)
            return ((ESObject)base).getElem(key);
        if (base instanceof String) {
            long i = ESObject.index(key);
            String str = (String)base;
            // An in-range index of a primitive string yields one character directly; out-of-range
            // keys fall through to the wrapper object.
            if (i >= 0 && i < str.length())
                return String.valueOf(str.charAt((int)i));
        }
        if (base == Value.UNDEF || base == Value.NULL_O)
            throw ThrownValue.typeError("Cannot read property '" + Convert.str(key) + "' of " + base);
        return Convert.obj(base).getElem(key);
    }

    static void putProp(Object base, String name, Object v) throws ThrownValue
    {
        // Writes to a primitive base other than undefined or null are silently dropped.
        if (base instanceof ESObject)
            ((ESObject)base).put(name, v);
        else if (base == Value.UNDEF || base == Value.NULL_O)
            throw ThrownValue.typeError("Cannot set property '" + name + "' of " + base);
    }

    static void putElem(Object base, Object key, Object v) throws ThrownValue
    {
        if (base instanceof ESObject)
            ((ESObject)base).putElem(key, v);
        else if (base == Value.UNDEF || base == Value.NULL_O)
            throw ThrownValue.typeError("Cannot set property '" + Convert.str(key) + "' of " + base);
    }

    // ---- expressions ----

    private void assign(Node target, Object v, Scope s) throws ThrownValue
    {
        switch (target.op) {
        case Node.NAME:
            putName((String)target.v, v, s);
            break;
        case Node.GETPROP:
            putProp(eval(target.k[0], s), (String)target.v, v);
            break;
        case Node.GETELEM:
            Object b = eval(target.k[0], s);
            putElem(b, eval(target.k[1], s), v);
            break;
        default:
            // Any other target is still evaluated for its side effects before the ReferenceError
            // is raised.
            eval(target, s);
            throw ThrownValue.referenceError("Invalid assignment left-hand side");
        }
    }

    /** Reads, combines and writes back a target (compound assignment and ++/--). */
    private Object update(Node n, Scope s) throws ThrownValue
    {
        Node t = n.k[0];
        // The base and key are evaluated once and reused for the write, so in a[i++] += 1 the i++
        // runs only once.
        Object b = null, key = null, old;
        switch (t.op) {
        case Node.NAME:
            old = getName((String)t.v, s, false);
            break;
        case Node.GETPROP:
            b = eval(t.k[0], s);
            old = getProp(b, (String)t.v);
            break;
        case Node.GETELEM:
            b = eval(t.k[0], s);
            key = eval(t.k[1], s);
            old = getElem(b, key);
            break;
        default:
            eval(t, s);
            throw ThrownValue.referenceError("Invalid assignment left-hand side");
        }
        Object nv, result;
        // The operator code is held in n.v; the right operand is evaluated after the old value has
        // been read.
        if (n.op == Node.ASSIGN_OP)
            result = nv = binary(((Integer)n.v).intValue(), old, eval(n.k[1], s));
        else {
            // For x++ with x = "5", d is 5, the new value is 6 and the result is the number 5, not
            // the old string.
            double d = Convert.num(old);
            nv = new Double(n.op == Node.PREINC || n.op == Node.POSTINC ? d + 1 : d - 1);
            result = n.op == Node.PREINC || n.op == Node.PREDEC ? nv : new Double(d);
        }
        if (t.op == Node.NAME)
            putName((String)t.v, nv, s);
        else if (t.op == Node.GETPROP)
            putProp(b, (String)t.v, nv);
        else
            putElem(b, key, nv);
        return result;
    }

    private Object[] evalArgs(Node[] k, Scope s) throws ThrownValue
    {
        // k[0] is the callee or constructor; the arguments are k[1] onward.
        if (k.length == 1)
            return NO_ARGS;
        Object[] a = new Object[k.length - 1];
        for (int i = 1; i < k.length; i++)
            a[i - 1] = eval(k[i], s);
        return a;
    }

    private static String describe(Node n)
    {
        if (n.op == Node.NAME)
            return (String)n.v;
        if (n.op == Node.GETPROP)
            return describe(n.k[0]) + "." + n.v;
        return "expression";
    }

    private Object call(Node n, Scope s) throws ThrownValue
    {
        Node fn = n.k[0];
        Object f, thisv = Value.UNDEF;
        switch (fn.op) {
        case Node.GETPROP:
            // A member call uses the base object as this; a plain name uses base from getName,
            // which is undefined unless a with object supplied the name.
            thisv = eval(fn.k[0], s);
            f = getProp(thisv, (String)fn.v);
            break;
        case Node.GETELEM:
            thisv = eval(fn.k[0], s);
            f = getElem(thisv, eval(fn.k[1], s));
            break;
        case Node.NAME:
            f = getName((String)fn.v, s, false);
            thisv = base;
            break;
        default:
            f = eval(fn, s);
        }
        // Arguments are evaluated before the callee is checked, so their side effects happen even
        // when the call then fails.
        Object[] args = evalArgs(n.k, s);
        if (!(f instanceof ESFunction))
            throw ThrownValue.typeError(describe(fn) + " is not a function");
        // Only a direct call by name of the realm's eval runs in the caller's scope; a form such
        // as (0, eval)(s) is a COMMA callee and takes the ordinary call.
        if (f == s.realm.evalFunction && fn.op == Node.NAME)
            return eval(args.length == 0 ? Value.UNDEF : args[0], s);
        return ((ESFunction)f).call(thisv, args);
    }

    private Object eval(Node n, Scope s) throws ThrownValue
    {
        Node[] k = n.k;
        Object a, b;
        switch (n.op) {
        case Node.NUM:
        case Node.STR:
            return n.v;
        case Node.TRUE:
            return Boolean.TRUE;
        case Node.FALSE:
            return Boolean.FALSE;
        case Node.NULL:
            return Value.NULL_O;
        case Node.THIS:
            return s.thisv;
        case Node.NAME:
            return getName((String)n.v, s, false);
        case Node.GETPROP:
            return getProp(eval(k[0], s), (String)n.v);
        case Node.GETELEM:
            a = eval(k[0], s);
            return getElem(a, eval(k[1], s));
        case Node.CALL:
            return call(n, s);
        case Node.NEW:
            a = eval(k[0], s);
            Object[] args = evalArgs(k, s);
            if (!(a instanceof ESFunction))
                throw ThrownValue.typeError(describe(k[0]) + " is not a constructor");
            return ((ESFunction)a).construct(args);
        case Node.FUNC:
            return new ScriptFunction((FuncInfo)n.v, s);
        case Node.ARRAY:
            ESArray arr = new ESArray(s.realm.arrayProto);
            // Null elements are holes and are not set, but they still count towards length, so an
            // array of 1, hole, 3 has length 3 and no element at index 1.
            for (int i = 0; i < k.length; i++)
                if (k[i] != null)
                    arr.set(i, eval(k[i], s));
            arr.length = k.length;
            return arr;
        case Node.OBJECT:
            return object(n, s);
        case Node.REGEXP:
            String[] re = (String[])n.v;
            return new RegExpBuiltins.RegExp(s.realm, re[0], re[1]);
        case Node.ASSIGN:
            // Base and key are evaluated before the right-hand side, keeping left-to-right order.
            if (k[0].op == Node.NAME) {
                a = eval(k[1], s);
                putName((String)k[0].v, a, s);
                return a;
            }
            if (k[0].op == Node.GETPROP) {
                b = eval(k[0].k[0], s);
                a = eval(k[1], s);
                putProp(b, (String)k[0].v, a);
                return a;
            }
            if (k[0].op == Node.GETELEM) {
                b = eval(k[0].k[0], s);
                Object key = eval(k[0].k[1], s);
                a = eval(k[1], s);
                putElem(b, key, a);
                return a;
            }
            eval(k[0], s);
            throw ThrownValue.referenceError("Invalid assignment left-hand side");
        case Node.ASSIGN_OP:
        case Node.PREINC:
        case Node.PREDEC:
        case Node.POSTINC:
        case Node.POSTDEC:
            return update(n, s);
        case Node.NEG:
            return new Double(-Convert.num(eval(k[0], s)));
        case Node.POS:
            return Convert.numObj(eval(k[0], s));
        case Node.NOT:
            return Boolean.valueOf(!Convert.bool(eval(k[0], s)));
        case Node.BITNOT:
            return new Double(~Convert.int32(Convert.num(eval(k[0], s))));
        case Node.TYPEOF:
            // A bare name operand uses the typeof form of the lookup, so typeof on an undeclared
            // name gives "undefined" instead of throwing.
            return typeOf(k[0].op == Node.NAME ? getName((String)k[0].v, s, true) : eval(k[0], s));
        case Node.VOID:
            eval(k[0], s);
            return Value.UNDEF;
        case Node.DELETE:
            return Boolean.valueOf(delete(k[0], s));
        case Node.HOOK:
            return eval(Convert.bool(eval(k[0], s)) ? k[1] : k[2], s);
        case Node.AND:
            a = eval(k[0], s);
            // AND and OR return one of their operands, not a boolean.
            return Convert.bool(a) ? eval(k[1], s) : a;
        case Node.OR:
            a = eval(k[0], s);
            return Convert.bool(a) ? a : eval(k[1], s);
        case Node.COMMA:
            eval(k[0], s);
            return eval(k[1], s);
        default:
            // Any remaining node is a binary operator whose left operand is evaluated first.
            a = eval(k[0], s);
            return binary(n.op, a, eval(k[1], s));
        }
    }

    private Object object(Node n, Scope s) throws ThrownValue
    {
        ESObject o = new ESObject(Names.object, s.realm.objectProto);
        for (int i = 0; i < n.k.length; i++) {
            Node p = n.k[i];
            String name = (String)p.v;
            Object v = eval(p.k[0], s);
            // A plain property adds a data slot.
            if (p.op == Node.PROP) {
                o.addSlot(name, 0, v);
                continue;
            }
            // A getter and a setter for the same name share one slot when that slot already holds
            // an accessor; otherwise a fresh slot is added.
            ESObject.Slot sl = o.slot(name);
            if (sl == null || (sl.getter == null && sl.setter == null))
                sl = o.addSlot(name, 0, Value.UNDEF);
            if (p.op == Node.GETTER)
                sl.getter = (ESObject)v;
            else
                sl.setter = (ESObject)v;
        }
        return o;
    }

    private boolean delete(Node t, Scope s) throws ThrownValue
    {
        switch (t.op) {
        case Node.NAME:
            return deleteName((String)t.v, s);
        case Node.GETPROP:
            Object b = eval(t.k[0], s);
            // Deleting a property of a primitive base returns true without changing anything.
            return !(b instanceof ESObject) || ((ESObject)b).delete((String)t.v);
        case Node.GETELEM:
            b = eval(t.k[0], s);
            Object key = eval(t.k[1], s);
            return !(b instanceof ESObject) || ((ESObject)b).delete(ESObject.name(key));
        default:
            // Deleting any other expression evaluates it and returns true.
            eval(t, s);
            return true;
        }
    }

    static String typeOf(Object v)
    {
        if (v instanceof String)
            return "string";
        if (v instanceof Double)
            return "number";
        if (v instanceof Boolean)
            return "boolean";
        if (v instanceof ESFunction)
            return "function";
        // Null is not UNDEF, so typeof null gives "object".
        return v == Value.UNDEF ? "undefined" : "object";
    }

    // ---- operators ----

    static Object binary(int op, Object a, Object b) throws ThrownValue
    {
        switch (op) {
        case Node.ADD:
            // Adding two numbers skips the conversion to primitives.
            if (a instanceof Double && b instanceof Double)
                return new Double(((Double)a).doubleValue() + ((Double)b).doubleValue());
            a = Convert.prim(a, null);
            b = Convert.prim(b, null);
            // Otherwise both operands become primitives with no hint, and the result is a string
            // join when either one is a string.
            if (a instanceof String || b instanceof String)
                return Convert.str(a).concat(Convert.str(b));
            return new Double(Convert.num(a) + Convert.num(b));
        case Node.SUB:
            return new Double(Convert.num(a) - Convert.num(b));
        case Node.MUL:
            return new Double(Convert.num(a) * Convert.num(b));
        case Node.DIV:
            return new Double(Convert.num(a) / Convert.num(b));
        case Node.MOD:
            return new Double(Convert.num(a) % Convert.num(b));
        case Node.SHL:
            // The shift count is masked to five bits, so 1 << 33 shifts by 1 and gives 2.
            return new Double(Convert.int32(Convert.num(a)) << (Convert.int32(Convert.num(b)) & 31));
        case Node.SHR:
            return new Double(Convert.int32(Convert.num(a)) >> (Convert.int32(Convert.num(b)) & 31));
        case Node.USHR:
            // The left operand is taken as unsigned, so -1 >>> 0 gives 4294967295.
            return new Double(Convert.uint32(Convert.num(a)) >>> (Convert.int32(Convert.num(b)) & 31));
        case Node.BITAND:
            return new Double(Convert.int32(Convert.num(a)) & Convert.int32(Convert.num(b)));
        case Node.BITOR:
            return new Double(Convert.int32(Convert.num(a)) | Convert.int32(Convert.num(b)));
        case Node.BITXOR:
            return new Double(Convert.int32(Convert.num(a)) ^ Convert.int32(Convert.num(b)));
        case Node.EQ:
            return Boolean.valueOf(looseEquals(a, b));
        case Node.NE:
            return Boolean.valueOf(!looseEquals(a, b));
        case Node.SEQ:
            return Boolean.valueOf(strictEquals(a, b));
        case Node.SNE:
            return Boolean.valueOf(!strictEquals(a, b));
        case Node.LT:
            // compare always computes left < right. GT swaps the operands and sets rightFirst so
            // conversion still runs left then right. LE is not (b < a) and GE is not (a < b),
            // tested as a result of 0, so a NaN result of -1 makes all four false.
            return Boolean.valueOf(compare(a, b, false) == 1);
        case Node.GT:
            return Boolean.valueOf(compare(b, a, true) == 1);
        case Node.LE:
            return Boolean.valueOf(compare(b, a, true) == 0);
        case Node.GE:
            return Boolean.valueOf(compare(a, b, false) == 0);
        case Node.INSTANCEOF:
            if (!(b instanceof ESFunction))
                throw ThrownValue.typeError("invalid 'instanceof' operand");
            if (!(a instanceof ESObject))
                return Boolean.FALSE;
            Object p = ((ESObject)b).get(Names.prototype);
            if (!(p instanceof ESObject))
                throw ThrownValue.typeError("function has non-object prototype in instanceof check");
            // The walk starts at a's prototype, so a function's own prototype object is not an
            // instance of that function.
            for (ESObject o = ((ESObject)a).proto; o != null; o = o.proto)
                if (o == p)
                    return Boolean.TRUE;
            return Boolean.FALSE;
        case Node.IN:
            if (!(b instanceof ESObject))
                throw ThrownValue.typeError("invalid 'in' operand");
            long i = ESObject.index(a);
            // Keys that are array indices up to Integer.MAX_VALUE are tested with hasIndex; any
            // other key is tested as a property name.
            if (i >= 0 && i <= Integer.MAX_VALUE)
                return Boolean.valueOf(((ESObject)b).hasIndex(Value.makeIntegerValue((int)i)));
            return Boolean.valueOf(((ESObject)b).hasElement(Value.makeStringValue(ESObject.name(a))));
        default:
            throw new IllegalStateException("operator " + op);
        }
    }

    /** Abstract relational comparison a < b: 1 true, 0 false, -1 undefined (NaN). */
    private static int compare(Object a, Object b, boolean rightFirst) throws ThrownValue
    {
        if (rightFirst) {
            b = Convert.prim(b, "Number");
            a = Convert.prim(a, "Number");
        } else {
            a = Convert.prim(a, "Number");
            b = Convert.prim(b, "Number");
        }
        // Two strings compare by compareTo, that is by UTF-16 code units.
        if (a instanceof String && b instanceof String)
            return ((String)a).compareTo((String)b) < 0 ? 1 : 0;
        double x = Convert.num(a), y = Convert.num(b);
        // x != x is true only for NaN, which makes the comparison undefined.
        if (x != x || y != y)
            return -1;
        return x < y ? 1 : 0;
    }

    static boolean strictEquals(Object a, Object b)
    {
        // Numbers compare by value, so NaN is unequal to itself and 0 equals -0.
        if (a instanceof Double && b instanceof Double)
            return ((Double)a).doubleValue() == ((Double)b).doubleValue();
        // Strings and booleans compare by equals; everything else, objects included, by identity.
        if (a instanceof String || a instanceof Boolean)
            return a.equals(b);
        return a == b;
    }

    static boolean looseEquals(Object a, Object b) throws ThrownValue
    {
        // Each pass converts one operand until the types match or a rule decides. For true == "1",
        // the boolean becomes 1 and the next pass compares 1 with "1" as numbers, giving true.
        for (;;) {
            if (a instanceof Double && b instanceof Double || a instanceof String && b instanceof String
                || a instanceof Boolean && b instanceof Boolean || a instanceof ESObject && b instanceof ESObject)
                return strictEquals(a, b);
            boolean an = a == Value.UNDEF || a == Value.NULL_O, bn = b == Value.UNDEF || b == Value.NULL_O;
            // undefined and null equal each other and nothing else, so null == 0 is false.
            if (an || bn)
                return an && bn;
            if (a instanceof Double && b instanceof String || a instanceof String && b instanceof Double)
                return Convert.num(a) == Convert.num(b);
            if (a instanceof Boolean)
                a = Convert.numObj(a);
            else if (b instanceof Boolean)
                b = Convert.numObj(b);
            else if (a instanceof ESObject)
                a = Convert.prim(a, null);
            else if (b instanceof ESObject)
                b = Convert.prim(b, null);
            else
                return false;
        }
    }
}
