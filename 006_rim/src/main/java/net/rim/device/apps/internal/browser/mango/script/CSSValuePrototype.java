package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;

/**
 * Prototype for the CSSValue DOM class.
 */
final class CSSValuePrototype extends HostObject {

    /**
     * Create instance of prototype.
     *
     * @param valuePrototype
     *            Value prototype object
     */
    CSSValuePrototype(ESObject valuePrototype) {
        super(Names.object, valuePrototype);

        // Values 0 to 3 are the DOM CSSValue type codes. The same flag 5 is passed for all four
        // constants.
        addField(JavaScriptConstants.CSS_INHERIT, 
          5,
          JavaScriptEngine.makeIntegerValue(0));

        addField(JavaScriptConstants.CSS_PRIMITIVE_VALUE,
          5,
          JavaScriptEngine.makeIntegerValue(1));

        addField(JavaScriptConstants.CSS_VALUE_LIST, 
          5,
          JavaScriptEngine.makeIntegerValue(2));
          
        addField(JavaScriptConstants.CSS_CUSTOM, 
          5,
          JavaScriptEngine.makeIntegerValue(3));
    }

    /**
     * Get number of initial fields.
     *
     * @return Number of initial fields
     */
    protected final int getNumInitialFields() {
        // Counts the four constant fields added in the constructor.
        return 4;
    }

}
