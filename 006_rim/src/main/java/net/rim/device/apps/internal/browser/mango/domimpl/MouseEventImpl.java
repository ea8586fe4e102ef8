/*
 * Adds pointer data to the UI event: screen and client coordinates, a button, a related target and
 * a bit mask of modifier keys, all set once by initMouseEvent and read-only from script. Before
 * each dispatch it also works out offsetX and offsetY, the client point relative to the target's
 * visible box, and then hands control to the base dispatch. resetFields clears every mouse field
 * after the inherited reset.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.api.ui.XYRect;
import net.rim.device.apps.internal.browser.mango.api.RimStyleData;
import net.rim.device.apps.internal.browser.mango.api.RimStyleView;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.ecmascript.runtime.ThrownValue;

import org.w3c.dom.Node;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.events.MouseEvent;
import org.w3c.dom.views.AbstractView;

class MouseEventImpl extends UIEventImpl implements MouseEvent {
    
    private int screenX;
    private int screenY;
    private int clientX;
    private int clientY;
    // Modifier key bits: 1 control, 2 alt, 4 shift, 8 meta.
    private int modifiers;
    /**
     * Stored as given by initMouseEvent; no range is checked.
     */
    private short button;
    /**
     * Stored as given by initMouseEvent, may be null, and passed to script as an object value.
     */
    private EventTarget relatedTarget;
    /**
     * Offset of the client point from the target's visible box, valid only for the dispatch that
     * computed it; 0 when no style data was available.
     */
    private int offsetX;
    private int offsetY;

    static {
        String[] modifierNames = {"Control", "Alt", "Shift", "Meta", "AltGraph", "CapsLock", "Scroll"};
    }

    /**
     * Runs the inherited reset first, then zeroes all mouse fields so a reused event carries
     * nothing from its last use.
     */
    protected final void resetFields() {
        super.resetFields();
        screenX = 0;
        screenY = 0;
        clientX = 0;
        clientY = 0;
        modifiers = 0;
        button = 0;
        relatedTarget = null;
        offsetX = 0;
        offsetY = 0;
    }

    /**
     * Computes the offsets before the base beginDispatch builds the path, so they are set by the
     * time listeners read them. If the base call throws, for a null target or a dispatch already
     * running, the offsets have still been overwritten.
     */
    protected final boolean beginDispatch(EventTarget target, int eventType, int phase) {

        // Clear the offset values, they are only valid for the duration of the
        // dispatch.
        offsetX = 0;
        offsetY = 0;

        // Get the RimStyleView so we can obtain the ComputedStyleData for the target
        // Prevent ClassCastException and NullPointerException.
        AbstractView view = getView();
        // Both tests guard the casts that follow; a null view or a null target fails instanceof,
        // so the offsets stay 0.
        if (view instanceof RimStyleView && target instanceof Node) {
            RimStyleData styleData = ((RimStyleView)view).getComputedStyleData((Node)target);
            if (styleData != null) {
                // The rectangle is borrowed from ObjectCache and returned in the finally block
                // even if getVisibleBox throws.
                XYRect contentBox = ObjectCache.getXYRect();
                try {
                    // Get the visible box, this is the result after CSS overflow applied. We want to include this
                    // in our offsets so children with overflow aren't "out of bounds".
                    styleData.getVisibleBox(contentBox);
                    // Example: clientX 120 with a visible box at x 100 gives offsetX 20; a point
                    // left of the box gives a negative offset.
                    offsetX = clientX - contentBox.x;
                    offsetY = clientY - contentBox.y;
                } finally {
                    ObjectCache.recycle(contentBox);
                }
            }
        }
        return super.beginDispatch(target, eventType, phase);
    }

    /**
     * Sets the UI part first through initUIEvent, then the mouse fields. The four key flags are
     * folded into modifiers, so they can be read back only through the getters.
     */
    public void initMouseEvent(String type, boolean canBubble, boolean cancelable,
                               AbstractView view, int detail, int screenX, int screenY, int clientX, int clientY,
                               boolean ctrlKey, boolean altKey, boolean shiftKey, boolean metaKey,
                               short button, EventTarget relatedTarget) {
        super.initUIEvent(type, canBubble, cancelable, view, detail);
        // Each flag sets its own bit; ctrl and shift together give 1 | 4 = 5.
        int keyMods = (ctrlKey ? 1 : 0) |
                (altKey ? 2 : 0) |
                (shiftKey ? 4 : 0) |
                (metaKey ? 8 : 0);
        this.screenX = screenX;
        this.screenY = screenY;
        this.clientX = clientX;
        this.clientY = clientY;
        this.modifiers = keyMods;
        this.button = button;
        this.relatedTarget = relatedTarget;
    }

    public int getScreenX() {
        return screenX;
    }

    public int getScreenY() {
        return screenY;
    }

    public int getClientX() {
        return clientX;
    }

    public int getClientY() {
        return clientY;
    }

    /**
     * Each key getter tests the single bit that initMouseEvent set for that key.
     */
    public boolean getCtrlKey() {
        return ((modifiers & 1) != 0);
    }

    public boolean getShiftKey() {
        return ((modifiers & 4) != 0);
    }

    public boolean getAltKey() {
        return ((modifiers & 2) != 0);
    }

    public boolean getMetaKey() {
        return ((modifiers & 8) != 0);
    }

    public short getButton() {
        return button;
    }

    public EventTarget getRelatedTarget() {
        return relatedTarget;
    }

    /**
     * offsetX and offsetY are listed for script alongside the fields set by initMouseEvent, though
     * their values come from beginDispatch.
     */
    protected void enumerateCustomFields(Vector v) {
        super.enumerateCustomFields(v);
        v.addElement(JavaScriptConstants.screenX);
        v.addElement(JavaScriptConstants.screenY);
        v.addElement(JavaScriptConstants.clientX);
        v.addElement(JavaScriptConstants.clientY);
        v.addElement(JavaScriptConstants.ctrlKey);
        v.addElement(JavaScriptConstants.shiftKey);
        v.addElement(JavaScriptConstants.altKey);
        v.addElement(JavaScriptConstants.metaKey);
        v.addElement(JavaScriptConstants.button);
        v.addElement(JavaScriptConstants.offsetX);
        v.addElement(JavaScriptConstants.offsetY);        
        v.addElement(JavaScriptConstants.relatedTarget);
    }

    // AUTOGEN BEGIN: MouseEvent getField

    protected long autogen_getField(String id)
    throws ThrownValue {
        // Narrows by length, then by one letter, and compares ids by reference, so only the
        // JavaScriptConstants instances match; anything else goes to the superclass.
        switch (id.length()) {
        case 6: // altKey, button
            switch (id.charAt(0)) {
            case 'a':
                if (id == JavaScriptConstants.altKey)
                    return JavaScriptEngine.makeBooleanValue(getAltKey());
                break;
            case 'b':
                if (id == JavaScriptConstants.button)
                    return JavaScriptEngine.makeIntegerValue(getButton());
                break;
            }
            break;
        case 7: // metaKey, clientX, screenX, ctrlKey, clientY, screenY, offsetX, offsetY
            // The second letter splits the seven-letter names: 'c' for screenX/Y, 'e' for metaKey,
            // 'f' for offsetX/Y, 'l' for clientX/Y and 't' for ctrlKey.
            switch (id.charAt(1)) {
            case 'c':
                if (id == JavaScriptConstants.screenX)
                    return JavaScriptEngine.makeIntegerValue(getScreenX());
                if (id == JavaScriptConstants.screenY)
                    return JavaScriptEngine.makeIntegerValue(getScreenY());
                break;
            case 'e':
                if (id == JavaScriptConstants.metaKey)
                    return JavaScriptEngine.makeBooleanValue(getMetaKey());
                break;
            case 'f':
                if (id == JavaScriptConstants.offsetX)
                    return JavaScriptEngine.makeIntegerValue(offsetX);
                if (id == JavaScriptConstants.offsetY)
                    return JavaScriptEngine.makeIntegerValue(offsetY);
                break;
            case 'l':
                if (id == JavaScriptConstants.clientX)
                    return JavaScriptEngine.makeIntegerValue(getClientX());
                if (id == JavaScriptConstants.clientY)
                    return JavaScriptEngine.makeIntegerValue(getClientY());
                break;
            case 't':
                if (id == JavaScriptConstants.ctrlKey)
                    return JavaScriptEngine.makeBooleanValue(getCtrlKey());
                break;
            }
            break;
        case 8: // shiftKey
            if (id == JavaScriptConstants.shiftKey)
                return JavaScriptEngine.makeBooleanValue(getShiftKey());
            break;
        case 13: // relatedTarget
            if (id == JavaScriptConstants.relatedTarget)
                return JavaScriptEngine.makeObjectValue(getRelatedTarget());
            break;
        }
        return super.autogen_getField(id);
    }

    // AUTOGEN END: MouseEvent getField
    // AUTOGEN BEGIN: MouseEvent putField

    protected boolean autogen_putField(String id, long val)
    throws ThrownValue {
        // Every mouse property is read-only from script: a matched write returns false and stores
        // nothing, and other ids go to the superclass.
        switch (id.length()) {
        case 6: // altKey, button
            switch (id.charAt(0)) {
            case 'a':
                if (id == JavaScriptConstants.altKey)
                    return false;
                break;
            case 'b':
                if (id == JavaScriptConstants.button)
                    return false;
                break;
            }
            break;
        case 7: // metaKey, clientX, screenX, ctrlKey, clientY, screenY, offsetX, offsetY
            switch (id.charAt(1)) {
            case 'c':
                if (id == JavaScriptConstants.screenX)
                    return false;
                if (id == JavaScriptConstants.screenY)
                    return false;
                break;
            case 'e':
                if (id == JavaScriptConstants.metaKey)
                    return false;
                break;
            case 'f':
                if (id == JavaScriptConstants.offsetX)
                    return false;
                if (id == JavaScriptConstants.offsetY)
                    return false;
                break;
            case 'l':
                if (id == JavaScriptConstants.clientX)
                    return false;
                if (id == JavaScriptConstants.clientY)
                    return false;
                break;
            case 't':
                if (id == JavaScriptConstants.ctrlKey)
                    return false;
                break;
            }
            break;
        case 8: // shiftKey
            if (id == JavaScriptConstants.shiftKey)
                return false;
            break;
        case 13: // relatedTarget
            if (id == JavaScriptConstants.relatedTarget)
                return false;
            break;
        }
        return super.autogen_putField(id, val);
    }

    // AUTOGEN END: MouseEvent putField
}
