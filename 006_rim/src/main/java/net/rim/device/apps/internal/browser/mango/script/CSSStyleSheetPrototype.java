/*
 * Gives script style sheet objects insertRule and deleteRule. Each host method unwraps its this
 * value with asStyleSheet, converts the script arguments to Java types, calls the bound
 * CSSStyleSheet and turns any result back into a script value.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.css.CSSStyleSheet;

final class CSSStyleSheetPrototype extends HostObject {

    /**
     * Only a this that is not an ECMABinding gets the TypeError; for a binding, the bound object
     * is cast straight to CSSStyleSheet.
     */
    static CSSStyleSheet asStyleSheet(ESObject thisObject) throws ThrownValue {
        if (thisObject instanceof ECMABinding)
            return (CSSStyleSheet)((ECMABinding)thisObject).getBoundObject();
        throw ThrownValue.typeError("This is of an invalid type");
    }
    
    CSSStyleSheetPrototype(JavaScriptEngine engine, ESObject parent) {
        super(Names.object, parent);
        String prototypeName = JavaScriptConstants.PROTOTYPE_NAMES[44];
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.insertRule, 2) {
                @Override
                final long execute() throws Exception {
                    CSSStyleSheet thisSheet = asStyleSheet(getThis());
                    // For insertRule(rule, index) the first argument becomes the rule text and the
                    // second a 32-bit int index; the int the sheet returns is handed back to the
                    // script as an integer value.
                    String rule = JavaScriptEngine.toString(getParm(0));
                    int index = JavaScriptEngine.toInt32(getParm(1));
                    return JavaScriptEngine.makeIntegerValue(thisSheet.insertRule(rule, index));
                }
            });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.deleteRule, 1) {
                @Override
                final long execute() throws Exception {
                    CSSStyleSheet thisSheet = asStyleSheet(getThis());
                    int index = JavaScriptEngine.toInt32(getParm(0));
                    // deleteRule has no result for the script, so the default value is returned
                    // after the sheet is changed.
                    thisSheet.deleteRule(index);
                    return Value.DEFAULT;
                }
            });
    }
    
    /**
     * Two, one for each function added in the constructor.
     */
    protected final int getNumInitialFields() {
        return 2;
    }
}
