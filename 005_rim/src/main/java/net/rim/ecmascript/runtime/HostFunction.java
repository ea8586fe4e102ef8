/*
 * Adapts a Java run method to the script call protocol. call pushes a Frame holding this, the
 * arguments and the call form onto a per-thread linked stack, runs run with the function's realm,
 * and pops the frame in finally even when run throws. The accessors read only the top frame, so
 * outside any run they return defaults: zero parameters, the given default, null and false.
 */
package net.rim.ecmascript.runtime;

/**
 * A function written in Java. During run() the call's arguments, this and call form are read
 * through getParm, getThis and calledAsConstructor; they belong to the innermost host call on the
 * current thread, so nested calls of the same function see their own.
 */
public abstract class HostFunction extends ESFunction
{
    /**
     * Holds this thread's top Frame; each frame's next field links to the frame it hides and is
     * restored when the call ends.
     */
    private static final ThreadLocal FRAMES = new ThreadLocal();

    static final class Frame
    {
        Object thisv;
        Object[] args;
        boolean asConstructor;
        Frame next;
    }

    private final String name;
    private final GlobalObject realm;

    protected HostFunction(String ownerName, String name)
    {
        this(ownerName, name, 0, null);
    }

    protected HostFunction(String ownerName, String name, int arity, GlobalObject realm)
    {
        super(functionProto(realm));
        // A null name becomes the empty string; any other name is interned.
        this.name = name == null ? "" : name.intern();
        this.realm = realm;
        // The length property comes from the given arity, which is 0 for the two-argument
        // constructor, and is read-only, hidden from enumeration and undeletable.
        addSlot(Names.length, READONLY | DONTENUM | DONTDELETE, new Double(arity));
    }

    private static ESObject functionProto(GlobalObject realm)
    {
        GlobalObject g = realm != null ? realm : GlobalObject.current();
        return g == null ? null : g.functionProto;
    }

    public abstract long run(GlobalObject realm) throws ThrownValue;

    public String getName()
    {
        return name;
    }

    public String getSource() throws ThrownValue
    {
        return "\nfunction " + name + "() {\n    [native code]\n}\n";
    }

    String source() throws ThrownValue
    {
        return getSource();
    }

    protected ESObject createPrototype()
    {
        return super.makePrototype();
    }

    final ESObject makePrototype()
    {
        return createPrototype();
    }

    private static Frame frame()
    {
        return (Frame)FRAMES.get();
    }

    public int getNumParms()
    {
        Frame f = frame();
        return f == null ? 0 : f.args.length;
    }

    public long getParm(int i)
    {
        return getParm(i, Value.UNDEFINED);
    }

    public long getParm(int i, long dflt)
    {
        Frame f = frame();
        // An index outside the arguments gives dflt: with one argument, getParm(2) returns
        // Value.UNDEFINED.
        return f == null || i < 0 || i >= f.args.length ? dflt : Value.toLong(f.args[i]);
    }

    public ESObject getThis()
    {
        Frame f = frame();
        if (f == null || f.thisv == null)
            return null;
        // A this value that Convert.obj rejects is reported as null rather than thrown to the Java
        // caller.
        try {
            return Convert.obj(f.thisv);
        } catch (ThrownValue e) {
            return null;
        }
    }

    public boolean calledAsConstructor()
    {
        Frame f = frame();
        return f != null && f.asConstructor;
    }

    Object call(Object thisv, Object[] args) throws ThrownValue
    {
        return call(thisv, args, false);
    }

    Object call(Object thisv, Object[] args, boolean asConstructor) throws ThrownValue
    {
        GlobalObject g = realm != null ? realm : GlobalObject.current();
        Frame f = new Frame();
        // An undefined or null this is replaced by the realm's global object, so getThis then
        // returns that global.
        f.thisv = thisv == Value.UNDEF || thisv == Value.NULL_O ? g : thisv;
        f.args = args;
        f.asConstructor = asConstructor;
        f.next = frame();
        FRAMES.set(f);
        try {
            long r = run(g);
            // Value.DEFAULT from run means no result and becomes undefined; any other handle is
            // turned back into an object value.
            return r == Value.DEFAULT ? Value.UNDEF : Value.toObj(r);
        } finally {
            // Restoring next rather than clearing lets an outer host call, possibly of this same
            // function, see its own frame again.
            FRAMES.set(f.next);
        }
    }
}
