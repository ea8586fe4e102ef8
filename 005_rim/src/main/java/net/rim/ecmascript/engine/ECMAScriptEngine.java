package net.rim.ecmascript.engine;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Hashtable;

import net.rim.device.api.script.ScriptEngine;
import net.rim.device.api.script.Scriptable;
import net.rim.device.api.script.ScriptableFunction;
import net.rim.device.api.util.StringTokenizer;
import net.rim.device.internal.util.Interruption;
import net.rim.ecmascript.compiler.CompileError;
import net.rim.ecmascript.runtime.CompiledScript;
import net.rim.ecmascript.runtime.ESArray;
import net.rim.ecmascript.runtime.ESDate;
import net.rim.ecmascript.runtime.ESFunction;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.GlobalObject;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;
import net.rim.ecmascript.util.Misc;

/**
 * This is the main class to use for implementing a scripting interface.
 */
public class ECMAScriptEngine implements ScriptEngine
{

    /**
     * Maps each converted ES or Scriptable object, held in a WeakKey, to a WeakReference to its
     * wrapper, for both directions of conversion. It exists only between create and destroy; while
     * it is null, any conversion that reaches the cache throws NullPointerException.
     */
    private Hashtable wrappers;
    /**
     * Non-null exactly while the engine is created; create and destroy use it as the lifecycle
     * flag.
     */
    private GlobalObject globalObject;


    /**
     * Creates the engine. This must be called before calling any other
     * methods.
     */
    protected synchronized void create()
    {
        // Passing null makes create build a fresh global object.
        create(null);
    }


    /**
     * Creates the engine. This must be called before calling any other
     * methods.
     *
     * @param globalObject global object used for the engine
     */
    protected void create(GlobalObject globalObject)
    {
        // A second create without destroy is rejected, so an existing global object and its
        // wrapper cache are never replaced.
        if (this.globalObject != null)
            throw new IllegalStateException("Engine already initialized");

        wrappers = new Hashtable();

        // Runs on every create, before the global object below is made or registered.
        GlobalObject.disableLiveConnect();

        // A caller-supplied global object is registered through newInstance(globalObject), not
        // replaced, so a subclass can pass a preconfigured instance.
        if (globalObject == null)
            globalObject = GlobalObject.newInstance();
        else
            GlobalObject.newInstance(globalObject);

        this.globalObject = globalObject;
        
        // Both settings go to whichever global object ended up in use. getCompilerFlags may be
        // overridden, and the same value is used again by compileScript.
        globalObject.setAllowDelayedCompilation(true); // Enable delayed compile mode
        globalObject.setCompilerFlags(getCompilerFlags());
    }


    /**
     * Releases the engine's resources.
     */
    protected synchronized void destroy()
    {
        // Calling destroy without create, or twice, fails here rather than with a null
        // dereference.
        if (globalObject == null)
            throw new IllegalStateException("Engine already destroyed");

        // Stop and clear run before the field is dropped, because afterwards nothing refers to the
        // global object to call them on.
        globalObject.stop();
        globalObject.clearInstance();
        globalObject = null;

        // Wrappers handed out earlier still refer to this engine, but their conversions through
        // the cache no longer work.
        wrappers = null;
    }


    /**
     * Internally retrieve the global object.
     *
     * @return The global object used by this engine.
     */
    protected GlobalObject getGlobal()
    {
        return globalObject;
    }


    /**
     * Called upon entering an extension call.
     */
    protected void enterExtension()
    {
        // no-op
    }


    /**
     * Called upon leaving an extension call.
     */
    protected void leaveExtension()
    {
        // no-op
    }


    /**
     * Compiler flags for compilation.
     *
     * @return The compiler flags.
     */
    protected int getCompilerFlags()
    {
        // Default flags for both create and compileScript; override to change them for every
        // compilation.
        return 64;
    }


    /**
     * Compiles the script into a compiler object.
     *
     * @param script the script.
     * @param offset the offset into script.
     * @param flags the compiler flags.
     * @return The compiled script object.
     */
    protected Object compile(String script, int offset, int flags)
        throws CompileError
    {
        // System.err is given to the compiler as its output stream; a failed compile surfaces as
        // CompileError.
        return new net.rim.ecmascript.compiler.Compiler(script, offset, System.err, flags).compile();
    }


    /**
     * Calls the given ESFunction with the given arguments.
     *
     * @param function The function to call
     * @param thisObj The <code>this</code> object of this call
     * @param args The arguments to use
     * @return The result from calling this function
     * @throws ThrownValue if there is an error
     */
    protected long callFunction(ESFunction function,
                                ESObject thisObj,
                                long[]    args) throws ThrownValue
    {
        return globalObject.callFunction(function, thisObj, args);
    }


    /**
     * Calls the given ESFunction as a constructor with the given
     * arguments.
     *
     * @param function The function to call
     * @param thisObj  The <code>this</code> object of this call
     * @param args     The arguments to use
     * @return The result from calling this function
     * @throws ThrownValue if there is an error
     */
    protected long callConstructor(ESFunction function,
                                   ESObject thisObj,
                                   long[]    args) throws ThrownValue
    {
        return globalObject.callConstructor(function, thisObj, args);
    }


    /**
     * Runs a pre-compiled script.
     *
     * @param compiledScript the compiled script
     * @return The return value of the script
     */
    protected long runScript(CompiledScript compiledScript)
        throws ThrownValue
    {
        return globalObject.run(compiledScript);
    }


    /**
     * Verifies that a particular script is not null or trivial.
     *
     * @param script the script to verify
     * @return <code>false</code> if the script is trivial
     * @throws IllegalArgumentException if the script is null
     */
    protected final boolean verifyScript(String script)
        throws IllegalArgumentException
    {
        if (script == null)
            throw new IllegalArgumentException("Null script");

        // Whitespace-only text counts as trivial. compileScript then returns null, and
        // executeCompiledScript turns that into UNDEFINED without compiling.
        if ((script = script.trim()).length() == 0)
            return false;

        return true;
    }


    /**
     * Converts an ECMAScript value to a Java object.
     *
     * @param value  The value to convert
     * @return  The converted value
     */
    protected Object ecmaToJava(long value)
    {
        // Any type code not listed converts to Java null.
        switch (Value.getType(value)) {
        case 5: // string
            return Value.getStringValue(value);

        case 0: // integer
            return new Integer(Value.getIntegerValue(value));

        case 9: // double
            return new Double(Value.getDoubleValue(value));

        case 4: // boolean
            return Value.getBooleanValue(value) ? Boolean.TRUE :
                                                  Boolean.FALSE;

        case 2: // undefined
            return Scriptable.UNDEFINED;

        case 6: // object
            // Objects go through esobjectToJava, so the same ES object yields the same cached
            // wrapper while that wrapper is still reachable.
            return esobjectToJava(Value.getObjectValue(value));

        case 8: // char
            return String.valueOf(Value.getCharValue(value));

        case 7: // fragmented string
            // A fragmented string is flattened into a plain String.
            return Value.getFragmentedStringValue(value).toString();

        default:
            return null;
        }
    }


    /**
     * Looks up a cached wrapper (a Scriptable instance) for a value produced
     * when a Java object is converted to an ECMAScript value.
     *
     * @param key Key reference
     * @return The wrapper
     */
    private Object lookupWrapper(Object key)
    {
        WeakReference ref;

        // cacheWrapper stores a WeakKey while lookup passes the bare object, so a hit depends on
        // WeakKey comparing and hashing equal to its referent. A null result means either no entry
        // or a collected wrapper; callers rebuild in both cases.
        if ((ref = (WeakReference)wrappers.get(key)) != null)
            return ref.get();

        return null;
    }


    /**
     * Caches a wrapper (a Scriptable instance) for a value produced
     * when a Java object is converted to an ECMAScript value.
     *
     * @param key Key reference
     * @param value Value
     */
    private void cacheWrapper(Object key,
                              Object value)
    {
        // Both key and value are weak, so the cache keeps neither side alive. Collected entries
        // are not removed here.
        wrappers.put(new WeakKey(key), new WeakReference(value));
    }


    /**
     * Converts an ES object into a Java object.
     *
     * @param esObject ES/JS object
     * @return Equivalent Java object
     */
    protected Object esobjectToJava(ESObject esObject)
    {
        // If the ES object is a binding object, unwrap it and return.
        if (esObject instanceof ECMABinding)
            return ((ECMABinding)esObject).getBoundObject();

        // If the ES object is a date, then create a new Date.
        if (esObject instanceof ESDate)
            return new Date((long)((ESDate)esObject).getValue());

        // Only objects that are neither bindings nor dates reach the cache. A date is copied into
        // a new Date on every call, and a null object yields null.
        if (esObject != null) {
            Object java = lookupWrapper(esObject);

            // Functions become HostFunctionWrapper so Java can call them; other objects become
            // ESObjectWrapper. javaToESObject unwraps both back to the same ES object.
            if (java == null) {
                // Create a wrapper from an ES object into a Java object
                if (esObject instanceof ESFunction)
                    // Wrap a function
                    java = new HostFunctionWrapper(this,
                                                   (ESFunction)esObject);
                else
                    // Wrap an object
                    java = new ESObjectWrapper(this, esObject);

                // Add to the cache using a weak reference
                cacheWrapper(esObject, java);
            }

            return java;
        }

        return null;
    }


    /**
     * Converts an ECMAScript exception into a Java exception.
     *
     * @param exception ECMAScript exception
     * @return A Java exception
     */
    protected RuntimeException ecmaToJava(ThrownValue exception)
    {
        // An ES exception that began as a Java exception returns the original Java object. Any
        // other is wrapped so javaToEcma(Throwable) can recover the same ThrownValue.
        if (exception instanceof ExceptionWrapper)
            return ((ExceptionWrapper)exception).getException();

        return new ThrownValueWrapper(exception);
    }


    /**
     * Converts a Java value into an ES value.
     *
     * @param name  Parameter/property name
     * @param value Value to convert
     * @return The converted value
     * @throws ThrownValue if there is an error
     */
    protected long javaToEcma(String name, Object value) throws ThrownValue
    {
        // Java null maps to ES null, which is distinct from Scriptable.UNDEFINED.
        if (value == null)
            return Value.NULL;

        if (value == Scriptable.UNDEFINED)
            return Value.UNDEFINED;

        if (value instanceof String)
            return Value.makeStringValue((String)value);

        // Only String, Integer, Boolean and Double become primitive values. Other Number types,
        // such as Long, fall through to javaToESObject.
        if (value instanceof Integer)
            return Value.makeIntegerValue(((Integer)value).intValue());

        if (value instanceof Boolean)
            return Value.makeBooleanValue(
                    ((Boolean)value).booleanValue() ? true : false);

        if (value instanceof Double)
            return Value.makeDoubleValue(((Double) value).doubleValue());

        // Object arrays are copied into a new ESArray on every call, with nested arrays converted
        // recursively and the same name passed down. Primitive arrays are not Object[] and fall
        // through.
        if (value instanceof Object[]) {
            // Convert the array into a simple native array
            Object[] array = (Object[]) value;
            int count = array.length;

            ESArray esArray = new ESArray();
            for (int i = 0; i < count; ++i) {
                esArray.append(javaToEcma(name, array[i]));
            }
            return Value.makeObjectValue(esArray);
        }

        // A value that no conversion handles becomes ES null rather than an error.
        ESObject esObject = javaToESObject(name, value);
        if (esObject == null)
            return Value.NULL;

        return Value.makeObjectValue(esObject);
    }


    /**
     * Converts a Java object into an ES object.
     *
     * @param name Parameter/property name
     * @param java Java object
     * @return An equivalent ESObject
     * @throws ThrownValue if there is an error
     */
    protected ESObject javaToESObject(String name, Object java)
        throws ThrownValue
    {
        if (java instanceof Scriptable) {
            Scriptable sc  = (Scriptable)java;
            // A cache hit returns the same ESObject for the same Scriptable, so identity survives
            // repeated conversions.
            ESObject   esc = (ESObject)lookupWrapper(sc);

            if (esc == null) {
                // Create a wrapper object

                if (sc instanceof ScriptableFunction) {
                    // Wrap a host function with an ESFunction
                    if (sc instanceof HostFunctionWrapper)
                        // Use original ES function without rewrapping.
                        esc = ((HostFunctionWrapper)sc).getESFunction();
                    else
                        // Create a binding
                        esc = new HostFunctionBinding(
                                this,
                                name,
                                (ScriptableFunction)sc);
                }
                else {
                    // An ES object that was wrapped for Java is unwrapped, not rewrapped, so a
                    // round trip returns the original object.
                    if (sc instanceof ESObjectWrapper)
                        // If the redirected object is an ES object
                        // already just return it.
                        esc = ((ESObjectWrapper)sc).getObject();
                    else {
                        // Wrap a Java object with an ESObject
                        Scriptable javaProto;
                        ESObject   ecmaProto;

                        // With no parent, the object gets Object.prototype. Otherwise the parent
                        // is converted first, recursively, and becomes the prototype, mirroring
                        // the Scriptable parent chain.
                        if ((javaProto = sc.getParent()) == null)
                            ecmaProto = globalObject.getObjectPrototype();
                        else
                            // This is recursive
                            ecmaProto = (ESObject)
                                javaToESObject(null, javaProto);

                        esc = new RedirectedObjectBinding(this, sc, ecmaProto);
                    }
                }

                // Cache this result so we don't create another one.
                // The cached value is held through a weak reference.
                cacheWrapper(sc, esc);
            }
            return esc;
        }

        if (java instanceof Date) {
            // The ESDate is built while the global object's instance reference is set; finally
            // clears it even if construction throws.
            globalObject.setInstanceReference();

            try {
                return new ESDate(globalObject, ((Date)java).getTime());
            } finally {
                globalObject.clearInstanceReference();
            }
        }

        // Everything else, including a null Java object, goes to the subclass hook. Its default
        // null becomes ES null in javaToEcma.
        return javaToESObjectUnhandled(name, java);
    }


    /**
     * Converts a Java object that is not already an instance of
     * Scriptable or Date into an ECMAScript object. This method
     * provides a hook for subclasses to overload this method in order to
     * add object types that would not otherwise be redirectable.
     *
     * @param name Parameter/property name
     * @param object Java object
     * @return An ECMAScript object
     * @throws ThrownValue if there is an error
     */
    protected ESObject javaToESObjectUnhandled(String name, Object object)
        throws ThrownValue
    {
        return null;
    }


    /**
     * Converts a Java runtime exception into an ECMAScript error. Java
     * runtime exceptions created via ecmaToJava can be unwrapped by this
     * method to produce identical ECMAScript runtime exceptions.
     *
     * @param exception Exception to convert
     * @return The ECMAScript version of the exception
     */
    protected ThrownValue javaToEcma(Throwable exception)
    {
        // Inverse of ecmaToJava(ThrownValue): a wrapped ES exception is returned as-is and
        // rethrown unchanged.
        if (exception instanceof ThrownValueWrapper)
            return ((ThrownValueWrapper)exception).getThrownValue();

        // ClassCastException becomes a TypeError. Any other throwable becomes a thrown string
        // built from its toString, not an Error object.
        if (exception instanceof ClassCastException)
            return ThrownValue.typeError("Invalid type");

        return new ThrownValue(
                Value.makeStringValue(exception.toString()));
    }



    /**
     * Adds a Java object to the global object. Objects added using this
     * method will be available to be called from within compiled scripts
     * when executed using executeCompiledScript(). A dotted name places
     * the object inside nested objects, creating missing ones on the way.
     *
     * @param name the reference name for the object
     * @param object the java object to make available to the script engine
     * @throws Exception if there is an error
     */
    public void addExtension(String name, Object object) throws Exception
    {
        globalObject.setInstanceReference();

        try {
           ESObject whereTo = globalObject;

           // Example: "a.b.c" walks or creates a, then a.b, and sets c on a.b.
           if (name.indexOf('.') >= 0) {
               StringTokenizer st = new StringTokenizer(name, '.');
               for (;;) {
                   name = st.nextToken();
                   // The last token is the leaf name; break leaves it in name for the final put.
                   if (!st.hasMoreTokens())
                       break;

                   name = Misc.stringIntern(name);
                   long value = whereTo.getField(name);
                   // Only an undefined segment is created. An existing object is walked into, and
                   // any other value aborts the chain.
                   if (value == Value.UNDEFINED) {
                       ESObject subObject = new ESObject();
                       if (!whereTo.putField(name,
                                             Value.makeObjectValue(subObject)))
                           throw new IllegalArgumentException(
                               "Attempting to write to read-only property ["
                               + name + "] in chain");
                       whereTo = subObject;
                   }
                   else if (Value.getType(value) == 6) {
                       // 6 is the object type code, as in ecmaToJava.
                       whereTo = Value.getObjectValue(value);
                   }
                   else {
                       throw new IllegalArgumentException(
                           "Unable to find object [" + name + "] in chain");
                   }
               }
           }

           name = Misc.stringIntern(name);
           // The leaf replaces any existing value. name also becomes the function name when the
           // object is bound as a HostFunctionBinding.
           whereTo.putField(name, javaToEcma(name, object));
        } finally {
            globalObject.clearInstanceReference();
        }
    }


    /**
     * Executes a script within a compiled script object.
     *
     * @param compiledScript a compiled script
     * @param scope this parameter is ignored, just use <code>null</code>
     * @return the result provided by the script execution if any
     * @throws java.lang.IllegalArgumentException if the some parameter value is
     *                                            invalid
     * @throws java.lang.RuntimeException if there is an error
     */
    public Object executeCompiledScript(Object compiledScript,
                                        Object scope)
        throws IllegalArgumentException, RuntimeException, Interruption
    {
        // A null script, which compileScript returns for blank text, yields UNDEFINED.
        if (compiledScript == null)
            return Scriptable.UNDEFINED;

        if (compiledScript instanceof CompiledScript) {
            try {
                return ecmaToJava(runScript((CompiledScript)compiledScript));
            }
            catch (ThrownValue exception) {
                // ES exceptions leave as Java RuntimeExceptions through ecmaToJava.
                throw ecmaToJava(exception);
            }
            catch (Interruption exception) {
                // Interruption is a RuntimeException. It must be caught before the generic
                // handler, or it would become an IllegalArgumentException.
                throw exception;
            }
            catch (Exception exception) {
                // Any other exception is printed and reported only by its text.
                exception.printStackTrace();
                throw new IllegalArgumentException(exception.toString());
            }
        }

        throw new IllegalArgumentException("Invalid compiled script object");
    }


    /**
     * Compiles the provided script.
     *
     * @param script The script to compile
     * @return The compiled script.
     * @throws java.lang.IllegalArgumentException if script is malformed
     */
    public Object compileScript(String script)
        throws IllegalArgumentException
    {
        // A null script throws IllegalArgumentException from verifyScript; blank text returns
        // null.
        if (!verifyScript(script))
            return null;

        try {
            // Compilation always starts at offset 0.
            return compile(script, 0, getCompilerFlags());
        } catch (CompileError e) {
            throw new IllegalArgumentException(e.toString());
        }
    }


    /**
     * Executes a script.
     *
     * @param script a script or null
     * @param scope this parameter is ignored, just use null
     * @return the result provided by the script execution if any
     * @throws java.lang.IllegalArgumentException if the some parameter value is
     *                                            invalid
     * @throws java.lang.RuntimeException if there is an error
     * @throws Interruption if a function interrupted execution of the script
     */
    public Object executeScript(String script, Object scope)
        throws IllegalArgumentException, RuntimeException, Interruption
    {
        // The scope argument is ignored at both steps.
        return executeCompiledScript(compileScript(script), scope);
    }
}
