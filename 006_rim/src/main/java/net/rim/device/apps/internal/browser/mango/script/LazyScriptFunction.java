package net.rim.device.apps.internal.browser.mango.script;

import net.rim.ecmascript.engine.HostFunctionWrapper;
import net.rim.ecmascript.runtime.ESFunction;

import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.traversal.NodeFilter;

/**
 * An ECMAScript function that is compiled on demand only.
 * When created from script source, the function is compiled
 * when the code is first executed rather than when the
 * function object is created.
 */
class LazyScriptFunction extends HostFunctionWrapper
    implements EventListener, NodeFilter {

    /**
     * Script engine
     */
    private JavaScriptEngine engine;

    /**
     * Script source for function
     */
    private String scriptSource;


    /**
     * Create a new lazy function from a compiled function.
     * @param engine script engine
     * @param function compiled function
     */
    LazyScriptFunction(JavaScriptEngine engine, ESFunction function) {
        // The compiled function goes straight to the superclass, so ensureLoaded finds it non-null
        // and never compiles anything for this instance.
        super(engine, function);
        this.engine = engine;

        // Checked only when assertions are enabled; a null here would make invoke and construct
        // always throw IllegalStateException.
        assert function != null;
    }

    /**
     * Create a new lazy function from script source.
     * @param engine script engine
     * @param scriptSource script source for function
     */
    LazyScriptFunction(JavaScriptEngine engine, String scriptSource) {
        // No function yet; super.getESFunction returns null until ensureLoaded compiles
        // scriptSource.
        super(engine, null);
        this.engine = engine;

        this.scriptSource = scriptSource;
    }

    /**
     * Ensure that the function is loaded.  If the function
     * has already been loaded, this is a no-op.
     * @return true if the function is loaded
     */
    private boolean ensureLoaded() {
        // Start from whatever function is already set; it is the result when no source is left to
        // compile.
        ESFunction esFunction = super.getESFunction();

        // Compilation is tried at most once, because the finally block clears scriptSource whether
        // compileEventHandler returns a function, returns null or throws. After a failed attempt
        // the function stays unloaded and every later call returns false.
        if (scriptSource != null) {
            try {
                esFunction = engine.compileEventHandler(scriptSource, this);

                if (esFunction != null) {
                    setESFunction(esFunction);
                }
            }
            finally {
                scriptSource = null;
            }
        }

        if (esFunction != null) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Get underlying ECMAScript function.
     * @return ECMAScript function
     */
    @Override
    protected ESFunction getESFunction() {
        // Compiles on first access, so callers do not get the null placeholder while source is
        // still pending.
        ensureLoaded();
        return super.getESFunction();
    }

    /**
     * Invoke the function.
     * @param thisObj "this" object
     * @param arguments arguments
     * @return return value
     */
    @Override
    public Object invoke(Object thisObj, Object[] arguments) {
        // The execution check comes before loading, so if it throws, the source is not compiled.
        engine.checkCanExecute();

        // Also reached on every call after a failed compile, since the source has already been
        // discarded.
        if (!ensureLoaded()) {
            throw new IllegalStateException();
        }

        return super.invoke(thisObj, arguments);
    }

    /**
     * Execute the function as a constructor, creating a new object.
     * @param thisObj "this" object
     * @param arguments arguments
     * @return newly created object
     */
    @Override
    public Object construct(Object thisObj, Object[] arguments) {
        engine.checkCanExecute();

        if (!ensureLoaded()) {
            throw new IllegalStateException();
        }

        return super.construct(thisObj, arguments);
    }

    //
    // EventListener method
    //

    /**
     * Handle an event issued during DOM processing.
     * @param evt the event that occured during DOM processing
     */
    @Override
    public void handleEvent(Event evt) {
        try {
            // The current target becomes this and the event is the only argument. Any exception,
            // including the IllegalStateException for an unloadable function, is swallowed below
            // and leaves the default action untouched.
            Object result = invoke(evt.getCurrentTarget(), new Object[] { evt });

            // If the return value is boolean false, then prevent
            // the default action
            if (result instanceof Boolean && !((Boolean) result).booleanValue()) {
                evt.preventDefault();
            }
        }
        catch (Exception e) {
            // Ignore
        }
    }

    //
    // NodeFilter methods
    //

    /**
     * Test whether a specified node is visible in the logical view of a
     * TreeWalker or NodeIterator. This function will be called by the
     * implementation of TreeWalker and NodeIterator; it is not intended to be
     * called directly from user code.
     * 
     * @param n
     *            The node to check to see if it passes the filter or not.
     * @return the filter result returned by the script; a boolean result
     *         maps to 1 for true and 0 for false, anything else to 0
     */
    @Override
    public short acceptNode(Node n) {
        // Called with a null this. Unlike handleEvent, exceptions from invoke propagate to the
        // caller.
        Object result = invoke(null, new Object[] { n });

        if (result instanceof Integer) {
            // Narrowing keeps the low 16 bits, so 65537 becomes 1.
            return (short) ((Integer) result).intValue();
        }
        else if (result instanceof Boolean) {
            return (short) ((Boolean.TRUE.equals(result)) ? 1 : 0);
        }
        else if (result instanceof String) {
            try {
                // Numeric text such as "3" returns 3; unparseable text such as "yes" falls through
                // to 0.
                return (short) Integer.parseInt((String) result);
            }
            catch (Exception e) {
                // Ignore
            }
        }

        // Null results and results of any other type map to 0.
        return 0;
    }

}
