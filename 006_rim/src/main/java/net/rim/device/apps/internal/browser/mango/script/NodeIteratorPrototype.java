package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.traversal.NodeIterator;

/**
 * Prototype for the NodeIterator DOM class.
 */
final class NodeIteratorPrototype extends HostObject {

    /**
     * Converts the object to a NodeIterator
     * 
     * @param obj
     *            object to be converted
     * @return NodeIterator
     * @throws ThrownValue
     *             on conversion error
     */
    static NodeIterator toNodeIterator(ESObject obj)
        throws ThrownValue {
        // A non-binding this throws a script TypeError. A binding to a non-NodeIterator throws
        // ClassCastException from the cast.
        if (obj instanceof ECMABinding) {
            return (NodeIterator) ((ECMABinding) obj)
              .getBoundObject();
        }

        // shouldn't get here
        throw ThrownValue.typeError("This is of an invalid type");
    }

    /**
     * Create instance of prototype.
     * 
     * @param engine
     *            Engine
     * @param objectPrototype
     *            Object prototype
     */
    NodeIteratorPrototype(JavaScriptEngine engine,
                          ESObject objectPrototype) {
        super(Names.object, objectPrototype);

        String[] protoNames = JavaScriptConstants.PROTOTYPE_NAMES;
        final String protoName = protoNames[109];

        // -- NodeIterator

        // readonly attribute Node root;
        // root - getter only

        // readonly attribute unsigned long whatToShow;
        // whatToShow - getter only

        // readonly attribute NodeFilter filter;
        // filter - getter only

        // readonly attribute boolean expandEntityReferences;
        // expandEntityReferences - getter only

        // Node nextNode ()
        // raises(DOMException);
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.nextNode, 0) {
            @Override
            final long execute() throws Exception {
                // Per DOM, nextNode returns null once past the last node, and previousNode returns
                // null before the first.
                NodeIterator iter = toNodeIterator(getThis());
                return JavaScriptEngine.makeObjectValue(iter.nextNode());
            }
        });

        // Node previousNode ()
        // raises(DOMException);
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.previousNode, 0) {
            @Override
            final long execute() throws Exception {
                NodeIterator iter = toNodeIterator(getThis());
                return JavaScriptEngine.makeObjectValue(iter.previousNode());
            }
        });

        // void detach();
        addFunction(new HostMethod(engine, protoName,
                                                JavaScriptConstants.detach, 0) {
            @Override
            final long execute() throws Exception {
                NodeIterator iter = toNodeIterator(getThis());
                // Per DOM, nextNode and previousNode on a detached iterator raise DOMException,
                // which propagates out of execute.
                iter.detach();
                return Value.DEFAULT;
            }
        });
    }

    /**
     * Get number of initial fields.
     * 
     * @return Number of initial fields
     */
    protected final int getNumInitialFields() {
        // Matches the three functions added; the four read-only attributes are not counted.
        return 3;
    }

}
