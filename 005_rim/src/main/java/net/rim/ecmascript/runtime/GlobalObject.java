package net.rim.ecmascript.runtime;

import java.util.HashMap;

/**
 * The global object of a realm: holds the standard library, runs scripts and calls functions.
 * Each thread keeps a stack of current realms (setInstanceReference / clearInstanceReference,
 * and every run or call); constructors without a realm argument use its top.
 */
public class GlobalObject extends RedirectedObject
{
    volatile boolean stopRequested;
    /** The segment of Value's handle table that holds this realm's values, 0 until first use. */
    int segment;

    ESObject objectProto, functionProto, arrayProto, stringProto, numberProto, booleanProto;
    ESObject dateProto, regexpProto, errorProto;
    ESFunction evalFunction;
    final HashMap errorProtos = new HashMap();

    protected GlobalObject(String className)
    {
        super(className, null);
    }

    public static GlobalObject newInstance()
    {
        return newInstance(new GlobalObject("global"));
    }

    /**
     * Installs the standard library into a global object made by the host.
     */
    public static GlobalObject newInstance(GlobalObject g)
    {
        g.setInstanceReference();
        try {
            Builtins.install(g);
        } finally {
            g.clearInstanceReference();
        }
        return g;
    }

    /** Scripts never reach Java classes, so there is nothing to disable. */
    public static void disableLiveConnect()
    {
    }

    /** Scripts are compiled whole before they run, with no flags, so these settings change nothing. */
    public void setAllowDelayedCompilation(boolean b)
    {
    }

    public void setCompilerFlags(int flags)
    {
    }

    public ESObject getObjectPrototype()
    {
        return objectProto;
    }

    /** The current realm of this thread, or null. */
    static GlobalObject current()
    {
        return Interp.get().realm();
    }

    public void setInstanceReference()
    {
        Interp.get().push(this);
    }

    public void clearInstanceReference()
    {
        Interp.get().pop(this);
    }

    public long run(CompiledScript s) throws ThrownValue
    {
        return enter((t, a) -> Interp.get().runProgram(this, s), null);
    }

    public long callFunction(ESFunction f, ESObject thisObj, long[] args) throws ThrownValue
    {
        return enter((t, a) -> f.call(thisObj == null ? this : thisObj, a), args);
    }

    public long callConstructor(ESFunction f, ESObject thisObj, long[] args) throws ThrownValue
    {
        return enter((t, a) -> f.construct(a), args);
    }

    /** Does a run or call on this global. */
    private long enter(Builtin.Impl body, long[] args) throws ThrownValue
    {
        Interp x = Interp.get();
        x.enter(this);
        try {
            return Value.toLong(body.call(this, Interp.args(args)));
        } finally {
            x.leave(this);
        }
    }

    /**
     * Ends the scripts running on this global; callable from any thread.
     */
    public void stop()
    {
        stopRequested = true;
    }

    /**
     * Releases the realm: strings and objects made into values while it was current are dropped.
     */
    public void clearInstance()
    {
        stopRequested = false;
        Value.freeSegment(this);
    }

    ESObject makeError(String type, String message)
    {
        ESObject p = (ESObject)errorProtos.get(type);
        ESObject e = new ESObject("Error", p != null ? p : errorProto);
        if (message != null)
            e.addSlot(Names.message, DONTENUM, message);
        return e;
    }
}
