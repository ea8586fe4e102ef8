package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.events.UIEvent;
import org.w3c.dom.views.AbstractView;

/**
 * The UIEvent interface provides specific contextual information associated with User Interface events.
 */
class UIEventImpl extends EventImpl implements UIEvent {
    /**
     * view and detail are exposed to scripts read-only and change only through setViewAndDetail or
     * resetFields.
     */
    private AbstractView view;
    private int detail;

    /**
     * Clears view and detail after the superclass resets its own fields, so no values linger from
     * an earlier init.
     */
    protected void resetFields() {
        super.resetFields();
        this.view = null;
        this.detail = 0;
    }

    /**
     * The initUIEvent method is used to initialize the value of a UIEvent created through the DocumentEvent interface.
     *
     * @param typeArg      Specifies the event type.
     * @param canBubbleArg Specifies whether or not the event can bubble.
     * @param cancelableArg
     *                     Specifies whether or not the event's default action can be prevented.
     * @param view         Specifies UIEvent.view.
     * @param detail       Specifies UIEvent.detail.
     */
    public void initUIEvent(String typeArg, boolean canBubbleArg, boolean cancelableArg, AbstractView view, int detail) {
        // Base event fields are initialised first, then view and detail.
        super.initEvent(typeArg, canBubbleArg, cancelableArg);
        setViewAndDetail(view, detail);
    }

    protected final void initUIEventNS(final String ns, final String typeArg, final boolean canBubbleArg,
            final boolean cancelableArg, final AbstractView view, final int detail) {
        super.initEventNS(ns, typeArg, canBubbleArg, cancelableArg);
        setViewAndDetail(view, detail);
    }

    private void setViewAndDetail(final AbstractView view, final int detail) {
        this.view = view;
        this.detail = detail;
    }

    public AbstractView getView() {
        return view;
    }

    public int getDetail() {
        return detail;
    }

    protected void enumerateCustomFields(final Vector fieldNames) {
        super.enumerateCustomFields(fieldNames);
        String[] constants = new String[] { JavaScriptConstants.view, JavaScriptConstants.detail };

        for (int i = 0; i < constants.length; i++) {
            fieldNames.addElement(constants[i]);
        }
    }

    protected long autogen_getField(final String name) throws ThrownValue {
        // Dispatches on length (view 4, detail 6), then compares by reference, so only the
        // JavaScriptConstants instances match.
        switch (name.length()) {
            case 4:
                if (name == JavaScriptConstants.view) {
                    return JavaScriptEngine.makeObjectValue(getView());
                }
                break;
            case 6:
                if (name == JavaScriptConstants.detail) {
                    return JavaScriptEngine.makeIntegerValue(getDetail());
                }
                break;
        }
        return super.autogen_getField(name);
    }

    protected boolean autogen_putField(final String name, long value) throws ThrownValue {
        // Writes to view and detail stop here and never reach the superclass.
        switch (name.length()) {
            case 4:
                if (name == JavaScriptConstants.view) {
                    return false;
                }
                break;
            case 6:
                if (name == JavaScriptConstants.detail) {
                    return false;
                }
                break;
        }
        return super.autogen_putField(name, value);
    }
}
