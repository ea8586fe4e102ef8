/*
 * Extends the UI event with a data string that callers set at initialization and script can read
 * but not write. Both initializers pass a fixed detail of -1 to the UI event initializer and then
 * store the data. resetFields clears the data after the inherited reset.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.events.TextEvent;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.views.AbstractView;

/**
 * Implements TextEvent.
 */
class TextEventImpl
extends UIEventImpl
implements TextEvent {
    /**
     * Null until an initializer sets it and again after resetFields; returned to script as a
     * string value.
     */
    private String data;

    protected final void resetFields() {
        super.resetFields();
        data = null;
    }

    public void initTextEvent(String typeArg, boolean canBubbleArg,
                              boolean cancelableArg, AbstractView viewArg, String dataArg)
    {
        // data is assigned only after this call returns, so an exception from the UI initializer
        // leaves the old data in place.
        super.initUIEvent(typeArg, canBubbleArg, cancelableArg, viewArg, -1);
        data = dataArg;
    }

    public void initTextEventNS(String namespaceURIArg, String typeArg, boolean canBubbleArg,
                                boolean cancelableArg, AbstractView viewArg, String dataArg)
    {
        super.initUIEventNS(namespaceURIArg, typeArg, canBubbleArg, cancelableArg, viewArg, -1);
        data = dataArg;
    }

    public String getData() {
        return data;
    }

    // AUTOGEN BEGIN: TextEvent getField

    protected void enumerateCustomFields(Vector v) {
        super.enumerateCustomFields(v);
        v.addElement(JavaScriptConstants.data);
    }

    protected long autogen_getField(String id)
    throws ThrownValue {
        // Reference comparison against the shared constant; other ids fall back to the UI event
        // fields.
        if (id == JavaScriptConstants.data) {
            return JavaScriptEngine.makeStringValue(getData());
        }
        return super.autogen_getField(id);
    }

    // AUTOGEN END: TextEvent getField
    // AUTOGEN BEGIN: TextEvent putField

    protected boolean autogen_putField(String id, long val)
    throws ThrownValue {
        // data is read-only: the write returns false and leaves the field unchanged.
        if (id == JavaScriptConstants.data) {
            return false;
        }
        return super.autogen_putField(id, val);
    }

    // AUTOGEN END: TextEvent putField
}
