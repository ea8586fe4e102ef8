package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.html2.HTMLElement;
import org.w3c.dom.html2.HTMLSelectElement;

/**
 * Prototype for HTML select elements.
 */
final class SelectElementPrototype extends HostObject
{
    /**
     * Converts an object to a select element, or throws an exception if the
     * object is not a select element.
     * @param thisObj The object to convert
     * @return thisObj as a select element
     * @exception ThrownValue
     */
    static HTMLSelectElement asSelectElement(ESObject thisObj) throws ThrownValue
    {
        // Only bound host objects pass this check. The bound object must also be a select
        // element.
        if (thisObj instanceof ECMABinding
            && ((ECMABinding)thisObj).getBoundObject() instanceof HTMLSelectElement)
        {
            return (HTMLSelectElement)((ECMABinding)thisObj).getBoundObject();
        }

        throw ThrownValue.typeError("This is of an invalid type");
    }

    /**
     * Class constructor
     * @param engine JavaScript engine
     * @param parent Parent object
     */
    SelectElementPrototype(JavaScriptEngine engine, ESObject parent)
    {
        // getNumInitialFields must stay equal to the number of functions added below.
        super(Names.object, parent);

        String fn = JavaScriptConstants.PROTOTYPE_NAMES[64];

        // Both arguments are required, since HostMethod rejects calls with fewer than 2. Each is
        // converted to an object and cast to HTMLElement.
        addFunction(new HostMethod(engine, fn, JavaScriptConstants.add, 2) {
            @Override
            final long execute() throws Exception {
                asSelectElement(getThis()).add(
                    (HTMLElement)JavaScriptEngine.toObject(getParm(0)),
                    (HTMLElement)JavaScriptEngine.toObject(getParm(1)));
                return Value.DEFAULT;
            }});

        addFunction(new HostMethod(engine, fn, JavaScriptConstants.remove, 1) {
            @Override
            final long execute() throws Exception {
                // The index is converted with ECMAScript ToInt32 semantics before removal.
                asSelectElement(getThis()).remove(JavaScriptEngine.toInt32(getParm(0)));
                return Value.DEFAULT;
            }});

        // blur and focus take no arguments, so HostMethod performs no parameter-count check.
        addFunction(new HostMethod(engine, fn, JavaScriptConstants.blur, 0) {
            @Override
            final long execute() throws Exception {
                asSelectElement(getThis()).blur();
                return Value.DEFAULT;
            }});

        addFunction(new HostMethod(engine, fn, JavaScriptConstants.focus, 0) {
            @Override
            final long execute() throws Exception {
                asSelectElement(getThis()).focus();
                return Value.DEFAULT;
            }});
    }

    /**
     * @see HostObject#getNumInitialFields()
     */
    protected final int getNumInitialFields()
    {
        // This counts the four functions added in the constructor: add, remove, blur and focus.
        return 4;
    }
}
