package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.ecmascript.runtime.Constructor;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.GlobalObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

/**
 * Prototype for the Option DOM class.
 */
final class OptionPrototype extends HostObject {

    /**
     * Constructor for the Option object in the global browser namespace<br/>
     * Creates a new Option object<br/>
     * <pre><code>
     * Option( 
     * text -- optional -- , 
     * value -- optional -- , 
     * defaultSelected -- optional -- , 
     * selected -- optional -- 
     * )  </code></pre> 
     */
    static final class OptionConstructor extends Constructor {
        private Window window;
        
        OptionConstructor(Window window, ESObject objectPrototype) {
            super(JavaScriptConstants.Option, objectPrototype);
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
            throws ThrownValue {
            // Calling Option without new throws a TypeError instead of creating an element.
            if (!calledAsConstructor()) {
                throw ThrownValue
                  .typeError("Object constructor cannot be called as a function.");
            }

            // Missing arguments default to undefined, so makeNewOption always receives four
            // values: text, value, defaultSelected and selected.
            return JavaScriptEngine.makeNewOption(window,
                                       getParm(0, Value.UNDEFINED),
                                       getParm(1, Value.UNDEFINED),
                                       getParm(2, Value.UNDEFINED),
                                       getParm(3, Value.UNDEFINED));
        }

    }    
    
    /**
     * Create instance of prototype.
     * 
     * @param elementPrototype
     *            Element prototype object
     */
    OptionPrototype(ESObject elementPrototype) {
        // Adds no members; options resolve everything through elementPrototype.
        super(Names.object, elementPrototype);
    }

}
