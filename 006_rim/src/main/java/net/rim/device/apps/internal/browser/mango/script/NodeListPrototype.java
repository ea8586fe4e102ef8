/*
 * Gives script node lists an item method that converts the index to a 32-bit int, reads that entry
 * from the bound NodeList and wraps the result as a script object.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class NodeListPrototype extends HostObject {
   
    NodeListPrototype(JavaScriptEngine engine, ESObject parent) {
        super(Names.object, parent);
        String prototypeName = JavaScriptConstants.PROTOTYPE_NAMES[13];
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.item, 1) {
                @Override
                final long execute() throws Exception {
                    // The binding check is done inline here rather than through a helper; anything
                    // that is not an ECMABinding falls through to the TypeError below.
                    ESObject thisObject = getThis();  
                    if(thisObject instanceof ECMABinding) {
                        ECMABinding thisBinding = (ECMABinding)thisObject;
                        NodeList thisList = (NodeList)thisBinding.getBoundObject();
                        int index = JavaScriptEngine.toInt32(getParm(0));
                        // The Node is wrapped as the list returns it; the index range is not
                        // checked here.
                        Node node = thisList.item(index);
                        return JavaScriptEngine.makeObjectValue(node);
                    }
                    else
                        throw ThrownValue.typeError("This is of an invalid type");
                }
            });
          
    }
    
    /**
     * One, for the single item function.
     */
    protected final int getNumInitialFields() {
        return 1;
    }
}
