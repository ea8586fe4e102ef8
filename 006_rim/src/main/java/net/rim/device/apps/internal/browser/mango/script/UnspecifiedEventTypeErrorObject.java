/*
 * Holds a single constant visible to scripts, the unspecified event type error code, set to 0 with
 * flag 5; it extends ESObject directly rather than HostObject.
 */
package net.rim.device.apps.internal.browser.mango.script;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.ecmascript.runtime.ESObject;
import net.rim.ecmascript.runtime.Names;

final class UnspecifiedEventTypeErrorObject extends ESObject {
    
    UnspecifiedEventTypeErrorObject(ESObject parent) {
        super(Names.object, parent);
        
        addField(JavaScriptConstants.UNSPECIFIED_EVENT_TYPE_ERR, 5, JavaScriptEngine.makeIntegerValue(0));
    }
    
    protected final int getNumInitialFields() {
        return 1;
    }
}
