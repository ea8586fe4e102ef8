package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.DOMParser;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.Constructor;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.GlobalObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;

/**
 * Prototype for the DOMParser class.
 */
final class DOMParserPrototype extends HostObject {

    /**
     * Constructor for the DOMParser object in the global browser namespace<br/>
     * Creates a new DOMParser object<br/>
     * <pre><code>
     * DOMParser( 
     *  )  </code></pre> 
     */
    static final class DOMParserConstructor extends Constructor 
    {
        private Window window;
        
        DOMParserConstructor(Window window, ESObject objectPrototype) 
        {
            super(JavaScriptConstants.DOMParser, objectPrototype);
            this.window = window;
        }
        
         /**
         * Run constructor.
         * 
         * @param globalObj
         *            Global object
         * @return Resulting object
         */
        public final long run(GlobalObject globalObj)
            throws ThrownValue 
        {
            // Calling DOMParser without new throws a TypeError.
            if (!calledAsConstructor()) {
                throw ThrownValue
                  .typeError("Object constructor cannot be called as a function.");
            }
            // The parser is tied to the window captured with this constructor; script arguments
            // are not read.
            return JavaScriptEngine.makeNewDOMParser(window);
        }
    }
    
    /**
     * Create instance of the prototype.
     * @param engine engine
     * @param objectPrototype prototype object
     */
    DOMParserPrototype(JavaScriptEngine engine, ESObject objectPrototype) 
    {
        super(Names.object, objectPrototype);

        String[] protoNames = JavaScriptConstants.PROTOTYPE_NAMES;
        final String protoName = protoNames[114];

        // Document parseFromString(in str, in type)
        addFunction(new HostMethod(engine, protoName, 
                                                JavaScriptConstants.parseFromString, 2) {
            @Override
            final long execute() throws Exception {
                ESObject thisObj = getThis();

                // A non-binding this throws the TypeError below. A binding to anything other than
                // a DOMParser fails the cast with ClassCastException.
                if (thisObj instanceof ECMABinding) {
                    ECMABinding domBinding = (ECMABinding) thisObj;

                    // The source string is passed first and the content type second, in script
                    // call order.
                    return JavaScriptEngine.makeObjectValue(
                      ((DOMParser) domBinding.getBoundObject()).parseFromString (
                          JavaScriptEngine.toString(getParm(0)), JavaScriptEngine.toString(getParm(1))
                      )
                     );
                }

                // shouldn't get here
                throw ThrownValue.typeError("This is of an invalid type");
            }
        });
    }
    
    /**
     * @return number of initial fields
     */
    protected final int getNumInitialFields() {
        // Counts the single parseFromString function.
        return 1;
    }
}
