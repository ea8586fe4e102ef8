/*
 * Lets scripts look up options in an HTML options collection, by position with item or by name
 * with namedItem. Both methods unwrap this via asOptionsCollection, call the bound collection and
 * wrap the returned Node with makeObjectValue.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Node;
import org.w3c.dom.html2.HTMLOptionsCollection;

final class HTMLOptionsCollectionPrototype extends HostObject {
   
    /**
     * A this that is not an ECMABinding raises a TypeError; a binding is cast to
     * HTMLOptionsCollection with no further check.
     */
    static HTMLOptionsCollection asOptionsCollection(ESObject thisObject) throws ThrownValue {
        if (thisObject instanceof ECMABinding)
            return (HTMLOptionsCollection)((ECMABinding)thisObject).getBoundObject();
        throw ThrownValue.typeError("This is of an invalid type");
    }
    
    HTMLOptionsCollectionPrototype(JavaScriptEngine engine, ESObject parent) {
        super(Names.object, parent);
        String prototypeName = JavaScriptConstants.PROTOTYPE_NAMES[51];
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.item, 1) {
                @Override
                final long execute() throws Exception {
                    HTMLOptionsCollection thisCollection = asOptionsCollection(getThis());
                    // The script index is converted to a 32-bit int before the lookup.
                    int index = JavaScriptEngine.toInt32(getParm(0));  
                    Node retVal = thisCollection.item(index);
                    // The Node is passed to makeObjectValue exactly as the collection returned it;
                    // no check for a missing item is made here.
                    return JavaScriptEngine.makeObjectValue(retVal);
                }
            });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.namedItem, 1) {
                @Override
                final long execute() throws Exception {
                    HTMLOptionsCollection thisCollection = asOptionsCollection(getThis());
                    // The lookup key is the string form of the first argument.
                    String name = JavaScriptEngine.toString(getParm(0));
                    Node retVal = thisCollection.namedItem(name);
                    return JavaScriptEngine.makeObjectValue(retVal);
                }
            });
    }
  
    /**
     * Two, matching the two functions added above.
     */
    protected final int getNumInitialFields() {
        return 2;
    }
}
