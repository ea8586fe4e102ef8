package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.html5.HTML5FormElement;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.html2.HTMLFormElement;

/**
 * Prototype for all HTML form elements.
 */
final class FormElementPrototype extends HostObject
{
    /**
     * Converts an object to a form element, or throws an exception if the
     * object is not a form element.
     * @param thisObj The object to convert
     * @return thisObj as a form element
     * @exception ThrownValue
     */
    static HTMLFormElement asHTMLFormElement(ESObject thisObj) throws ThrownValue
    {
        // The same bound object may also be cast to HTML5FormElement by asHTML5FormElement. Both
        // helpers reject non-binding receivers alike.
        if (thisObj instanceof ECMABinding)
        {
            return (HTMLFormElement)((ECMABinding)thisObj).getBoundObject();
        }

        throw ThrownValue.typeError("This is of an invalid type");
    }

    /**
     * Converts an object to an HTML5 form element, or throws an exception if
     * the object is not a form element.
     * @param thisObj The object to convert
     * @return thisObj as an HTML5 form element
     * @exception ThrownValue
     */
    static HTML5FormElement asHTML5FormElement(ESObject thisObj) throws ThrownValue
    {
        if (thisObj instanceof ECMABinding)
        {
            return (HTML5FormElement)((ECMABinding)thisObj).getBoundObject();
        }

        throw ThrownValue.typeError("This is of an invalid type");
    }

    /**
     * Class constructor
     * @param engine JavaScript engine
     * @param parent Parent object
     */
    FormElementPrototype(JavaScriptEngine engine, ESObject parent)
    {
        super(Names.object, parent);

        // Both the standard and the HTML5 methods are registered on this one prototype.
        String fn = JavaScriptConstants.PROTOTYPE_NAMES[63];

        // Standard form element functions
        addFunction(new HostMethod(engine, fn, JavaScriptConstants.submit, 0) {
            @Override
            final long execute() throws Exception {
                FormElementPrototype.asHTMLFormElement(getThis()).submit();
                return Value.DEFAULT;
            }});
        addFunction(new HostMethod(engine, fn, JavaScriptConstants.reset, 0) {
            @Override
            final long execute() throws Exception {
                FormElementPrototype.asHTMLFormElement(getThis()).reset();
                return Value.DEFAULT;
            }});

        // HTML5 extensions to form elements
        addFunction(new HostMethod(engine, fn, JavaScriptConstants.item, 1) {
            @Override
            final long execute() throws Exception {
                // The index is converted with ToInt32, and the element found is wrapped as a
                // script object.
                return JavaScriptEngine.makeObjectValue(asHTML5FormElement(getThis()).item(
                    JavaScriptEngine.toInt32(getParm(0))));
            }});
        addFunction(new HostMethod(engine, fn, JavaScriptConstants.namedItem, 1) {
            @Override
            final long execute() throws Exception {
                // The name is converted to a string before lookup.
                return JavaScriptEngine.makeObjectValue(asHTML5FormElement(getThis()).namedItem(
                    JavaScriptEngine.toString(getParm(0))));
            }});
    }

    /**
     * @see HostObject#getNumInitialFields()
     */
    protected final int getNumInitialFields()
    {
        // This counts the four functions added in the constructor: submit, reset, item and
        // namedItem.
        return 4;
    }
}
