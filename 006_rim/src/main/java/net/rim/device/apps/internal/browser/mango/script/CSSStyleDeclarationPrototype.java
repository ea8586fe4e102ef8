/*
 * Exposes CSSStyleDeclaration methods to scripts. The constructor registers six HostMethod
 * wrappers that resolve `this` through asCSSStyleDeclaration and convert their arguments to
 * strings or integers. Each then calls the bound org.w3c.dom.css.CSSStyleDeclaration and wraps the
 * string or object result for the engine.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.css.CSSStyleDeclaration;

/**
 * Prototype for CSS style declaration objects.
 */
final class CSSStyleDeclarationPrototype extends HostObject
{
    /**
     * Converts an object to a CSS style declaration, or throws an exception if
     * the object is not a style declaration.
     * @param thisObj The object to convert
     * @return thisObj as a style declaration
     * @exception ThrownValue
     */
    static CSSStyleDeclaration asCSSStyleDeclaration(ESObject thisObj) throws ThrownValue
    {
        // Any receiver that is not an ECMABinding gets a TypeError, while the bound object itself
        // is cast without a check.
        if (thisObj instanceof ECMABinding)
        {
            return (CSSStyleDeclaration)((ECMABinding)thisObj).getBoundObject();
        }

        throw ThrownValue.typeError("This is of an invalid type");
    }

    /**
     * Class constructor
     * @param engine JavaScript engine
     * @param parent Parent object
     */
    CSSStyleDeclarationPrototype(JavaScriptEngine engine, ESObject parent)
    {
        super(Names.object, parent);

        // Index 37 of PROTOTYPE_NAMES is the prototype name that every method here passes to
        // HostFunction.
        String fn = JavaScriptConstants.PROTOTYPE_NAMES[37];

        addFunction(new HostMethod(engine, fn, JavaScriptConstants.getPropertyValue, 1) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeStringValue(asCSSStyleDeclaration(getThis()).getPropertyValue(
                    JavaScriptEngine.toString(getParm(0))));
            }});

        addFunction(new HostMethod(engine, fn, JavaScriptConstants.getPropertyCSSValue, 1) {
            @Override
            final long execute() throws Exception {
                // Unlike getPropertyValue, which yields a string, this hands the CSSValue object
                // itself to makeObjectValue.
                return JavaScriptEngine.makeObjectValue(asCSSStyleDeclaration(getThis()).getPropertyCSSValue(
                    JavaScriptEngine.toString(getParm(0))));
            }});

        addFunction(new HostMethod(engine, fn, JavaScriptConstants.removeProperty, 1) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeStringValue(asCSSStyleDeclaration(getThis()).removeProperty(
                    JavaScriptEngine.toString(getParm(0))));
            }});

        addFunction(new HostMethod(engine, fn, JavaScriptConstants.getPropertyPriority, 1) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeStringValue(asCSSStyleDeclaration(getThis()).getPropertyPriority(
                    JavaScriptEngine.toString(getParm(0))));
            }});

        // All three arguments are required, including the priority string. A two-argument
        // setProperty call fails the HostMethod.run count check with a TypeError.
        addFunction(new HostMethod(engine, fn, JavaScriptConstants.setProperty, 3) {
            @Override
            final long execute() throws Exception {
                asCSSStyleDeclaration(getThis()).setProperty(
                    JavaScriptEngine.toString(getParm(0)),
                    JavaScriptEngine.toString(getParm(1)),
                    JavaScriptEngine.toString(getParm(2)));
                // setProperty is void, so the script call yields Value.DEFAULT.
                return Value.DEFAULT;
            }});

        addFunction(new HostMethod(engine, fn, JavaScriptConstants.item, 1) {
            @Override
            final long execute() throws Exception {
                // The index goes through toInt32 before DOM item is called, and the returned
                // property name is wrapped as a string value.
                return JavaScriptEngine.makeStringValue(asCSSStyleDeclaration(getThis()).item(
                    JavaScriptEngine.toInt32(getParm(0))));
            }});
    }

    /**
     * @see HostObject#getNumInitialFields()
     */
    protected final int getNumInitialFields()
    {
        // Matches the six functions the constructor adds; no fields are added.
        return 6;
    }
}
