/*
 * Extends the base event with one arbitrary detail object that callers supply at initialization
 * and script can read but not replace. Both initializers run the base event's checks first and
 * then store the detail. resetFields clears it along with the inherited state.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.events.CustomEvent;
import net.rim.ecmascript.runtime.ThrownValue;

/**
 * Implements CustomEvent.
 */
class CustomEventImpl
extends EventImpl
implements CustomEvent {

    /**
     * Payload handed to script as an object value; null until an initializer sets it, and null
     * again after resetFields.
     */
    private Object detail;

    protected void resetFields() {
        super.resetFields();
        detail = null;
    }

    public final void initCustomEvent(String eventTypeArg,
                                        boolean canBubbleArg,
                                        boolean cancelableArg,
                                        Object detailArg) {
        // The base initializer throws while a dispatch target is set or when the type is null, so
        // a rejected call leaves the previous detail in place.
        super.initEvent(eventTypeArg, canBubbleArg, cancelableArg);
        detail = detailArg;
    }

    public void initCustomEventNS(String namespaceURIArg,
                                    String eventTypeArg,
                                    boolean canBubbleArg,
                                    boolean cancelableArg,
                                    Object detailArg) {
        super.initEventNS(namespaceURIArg, eventTypeArg, canBubbleArg, cancelableArg);
        detail = detailArg;
    }

    public Object getDetail() {
        return detail;
    }

    // AUTOGEN BEGIN: CustomEvent getField

    protected void enumerateCustomFields(Vector v) {
        super.enumerateCustomFields(v);
        v.addElement(JavaScriptConstants.detail);
    }

    protected long autogen_getField(String id)
    throws ThrownValue {
        // Ids are compared by reference, so only the shared JavaScriptConstants instance matches;
        // any other string falls through to the base event's fields.
        if (id == JavaScriptConstants.detail) {
            return JavaScriptEngine.makeObjectValue(getDetail());
        }
        return super.autogen_getField(id);
    }

    // AUTOGEN END: CustomEvent getField
    // AUTOGEN BEGIN: CustomEvent putField

    protected boolean autogen_putField(String id, long val)
    throws ThrownValue {
        // detail is read-only from script: the write is refused and the field keeps the value the
        // initializer gave it.
        if (id == JavaScriptConstants.detail) {
            return false;
        }
        return super.autogen_putField(id, val);
    }

    // AUTOGEN END: CustomEvent putField
}
