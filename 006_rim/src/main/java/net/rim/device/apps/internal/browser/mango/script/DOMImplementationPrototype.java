package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.css.DOMImplementationCSS;

/**
 * Runtime type.
 */

final class DOMImplementationPrototype extends HostObject {

    /**
     * This turns the ECMAScript object referenced by <code>thisValue</code> into a
     * <code>DOMImplementation</code>, or throws an exception if the object is of the wrong type.
     * @param thisValue the ECMAScript <code>this</code> value.
     * @return the unwrapped result.
     * @throws ThrownValue Typically if <code>thisValue</code> is of the wrong type.
     */

    static DOMImplementation unwrapDOMImplementation(final ESObject thisValue) throws ThrownValue {
        // A null this or one that is not a binding fails the instanceof test and becomes a script
        // TypeError. Only the wrapper is checked; the bound object is cast directly.
        if (thisValue instanceof ECMABinding) {
            return (DOMImplementation)((ECMABinding)(thisValue)).getBoundObject();
        }
        throw ThrownValue.typeError("This is of an invalid type"); //$NON-NLS-1$
    }

    /**
     * Creates the type and adds its script methods.
     * @param act the script engine the methods belong to.
     * @param proto the prototype passed on to the superclass.
     */

    DOMImplementationPrototype(JavaScriptEngine act, ESObject proto) {
        super(Names.object, proto);
        final String[] valueNames = JavaScriptConstants.PROTOTYPE_NAMES;
        // Every method of this type is registered under the prototype name at index 11 of the
        // shared table, so that index must keep naming the same entry.
        final String VALUE_11 = valueNames[11];

        addFunction(new HostMethod(act, VALUE_11, JavaScriptConstants.hasFeature, 2) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeBooleanValue(unwrapDOMImplementation(getThis())
                        .hasFeature(JavaScriptEngine.toString(getParm(0)),
                                JavaScriptEngine.toString(getParm(1))));
            }
        });

        addFunction(new HostMethod(act, VALUE_11, JavaScriptConstants.createDocumentType, 3) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(unwrapDOMImplementation(getThis())
                        .createDocumentType(JavaScriptEngine.toString(getParm(0)),
                                JavaScriptEngine.toString(getParm(1)),
                                JavaScriptEngine.toString(getParm(2))));

            }
        });

        // The engine reads the this value and the arguments from the method object itself, so
        // nothing is unwrapped here.
        addFunction(new HostMethod(act, VALUE_11, JavaScriptConstants.createDocument, 3) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.createDocumentFromScript(this);

            }
        });

        addFunction(new HostMethod(act, VALUE_11, JavaScriptConstants.createCSSStyleSheet, 2) {
            @Override
            final long execute() throws Exception {
                // The bound object is cast to DOMImplementationCSS rather than DOMImplementation,
                // so unwrapDOMImplementation cannot be reused and the binding check is repeated
                // inline.
                final ESObject thisValue = getThis();
                if (thisValue instanceof ECMABinding) {
                    return JavaScriptEngine.makeObjectValue(
                            ((DOMImplementationCSS)((ECMABinding)thisValue).getBoundObject())
                                    .createCSSStyleSheet(JavaScriptEngine.toString(getParm(0)),
                                            JavaScriptEngine.toString(getParm(1))));
                }
                throw ThrownValue.typeError("This is of an invalid type"); //$NON-NLS-1$
            }
        });
    }

    /**
     * Equals the number of addFunction calls in the constructor, here four; keep the two in step
     * when a method is added or removed.
     */
    protected final int getNumInitialFields() {
        return 4;
    }
}
