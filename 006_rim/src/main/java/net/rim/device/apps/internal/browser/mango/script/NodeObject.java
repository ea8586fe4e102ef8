/*
 * Builds the script object that gives scripts the DOM Node and EventTarget operations. The
 * constructor stores eighteen Node constants as integer fields and registers thirteen HostMethod
 * functions. Each function's execute resolves `this` through getNode or getEventTarget, which
 * unwrap an ECMABinding to its bound Java object or throw a script TypeError. It then converts its
 * arguments with JavaScriptEngine helpers, calls the DOM method and wraps the result as an object,
 * boolean or integer value, or returns Value.DEFAULT when the DOM method has no result.
 * getNumInitialFields reports 31, the sum of those constants and functions.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventTarget;

/**
 * Proxy for JavaScript core objects implementing org.w3c.dom.Node and org.w3c.dom.events.EventTarget interfaces.
 */

final class NodeObject extends HostObject {

    /**
     * Unwraps the Java object behind a script value so it can be used as a Node. Only an
     * ECMABinding is accepted; any other object passed as `this` becomes a script TypeError. A
     * binding whose bound object is not a Node fails the Java cast with ClassCastException
     * instead.
     */
    static Node getNode(ESObject obj) throws ThrownValue {

        if (obj instanceof ECMABinding) {
            return (Node)((ECMABinding)obj).getBoundObject();
        }

        throw ThrownValue.typeError("This is of an invalid type");
    }

    /**
     * Same unwrapping as getNode but cast to EventTarget, for the three event methods, so one
     * bound object serves both the Node and the EventTarget calls.
     */
    static EventTarget getEventTarget(ESObject obj) throws ThrownValue {

        if (obj instanceof ECMABinding) {
            return (EventTarget)((ECMABinding)obj).getBoundObject();
        }

        throw ThrownValue.typeError("This is of an invalid type");
    }

    NodeObject(JavaScriptEngine js, ESObject object_prototype) {

        // Passes Names.object and the given prototype to HostObject before any field is added. The
        // eighteen constant fields that follow take their values from org.w3c.dom.Node, so scripts
        // see the standard codes, for example ELEMENT_NODE as 1 and TEXT_NODE as 3. Each field is
        // added with the same flag argument 5.
        super(Names.object, object_prototype);

        // nodeType constants
        addField(JavaScriptConstants.ELEMENT_NODE, 5, JavaScriptEngine.makeIntegerValue(Node.ELEMENT_NODE));
        addField(JavaScriptConstants.ATTRIBUTE_NODE, 5, JavaScriptEngine.makeIntegerValue(Node.ATTRIBUTE_NODE));
        addField(JavaScriptConstants.TEXT_NODE, 5, JavaScriptEngine.makeIntegerValue(Node.TEXT_NODE));
        addField(JavaScriptConstants.CDATA_SECTION_NODE, 5, JavaScriptEngine.makeIntegerValue(Node.CDATA_SECTION_NODE));
        addField(JavaScriptConstants.ENTITY_REFERENCE_NODE, 5, JavaScriptEngine.makeIntegerValue(Node.ENTITY_REFERENCE_NODE));
        addField(JavaScriptConstants.ENTITY_NODE, 5, JavaScriptEngine.makeIntegerValue(Node.ENTITY_NODE));
        addField(JavaScriptConstants.PROCESSING_INSTRUCTION_NODE, 5, JavaScriptEngine.makeIntegerValue(Node.PROCESSING_INSTRUCTION_NODE));
        addField(JavaScriptConstants.COMMENT_NODE, 5, JavaScriptEngine.makeIntegerValue(Node.COMMENT_NODE));
        addField(JavaScriptConstants.DOCUMENT_NODE, 5, JavaScriptEngine.makeIntegerValue(Node.DOCUMENT_NODE));
        addField(JavaScriptConstants.DOCUMENT_TYPE_NODE, 5, JavaScriptEngine.makeIntegerValue(Node.DOCUMENT_TYPE_NODE));
        addField(JavaScriptConstants.DOCUMENT_FRAGMENT_NODE, 5, JavaScriptEngine.makeIntegerValue(Node.DOCUMENT_FRAGMENT_NODE));
        addField(JavaScriptConstants.NOTATION_NODE, 5, JavaScriptEngine.makeIntegerValue(Node.NOTATION_NODE));

        // DOM 3 related constants.
        addField(JavaScriptConstants.DOCUMENT_POSITION_DISCONNECTED, 5, JavaScriptEngine.makeIntegerValue(Node.DOCUMENT_POSITION_DISCONNECTED));
        // These values are bit flags that compareDocumentPosition combines in its integer result,
        // for example CONTAINS (8) together with PRECEDING (2) gives 10.
        addField(JavaScriptConstants.DOCUMENT_POSITION_PRECEDING, 5, JavaScriptEngine.makeIntegerValue(Node.DOCUMENT_POSITION_PRECEDING));
        addField(JavaScriptConstants.DOCUMENT_POSITION_FOLLOWING, 5, JavaScriptEngine.makeIntegerValue(Node.DOCUMENT_POSITION_FOLLOWING));
        addField(JavaScriptConstants.DOCUMENT_POSITION_CONTAINS, 5, JavaScriptEngine.makeIntegerValue(Node.DOCUMENT_POSITION_CONTAINS));
        addField(JavaScriptConstants.DOCUMENT_POSITION_CONTAINED_BY, 5, JavaScriptEngine.makeIntegerValue(Node.DOCUMENT_POSITION_CONTAINED_BY));
        addField(JavaScriptConstants.DOCUMENT_POSITION_IMPLEMENTATION_SPECIFIC, 5, JavaScriptEngine.makeIntegerValue(Node.DOCUMENT_POSITION_IMPLEMENTATION_SPECIFIC));


        // Every HostMethod built in this constructor receives this same allowOn string, taken from
        // one fixed entry of the prototype name table.
        String allowOn = JavaScriptConstants.PROTOTYPE_NAMES[12];

        // All nodes

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.insertBefore, 2) {
            @Override
            final long execute() throws Exception {
                // The arguments reach the DOM call in script order, new child first and reference
                // child second. Each is converted with toObject and cast to Node, so a non-node
                // argument fails the cast. The node the DOM call returns is wrapped back as an
                // object value.
                return JavaScriptEngine.makeObjectValue(NodeObject.getNode(getThis()).insertBefore((Node)JavaScriptEngine.toObject(getParm(0)),
                                                                                        (Node)JavaScriptEngine.toObject(getParm(1))));
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.replaceChild, 2) {
            @Override
            final long execute() throws Exception {
                // The first argument is the new child and the second the child being replaced,
                // matching the DOM signature; the node the DOM call returns is handed back to the
                // script.
                return JavaScriptEngine.makeObjectValue(NodeObject.getNode(getThis()).replaceChild((Node)JavaScriptEngine.toObject(getParm(0)),
                                                                                        (Node)JavaScriptEngine.toObject(getParm(1))));
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.removeChild, 1) {
            @Override
            final long execute() throws Exception {
                // The removed node that the DOM call returns is given back to the script, wrapped
                // as an object.
                return JavaScriptEngine.makeObjectValue(NodeObject.getNode(getThis()).removeChild((Node)JavaScriptEngine.toObject(getParm(0))));
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.appendChild, 1) {
            @Override
            final long execute() throws Exception {
                // The script receives the node that the DOM appendChild returns, wrapped as an
                // object value.
                return JavaScriptEngine.makeObjectValue(NodeObject.getNode(getThis()).appendChild((Node)JavaScriptEngine.toObject(getParm(0))));
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.hasChildNodes, 0) {
            @Override
            final long execute() throws Exception {
                // The DOM boolean is turned into a script boolean with makeBooleanValue.
                return JavaScriptEngine.makeBooleanValue(NodeObject.getNode(getThis()).hasChildNodes());
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.cloneNode, 1) {
            @Override
            final long execute() throws Exception {
                // The single argument goes through toBoolean to pick a deep copy (true) or a
                // shallow copy (false).
                return JavaScriptEngine.makeObjectValue(NodeObject.getNode(getThis()).cloneNode(JavaScriptEngine.toBoolean(getParm(0))));
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.normalize, 0) {
            @Override
            final long execute() throws Exception {
                // normalize has no DOM result, so the script gets Value.DEFAULT.
                NodeObject.getNode(getThis()).normalize();
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.isSupported, 2) {
            @Override
            final long execute() throws Exception {
                // Both arguments, the feature and the version, are converted to strings before the
                // DOM query.
                return JavaScriptEngine.makeBooleanValue(NodeObject.getNode(getThis()).isSupported(JavaScriptEngine.toString(getParm(0)),
                                                                                        JavaScriptEngine.toString(getParm(1))));
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.hasAttributes, 0) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeBooleanValue(NodeObject.getNode(getThis()).hasAttributes());
            }
        });
        
        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.compareDocumentPosition, 1) {
            @Override
            final long execute() throws Exception {
                // The int bitmask from the DOM call is returned as an integer value and can be
                // tested against the DOM 3 constants above.
                return JavaScriptEngine.makeIntegerValue(NodeObject.getNode(getThis()).compareDocumentPosition((Node)JavaScriptEngine.toObject(getParm(0))));
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.addEventListener, 3) {
            @Override
            final long execute() throws Exception {
                // The listener is not passed as is: wrapEventListener turns the script value into
                // the listener object the EventTarget receives, and the third argument goes
                // through toBoolean to give the capture flag.
                NodeObject.getEventTarget(getThis()).addEventListener(JavaScriptEngine.toString(getParm(0)),
                                                           JavaScriptEngine.wrapEventListener(getParm(1)),
                                                           JavaScriptEngine.toBoolean(getParm(2)));
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.removeEventListener, 3) {
            @Override
            final long execute() throws Exception {
                // Removal converts its three arguments exactly as addEventListener does, so the
                // type, the wrapped listener and the capture flag reach the EventTarget in the
                // same form.
                NodeObject.getEventTarget(getThis()).removeEventListener(JavaScriptEngine.toString(getParm(0)),
                                                              JavaScriptEngine.wrapEventListener(getParm(1)),
                                                              JavaScriptEngine.toBoolean(getParm(2)));
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(js, allowOn, JavaScriptConstants.dispatchEvent, 1) {
            @Override
            final long execute() throws Exception {
                // The argument is cast to org.w3c.dom.events.Event after toObject. The boolean
                // that dispatchEvent returns is passed back to the script.
                return JavaScriptEngine.makeBooleanValue(NodeObject.getEventTarget(getThis()).dispatchEvent((Event)JavaScriptEngine.toObject(getParm(0))));
            }
        });
    }

    /**
     * 31 equals the eighteen constants plus the thirteen functions added in the constructor, so
     * this figure has to move with them.
     */
    protected final int getNumInitialFields() {
        return 31;
    }

}
