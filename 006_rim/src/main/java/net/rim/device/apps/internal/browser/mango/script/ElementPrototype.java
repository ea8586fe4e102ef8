/*
 * Builds the script prototype for DOM elements by registering one host method per element
 * operation in the constructor. Each method's execute takes the script this value, unwraps the
 * Java object bound behind it, converts the script arguments to Java strings or objects, calls the
 * matching DOM method and wraps any result back into an engine value. Most methods unwrap through
 * unwrapElement; the two selector methods use unwrapNodeSelector, which also checks the bound
 * object's type. Methods whose DOM call returns nothing hand back Value.DEFAULT.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import net.rim.device.apps.internal.browser.mango.w3c.NodeSelector;

/**
 * Runtime type.
 */

final class ElementPrototype extends HostObject {

    /**
     * This turns the ECMAScript object referenced by <code>thisValue</code> into a
     * <code>Element</code>, or throws an exception if the object is of the wrong type.
     * @param thisValue the ECMAScript <code>this</code> value.
     * @return the unwrapped result.
     * @throws ThrownValue Typically if <code>thisValue</code> is of the wrong type.
     */

    static Element unwrapElement(final ESObject thisValue) throws ThrownValue {
        // Only the wrapper type is tested here; the cast below assumes that whatever the binding
        // holds is an Element.
        if (thisValue instanceof ECMABinding) {
            return (Element)((ECMABinding)(thisValue)).getBoundObject();
        }
        // Reached when this is not a binding at all, for example a plain script object passed in
        // through call, so the script sees a TypeError.
        throw ThrownValue.typeError("This is of an invalid type"); //$NON-NLS-1$
    }

    /**
     * This turns the ECMAScript object referenced by <code>thisValue</code> into a
     * <code>NodeSelector</code>, or throws an exception if the object is of the wrong type.
     * @param thisValue the ECMAScript <code>this</code> value.
     * @return the unwrapped result.
     * @throws ThrownValue Typically if <code>thisValue</code> is of the wrong type.
     */

    static NodeSelector unwrapNodeSelector(final ESObject thisValue) throws ThrownValue {
        // Same binding check as unwrapElement, but the bound object must be a NodeSelector. The
        // selector methods need that interface, not Element.
        if (thisValue instanceof ECMABinding && ((ECMABinding)thisValue).getBoundObject() instanceof NodeSelector) {
            return (NodeSelector)((ECMABinding)(thisValue)).getBoundObject();
        }
        // Reached both for non-bindings and for bindings whose object does not implement
        // NodeSelector, so both cases give the same script TypeError.
        throw ThrownValue.typeError("This is of an invalid type"); //$NON-NLS-1$
    }

    /**
     * Creates the type and adds its script methods.
     * @param act the script engine the methods belong to.
     * @param proto the prototype passed on to the superclass.
     */

    ElementPrototype(JavaScriptEngine act, ESObject proto) {
        // The parent prototype is handed to the superclass, so lookups that miss on this prototype
        // continue up the chain given by the caller.
        super(Names.object, proto);
        final String[] valueNames = JavaScriptConstants.PROTOTYPE_NAMES;
        // The name taken from the shared table is passed to every HostMethod below, together with
        // that method's own name constant and its declared argument count.
        final String VALUE_17 = valueNames[17];

        addFunction(new HostMethod(act, VALUE_17, JavaScriptConstants.getAttribute, 1) {
            @Override
            final long execute() throws Exception {
                // Unlike the other methods here, getAttribute hands its own HostMethod to the
                // engine helper, so reading the argument, converting it and building the return
                // value all happen inside getAttributeValue.
                return JavaScriptEngine.getAttributeValue(this);
            }
        });

        addFunction(new HostMethod(act, VALUE_17, JavaScriptConstants.setAttribute, 2) {
            @Override
            final long execute() throws Exception {
                // Both the name and the value go through toString, so a number such as 5 given as
                // the value is stored as the attribute text "5".
                unwrapElement(getThis()).setAttribute(JavaScriptEngine.toString(getParm(0)),
                        JavaScriptEngine.toString(getParm(1)));
                // setAttribute has no DOM result, so the script call yields the engine's default
                // value.
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(act, VALUE_17, JavaScriptConstants.removeAttribute, 1) {
            @Override
            final long execute() throws Exception {
                unwrapElement(getThis()).removeAttribute(JavaScriptEngine.toString(getParm(0)));
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(act, VALUE_17, JavaScriptConstants.getAttributeNode, 1) {
            @Override
            final long execute() throws Exception {
                // The Attr the element returns is wrapped with makeObjectValue, so script code
                // gets an object it can pass back to setAttributeNode or removeAttributeNode.
                return JavaScriptEngine.makeObjectValue(unwrapElement(getThis()).getAttributeNode(
                        JavaScriptEngine.toString(getParm(0))));
            }
        });

        addFunction(new HostMethod(act, VALUE_17, JavaScriptConstants.setAttributeNode, 1) {
            @Override
            final long execute() throws Exception {
                // The argument is turned into a Java object and cast to Attr, so passing anything
                // other than an attribute node fails at the cast before the element is touched.
                return JavaScriptEngine.makeObjectValue(unwrapElement(getThis())
                        .setAttributeNode((Attr)JavaScriptEngine.toObject(getParm(0))));
            }
        });

        addFunction(new HostMethod(act, VALUE_17, JavaScriptConstants.removeAttributeNode, 1) {
            @Override
            final long execute() throws Exception {
                // The removed Attr is returned to the script wrapped as an object value.
                return JavaScriptEngine.makeObjectValue(unwrapElement(getThis())
                        .removeAttributeNode((Attr)JavaScriptEngine.toObject(getParm(0))));
            }
        });

        addFunction(new HostMethod(act, VALUE_17, JavaScriptConstants.getElementsByTagName, 1) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(unwrapElement(getThis())
                        .getElementsByTagName(JavaScriptEngine.toString(getParm(0))));
            }
        });

        addFunction(new HostMethod(act, VALUE_17, JavaScriptConstants.getAttributeNS, 2) {
            @Override
            final long execute() throws Exception {
                // The namespace argument goes through the three-argument toString overload while
                // the local name uses the one-argument form; every NS method in this class keeps
                // that split.
                return JavaScriptEngine.makeStringValue(unwrapElement(getThis()).getAttributeNS(
                        JavaScriptEngine.toString(1, 0, getParm(0)),
                        JavaScriptEngine.toString(getParm(1))));
            }
        });

        addFunction(new HostMethod(act, VALUE_17, JavaScriptConstants.setAttributeNS, 3) {
            @Override
            final long execute() throws Exception {
                unwrapElement(getThis()).setAttributeNS(
                        JavaScriptEngine.toString(1, 0, getParm(0)),
                        JavaScriptEngine.toString(getParm(1)), JavaScriptEngine.toString(getParm(2)));
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(act, VALUE_17, JavaScriptConstants.removeAttributeNS, 2) {
            @Override
            final long execute() throws Exception {
                unwrapElement(getThis()).removeAttributeNS(
                        JavaScriptEngine.toString(1, 0, getParm(0)),
                        JavaScriptEngine.toString(getParm(1)));
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(act, VALUE_17, JavaScriptConstants.getAttributeNodeNS, 2) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(unwrapElement(getThis()).getAttributeNodeNS(
                        JavaScriptEngine.toString(1, 0, getParm(0)),
                        JavaScriptEngine.toString(getParm(1))));
            }
        });

        // Takes one argument, unlike the other NS methods, because the Attr node carries its own
        // namespace and name.
        addFunction(new HostMethod(act, VALUE_17, JavaScriptConstants.setAttributeNodeNS, 1) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(unwrapElement(getThis())
                        .setAttributeNodeNS((Attr)JavaScriptEngine.toObject(getParm(0))));
            }
        });

        addFunction(new HostMethod(act, VALUE_17, JavaScriptConstants.getElementsByTagNameNS, 2) {
            @Override
            final long execute() throws Exception {
                // Both arguments are converted before the DOM call, namespace first, then the
                // local name.
                return JavaScriptEngine.makeObjectValue(unwrapElement(getThis())
                        .getElementsByTagNameNS(
                                JavaScriptEngine.toString(1, 0, getParm(0)),
                                JavaScriptEngine.toString(getParm(1))));
            }
        });

        addFunction(new HostMethod(act, VALUE_17, JavaScriptConstants.hasAttribute, 1) {
            @Override
            final long execute() throws Exception {
                // The Java boolean from the element is turned into a script boolean with
                // makeBooleanValue.
                return JavaScriptEngine.makeBooleanValue(unwrapElement(getThis())
                        .hasAttribute(JavaScriptEngine.toString(getParm(0))));
            }
        });

        addFunction(new HostMethod(act, VALUE_17, JavaScriptConstants.hasAttributeNS, 2) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeBooleanValue(unwrapElement(getThis()).hasAttributeNS(
                        JavaScriptEngine.toString(1, 0, getParm(0)),
                        JavaScriptEngine.toString(getParm(1))));
            }
        });

        addFunction(new HostMethod(act, VALUE_17, JavaScriptConstants.querySelector, 1) {
            @Override
            final long execute() throws Exception {
                // Goes through unwrapNodeSelector rather than unwrapElement, so an element whose
                // bound object lacks the NodeSelector interface gets a TypeError here.
                return JavaScriptEngine.makeObjectValue(unwrapNodeSelector(getThis()).querySelector(
                        JavaScriptEngine.toString(getParm(0))));
            }
        });

        addFunction(new HostMethod(act, VALUE_17, JavaScriptConstants.querySelectorAll, 1) {
            @Override
            final long execute() throws Exception {
                // The selector string is converted with toString and the list the selector returns
                // is wrapped as one object value.
                return JavaScriptEngine.makeObjectValue(unwrapNodeSelector(getThis())
                        .querySelectorAll(JavaScriptEngine.toString(getParm(0))));
            }
        });
    }

    protected final int getNumInitialFields() {
        // Seventeen matches the number of methods registered in the constructor; every other
        // prototype in this package likewise returns its own method count.
        return 17;
    }
}
