/*
 * Presents a Window to scripts by redirecting property reads and writes. Reads of the location,
 * self, window, top, parent, frames and toString constants are answered from the wrapped Window or
 * from cached objects. Other names are looked up as named frames, and only location may be
 * assigned. Every unmatched read or write throws the engine's same-origin violation.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.api.script.ScriptableFunction;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.ecmascript.runtime.Convert;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.RedirectedObject;
import net.rim.ecmascript.runtime.ThrownValue;
import net.rim.ecmascript.runtime.Value;

/**
 * A representation of a window in the ECMAScript runtime environment.
 */
final class WindowObject extends RedirectedObject
{
    /**
     * Shared by all instances, this is built with a fixed string made of the object and window
     * constants inside brackets.
     */
    private static final ScriptableFunction objectToString =
        new ConstantFunction('[' + JavaScriptConstants.object + ' ' + JavaScriptConstants.window + ']');

    private Window window;
    private WindowLocationRedirect location;

    /**
     * Class constructor.
     * @param window Window instance
     * @param parent parent object
     */
    WindowObject(Window window, ESObject parent)
    {
        super(JavaScriptConstants.PROTOTYPE_NAMES[10], parent);
        this.window = window;
        // Created once per WindowObject, so every read of location returns the same redirect
        // object.
        location = new WindowLocationRedirect(window, parent);
    }

    /**
     * @see net.rim.ecmascript.runtime.RedirectedObject#requestFieldValue(String)
     */
    public final long requestFieldValue(String name) throws ThrownValue
    {
        // Names are compared by reference, so only the identical constant String instances match
        // these branches.
        if (name == JavaScriptConstants.location)
        {
            return Value.makeObjectValue(location);
        }
        else if (name == JavaScriptConstants.self)
        {
            return JavaScriptEngine.makeObjectValue(window.getSelf());
        }
        else  if (name == JavaScriptConstants.window)
        {
            return JavaScriptEngine.makeObjectValue(window.getWindow());
        }
        else if (name == JavaScriptConstants.top)
        {
            return JavaScriptEngine.makeObjectValue(window.getTop());
        }
        else if (name == JavaScriptConstants.parent)
        {
            return JavaScriptEngine.makeObjectValue(window.getParent());
        }
        else if (name == JavaScriptConstants.frames)
        {
            return JavaScriptEngine.makeObjectValue(window.getFrames());
        }
        else if (name == JavaScriptConstants.toString)
        {
            return JavaScriptEngine.makeObjectValue(objectToString);
        }

        // A name matching no fixed property is tried as a frame name, and a null result means
        // there is no frame by that name.
        Window namedWindow = window.getFrames().getNamedItem(name);
        if (namedWindow != null)
        {
            return JavaScriptEngine.makeObjectValue(namedWindow);
        }

        throw JavaScriptEngine.sameOriginViolation();
    }

    /**
     * @see net.rim.ecmascript.runtime.RedirectedObject#notifyFieldChanged(String, long)
     */
    public final boolean notifyFieldChanged(String name, long val) throws ThrownValue
    {
        if (name == JavaScriptConstants.location)
        {
            // Assigning location converts the value to a string and sets it as the script href;
            // location is the only writable name.
            window.getLocation().setScriptHref(Convert.toString(val));
            return false;
        }

        throw JavaScriptEngine.sameOriginViolation();
    }
}
