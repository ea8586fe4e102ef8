/*
 * Builds the script prototype for CSS primitive values. The constructor adds 26 integer unit-type
 * fields and 7 HostMethod wrappers. Each wrapper resolves `this` through asCSSPrimitiveValue,
 * converts its script arguments, calls the matching method of the bound
 * org.w3c.dom.css.CSSPrimitiveValue and wraps any result for the engine. HostMethod.run checks the
 * argument count before each execute call and turns Java exceptions into script errors around it.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.css.CSSPrimitiveValue;

/**
 * Prototype for CSS primitive value objects.
 */
final class CSSPrimitiveValuePrototype extends HostObject
{
    /**
     * Converts an object to a CSS primitive value, or throws an exception if
     * the object is not a CSS primitive value.
     * @param thisObj The object to convert
     * @return thisObj as a CSS primitive value
     * @exception ThrownValue
     */
    static CSSPrimitiveValue asCSSPrimitiveValue(ESObject thisObj) throws ThrownValue
    {
        // Any receiver that is not an ECMABinding, such as a plain script object, is rejected with
        // a TypeError.
        if (thisObj instanceof ECMABinding)
        {
            // The bound object is cast without a type check. A ClassCastException raised here
            // inside a HostMethod goes through engine.javaToEcma instead of becoming this method's
            // TypeError.
            return (CSSPrimitiveValue)((ECMABinding)thisObj).getBoundObject();
        }

        throw ThrownValue.typeError("This is of an invalid type");
    }

    /**
     * Class constructor
     * @param engine JavaScript engine
     * @param parent Parent object
     */
    CSSPrimitiveValuePrototype(JavaScriptEngine engine, ESObject parent)
    {
        super(Names.object, parent);

        // The codes run 0 to 25 in declaration order, matching CSSPrimitiveValue's unit-type
        // constants. A script can therefore pass CSS_PX (5) straight in as the unit argument of
        // setFloatValue or getFloatValue.
        addField(JavaScriptConstants.CSS_UNKNOWN, 5, JavaScriptEngine.makeIntegerValue(0));
        addField(JavaScriptConstants.CSS_NUMBER, 5, JavaScriptEngine.makeIntegerValue(1));
        addField(JavaScriptConstants.CSS_PERCENTAGE, 5, JavaScriptEngine.makeIntegerValue(2));
        addField(JavaScriptConstants.CSS_EMS, 5, JavaScriptEngine.makeIntegerValue(3));
        addField(JavaScriptConstants.CSS_EXS, 5, JavaScriptEngine.makeIntegerValue(4));
        addField(JavaScriptConstants.CSS_PX, 5, JavaScriptEngine.makeIntegerValue(5));
        addField(JavaScriptConstants.CSS_CM, 5, JavaScriptEngine.makeIntegerValue(6));
        addField(JavaScriptConstants.CSS_MM, 5, JavaScriptEngine.makeIntegerValue(7));
        addField(JavaScriptConstants.CSS_IN, 5, JavaScriptEngine.makeIntegerValue(8));
        addField(JavaScriptConstants.CSS_PT, 5, JavaScriptEngine.makeIntegerValue(9));
        addField(JavaScriptConstants.CSS_PC, 5, JavaScriptEngine.makeIntegerValue(10));
        addField(JavaScriptConstants.CSS_DEG, 5, JavaScriptEngine.makeIntegerValue(11));
        addField(JavaScriptConstants.CSS_RAD, 5, JavaScriptEngine.makeIntegerValue(12));
        addField(JavaScriptConstants.CSS_GRAD, 5, JavaScriptEngine.makeIntegerValue(13));
        addField(JavaScriptConstants.CSS_MS, 5, JavaScriptEngine.makeIntegerValue(14));
        addField(JavaScriptConstants.CSS_S, 5, JavaScriptEngine.makeIntegerValue(15));
        addField(JavaScriptConstants.CSS_HZ, 5, JavaScriptEngine.makeIntegerValue(16));
        addField(JavaScriptConstants.CSS_KHZ, 5, JavaScriptEngine.makeIntegerValue(17));
        addField(JavaScriptConstants.CSS_DIMENSION, 5, JavaScriptEngine.makeIntegerValue(18));
        addField(JavaScriptConstants.CSS_STRING, 5, JavaScriptEngine.makeIntegerValue(19));
        addField(JavaScriptConstants.CSS_URI, 5, JavaScriptEngine.makeIntegerValue(20));
        addField(JavaScriptConstants.CSS_IDENT, 5, JavaScriptEngine.makeIntegerValue(21));
        addField(JavaScriptConstants.CSS_ATTR, 5, JavaScriptEngine.makeIntegerValue(22));
        addField(JavaScriptConstants.CSS_COUNTER, 5, JavaScriptEngine.makeIntegerValue(23));
        addField(JavaScriptConstants.CSS_RECT, 5, JavaScriptEngine.makeIntegerValue(24));
        addField(JavaScriptConstants.CSS_RGBCOLOR, 5, JavaScriptEngine.makeIntegerValue(25));

        // Each method below reports this prototype name, PROTOTYPE_NAMES at index 39, to
        // HostFunction.
        String fn = JavaScriptConstants.PROTOTYPE_NAMES[39];

        // With fewer than two arguments, HostMethod.run throws a TypeError before execute runs.
        addFunction(new HostMethod(engine, fn, JavaScriptConstants.setFloatValue, 2) {
                @Override
                final long execute() throws Exception {
                    // The unit is narrowed to short after toInt32, which keeps only the low 16
                    // bits, so 65541 arrives as 5 (CSS_PX). The number is also narrowed from
                    // double to float.
                    asCSSPrimitiveValue(getThis()).setFloatValue(
                        (short)JavaScriptEngine.toInt32(getParm(0)),
                        (float)JavaScriptEngine.toDouble(getParm(1)));
                    return Value.DEFAULT;
                }});

        addFunction(new HostMethod(engine, fn, JavaScriptConstants.getFloatValue, 1) {
            @Override
            final long execute() throws Exception {
                // The float result is widened to double, so a stored 0.1f reads back as about
                // 0.10000000149, not 0.1.
                return JavaScriptEngine.makeDoubleValue(asCSSPrimitiveValue(getThis()).getFloatValue(
                    (short)JavaScriptEngine.toInt32(getParm(0))));
            }});

        addFunction(new HostMethod(engine, fn, JavaScriptConstants.setStringValue, 2) {
            @Override
            final long execute() throws Exception {
                // The type code is narrowed to short as in setFloatValue, and the value is
                // converted with JavaScriptEngine.toString.
                asCSSPrimitiveValue(getThis()).setStringValue(
                    (short)JavaScriptEngine.toInt32(getParm(0)),
                    JavaScriptEngine.toString(getParm(1)));
                return Value.DEFAULT;
            }});

        // A minimum of 0 turns off the count check, so calls with any number of arguments reach
        // execute.
        addFunction(new HostMethod(engine, fn, JavaScriptConstants.getStringValue, 0) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeStringValue(asCSSPrimitiveValue(getThis()).getStringValue());
            }});

        addFunction(new HostMethod(engine, fn, JavaScriptConstants.getCounterValue, 0) {
            @Override
            final long execute() throws Exception {
                // The returned Counter goes to makeObjectValue unconverted, and the rect and color
                // getters below do the same.
                return JavaScriptEngine.makeObjectValue(asCSSPrimitiveValue(getThis()).getCounterValue());
            }});

        addFunction(new HostMethod(engine, fn, JavaScriptConstants.getRectValue, 0) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(asCSSPrimitiveValue(getThis()).getRectValue());
            }});

        addFunction(new HostMethod(engine, fn, JavaScriptConstants.getRGBColorValue, 0) {
            @Override
            final long execute() throws Exception {
                return JavaScriptEngine.makeObjectValue(asCSSPrimitiveValue(getThis()).getRGBColorValue());
            }});
    }

    /**
     * @see HostObject#getNumInitialFields()
     */
    protected final int getNumInitialFields()
    {
        // Equals the 26 fields plus 7 functions that the constructor adds: 26 + 7 = 33.
        return 33;
    }
}
