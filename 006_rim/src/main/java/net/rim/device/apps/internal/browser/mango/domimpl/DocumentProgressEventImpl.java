/*
 * Models a document-load progress event: the inherited event setup plus a length-computable flag,
 * loaded and total counts and an integer state. Each init method first runs the matching base
 * initializer, then stores the progress figures through setProgress, and the document variants
 * finally record the state. resetFields returns every added field to false or zero after the base
 * reset. Script code sees lengthComputable, loaded and total through the field hooks as read-only
 * values; the state has no entry in them.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.api.events.DocumentProgressEvent;
import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.script.JavaScriptEngine;
import net.rim.device.apps.internal.browser.mango.w3c.events.ProgressEvent;
import net.rim.ecmascript.runtime.ThrownValue;

class DocumentProgressEventImpl extends EventImpl
        implements DocumentProgressEvent, ProgressEvent {
    private boolean lengthComputable;
    private long loaded;
    private long total;
    private int _state;

    /**
     * Runs the base reset first, then clears the flag, both counts and the state, so no value from
     * a previous initialization survives.
     */
    protected final void resetFields() {
        super.resetFields();
        this.lengthComputable = false;
        this.loaded = 0;
        this.total = 0;
        this._state = 0;
    }

    /**
     * Only loaded is clamped: a loaded of -5 is stored as 0, while a total of -5 is kept as -5, so
     * total may end up below loaded.
     */
    private void setProgress(boolean lengthComputable, long loaded, long total) {
        this.lengthComputable = lengthComputable;
        this.loaded = loaded < 0L ? 0L : loaded;
        this.total = total;
    }

    public int getState() {
        return _state;
    }

    public void initDocumentProgressEvent(String typeArg,
            boolean canBubbleArg, boolean cancelableArg,
            boolean lengthComputableArg, long loadedArg, long totalArg,
            int stateArg) {
        // Type, flags and progress go through initProgressEvent, which clamps a negative loaded;
        // the state is then stored as given, without any check.
        initProgressEvent(typeArg, canBubbleArg, cancelableArg,
                lengthComputableArg, loadedArg, totalArg);
        this._state = stateArg;
    }

    public void initDocumentProgressEventNS(String namespaceURI, String typeArg,
            boolean canBubbleArg, boolean cancelableArg,
            boolean lengthComputableArg, long loadedArg, long totalArg,
            int stateArg) {
        // Same order as initDocumentProgressEvent, but the event type is set through the
        // namespace-aware base initializer.
        initProgressEventNS(namespaceURI, typeArg, canBubbleArg, cancelableArg,
                lengthComputableArg, loadedArg, totalArg);
        this._state = stateArg;
    }

    public boolean getLengthComputable() {
        return lengthComputable;
    }

    public long getLoaded() {
        return loaded;
    }

    public long getTotal() {
        return total;
    }

    public void initProgressEvent(String type, boolean canBubbleArg,
            boolean cancelableArg, boolean lengthComputableArg, long loadedArg,
            long totalArg) {
        initEvent(type, canBubbleArg, cancelableArg);
        setProgress(lengthComputableArg, loadedArg, totalArg);
    }

    public void initProgressEventNS(String namespaceURI, String type,
            boolean canBubbleArg, boolean cancelableArg,
            boolean lengthComputableArg, long loadedArg, long totalArg) {
        initEventNS(namespaceURI, type, canBubbleArg, cancelableArg);
        setProgress(lengthComputableArg, loadedArg, totalArg);
    }

    protected void enumerateCustomFields(final Vector fieldNames) {
        super.enumerateCustomFields(fieldNames);
        // Names are appended after the superclass's, in the order lengthComputable, loaded, total.
        String[] constants = new String[] { JavaScriptConstants.lengthComputable, JavaScriptConstants.loaded,
                JavaScriptConstants.total };

        for (int i = 0; i < constants.length; i++) {
            fieldNames.addElement(constants[i]);
        }
    }

    protected long autogen_getField(final String name) throws ThrownValue {
        // Switching on the name length leaves one candidate per case; the match itself is by
        // reference, so only the very constant instance is recognized and any other string, even
        // with the same characters, goes to the superclass.
        switch (name.length()) {
            case 5:
                if (name == JavaScriptConstants.total) {
                    // The long count is handed to the engine as a double value.
                    return JavaScriptEngine.makeDoubleValue(getTotal());
                }
                break;
            case 6:
                if (name == JavaScriptConstants.loaded) {
                    return JavaScriptEngine.makeDoubleValue(getLoaded());
                }
                break;
            case 16:
                if (name == JavaScriptConstants.lengthComputable) {
                    return JavaScriptEngine.makeBooleanValue(getLengthComputable());
                }
                break;
        }
        return super.autogen_getField(name);
    }

    protected boolean autogen_putField(final String name, long value) throws ThrownValue {
        // The three progress names are read-only: a write returns false without changing any
        // field, and every other name is left to the superclass.
        switch (name.length()) {
            case 5:
                if (name == JavaScriptConstants.total) {
                    return false;
                }
                break;
            case 6:
                if (name == JavaScriptConstants.loaded) {
                    return false;
                }
                break;
            case 16:
                if (name == JavaScriptConstants.lengthComputable) {
                    return false;
                }
                break;
        }
        return super.autogen_putField(name, value);
    }
}
