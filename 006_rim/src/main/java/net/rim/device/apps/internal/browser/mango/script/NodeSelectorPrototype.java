/*
 * Adds querySelector and querySelectorAll to script objects whose binding wraps a NodeSelector.
 * Each method validates this with asNodeSelector, passes the string form of its single argument as
 * the selector text and wraps the returned Element or NodeList for the script. The helper checks
 * the bound object's type before casting as well as checking for a binding.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import net.rim.device.apps.internal.browser.mango.w3c.NodeSelector;

final class NodeSelectorPrototype extends HostObject {
    
    /**
     * Non-bindings and bindings to another type get a TypeError.
     */
    static NodeSelector asNodeSelector(ESObject thisObject) throws ThrownValue {
        if (thisObject instanceof ECMABinding) {
            Object bound = ((ECMABinding)thisObject).getBoundObject();
            // Both this type test and the binding test above must pass to return; either failure
            // reaches the single throw below.
            if (bound instanceof NodeSelector)
                return (NodeSelector)bound;
        }
        throw ThrownValue.typeError("This is of an invalid type");
    }
    
    NodeSelectorPrototype(JavaScriptEngine engine, ESObject parent) {
        super(Names.object, parent);
        String prototypeName = JavaScriptConstants.PROTOTYPE_NAMES[26];
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.querySelector, 1) {
            @Override
            final long execute() throws Exception {
                NodeSelector selector = asNodeSelector(getThis());
                String selectors = JavaScriptEngine.toString(getParm(0));
                // Only the first match is returned, as an Element, and it is wrapped as given.
                Element element = selector.querySelector(selectors);
                return JavaScriptEngine.makeObjectValue(element);
            }
        });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.querySelectorAll, 1) {
            @Override
            final long execute() throws Exception {
                NodeSelector selector = asNodeSelector(getThis());
                String selectors = JavaScriptEngine.toString(getParm(0));
                // The whole match set comes back as one NodeList, which the script sees as a
                // single wrapped object.
                NodeList list = selector.querySelectorAll(selectors);
                return JavaScriptEngine.makeObjectValue(list);
            }
        });
    }
    
    /**
     * Two, one for each selector function.
     */
    protected final int getNumInitialFields() {
        return 2;
    }
}
