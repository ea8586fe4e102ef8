package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.html2.HTMLDocument;

/**
 * Runtime type.
 */

final class HTMLDocumentPrototype extends HostObject {

    /**
     * This turns the ECMAScript object referenced by <code>thisValue</code> into a
     * <code>HTMLDocument</code>, or throws an exception if the object is of the wrong type.
     * @param thisValue the ECMAScript <code>this</code> value.
     * @return the unwrapped result.
     * @throws ThrownValue Typically if <code>thisValue</code> is of the wrong type.
     */

    static HTMLDocument unwrapHTMLDocument(final ESObject thisValue) throws ThrownValue {
        // A null this or one that is not a binding becomes a script TypeError; the bound object
        // itself is cast without a check.
        if (thisValue instanceof ECMABinding) {
            return (HTMLDocument)((ECMABinding)(thisValue)).getBoundObject();
        }
        throw ThrownValue.typeError("This is of an invalid type"); //$NON-NLS-1$
    }

    /**
     * Creates the type and adds its script methods.
     * @param act the script engine the methods belong to.
     * @param proto the prototype passed on to the superclass.
     */

    HTMLDocumentPrototype(JavaScriptEngine act, ESObject proto) {
        super(Names.object, proto);
        final String[] valueNames = JavaScriptConstants.PROTOTYPE_NAMES;
        // All methods of this type share the prototype name at index 52 of the shared table.
        final String VALUE_52 = valueNames[52];

        // open, close, write and writeln give the script no result, so each returns Value.DEFAULT.
        addFunction(new HostMethod(act, VALUE_52, JavaScriptConstants.open, 0) {
            @Override
            final long execute() throws Exception {
                unwrapHTMLDocument(getThis()).open();
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(act, VALUE_52, JavaScriptConstants.close, 0) {
            @Override
            final long execute() throws Exception {
                unwrapHTMLDocument(getThis()).close();
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(act, VALUE_52, JavaScriptConstants.write, 1) {
            @Override
            final long execute() throws Exception {
                // Every script argument is joined into one string before writing. writeln uses the
                // separate joinAllArguments helper; keep each call with its own helper.
                unwrapHTMLDocument(getThis()).write(JavaScriptEngine.joinArguments(this));
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(act, VALUE_52, JavaScriptConstants.writeln, 1) {
            @Override
            final long execute() throws Exception {
                unwrapHTMLDocument(getThis()).writeln(JavaScriptEngine.joinAllArguments(this));
                return Value.DEFAULT;
            }
        });

        addFunction(new HostMethod(act, VALUE_52, JavaScriptConstants.getElementsByName, 1) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(unwrapHTMLDocument(getThis())
                        .getElementsByName(JavaScriptEngine.toString(getParm(0))));
            }
        });
    }

    /**
     * Matches the five functions added in the constructor.
     */
    protected final int getNumInitialFields() {
        return 5;
    }
}
