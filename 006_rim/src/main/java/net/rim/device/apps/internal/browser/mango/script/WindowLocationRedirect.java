/*
 * Guards a window's location object for scripts. Every field read throws the engine's same-origin
 * violation, and every field write is checked by notifyFieldChanged against a single permitted
 * name.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.window.Window;
import net.rim.ecmascript.runtime.Convert;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.RedirectedObject;
import net.rim.ecmascript.runtime.ThrownValue;

final class WindowLocationRedirect extends RedirectedObject {
    /**
     * The window whose location receives a new href; set once in the constructor.
     */
    private Window window;
    
    WindowLocationRedirect(Window window, ESObject parent) {
        super(JavaScriptConstants.PROTOTYPE_NAMES[6], parent);
        this.window = window;
    }
    
    public final long requestFieldValue(String name) throws ThrownValue {
        throw JavaScriptEngine.sameOriginViolation();
    }

    // Only assigning href is let through; it navigates the window.
    public final boolean notifyFieldChanged(String name, long value) throws ThrownValue {
        // The name is compared by reference with the href constant; on a match the value is
        // converted to a string, set as the script href, and true is returned.
        if (name == JavaScriptConstants.href) {
            this.window.getLocation().setScriptHref(Convert.toString(value));
            return true;
        }
        else {
            throw JavaScriptEngine.sameOriginViolation();
        }
    }
}
