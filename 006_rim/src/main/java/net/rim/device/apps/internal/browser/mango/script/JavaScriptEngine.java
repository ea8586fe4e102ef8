/*
 * Connects a script runtime to one browser window and its document, exposing DOM interfaces to
 * scripts as lazily built prototype objects and constructor functions, and converting values and
 * exceptions between script and Java. Setup runs in a fixed order: setContextWindow creates the
 * global object and window-level functions, then setContextDocument adds the interface
 * constructors, their constants and the document field. Each entry point that runs script code
 * takes the lock from the top window, checks that the engine may run, and brackets the work with
 * enterScriptContext and clearInstance. That pair keeps the thread's current engine, a nesting
 * count, the watchdog and the script started/stopped events in step. The static helpers find their
 * engine through the thread's current engine, and a static table keyed by window lets objects from
 * another window be bound to the prototypes of the engine that owns them.
 */
package net.rim.device.apps.internal.browser.mango.script;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Stack;

import net.rim.device.api.io.URI;
import net.rim.device.api.script.Scriptable;
import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.api.OriginHelper;
import net.rim.device.apps.internal.browser.mango.api.PrototypedObject;
import net.rim.device.apps.internal.browser.mango.api.RimDocument;
import net.rim.device.apps.internal.browser.mango.api.RimOptionProvider;
import net.rim.device.apps.internal.browser.mango.api.RimWindow;
import net.rim.device.apps.internal.browser.mango.api.ScriptEngine;
import net.rim.device.apps.internal.browser.mango.common.DebugLog;
import net.rim.device.apps.internal.browser.mango.common.EventTypes;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.ProcessedObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.common.WeakTable;
import net.rim.device.apps.internal.browser.mango.w3c.events.CustomEvent;
import net.rim.device.apps.internal.browser.mango.w3c.window.NamedFrameMap;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.device.internal.util.Interruption;
import net.rim.ecmascript.compiler.CompileError;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.engine.ECMAScriptEngine;
import net.rim.ecmascript.engine.ExceptionWrapper;
import net.rim.ecmascript.runtime.CompiledScript;
import net.rim.ecmascript.runtime.Convert;
import net.rim.ecmascript.runtime.ESFunction;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.ESString;
import net.rim.ecmascript.runtime.GlobalObject;
import net.rim.ecmascript.runtime.HostFunction;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;
import net.rim.ecmascript.util.Misc;
import net.rim.vm.ThreadSpecificData;

import org.w3c.dom.DOMException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.events.DocumentEvent;
import org.w3c.dom.events.EventException;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.html2.HTMLImageElement;
import org.w3c.dom.html2.HTMLOptionElement;
import org.w3c.dom.ranges.RangeException;
import org.w3c.dom.traversal.NodeFilter;

public class JavaScriptEngine extends ECMAScriptEngine
    implements ScriptEngine
{

    /**
     * Indexed by the minor part of a "1.x" version in parseScriptVersion; with six entries,
     * versions "1.0" through "1.5" map to a code and any other minor number falls back to 0.
     */
    private static final int scriptTypeCodes[] = {
        100, 110, 120, 130, 140, 150
    };
    /**
     * Holds, for each open entry into this engine, the engine (or null) that was current on the
     * thread before it; clearInstance pops it to restore that engine. It also serves as the
     * monitor held during setup and while other engines bind objects to this engine's prototypes,
     * and getFirstScriptBaseUrl walks it.
     */
    private Stack engineStack = new Stack();
    /**
     * Count of enterScriptContext calls not yet matched by clearInstance; only the step from 0 to
     * 1 and back from 1 to 0 start or stop the watchdog and fire the script events.
     */
    private int nestingDepth;
    /**
     * Set only by abort and never cleared in this class, so after abort checkCanExecute refuses
     * every later call on this engine.
     */
    private boolean aborted;
    private boolean suspended;
    private Window contextWindow;
    /**
     * Lock object taken from the top window in setContextWindow; callFunction, callConstructor,
     * runScript and addExtension all synchronize on it, so engines that receive the same object
     * run those calls one at a time.
     */
    private Object engineLock;
    private Document contextDocument;
    /**
     * Non-null only when the document supports the script event group; while null,
     * dispatchScriptEvent does nothing.
     */
    private DocumentEvent documentEvent;
    /**
     * Null before setContextWindow and again after reset; checkCanExecute and createPrototype both
     * treat null as "cannot run".
     */
    private GlobalObject globalObject;
    /**
     * Maps a script function to the LazyScriptFunction wrapping it, so the same function handed
     * over twice yields the same listener object.
     */
    private Hashtable functionListeners;
    /**
     * Stays -1 when the window does not provide options; passed to ScriptWatchdog.push on each
     * outermost entry.
     */
    private int intOption;
    /**
     * Global variable that compileEventHandler assigns each wrapped handler function to, so the
     * script's result is that function.
     */
    private static String wrapperName = "___RIM_WRAPPER";
    private static String messageFieldName = "message";
    /**
     * Shared by all engines and guarded by synchronizing on the table itself; setContextWindow
     * adds this engine under its window, reset removes it, and cross-window binding and
     * wrapException look engines up here.
     */
    private static WeakTable engineByWindow = new WeakTable();
    /**
     * One timer shared by all engines; abort, reset, suspend and resume pass this engine so only
     * its entries are affected.
     */
    static JavaScriptTimer timer = new JavaScriptTimer();
    /**
     * Allocated with 126 slots in setContextWindow and filled on demand by getPrototypeObject, so
     * valid indexes run from 0 to 125.
     */
    private ESObject prototypeCache[];
    /**
     * The three E2J_BEHAVIOR values are the arguments of toString(int, int, long): 0 converts the
     * value normally, 1 yields null and 2 yields the empty string.
     */
    public static final int E2J_BEHAVIOR_STRING = 0;
    public static final int E2J_BEHAVIOR_NULL = 1;
    public static final int E2J_BEHAVIOR_EMPTY = 2;

    final GlobalObject getGlobal2()
    {
        return getGlobal();
    }

    /**
     * Creates an event of the script group, initializes it with the type, bubbling and cancelable
     * flags of the given info, and dispatches it on the document itself.
     */
    private void dispatchScriptEvent(EventTypes.EventInfo eventinfo)
    {
        if(documentEvent == null)
        {
            return;
        } else
        {
            CustomEvent customevent;
            (customevent = (CustomEvent)documentEvent.createEvent(EventTypes.GROUP_SCRIPT)).initEvent(eventinfo.getType(), eventinfo.canBubble(), eventinfo.isCancelable());
            ((EventTarget)documentEvent).dispatchEvent(customevent);
            return;
        }
    }

    /**
     * Must be matched by exactly one clearInstance, which every caller here does with try/finally.
     * The previous current engine is pushed before this engine is stored, so it can be restored
     * later; for example, a nested call raises nestingDepth from 1 to 2 and fires no event, while
     * only the first entry fires SCRIPT_STARTED and starts the watchdog.
     */
    private void enterScriptContext()
    {
        engineStack.push(currentEngine());
        ThreadSpecificData.set(Thread.currentThread(), ThreadSpecificData.JAVASCRIPT_ENGINE_GLOBAL_OBJECT, this);
        if(nestingDepth++ == 0)
        {
            dispatchScriptEvent(EventTypes.SCRIPT_STARTED);
            ScriptWatchdog.push(globalObject, intOption);
        }
    }

    /**
     * The finally block restores the thread's previous engine even when popping the watchdog or
     * dispatching SCRIPT_STOPPED throws; without it, static helpers on this thread would keep
     * resolving to this engine after the script returned.
     */
    private void clearInstance()
    {
        try
        {
            if(--nestingDepth == 0)
            {
                ScriptWatchdog.pop();
                dispatchScriptEvent(EventTypes.SCRIPT_STOPPED);
            }
        }
        finally
        {
            ThreadSpecificData.set(Thread.currentThread(), ThreadSpecificData.JAVASCRIPT_ENGINE_GLOBAL_OBJECT, engineStack.pop());
        }
        return;
    }

    /**
     * Returns null when no script context is open on this thread, so the static helpers that
     * dereference it require a caller already inside enterScriptContext.
     */
    private static JavaScriptEngine currentEngine()
    {
        return (JavaScriptEngine)ThreadSpecificData.get(Thread.currentThread(), ThreadSpecificData.JAVASCRIPT_ENGINE_GLOBAL_OBJECT);
    }

    // Follows the chain of engines that entered each other on this thread back to the outermost one.
    public static String getFirstScriptBaseUrl()
    {
        JavaScriptEngine engine = currentEngine();
        // Remembers, per engine, where its next scan must start. For example, if A runs first (A's
        // stack [null]), calls into B (B's stack [A]) and B calls back into A (A's stack [null,
        // B]), the walk goes A to B using A's index 1, B to A using B's index 0, then resumes A at
        // index 0, finds null and stops with A, instead of bouncing between A and B.
        Hashtable resumeIndex = new Hashtable();
walk:
        do
        {
            if(engine == null)
            {
                assert engine == null;
                break;
            }
            Stack stack = engine.engineStack;
            // Scans down from the top of the stack, or from below the entries of this engine
            // already used by the walk. Entries equal to this engine come from re-entering the
            // same engine and are skipped.
            Integer resumeAt = (Integer)resumeIndex.get(engine);
            int index = resumeAt != null ? resumeAt.intValue() : stack.size() - 1;
            Object previous;
            do
            {
                // Reached when the stack is empty or holds only this engine below the scan point;
                // the walk ends and this engine is taken as the outermost.
                if(index < 0)
                {
                    break walk;
                }
                previous = stack.elementAt(index);
                assert previous == null || (previous instanceof JavaScriptEngine);
                if(previous != engine)
                {
                    break;
                }
                index--;
            } while(true);
            // Stored as index - 1 so a later visit to this engine continues below the entry just
            // used.
            resumeIndex.put(engine, index - 1);
            // A null entry is the bottom one pushed when nothing was current on the thread, so the
            // engine being scanned is the outermost one.
            if(previous != null)
            {
                engine = (JavaScriptEngine)previous;
                assert engine != null;
            } else
            {
                break;
            }
        } while(true);
        // Null only when the thread has no current engine; otherwise this relies on
        // contextDocument having been set on the engine the walk stopped at.
        return engine != null ? engine.contextDocument.getBaseURI() : null;
    }

    protected static JavaScriptTimer getTimer()
    {
        return timer;
    }

    /**
     * Creation is recursive through createPrototype, e.g. index 18 builds 15 first, which builds
     * 12. A null result (no global object or unknown index) is not cached, so the next call tries
     * again; indexes outside 0 to 125 fall outside the array.
     */
    final ESObject getPrototypeObject(int i)
    {
        return prototypeCache[i] != null ? prototypeCache[i] : (prototypeCache[i] = createPrototype(i));
    }

    /**
     * Reads "major.minor" and returns a code only for major 1 with a known minor: "1.3" gives 130,
     * "1.7" and "2.0" give 0, and text without a dot after its first character, such as
     * "text/javascript", gives 0. A non-numeric part, as in "javascript1.5", makes parseInt fail
     * and also gives 0.
     */
    private static int parseScriptVersion(String s)
    {
        int i = 0;
        int j;
        if(s != null && s.length() > 0 && (j = s.indexOf('.')) > 0)
        {
            String s1 = s.substring(0, j);
            String s2 = s.substring(j + 1);
            try
            {
                int k = Integer.parseInt(s1);
                int l = Integer.parseInt(s2);
                if(k == 1 && l >= 0 && l < scriptTypeCodes.length)
                {
                    i = scriptTypeCodes[l];
                }
            }
            catch(NumberFormatException _ex) { }
        }
        return i;
    }

    /**
     * Called before enterScriptContext in each entry point, so a refused call leaves the nesting
     * count and the thread's current engine untouched.
     */
    final void checkCanExecute()
        throws IllegalStateException
    {
        if(globalObject == null || suspended || aborted)
        {
            throw new IllegalStateException("Cannot execute scripts in this state");
        } else
        {
            return;
        }
    }

    @Override
    protected int getCompilerFlags()
    {
        int i;
        i = super.getCompilerFlags();
        return i;
    }

    /**
     * Pauses the watchdog while extension code runs; leaveExtension resumes it, so the two calls
     * must stay paired.
     */
    protected void enterExtension()
    {
        ScriptWatchdog.pause();
    }

    protected void leaveExtension()
    {
        ScriptWatchdog.resume();
    }

    @Override
    protected Object compile(String s, int i, int j)
        throws CompileError
    {
        return super.compile(s, i, j);
    }

    /**
     * The order is lock, state check, enter, delegate, then clearInstance in finally. A thrown
     * script value is only logged when permanent debug logging is on and is then rethrown
     * unchanged.
     */
    @Override
    protected long callFunction(ESFunction esfunction, ESObject esobject, long al[])
        throws IllegalStateException, ThrownValue
    {
        synchronized(engineLock)
        {
            long l;
            checkCanExecute();
            try
            {
                enterScriptContext();
                try
                {
                    l = super.callFunction(esfunction, esobject, al);
                }
                catch(ThrownValue throwvalue)
                {
                    if(DebugLog.isPermaDebug())
                    {
                        DebugLog.permaLog(throwvalue.toString(), false);
                    }
                    throw throwvalue;
                }
            }
            finally
            {
                clearInstance();
            }
            return l;
        }
    }

    /**
     * Same bracketing and logging as callFunction, delegating to the constructor call instead.
     */
    @Override
    protected long callConstructor(ESFunction esfunction, ESObject esobject, long al[])
        throws IllegalStateException, ThrownValue
    {
        synchronized(engineLock)
        {
            long l;
            checkCanExecute();
            try
            {
                enterScriptContext();
                try
                {
                    l = super.callConstructor(esfunction, esobject, al);
                }
                catch(ThrownValue throwvalue)
                {
                    if(DebugLog.isPermaDebug())
                    {
                        DebugLog.permaLog(throwvalue.toString(), false);
                    }
                    throw throwvalue;
                }
            }
            finally
            {
                clearInstance();
            }
            return l;
        }
    }

    /**
     * Same bracketing and logging as callFunction, used for whole compiled scripts.
     */
    @Override
    protected long runScript(CompiledScript compiledscript)
        throws IllegalStateException, ThrownValue
    {
        synchronized(engineLock)
        {
            long l;
            checkCanExecute();
            try
            {
                enterScriptContext();
                try
                {
                    l = super.runScript(compiledscript);
                }
                catch(ThrownValue throwvalue)
                {
                    if(DebugLog.isPermaDebug())
                    {
                        DebugLog.permaLog(throwvalue.toString(), false);
                    }
                    throw throwvalue;
                }
            }
            finally
            {
                clearInstance();
            }
            return l;
        }
    }

    /**
     * Bracketed like the other entry points so the extension is added with this engine current,
     * but without the thrown-value logging.
     */
    @Override
    public void addExtension(String s, Object obj)
        throws IllegalStateException, Exception
    {
        synchronized(engineLock)
        {
            checkCanExecute();
            try
            {
                enterScriptContext();
                super.addExtension(s, obj);
            }
            finally
            {
                clearInstance();
            }
            return;
        }
    }

    /**
     * Takes no lock itself. The listed exception types and any Error pass through unchanged; any
     * other Throwable is turned into an IllegalArgumentException carrying its toString text, so
     * callers only see the declared kinds plus DOM, range and event exceptions.
     */
    @Override
    public Object executeCompiledScript(Object obj, Object obj1)
        throws IllegalStateException, IllegalArgumentException, Interruption, RuntimeException
    {
        try
        {
            return super.executeCompiledScript(obj, obj1);
        }
        catch(IllegalStateException illegalstateexception)
        {
            throw illegalstateexception;
        }
        catch(IllegalArgumentException illegalargumentexception)
        {
            throw illegalargumentexception;
        }
        catch(Interruption interruption)
        {
            throw interruption;
        }
        catch(DOMException domexception)
        {
            throw domexception;
        }
        catch(RangeException rangeexception)
        {
            throw rangeexception;
        }
        catch(EventException eventexception)
        {
            throw eventexception;
        }
        catch(Error error)
        {
            throw error;
        }
        catch(Throwable throwable)
        {
            throw new IllegalArgumentException(throwable.toString());
        }
    }

    /**
     * Returns null, not an exception, when verifyScript rejects the text. Compiles with version
     * code 0, and a CompileError or any unexpected Throwable becomes an IllegalArgumentException,
     * while Interruption and Error propagate.
     */
    @Override
    public Object compileScript(String s)
        throws IllegalArgumentException, Interruption
    {
        try
        {
            if(!verifyScript(s))
            {
                return null;
            } else
            {
                return (CompiledScript)compile(s, 0, getCompilerFlags());
            }
        }
        catch(CompileError compileerror)
        {
            throw new IllegalArgumentException(compileerror.toString());
        }
        catch(Interruption interruption)
        {
            throw interruption;
        }
        catch(Error error)
        {
            throw error;
        }
        catch(Throwable throwable)
        {
            throw new IllegalArgumentException(throwable.toString());
        }
    }

    // Builds the prototype for the given index, chained to its parent prototype where one exists.
    private ESObject createPrototype(int i)
    {
        GlobalObject globalobject;
        if((globalobject = globalObject) == null)
        {
            return null;
        }
        // The instance reference is held while a prototype is constructed, and the finally block
        // clears it even if a constructor throws.
        globalobject.setInstanceReference();
        try
        {
            switch(i)
            {
            case 0:
                return new PluginArrayPrototype(this, globalobject.getObjectPrototype());

            case 1:
                return new OptionPrototype2(globalobject.getObjectPrototype());

            case 2:
                return new MimeTypeArrayPrototype(this, globalobject.getObjectPrototype());

            case 3:
                return new PluginArrayObject(this, globalobject.getObjectPrototype());

            case 4:
                return new NavigatorPrototype(this, globalobject.getObjectPrototype());

            case 5:
                return new NodePrototype(globalobject.getObjectPrototype());

            case 6:
                return new LocationPrototype2(this, globalobject.getObjectPrototype());

            case 7:
                return new NamedFrameMapPrototype(this, globalobject.getObjectPrototype());

            case 8:
                return new HistoryObject(this, globalobject.getObjectPrototype());

            case 9:
                return new SelectionPrototype2(this, globalobject.getObjectPrototype());

            case 10:
                // Unlike the other cases, this one receives the global object itself rather than a
                // prototype to chain to.
                return new WindowObject2(this, globalobject);

            case 11:
                return new DOMImplementationPrototype(this, globalobject.getObjectPrototype());

            case 12:
                return new NodeObject(this, globalobject.getObjectPrototype());

            case 13:
                return new NodeListPrototype(this, globalobject.getObjectPrototype());

            case 14:
                return new NamedNodeMapPrototype(this, globalobject.getObjectPrototype());

            case 15:
                // Cases 15 to 27 chain on the shared prototype at index 12, and cases 18 to 20 go
                // one or two levels deeper through 15 and 18.
                return new CharacterDataPrototype2(this, getPrototypeObject(12));

            case 16:
                return new StylePrototype(getPrototypeObject(12));

            case 17:
                return new ElementPrototype(this, getPrototypeObject(12));

            case 18:
                return new TextObject(this, getPrototypeObject(15));

            case 19:
                return new NavigatorPrototype2(getPrototypeObject(15));

            case 20:
                return new PlaceholderObjectD(getPrototypeObject(18));

            case 21:
                return new SelectionPrototype(getPrototypeObject(12));

            case 22:
                return new PlaceholderScriptObject(getPrototypeObject(12));

            case 23:
                return new CounterPrototype(getPrototypeObject(12));

            case 24:
                return new ScriptPrototype14(getPrototypeObject(12));

            case 25:
                return new EmptyPrototypeFour(getPrototypeObject(12));

            case 26:
                return new NodeSelectorPrototype(this, getPrototypeObject(12));

            case 27:
                return new DocumentPrototype3(this, getPrototypeObject(12));

            case 28:
                return new CSSRuleListPrototype(this, globalobject.getObjectPrototype());

            case 29:
                return new CSSRuleTypeConstants(globalobject.getObjectPrototype());

            // Cases 30 to 36 all chain on index 29, whose constructor gets the rule-type constants
            // in setContextDocument.
            case 30:
                return new ImagePrototype2(getPrototypeObject(29));

            case 31:
                return new CSSMediaRulePrototype(this, getPrototypeObject(29));

            case 32:
                return new ScriptPrototype11(getPrototypeObject(29));

            case 33:
                return new PlaceholderObjectG(getPrototypeObject(29));

            case 34:
                return new ScriptPrototype06(getPrototypeObject(29));

            case 35:
                return new EmptyPrototypeTen(getPrototypeObject(29));

            case 36:
                return new ObjectPrototype3(getPrototypeObject(29));

            case 37:
                return new CSSStyleDeclarationPrototype(this, globalobject.getObjectPrototype());

            case 38:
                return new CSSValuePrototype(globalobject.getObjectPrototype());

            case 39:
                return new CSSPrimitiveValuePrototype(this, getPrototypeObject(38));

            case 40:
                return new CSSValueListPrototype(this, getPrototypeObject(38));

            case 41:
                return new RangeListPrototype(globalobject.getObjectPrototype());

            case 42:
                return new PlaceholderObjectJ(globalobject.getObjectPrototype());

            case 43:
                return new PlaceholderObjectA(globalobject.getObjectPrototype());

            case 44:
                // Chains on index 106, which is built on demand here even though its case comes
                // later in the switch.
                return new CSSStyleSheetPrototype(this, getPrototypeObject(106));

            case 45:
                return new EventListenerPrototype(this, globalobject.getObjectPrototype());

            case 46:
                return new EventPrototype(this, globalobject.getObjectPrototype());

            case 47:
                // Event prototypes form chains: 47 and 49 build on 46, 48 builds on 47, and 116 to
                // 119 reuse 46 or 47 in the same way.
                return new UIEventPrototype(this, getPrototypeObject(46));

            case 48:
                return new MouseEventPrototype(this, getPrototypeObject(47));

            case 49:
                return new MutationEventPrototype(this, getPrototypeObject(46));

            case 50:
                return new HTMLCollectionPrototype(this, globalobject.getObjectPrototype());

            case 51:
                return new HTMLOptionsCollectionPrototype(this, globalobject.getObjectPrototype());

            case 52:
                return new HTMLDocumentPrototype(this, getPrototypeObject(27));

            // Index 53 chains on 17, which chains on 12; cases 54 to 105 and 120 to 122 all build
            // on 53, so building any of them creates all three first.
            case 53:
                return new EmptyPrototypeOne(getPrototypeObject(17));

            case 54:
                return new ParserPrototype(getPrototypeObject(53));

            case 55:
                return new EmptyPrototypeSeven(getPrototypeObject(53));

            case 56:
                return new EmptyPrototypeSix(getPrototypeObject(53));

            case 57:
                return new ScriptPrototype05(getPrototypeObject(53));

            case 58:
                return new ScriptPrototype16(getPrototypeObject(53));

            case 59:
                return new ScriptPrototype02(getPrototypeObject(53));

            case 60:
                return new FramePrototype(getPrototypeObject(53));

            case 61:
                return new TextPrototype(getPrototypeObject(53));

            case 62:
                return new ScriptPrototype08(getPrototypeObject(53));

            case 63:
                return new FormElementPrototype(this, getPrototypeObject(53));

            case 64:
                return new SelectElementPrototype(this, getPrototypeObject(53));

            case 65:
                return new DocumentTypePrototype(getPrototypeObject(53));

            case 66:
                return new OptionPrototype(getPrototypeObject(53));

            case 67:
                return new InputElementPrototype(this, getPrototypeObject(53));

            case 68:
                return new HTMLTextAreaElementPrototype(this, getPrototypeObject(53));

            case 69:
                return new EmptyPrototypeThree(getPrototypeObject(53));

            case 70:
                return new ScriptPrototype07(getPrototypeObject(53));

            case 71:
                return new EmptyPrototypeTwo(getPrototypeObject(53));

            case 72:
                return new EmptyPrototypeEight(getPrototypeObject(53));

            case 73:
                return new ScriptPrototype10(getPrototypeObject(53));

            case 74:
                return new BarePrototype(getPrototypeObject(53));

            case 75:
                return new EventPrototype2(getPrototypeObject(53));

            case 76:
                return new HistoryPrototype(getPrototypeObject(53));

            case 77:
                return new FormPrototype(getPrototypeObject(53));

            case 78:
                return new EmptyPrototypeNine(getPrototypeObject(53));

            case 79:
                return new PlaceholderObjectK(getPrototypeObject(53));

            case 80:
                return new PlaceholderObjectH(getPrototypeObject(53));

            case 81:
                return new DefaultObjectPrototype(getPrototypeObject(53));

            case 82:
                return new CharacterDataPrototype(getPrototypeObject(53));

            case 83:
                return new PlainPrototype(getPrototypeObject(53));

            case 84:
                return new PlaceholderObjectL(getPrototypeObject(53));

            case 85:
                return new RangePrototype2(getPrototypeObject(53));

            case 86:
                return new StoragePrototype(getPrototypeObject(53));

            case 87:
                return new DocumentPrototype2(getPrototypeObject(53));

            case 88:
                return new ObjectPrototype(getPrototypeObject(53));

            case 89:
                return new AnchorPrototype(this, getPrototypeObject(53));

            case 90:
                return new ImagePrototype(getPrototypeObject(53));

            case 91:
                return new ScriptPrototype04(getPrototypeObject(53));

            case 92:
                return new ObjectPrototype2(getPrototypeObject(53));

            case 93:
                return new FallbackScriptObject(getPrototypeObject(53));

            case 94:
                return new ScriptPrototype13(getPrototypeObject(53));

            case 95:
                return new ScreenPrototype(getPrototypeObject(53));

            case 96:
                return new PlaceholderObjectE(getPrototypeObject(53));

            case 97:
                return new HTMLTablePrototype(this, getPrototypeObject(53));

            case 98:
                return new EmptyPrototype(getPrototypeObject(53));

            case 99:
                return new DocumentPrototype(getPrototypeObject(53));

            case 100:
                return new TableSectionPrototype(this, getPrototypeObject(53));

            case 101:
                return new TableRowPrototype(this, getPrototypeObject(53));

            case 102:
                return new ScriptPrototype12(getPrototypeObject(53));

            case 103:
                return new ScriptPrototype01(getPrototypeObject(53));

            case 104:
                return new ScriptPrototype09(getPrototypeObject(53));

            case 105:
                return new LocationPrototype(getPrototypeObject(53));

            case 106:
                return new EmptyPrototypeFive(globalobject.getObjectPrototype());

            case 107:
                return new StyleSheetListPrototype(this, globalobject.getObjectPrototype());

            case 108:
                return new MediaListPrototype(this, globalobject.getObjectPrototype());

            case 109:
                return new NodeIteratorPrototype(this, globalobject.getObjectPrototype());

            case 110:
                return new NodeFilterPrototype(this, globalobject.getObjectPrototype());

            case 111:
                return new TreeWalkerObject(this, globalobject.getObjectPrototype());

            case 112:
                return new RangePrototype(this, globalobject.getObjectPrototype());

            case 113:
                return new XmlHttpRequestObject(this, globalobject.getObjectPrototype());

            case 114:
                return new DOMParserPrototype(this, globalobject.getObjectPrototype());

            case 115:
                return new XMLSerializerPrototype(this, globalobject.getObjectPrototype());

            case 116:
                return new CustomEventPrototype(this, getPrototypeObject(46));

            case 117:
                return new TextEventPrototype(this, getPrototypeObject(47));

            case 118:
                return new KeyboardEventObject(this, getPrototypeObject(47));

            case 119:
                return new ProgressEventPrototype(this, getPrototypeObject(46));

            case 120:
                return new ScriptPrototype15(getPrototypeObject(53));

            case 121:
                return new PlaceholderObjectC(getPrototypeObject(53));

            case 122:
                return new ScriptPrototype03(getPrototypeObject(53));

            case 123:
                return new DomExceptionConstants(globalobject.getObjectPrototype());

            case 124:
                return new UnspecifiedEventTypeErrorObject(globalobject.getObjectPrototype());

            case 125:
                return new RangeExceptionConstants(globalobject.getObjectPrototype());

            // Indexes without a case give null, which getPrototypeObject does not cache.
            default:
                return null;
            }
        }
        finally
        {
            globalobject.clearInstanceReference();
        }
    }

    /**
     * Only string objects are wrapped; anything else gives "". For example, s = "b" and a string
     * holding "hi" give "<b>hi</b>", with the value inserted unchanged. The pooled buffer goes
     * back to the cache in finally, after toString has produced the result.
     */
    static String wrapElement(String s, ESObject esobject)
    {
        if(!((Object)esobject instanceof ESString))
        {
            return "";
        }
        StringBuffer stringbuffer = ObjectCache.getStringBuffer();
        try
        {
            stringbuffer.append('<').append(s).append('>').append(((ESString)(Object)esobject).getValue()).append("</").append(s).append('>');
            return stringbuffer.toString();
        }
        finally
        {
            ObjectCache.recycle(stringbuffer);
        }
    }

    /**
     * The number is converted with the script's string conversion: s = "font", s1 = "size", a
     * value of 3 and the string "hi" give <font size="3">hi</font>. Non-string objects give "".
     */
    static String wrapElementWithAttribute(String s, ESObject esobject, String s1, long l)
        throws ThrownValue
    {
        if(!((Object)esobject instanceof ESString))
        {
            return "";
        }
        StringBuffer stringbuffer = ObjectCache.getStringBuffer();
        try
        {
            stringbuffer.append('<').append(s).append(' ').append(s1).append("=\"").append(Convert.toString(l)).append("\">").append(((ESString)(Object)esobject).getValue()).append("</").append(s).append('>');
            return stringbuffer.toString();
        }
        finally
        {
            ObjectCache.recycle(stringbuffer);
        }
    }

    /**
     * Takes no lock. The flag is set first so checkCanExecute refuses new calls, then this
     * engine's timer entries are cancelled, then the global object, if still present, is stopped.
     */
    @Override
    public void abort()
    {
        aborted = true;
        timer.abort(this);
        GlobalObject globalobject;
        if((globalobject = globalObject) != null)
        {
            globalobject.stop();
        }
    }

    /**
     * Does nothing before setContextWindow. Removing the table entry stops other engines from
     * finding this one; destroying the runtime and nulling globalObject makes later calls fail in
     * checkCanExecute. contextWindow stays set, so a second setContextWindow still throws
     * IllegalStateException.
     */
    @Override
    public void reset()
    {
        GlobalObject globalobject;
        if(contextWindow == null)
        {
            return;
        }
        synchronized(engineByWindow)
        {
            engineByWindow.remove(contextWindow);
        }
        timer.abort(this);
        if((globalobject = globalObject) != null)
        {
            super.destroy();
            globalObject = null;
        }
        return;
    }

    /**
     * A second call is ignored until resume. Timers are always suspended, but the running global
     * object is stopped only for a non-negative argument, so suspend(-1) pauses timers without
     * stopping the current script.
     */
    @Override
    public void suspend(int i)
    {
        GlobalObject globalobject;
        if(suspended)
        {
            return;
        }
        suspended = true;
        timer.suspend(this);
        if(i >= 0 && (globalobject = globalObject) != null)
        {
            globalobject.stop();
        }
    }

    /**
     * Clears the flag and resumes this engine's timers; a global object stopped by suspend is not
     * restarted here.
     */
    @Override
    public void resume()
    {
        if(!suspended)
        {
            return;
        } else
        {
            suspended = false;
            timer.resume(this);
            return;
        }
    }

    /**
     * May be called only once, with a window that is a PrototypedObject and whose top window is a
     * RimWindow able to supply the lock. If the lock is missing, the exception comes after
     * contextWindow is already stored, so a retry fails at the first check.
     */
    @Override
    public void setContextWindow(Window window)
        throws IllegalStateException, IllegalArgumentException
    {
        if(contextWindow != null)
        {
            throw new IllegalStateException();
        }
        if(!(window instanceof PrototypedObject))
        {
            throw new IllegalArgumentException();
        }
        contextWindow = window;
        engineLock = ((RimWindow)contextWindow.getTop()).getInterface(4);
        if(engineLock == null)
        {
            throw new IllegalStateException("Cannot execute scripts in this state");
        }
        try
        {
            // Entered before the global object exists, so this entry runs with globalObject still
            // null and intOption not yet read from the window.
            enterScriptContext();
            synchronized(engineStack)
            {
                synchronized(engineByWindow)
                {
                    // Registered before the script objects are built, so lookups from other
                    // engines can find this engine while setup is still running under its
                    // engineStack monitor.
                    engineByWindow.put(contextWindow, this);
                }
                // Binding with no prototype gives the window's global object, which is handed to
                // the runtime before being stored in the field.
                GlobalObject globalobject = (GlobalObject)((PrototypedObject)contextWindow).bindScriptObject(null);
                super.create(globalobject);
                globalObject = globalobject;
                globalObject.setInstanceReference();
                try
                {
                    ESObject esobject;
                    functionListeners = new Hashtable();
                    // The cache must exist before the first getPrototypeObject call just below.
                    prototypeCache = new ESObject[126];
                    // The window prototype receives the timer, base64 and dump functions and then
                    // becomes the global object's prototype, so scripts can call these names
                    // without a receiver.
                    esobject = getPrototypeObject(10);
                    String s = JavaScriptConstants.PROTOTYPE_NAMES[10];
                    esobject.addHostFunction(new FalseFlagFunction(this, this, s, "setTimeout", 2));
                    esobject.addHostFunction(new ClearIntervalFunction(this, this, s, "clearTimeout", 1));
                    esobject.addHostFunction(new TrueFlagFunction(this, this, s, "setInterval", 2));
                    esobject.addHostFunction(new ClearTimeoutFunction(this, this, s, "clearInterval", 1));
                    esobject.addHostFunction(new AtobFunction(this, this, s, "atob", 1));
                    esobject.addHostFunction(new BtoaFunction(this, this, s, "btoa", 1));
                    esobject.addHostFunction(new ConsoleErrorFunction(this, this, s, "dump", 1));
                    globalObject.setPrototype(esobject);
                    // A temporary string object supplies the shared String prototype, so the added
                    // formatting methods apply to every string value, e.g. "x".bold().
                    esobject = (new ESString(null)).getPrototype();
                    s = "String";
                    esobject.addHostFunction(new AnchorNameFunction(this, this, s, "anchor", 1));
                    esobject.addHostFunction(new BigFunction(this, this, s, "big", 0));
                    esobject.addHostFunction(new BlinkFunction(this, this, s, "blink", 0));
                    esobject.addHostFunction(new BoldFunction(this, this, s, "bold", 0));
                    esobject.addHostFunction(new TeletypeFunction(this, this, s, "fixed", 0));
                    esobject.addHostFunction(new FontColorFunction(this, this, s, "fontcolor", 1));
                    esobject.addHostFunction(new FontSizeFunction(this, this, s, "fontsize", 1));
                    esobject.addHostFunction(new ItalicFunction(this, this, s, "italics", 0));
                    esobject.addHostFunction(new AnchorHrefFunction(this, this, s, "link", 1));
                    esobject.addHostFunction(new SmallFunction(this, this, s, "small", 0));
                    esobject.addHostFunction(new StrikeFunction(this, this, s, "strike", 0));
                    esobject.addHostFunction(new SubscriptFunction(this, this, s, "sub", 0));
                    esobject.addHostFunction(new SuperscriptFunction(this, this, s, "sup", 0));
                    esobject.addHostFunction(new FromCharCodeFunction(this, this, s, "fromCharCode", 0));
                    try
                    {
                        // Any failure while creating the window field is reported as
                        // IllegalStateException, with the original exception dropped.
                        globalObject.addField(JavaScriptConstants.window, 31, toEcmaValue(contextWindow, null));
                    }
                    catch(Exception _ex)
                    {
                        throw new IllegalStateException();
                    }
                }
                finally
                {
                    globalObject.clearInstanceReference();
                }
            }
            // Read after setup, so only later entries pass the window's option to the watchdog; -1
            // remains when the window provides no options.
            intOption = -1;
            if(contextWindow instanceof RimOptionProvider)
            {
                intOption = ((RimOptionProvider)contextWindow).getIntOption(46);
            }
        }
        finally
        {
            clearInstance();
        }
    }

    /**
     * Requires setContextWindow first and may run only once; a null document is rejected. Script
     * events are enabled only when the document is both a DocumentEvent and an EventTarget and its
     * implementation reports the script event feature.
     */
    @Override
    public void setContextDocument(Document document)
        throws IllegalStateException, IllegalArgumentException
    {
        if(contextWindow == null || contextDocument != null)
        {
            throw new IllegalStateException();
        }
        if(document == null)
        {
            throw new IllegalArgumentException();
        }
        contextDocument = document;
        DOMImplementation domimplementation;
        if((contextDocument instanceof DocumentEvent) && ((contextDocument instanceof EventTarget) && (domimplementation = document.getImplementation()) != null && domimplementation.hasFeature(EventTypes.GROUP_SCRIPT, Strings.F_V3)))
        {
            documentEvent = (DocumentEvent)contextDocument;
        }
        // A document that is not a PrototypedObject is stored and used for events, but gets no
        // constructors and no document field.
        if(!(document instanceof PrototypedObject))
        {
            return;
        }
        try
        {
            enterScriptContext();
            synchronized(engineStack)
            {
                globalObject.setInstanceReference();
                try
                {
                    ESObject esobject;
                    HostFunction hostfunction;
                    HostFunction hostfunction1;
                    // Each prototype index from 0 to 125 gets a constructor named from
                    // PROTOTYPE_NAMES at the same index, except 113 to 115, which get real
                    // constructors instead; the name table and the switch in createPrototype must
                    // stay aligned with these indexes.
                    esobject = getPrototypeObject(10);
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[0], 0));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[1], 1));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[2], 2));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[3], 3));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[4], 4));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[5], 5));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[6], 6));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[7], 7));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[8], 8));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[9], 9));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[10], 10));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[11], 11));
                    esobject.addHostFunction(hostfunction = new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[12], 12));
                    // Node type numbers 1 to 12 and the document position bit values, the same
                    // numbers the DOM standard defines for Node.
                    hostfunction.addField(JavaScriptConstants.ELEMENT_NODE, 5, makeIntegerValue(1));
                    hostfunction.addField(JavaScriptConstants.ATTRIBUTE_NODE, 5, makeIntegerValue(2));
                    hostfunction.addField(JavaScriptConstants.TEXT_NODE, 5, makeIntegerValue(3));
                    hostfunction.addField(JavaScriptConstants.CDATA_SECTION_NODE, 5, makeIntegerValue(4));
                    hostfunction.addField(JavaScriptConstants.ENTITY_REFERENCE_NODE, 5, makeIntegerValue(5));
                    hostfunction.addField(JavaScriptConstants.ENTITY_NODE, 5, makeIntegerValue(6));
                    hostfunction.addField(JavaScriptConstants.PROCESSING_INSTRUCTION_NODE, 5, makeIntegerValue(7));
                    hostfunction.addField(JavaScriptConstants.COMMENT_NODE, 5, makeIntegerValue(8));
                    hostfunction.addField(JavaScriptConstants.DOCUMENT_NODE, 5, makeIntegerValue(9));
                    hostfunction.addField(JavaScriptConstants.DOCUMENT_TYPE_NODE, 5, makeIntegerValue(10));
                    hostfunction.addField(JavaScriptConstants.DOCUMENT_FRAGMENT_NODE, 5, makeIntegerValue(11));
                    hostfunction.addField(JavaScriptConstants.NOTATION_NODE, 5, makeIntegerValue(12));
                    hostfunction.addField(JavaScriptConstants.DOCUMENT_POSITION_DISCONNECTED, 5, makeIntegerValue(1));
                    hostfunction.addField(JavaScriptConstants.DOCUMENT_POSITION_PRECEDING, 5, makeIntegerValue(2));
                    hostfunction.addField(JavaScriptConstants.DOCUMENT_POSITION_FOLLOWING, 5, makeIntegerValue(4));
                    hostfunction.addField(JavaScriptConstants.DOCUMENT_POSITION_CONTAINS, 5, makeIntegerValue(8));
                    hostfunction.addField(JavaScriptConstants.DOCUMENT_POSITION_CONTAINED_BY, 5, makeIntegerValue(16));
                    hostfunction.addField(JavaScriptConstants.DOCUMENT_POSITION_IMPLEMENTATION_SPECIFIC, 5, makeIntegerValue(32));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[13], 13));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[14], 14));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[15], 15));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[16], 16));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[17], 17));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[18], 18));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[19], 19));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[20], 20));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[21], 21));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[22], 22));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[23], 23));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[24], 24));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[25], 25));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[26], 26));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[27], 27));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[28], 28));
                    esobject.addHostFunction(hostfunction = new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[29], 29));
                    // CSS rule type numbers 0 to 6, matching the DOM style standard's CSSRule
                    // constants.
                    hostfunction.addField(JavaScriptConstants.UNKNOWN_RULE, 5, makeIntegerValue(0));
                    hostfunction.addField(JavaScriptConstants.STYLE_RULE, 5, makeIntegerValue(1));
                    hostfunction.addField(JavaScriptConstants.CHARSET_RULE, 5, makeIntegerValue(2));
                    hostfunction.addField(JavaScriptConstants.IMPORT_RULE, 5, makeIntegerValue(3));
                    hostfunction.addField(JavaScriptConstants.MEDIA_RULE, 5, makeIntegerValue(4));
                    hostfunction.addField(JavaScriptConstants.FONT_FACE_RULE, 5, makeIntegerValue(5));
                    hostfunction.addField(JavaScriptConstants.PAGE_RULE, 5, makeIntegerValue(6));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[30], 30));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[31], 31));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[32], 32));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[33], 33));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[34], 34));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[35], 35));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[36], 36));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[37], 37));
                    esobject.addHostFunction(hostfunction = new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[38], 38));
                    // CSSValue kinds 0 to 3 go on index 38, and the primitive unit types 0 to 25
                    // go on index 39 below.
                    hostfunction.addField(JavaScriptConstants.CSS_INHERIT, 5, makeIntegerValue(0));
                    hostfunction.addField(JavaScriptConstants.CSS_PRIMITIVE_VALUE, 5, makeIntegerValue(1));
                    hostfunction.addField(JavaScriptConstants.CSS_VALUE_LIST, 5, makeIntegerValue(2));
                    hostfunction.addField(JavaScriptConstants.CSS_CUSTOM, 5, makeIntegerValue(3));
                    esobject.addHostFunction(hostfunction1 = new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[39], 39));
                    hostfunction1.addField(JavaScriptConstants.CSS_UNKNOWN, 5, makeIntegerValue(0));
                    hostfunction1.addField(JavaScriptConstants.CSS_NUMBER, 5, makeIntegerValue(1));
                    hostfunction1.addField(JavaScriptConstants.CSS_PERCENTAGE, 5, makeIntegerValue(2));
                    hostfunction1.addField(JavaScriptConstants.CSS_EMS, 5, makeIntegerValue(3));
                    hostfunction1.addField(JavaScriptConstants.CSS_EXS, 5, makeIntegerValue(4));
                    hostfunction1.addField(JavaScriptConstants.CSS_PX, 5, makeIntegerValue(5));
                    hostfunction1.addField(JavaScriptConstants.CSS_CM, 5, makeIntegerValue(6));
                    hostfunction1.addField(JavaScriptConstants.CSS_MM, 5, makeIntegerValue(7));
                    hostfunction1.addField(JavaScriptConstants.CSS_IN, 5, makeIntegerValue(8));
                    hostfunction1.addField(JavaScriptConstants.CSS_PT, 5, makeIntegerValue(9));
                    hostfunction1.addField(JavaScriptConstants.CSS_PC, 5, makeIntegerValue(10));
                    hostfunction1.addField(JavaScriptConstants.CSS_DEG, 5, makeIntegerValue(11));
                    hostfunction1.addField(JavaScriptConstants.CSS_RAD, 5, makeIntegerValue(12));
                    hostfunction1.addField(JavaScriptConstants.CSS_GRAD, 5, makeIntegerValue(13));
                    hostfunction1.addField(JavaScriptConstants.CSS_MS, 5, makeIntegerValue(14));
                    hostfunction1.addField(JavaScriptConstants.CSS_S, 5, makeIntegerValue(15));
                    hostfunction1.addField(JavaScriptConstants.CSS_HZ, 5, makeIntegerValue(16));
                    hostfunction1.addField(JavaScriptConstants.CSS_KHZ, 5, makeIntegerValue(17));
                    hostfunction1.addField(JavaScriptConstants.CSS_DIMENSION, 5, makeIntegerValue(18));
                    hostfunction1.addField(JavaScriptConstants.CSS_STRING, 5, makeIntegerValue(19));
                    hostfunction1.addField(JavaScriptConstants.CSS_URI, 5, makeIntegerValue(20));
                    hostfunction1.addField(JavaScriptConstants.CSS_IDENT, 5, makeIntegerValue(21));
                    hostfunction1.addField(JavaScriptConstants.CSS_ATTR, 5, makeIntegerValue(22));
                    hostfunction1.addField(JavaScriptConstants.CSS_COUNTER, 5, makeIntegerValue(23));
                    hostfunction1.addField(JavaScriptConstants.CSS_RECT, 5, makeIntegerValue(24));
                    hostfunction1.addField(JavaScriptConstants.CSS_RGBCOLOR, 5, makeIntegerValue(25));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[40], 40));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[41], 41));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[42], 42));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[43], 43));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[44], 44));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[45], 45));
                    esobject.addHostFunction(hostfunction = new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[46], 46));
                    // Event phase numbers 1 to 3; MutationEvent change kinds 1 to 3 follow on
                    // index 49.
                    hostfunction.addField(JavaScriptConstants.CAPTURING_PHASE, 5, makeIntegerValue(1));
                    hostfunction.addField(JavaScriptConstants.AT_TARGET, 5, makeIntegerValue(2));
                    hostfunction.addField(JavaScriptConstants.BUBBLING_PHASE, 5, makeIntegerValue(3));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[47], 47));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[48], 48));
                    esobject.addHostFunction(hostfunction = new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[49], 49));
                    hostfunction.addField(JavaScriptConstants.MODIFICATION, 5, makeIntegerValue(1));
                    hostfunction.addField(JavaScriptConstants.ADDITION, 5, makeIntegerValue(2));
                    hostfunction.addField(JavaScriptConstants.REMOVAL, 5, makeIntegerValue(3));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[50], 50));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[51], 51));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[52], 52));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[53], 53));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[54], 54));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[55], 55));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[56], 56));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[57], 57));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[58], 58));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[59], 59));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[60], 60));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[61], 61));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[62], 62));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[63], 63));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[64], 64));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[65], 65));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[66], 66));
                    // Besides the interface constructor, index 66 gets a callable Option
                    // constructor bound to the window and to this prototype; makeNewOption builds
                    // the element for it.
                    esobject.addHostFunction(new OptionPrototype.OptionConstructor(contextWindow, getPrototypeObject(66)));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[67], 67));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[68], 68));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[69], 69));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[70], 70));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[71], 71));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[72], 72));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[73], 73));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[74], 74));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[75], 75));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[76], 76));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[77], 77));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[78], 78));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[79], 79));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[80], 80));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[81], 81));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[82], 82));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[83], 83));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[84], 84));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[85], 85));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[86], 86));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[87], 87));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[88], 88));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[89], 89));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[90], 90));
                    // Index 90 likewise gets a callable Image constructor; makeNewImage builds the
                    // element for it.
                    esobject.addHostFunction(new ImagePrototype.ImageConstructor(contextWindow, getPrototypeObject(90)));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[91], 91));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[92], 92));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[93], 93));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[94], 94));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[95], 95));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[96], 96));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[97], 97));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[98], 98));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[99], 99));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[100], 100));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[101], 101));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[102], 102));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[103], 103));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[104], 104));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[105], 105));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[106], 106));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[107], 107));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[108], 108));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[109], 109));
                    esobject.addHostFunction(hostfunction = new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[110], 110));
                    // NodeFilter results and SHOW_* bits; SHOW_ALL is -1, all 32 bits set, so it
                    // includes every other SHOW_* bit.
                    hostfunction.addField(JavaScriptConstants.FILTER_ACCEPT, 5, makeIntegerValue(1));
                    hostfunction.addField(JavaScriptConstants.FILTER_REJECT, 5, makeIntegerValue(2));
                    hostfunction.addField(JavaScriptConstants.FILTER_SKIP, 5, makeIntegerValue(3));
                    hostfunction.addField(JavaScriptConstants.SHOW_ALL, 5, makeIntegerValue(-1));
                    hostfunction.addField(JavaScriptConstants.SHOW_ELEMENT, 5, makeIntegerValue(1));
                    hostfunction.addField(JavaScriptConstants.SHOW_ATTRIBUTE, 5, makeIntegerValue(2));
                    hostfunction.addField(JavaScriptConstants.SHOW_TEXT, 5, makeIntegerValue(4));
                    hostfunction.addField(JavaScriptConstants.SHOW_CDATA_SECTION, 5, makeIntegerValue(8));
                    hostfunction.addField(JavaScriptConstants.SHOW_ENTITY_REFERENCE, 5, makeIntegerValue(16));
                    hostfunction.addField(JavaScriptConstants.SHOW_ENTITY, 5, makeIntegerValue(32));
                    hostfunction.addField(JavaScriptConstants.SHOW_PROCESSING_INSTRUCTION, 5, makeIntegerValue(64));
                    hostfunction.addField(JavaScriptConstants.SHOW_COMMENT, 5, makeIntegerValue(128));
                    hostfunction.addField(JavaScriptConstants.SHOW_DOCUMENT, 5, makeIntegerValue(256));
                    hostfunction.addField(JavaScriptConstants.SHOW_DOCUMENT_TYPE, 5, makeIntegerValue(512));
                    hostfunction.addField(JavaScriptConstants.SHOW_DOCUMENT_FRAGMENT, 5, makeIntegerValue(1024));
                    hostfunction.addField(JavaScriptConstants.SHOW_NOTATION, 5, makeIntegerValue(2048));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[111], 111));
                    esobject.addHostFunction(hostfunction = new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[112], 112));
                    // Range comparison kinds 0 to 3.
                    hostfunction.addField(JavaScriptConstants.START_TO_START, 5, makeIntegerValue(0));
                    hostfunction.addField(JavaScriptConstants.START_TO_END, 5, makeIntegerValue(1));
                    hostfunction.addField(JavaScriptConstants.END_TO_END, 5, makeIntegerValue(2));
                    hostfunction.addField(JavaScriptConstants.END_TO_START, 5, makeIntegerValue(3));
                    // These three indexes get only their real constructors, which build objects
                    // through makeNewXMLHttpRequest, makeNewDOMParser and makeNewXMLSerializer.
                    esobject.addHostFunction(new XmlHttpRequestObject.XmlHttpRequestConstructor(contextWindow, getPrototypeObject(113)));
                    esobject.addHostFunction(new DOMParserPrototype.DOMParserConstructor(contextWindow, getPrototypeObject(114)));
                    esobject.addHostFunction(new XMLSerializerPrototype.XMLSerializerConstructor(contextWindow, getPrototypeObject(115)));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[116], 116));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[117], 117));
                    esobject.addHostFunction(hostfunction = new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[118], 118));
                    // Key location numbers 0 to 3 for the keyboard event interface.
                    hostfunction.addField(JavaScriptConstants.DOM_KEY_LOCATION_STANDARD, 5, makeIntegerValue(0));
                    hostfunction.addField(JavaScriptConstants.DOM_KEY_LOCATION_LEFT, 5, makeIntegerValue(1));
                    hostfunction.addField(JavaScriptConstants.DOM_KEY_LOCATION_RIGHT, 5, makeIntegerValue(2));
                    hostfunction.addField(JavaScriptConstants.DOM_KEY_LOCATION_NUMPAD, 5, makeIntegerValue(3));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[119], 119));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[120], 120));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[121], 121));
                    esobject.addHostFunction(new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[122], 122));
                    esobject.addHostFunction(hostfunction = new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[123], 123));
                    // DOMException codes 1 to 15; index 123 is also the prototype
                    // makeExceptionValue gives to converted DOMExceptions, so scripts can compare
                    // e.code with these names.
                    hostfunction.addField(JavaScriptConstants.INDEX_SIZE_ERR, 5, makeIntegerValue(1));
                    hostfunction.addField(JavaScriptConstants.DOMSTRING_SIZE_ERR, 5, makeIntegerValue(2));
                    hostfunction.addField(JavaScriptConstants.HIERARCHY_REQUEST_ERR, 5, makeIntegerValue(3));
                    hostfunction.addField(JavaScriptConstants.WRONG_DOCUMENT_ERR, 5, makeIntegerValue(4));
                    hostfunction.addField(JavaScriptConstants.INVALID_CHARACTER_ERR, 5, makeIntegerValue(5));
                    hostfunction.addField(JavaScriptConstants.NO_DATA_ALLOWED_ERR, 5, makeIntegerValue(6));
                    hostfunction.addField(JavaScriptConstants.NO_MODIFICATION_ALLOWED_ERR, 5, makeIntegerValue(7));
                    hostfunction.addField(JavaScriptConstants.NOT_FOUND_ERR, 5, makeIntegerValue(8));
                    hostfunction.addField(JavaScriptConstants.NOT_SUPPORTED_ERR, 5, makeIntegerValue(9));
                    hostfunction.addField(JavaScriptConstants.INUSE_ATTRIBUTE_ERR, 5, makeIntegerValue(10));
                    hostfunction.addField(JavaScriptConstants.INVALID_STATE_ERR, 5, makeIntegerValue(11));
                    hostfunction.addField(JavaScriptConstants.SYNTAX_ERR, 5, makeIntegerValue(12));
                    hostfunction.addField(JavaScriptConstants.INVALID_MODIFICATION_ERR, 5, makeIntegerValue(13));
                    hostfunction.addField(JavaScriptConstants.NAMESPACE_ERR, 5, makeIntegerValue(14));
                    hostfunction.addField(JavaScriptConstants.INVALID_ACCESS_ERR, 5, makeIntegerValue(15));
                    esobject.addHostFunction(hostfunction = new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[124], 124));
                    // Indexes 124 and 125 carry the EventException and RangeException codes that
                    // javaToEcma pairs with the same prototype indexes.
                    hostfunction.addField(JavaScriptConstants.UNSPECIFIED_EVENT_TYPE_ERR, 5, makeIntegerValue(0));
                    esobject.addHostFunction(hostfunction = new InterfaceConstructor(this, JavaScriptConstants.PROTOTYPE_NAMES[125], 125));
                    hostfunction.addField(JavaScriptConstants.BAD_BOUNDARYPOINTS_ERR, 5, makeIntegerValue(1));
                    hostfunction.addField(JavaScriptConstants.INVALID_NODE_TYPE_ERR, 5, makeIntegerValue(2));
                    // The document field is added last; any failure in this block is reported as
                    // IllegalStateException.
                    globalObject.addField(JavaScriptConstants.document, 31, toEcmaValue(contextDocument, null));
                }
                catch(Exception _ex)
                {
                    throw new IllegalStateException();
                }
                finally
                {
                    globalObject.clearInstanceReference();
                }
            }
        }
        finally
        {
            clearInstance();
        }
    }

    /**
     * Text rejected by verifyScript yields undefined without running. The type string selects the
     * version code through parseScriptVersion, and a compile error becomes an
     * IllegalArgumentException.
     */
    @Override
    public Object executeScript(String type, String scriptText, String uri)
        throws IllegalArgumentException, IllegalStateException, Interruption, RuntimeException
    {
        if(!verifyScript(scriptText))
        {
            return Scriptable.UNDEFINED;
        }
        try
        {
            return executeCompiledScript((CompiledScript)compile(scriptText, parseScriptVersion(type), getCompilerFlags()), null);
        }
        catch(CompileError compileerror)
        {
            throw new IllegalArgumentException(compileerror.toString());
        }
    }

    /**
     * Content type is decided by the encoding helper. A precompiled script is looked up in the
     * processed-object cache by its byte array, and on a miss it is deserialized and cached, so
     * running the same array again skips deserialization. JavaScript text is decoded with the
     * helper and run through the text path; any other type is rejected.
     */
    @Override
    public Object executeScript(EncodingHelper encoding, byte script[], String uri)
        throws IllegalArgumentException, IllegalStateException, Interruption, RuntimeException
    {
        String contentType = encoding.determineContentType(3);
        if(Strings.M_RIM_JSCRIPT.equalsIgnoreCase(contentType))
        {
            try
            {
                CompiledScript compiledscript;
                Object obj;
                if((obj = ProcessedObjectCache.getProcessedObject(script)) instanceof CompiledScript)
                {
                    compiledscript = (CompiledScript)obj;
                } else
                {
                    compiledscript = CompiledScript.deserialize(new ByteArrayInputStream(script));
                    ProcessedObjectCache.putProcessedObject(script, compiledscript);
                }
                return executeCompiledScript(compiledscript, null);
            }
            catch(IOException ioexception)
            {
                throw new IllegalArgumentException(ioexception.toString());
            }
            catch(IllegalArgumentException illegalargumentexception)
            {
                throw illegalargumentexception;
            }
            catch(Interruption interruption)
            {
                throw interruption;
            }
            catch(Error error)
            {
                throw error;
            }
            catch(Throwable throwable)
            {
                throw new IllegalArgumentException(throwable.toString());
            }
        }
        if(Strings.isJavaScriptType(contentType))
        {
            try
            {
                return executeScript(Strings.M_JAVASCRIPT, encoding.wrapBytes(script, 3, true), uri);
            }
            catch(UnsupportedEncodingException unsupportedencodingexception)
            {
                throw new IllegalArgumentException(unsupportedencodingexception.toString());
            }
        } else
        {
            throw new IllegalArgumentException("Unknown script type");
        }
    }

    /**
     * Already-wrapped script values pass through; DOM, event and range exceptions become script
     * objects carrying their code, Interruption is rethrown rather than converted to a script
     * value, and anything else goes to the runtime's default conversion.
     */
    @Override
    protected ThrownValue javaToEcma(Throwable throwable)
        throws Interruption
    {
        if(throwable instanceof ThrownValue)
        {
            return (ThrownValue)throwable;
        }
        if(throwable instanceof EventException)
        {
            return makeExceptionValue(124, ((EventException)throwable).code, throwable);
        }
        if(throwable instanceof RangeException)
        {
            return makeExceptionValue(125, ((RangeException)throwable).code, throwable);
        }
        if(throwable instanceof DOMException)
        {
            return makeExceptionValue(123, ((DOMException)throwable).code, throwable);
        }
        if(throwable instanceof Interruption)
        {
            throw (Interruption)throwable;
        } else
        {
            return super.javaToEcma(throwable);
        }
    }

    /**
     * Builds an object with the prototype at index i and fields code and message, where a missing
     * message becomes null. The cast requires the throwable to be a RuntimeException, which holds
     * for the DOM, event and range exceptions passed here.
     */
    private ThrownValue makeExceptionValue(int i, int j, Throwable throwable)
    {
        ESObject esobject;
        (esobject = new ESObject(JavaScriptConstants.PROTOTYPE_NAMES[i], getPrototypeObject(i))).addField(JavaScriptConstants.code, 29, Value.makeIntegerValue(j));
        String s;
        esobject.addField(messageFieldName, 29, (s = throwable.getMessage()) == null ? Value.NULL : Value.makeStringValue(s));
        return new ExceptionWrapper(Value.makeObjectValue(esobject), (RuntimeException)throwable);
    }

    /**
     * Objects of this engine's window are bound to its own prototypes. For another window, a
     * cross-origin Window or NamedFrameMap gets a restricted wrapper and anything else throws a
     * same-origin violation; a same-origin object is bound to the prototypes of the engine
     * registered for its window, under that engine's engineStack monitor. With no global window or
     * no registered engine the result is null.
     */
    protected ESObject javaToESObjectUnhandled(String s, Object obj)
        throws ThrownValue
    {
        if(obj instanceof PrototypedObject)
        {
            PrototypedObject prototypedobject = (PrototypedObject)obj;
            Window window = prototypedobject.getGlobalObject();
            int i = prototypedobject.getPrototypeIndex();
            if(window == contextWindow)
            {
                return prototypedobject.bindScriptObject(getPrototypeObject(i));
            }
            if(window == null)
            {
                return null;
            }
            if(!OriginHelper.allowScriptAccess(contextWindow, window))
            {
                if(obj instanceof Window)
                {
                    return new WindowObject((Window)obj, globalObject.getObjectPrototype());
                }
                if(obj instanceof NamedFrameMap)
                {
                    return new NamedFrameMapObject((NamedFrameMap)obj, globalObject.getObjectPrototype());
                } else
                {
                    throw sameOriginViolation();
                }
            }
            JavaScriptEngine engine;
            synchronized(engineByWindow)
            {
                engine = (JavaScriptEngine)engineByWindow.get(window);
            }
            if(engine != null)
            {
                synchronized(engine.engineStack)
                {
                    return prototypedobject.bindScriptObject(engine.getPrototypeObject(i));
                }
            }
        }
        return null;
    }

    static ThrownValue sameOriginViolation()
    {
        return new ThrownValue(Value.makeStringValue("Same-origin policy violation"));
    }

    /**
     * An object that cannot be converted becomes undefined.
     */
    private long toEcmaValue(Object obj, String s)
        throws ThrownValue
    {
        ESObject esobject;
        if((esobject = javaToESObject(null, obj)) == null)
        {
            return Value.UNDEFINED;
        } else
        {
            return Value.makeObjectValue(esobject);
        }
    }

    /**
     * Null maps to the script null, while a non-null object that cannot be converted becomes
     * undefined through toEcmaValue; requires a current engine on the thread.
     */
    public static long makeObjectValue(Object obj)
        throws ThrownValue
    {
        if(obj == null)
        {
            return Value.NULL;
        } else
        {
            return currentEngine().toEcmaValue(obj, null);
        }
    }

    /**
     * A null Java string becomes the script null rather than the text "null".
     */
    public static long makeStringValue(String s)
    {
        if(s == null)
        {
            return Value.NULL;
        } else
        {
            return Value.makeStringValue(s);
        }
    }

    public static long makeIntegerValue(int i)
    {
        return Value.makeIntegerValue(i);
    }

    public static long makeDoubleValue(double d)
    {
        return Value.makeDoubleValue(d);
    }

    public static long makeBooleanValue(boolean flag)
    {
        return Value.makeBooleanValue(flag);
    }

    /**
     * Uses the thread's current engine, so it works only inside a script context.
     */
    public static long makeAnyValue(Object obj)
        throws ThrownValue
    {
        return currentEngine().javaToEcma(null, obj);
    }

    public static String toString(long l)
        throws ThrownValue
    {
        return Convert.toString(l);
    }

    // Maps undefined (type 2) and null (type 3) to the requested E2J_BEHAVIOR_* handling.
    public static String toString(int i, int j, long l)
        throws ThrownValue
    {
        // Example: toString(E2J_BEHAVIOR_NULL, E2J_BEHAVIOR_EMPTY, v) returns null for null, ""
        // for undefined, and "5" for the number 5, because every other type leaves k at 0.
        int k = 0;
        switch(Value.getType(l))
        {
        case 2: // '\002'
            k = j;
            break;

        case 3: // '\003'
            k = i;
            break;
        }
        switch(k)
        {
        case 1: // '\001'
            return null;

        case 2: // '\002'
            return "";

        default:
            return Convert.toString(l);
        }
    }

    /**
     * Null and undefined become Java null; objects bound to a Java object are unwrapped directly,
     * and other script objects are converted by the current engine.
     */
    public static Object toObject(long l)
        throws ThrownValue
    {
        switch(Value.getType(l))
        {
        case 2: // '\002'
        case 3: // '\003'
            return null;
        }
        ESObject esobject;
        if((esobject = Convert.toObject(l)) instanceof ECMABinding)
        {
            return ((ECMABinding)esobject).getBoundObject();
        } else
        {
            return currentEngine().esobjectToJava(esobject);
        }
    }

    public static boolean toBoolean(long l)
        throws ThrownValue
    {
        return Convert.toBoolean(l);
    }

    public static int toInt32(long l)
        throws ThrownValue
    {
        return Convert.toInt32(l);
    }

    public static double toDouble(long l)
        throws ThrownValue
    {
        return Convert.toDouble(l);
    }

    public static Object toAny(long l)
        throws ThrownValue
    {
        return currentEngine().ecmaToJava(l);
    }

    /**
     * Wraps the handler source without compiling it here.
     */
    public EventListener wrapEventListener(String s)
    {
        return new LazyScriptFunction(this, s);
    }

    /**
     * Source text is wrapped in a function of event whose scopes resolve names first on this, then
     * on this.form or this, then on document, then globally. The newline before the closing braces
     * keeps a trailing // comment in the handler from swallowing them. Compile or runtime failures
     * give null, while Interruption and Error propagate; a successful result is registered so
     * ecmaToJavaListener later returns the same wrapper.
     */
    final ESFunction compileEventHandler(String s, LazyScriptFunction lazyscriptfunction)
    {
        ESFunction esfunction;
        try
        {
            Object obj;
            String s1 = wrapperName + "=function(event){with(document){with(this.form||this){with(this){" + s + "\n}}}}";
            obj = executeScript(s1, Boolean.TRUE);
            esfunction = (ESFunction)(Object)javaToESObject(null, obj);
            if(lazyscriptfunction != null && esfunction != null)
            {
                functionListeners.put(esfunction, lazyscriptfunction);
            }
        }
        catch(IllegalArgumentException _ex)
        {
            return null;
        }
        catch(IllegalStateException _ex)
        {
            return null;
        }
        catch(Interruption interruption)
        {
            throw interruption;
        }
        catch(Error error)
        {
            throw error;
        }
        catch(Throwable _ex)
        {
            return null;
        }
        return esfunction;
    }

    /**
     * Functions become one cached LazyScriptFunction per function for the current engine. Null and
     * undefined give null; an object value of type 6 is returned as is when it implements the
     * requested class; types 5, 7 and 8 become listener code text only when flag is set. Every
     * other case throws a TypeError.
     */
    private static Object ecmaToJavaListener(long l, Class class1, boolean flag)
        throws ThrownValue
    {
        ESFunction esfunction;
        if((esfunction = Value.checkIfFunctionValue(l)) != null)
        {
            JavaScriptEngine engine = currentEngine();
            Object obj;
            if((obj = engine.functionListeners.get(esfunction)) == null)
            {
                obj = new LazyScriptFunction(engine, esfunction);
                engine.functionListeners.put(esfunction, obj);
            }
            return obj;
        }
        switch(Value.getType(l))
        {
        case 2: // '\002'
        case 3: // '\003'
            return null;

        case 6: // '\006'
            ESObject esobject;
            if(class1.isInstance(esobject = Value.getObjectValue(l)))
            {
                return esobject;
            }
            break;

        case 5: // '\005'
        case 7: // '\007'
        case 8: // '\b'
            if(flag)
            {
                return new LazyScriptFunction(currentEngine(), Convert.toString(l));
            }
            break;
        }
        throw ThrownValue.typeError("Invalid type");
    }

    /**
     * Passes true, so non-function primitive values are accepted as handler code text.
     */
    public static EventListener wrapEventListener(long l)
        throws ThrownValue
    {
        return (EventListener)ecmaToJavaListener(l, org.w3c.dom.events.EventListener.class, true);
    }

    /**
     * Passes false, so a node filter must be a function or an object implementing NodeFilter.
     */
    public static NodeFilter wrapNodeFilter(long l)
        throws ThrownValue
    {
        return (NodeFilter)ecmaToJavaListener(l, org.w3c.dom.traversal.NodeFilter.class, false);
    }

    /**
     * Each argument is applied only when it is not undefined: text becomes a child text node, then
     * value, default-selected and selected are set. Undefined comes back when the created element
     * is not an option element or a conversion throws.
     */
    public static long makeNewOption(Window window, long l, long l1, long l2, long l3)
    {
        Document document;
        Element element;
        if((element = (document = (Document)window.getDocument()).createElement(Strings.TAGSLC.get(67))) instanceof HTMLOptionElement)
        {
            HTMLOptionElement htmloptionelement = (HTMLOptionElement)element;
            try
            {
                if(Value.getType(l) != 2)
                {
                    htmloptionelement.appendChild(document.createTextNode(Convert.toString(l)));
                }
                if(Value.getType(l1) != 2)
                {
                    htmloptionelement.setValue(Convert.toString(l1));
                }
                if(Value.getType(l2) != 2)
                {
                    htmloptionelement.setDefaultSelected(Convert.toBoolean(l2));
                }
                if(Value.getType(l3) != 2)
                {
                    htmloptionelement.setSelected(Convert.toBoolean(l3));
                }
                return makeObjectValue(htmloptionelement);
            }
            catch(ThrownValue thrownvalue) { }
        }
        return Value.UNDEFINED;
    }

    /**
     * Width and height go through ToInt32, so 10.7 gives 10, and an undefined argument leaves that
     * size unset; undefined is returned when the element is not an image element or conversion
     * throws.
     */
    public static long makeNewImage(Window window, long l, long l1)
    {
        Document document;
        Element element;
        if((element = (document = (Document)window.getDocument()).createElement(Strings.TAGSLC.get(50))) instanceof HTMLImageElement)
        {
            HTMLImageElement htmlimageelement = (HTMLImageElement)element;
            try
            {
                if(Value.getType(l) != 2)
                {
                    htmlimageelement.setWidth(Convert.toInt32(l));
                }
                if(Value.getType(l1) != 2)
                {
                    htmlimageelement.setHeight(Convert.toInt32(l1));
                }
                return makeObjectValue(htmlimageelement);
            }
            catch(ThrownValue thrownvalue) { }
        }
        return Value.UNDEFINED;
    }

    /**
     * A conversion failure gives undefined rather than an exception.
     */
    public static long makeNewXMLHttpRequest(Window window)
    {
        try
        {
            return makeObjectValue(new XMLHttpRequestImpl(window));
        }
        catch(ThrownValue thrownvalue)
        {
            return Value.UNDEFINED;
        }
    }

    public static long makeNewXMLSerializer(Window window)
    {
        try
        {
            return makeObjectValue(new XmlSerializerObject(window));
        }
        catch(ThrownValue thrownvalue)
        {
            return Value.UNDEFINED;
        }
    }

    public static long makeNewDOMParser(Window window)
    {
        try
        {
            return makeObjectValue(new DOMParserObject(window));
        }
        catch(ThrownValue thrownvalue)
        {
            return Value.UNDEFINED;
        }
    }

    /**
     * Looks up the engine of the object's own window, not the thread's current one; when no engine
     * is registered, a ReferenceError naming window is returned instead.
     */
    public static ThrownValue wrapException(DOMException domexception, PrototypedObject prototypedobject)
        throws ThrownValue
    {
        JavaScriptEngine engine;
        synchronized(engineByWindow)
        {
            engine = (JavaScriptEngine)engineByWindow.get(prototypedobject.getGlobalObject());
        }
        if(engine == null)
        {
            return ThrownValue.referenceError("window");
        } else
        {
            return engine.makeExceptionValue(123, domexception.code, domexception);
        }
    }

    /**
     * Code 9 is the value given to NOT_SUPPORTED_ERR in setContextDocument.
     */
    static String rejectMangoType(String s)
        throws DOMException
    {
        if(EventTypes.isMangoType(s))
        {
            throw new DOMException((short)9, null);
        } else
        {
            return s;
        }
    }

    /**
     * A single argument is converted directly; otherwise all arguments are converted and joined
     * with no separator, so ("a", 1, "b") gives "a1b" and no arguments give "".
     */
    static String joinArguments(HostFunction hostfunction)
        throws ThrownValue
    {
        int i;
        if((i = hostfunction.getNumParms()) == 1)
        {
            return toString(hostfunction.getParm(0));
        }
        StringBuffer stringbuffer = ObjectCache.getStringBuffer();
        try
        {
            for(int j = 0; j < i; j++)
            {
                stringbuffer.append(toString(hostfunction.getParm(j)));
            }

            return stringbuffer.toString();
        }
        finally
        {
            ObjectCache.recycle(stringbuffer);
        }
    }

    static String joinAllArguments(HostFunction hostfunction)
        throws ThrownValue
    {
        return joinArguments(hostfunction);
    }

    /**
     * An attribute that is absent reads as null, while one present with an empty value reads as
     * "", because null is chosen only when the value is empty and no attribute node exists.
     */
    static long getAttributeValue(HostFunction hostfunction)
        throws ThrownValue
    {
        Element element = ElementPrototype.unwrapElement(hostfunction.getThis());
        String s = toString(hostfunction.getParm(0));
        String s1;
        if((s1 = element.getAttribute(s)).length() == 0 && element.getAttributeNode(s) == null)
        {
            s1 = null;
        }
        return makeStringValue(s1);
    }

    /**
     * Resolves against the base URI of the outermost script's document on this thread, not
     * necessarily this engine's document.
     */
    static String resolveUrl(String s)
    {
        return URI.resolveSafely(getFirstScriptBaseUrl(), s);
    }

    /**
     * Null namespace and qualified-name arguments stay null, while undefined is converted to text;
     * the doctype argument is unwrapped through toObject. A RimDocument result is closed before it
     * is returned.
     */
    static long createDocumentFromScript(HostFunction hostfunction)
        throws ThrownValue
    {
        Document document1;
        if((document1 = DOMImplementationPrototype.unwrapDOMImplementation(hostfunction.getThis()).createDocument(toString(1, 0, hostfunction.getParm(0)), toString(1, 0, hostfunction.getParm(1)), (DocumentType)toObject(hostfunction.getParm(2)))) instanceof RimDocument)
        {
            ((RimDocument)document1).closeDocument();
        }
        return makeObjectValue(document1);
    }

    // Shared by setTimeout and setInterval: the handler is a function (extra arguments are passed on) or code text.
    static int scheduleTimer(HostFunction hostFunction, JavaScriptEngine engine, boolean periodic)
        throws Exception
    {
        // A non-function handler is converted to source text, and any extra arguments are dropped.
        // For setTimeout(f, 100, "a", "b") the call has 4 arguments, so parameters has length 2 and
        // holds "a" and "b". The delay goes through ToInt32, so 1.9 gives 1 and "abc" gives 0.
        // periodic is passed to the timer unchanged, and the timer's id is returned.
        long handler = hostFunction.getParm(0);
        Object target = Value.checkIfFunctionValue(handler);
        long parameters[] = null;
        if(target == null)
        {
            target = Convert.toString(handler);
        } else
        {
            int count;
            // With exactly two arguments parameters stays null rather than an empty array.
            if((count = hostFunction.getNumParms()) > 2)
            {
                parameters = Misc.newMixedArray(count - 2);
                for(int index = 2; index < count; index++)
                {
                    parameters[index - 2] = hostFunction.getParm(index);
                }
            }
        }
        // The engine is passed with the entry so abort, reset and suspend on that engine reach it;
        // the returned value is the timer's id.
        return timer.enqueueNative(engine, target, parameters, Convert.toInt32(hostFunction.getParm(1)), periodic);
    }
}
