/*
 * Builds the anchor prototype object and registers blur, focus and toString as host methods under
 * the prototype name at index 89. Each method first unwraps its this value to the bound
 * HTMLAnchorElement. Blur and focus return the default value, and toString returns the anchor's
 * href as a string value.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

import org.w3c.dom.html2.HTMLAnchorElement;

final class AnchorPrototype extends HostObject
{
    /**
     * Casts the bound object of an ECMABinding. Any other object raises a script TypeError, and a
     * binding to a non-anchor object fails the cast with a ClassCastException.
     */
    static HTMLAnchorElement unwrapAnchor(ESObject object) throws ThrownValue
    {
        if (object instanceof ECMABinding)
            return (HTMLAnchorElement)((ECMABinding)object).getBoundObject();
        else
            throw ThrownValue.typeError("This is of an invalid type");
    }

    AnchorPrototype(JavaScriptEngine engine, ESObject prototypeObject)
    {
        super(Names.object, prototypeObject);

        String prototypeName = JavaScriptConstants.PROTOTYPE_NAMES[89];

        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.blur, 0)
        {
            @Override
            final long execute() throws Exception
            {
                unwrapAnchor(getThis()).blur();
                return Value.DEFAULT;
            }
        });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.focus, 0)
        {
            @Override
            final long execute() throws Exception
            {
                unwrapAnchor(getThis()).focus();
                return Value.DEFAULT;
            }
        });
        addFunction(new HostMethod(engine, prototypeName, JavaScriptConstants.toString, 0)
        {
            @Override
            final long execute() throws Exception
            {
                return JavaScriptEngine.makeStringValue(unwrapAnchor(getThis()).getHref());
            }
        });
    }

    /**
     * Returns 3, the same count as the methods the constructor adds.
     */
    protected final int getNumInitialFields()
    {
        return 3;
    }
}
