/*
 * Global object for a window's script context that forwards property access to its BaseWindow
 * controller. Writes combine the controller's answer with a local store, in different ways for
 * fields and for elements. clearWindow drops the controller, and after that the forwarding
 * methods, which dereference it, cannot be used.
 */
package net.rim.device.apps.internal.browser.mango.windowimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.engine.ECMABinding;
import net.rim.ecmascript.runtime.GlobalObject;
import net.rim.ecmascript.runtime.Names;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

final class WindowBindingObject extends GlobalObject
    implements ECMABinding
{

    WindowBindingObject(BaseWindow controller)
    {
        super(JavaScriptConstants.PROTOTYPE_NAMES[10]);
        _controller = controller;
    }

    final void clearWindow()
    {
        _controller = null;
    }

    public final Object getBoundObject()
    {
        return _controller;
    }

    public final long requestFieldValue(String name)
        throws ThrownValue
    {
        long r;
        // Takes the controller's value unless it is Value.DEFAULT, and otherwise the local field.
        // If that local value has type code 2 and the name is not the Names.undefined instance, it
        // takes the result of requestUnknownField.
        if((r = _controller.requestFieldValue(name)) == Value.DEFAULT && Value.getType(r = noRedirectGetField(name)) == 2 && name != Names.undefined)
            r = _controller.requestUnknownField(name);
        return r;
    }

    public final boolean notifyFieldChanged(String name, long value)
        throws ThrownValue
    {
        boolean r;
        // The local field is written only when the controller returns true, and the result is then
        // the outcome of the local write. A false from the controller is returned unchanged.
        if(r = _controller.notifyFieldChanged(name, value))
            r = noRedirectPutField(name, value);
        return r;
    }

    public final long requestElementValue(long element)
        throws ThrownValue
    {
        long r;
        r = _controller.requestElementValue(element);
        return r;
    }

    public final boolean notifyElementChanged(long element, long value)
        throws ThrownValue
    {
        boolean r;
        // Works the opposite way to notifyFieldChanged: the local element is written only when the
        // controller returns false.
        if(!(r = _controller.notifyElementChanged(element, value)))
            r = noRedirectPutElement(element, value);
        return r;
    }

    public final void enumerate(Vector fields, boolean hiddenFields)
    {
        super.enumerate(fields, hiddenFields);
        _controller.enumerateCustomFields(fields);
    }

    public final void addField(String s, int i, long l)
    {
        // Every field added through this object gets bits 0x18 set in its flags, on top of those
        // passed in.
        super.addField(s, i | 0x18, l);
    }

    private BaseWindow _controller;
}
