package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.html5.HTML5TextAreaElement;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.html2.HTMLTextAreaElement;

/**
 * Runtime type.
 */

final class HTMLTextAreaElementPrototype extends HostObject {

    /**
     * This turns the ECMAScript object referenced by <code>thisValue</code> into a
     * <code>HTMLTextAreaElement</code>, or throws an exception if the object is of the wrong type.
     * @param thisValue the ECMAScript <code>this</code> value.
     * @return the unwrapped result.
     * @throws ThrownValue Typically if <code>thisValue</code> is of the wrong type.
     */

    static HTMLTextAreaElement unwrapHTMLTextAreaElement(final ESObject thisValue) throws ThrownValue {
        // A null this or one that is not a binding becomes a script TypeError; the bound object is
        // cast directly.
        if (thisValue instanceof ECMABinding) {
            return (HTMLTextAreaElement)((ECMABinding)(thisValue)).getBoundObject();
        }
        throw ThrownValue.typeError("This is of an invalid type"); //$NON-NLS-1$
    }

    /**
     * Creates the type and adds its script methods.
     * @param act the script engine the methods belong to.
     * @param proto the prototype passed on to the superclass.
     */

    HTMLTextAreaElementPrototype(JavaScriptEngine act, ESObject proto) {
        super(Names.object, proto);
        final String[] valueNames = JavaScriptConstants.PROTOTYPE_NAMES;
        // All four methods share the prototype name at index 68 of the shared table.
        final String VALUE_68 = valueNames[68];

        // blur, focus and select give the script no result and return Value.DEFAULT.
        addFunction(new HostMethod(act, VALUE_68, JavaScriptConstants.blur, 0) {
            @Override
            final long execute() throws Exception {
                unwrapHTMLTextAreaElement(getThis()).blur();
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(act, VALUE_68, JavaScriptConstants.focus, 0) {
            @Override
            final long execute() throws Exception {
                unwrapHTMLTextAreaElement(getThis()).focus();
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(act, VALUE_68, JavaScriptConstants.select, 0) {
            @Override
            final long execute() throws Exception {
                unwrapHTMLTextAreaElement(getThis()).select();
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(act, VALUE_68, JavaScriptConstants.setSelectionRange, 2) {
            @Override
            final long execute() throws Exception {
                // The bound object is cast to HTML5TextAreaElement, not HTMLTextAreaElement, so
                // the shared unwrap helper cannot be used and the binding check is inline.
                final ESObject thisValue = getThis();
                // Both range ends go through toInt32, so fractional or string arguments arrive as
                // ints.
                if (thisValue instanceof ECMABinding) {
                    ((HTML5TextAreaElement)(((ECMABinding)thisValue).getBoundObject())).setSelectionRange(
                            JavaScriptEngine.toInt32(getParm(0)), JavaScriptEngine.toInt32(getParm(1)));
                    return Value.DEFAULT;
                }
                throw ThrownValue.typeError("This is of an invalid type"); //$NON-NLS-1$
            }
        });
    }

    /**
     * Matches the four functions added in the constructor.
     */
    protected final int getNumInitialFields() {
        return 4;
    }
}
