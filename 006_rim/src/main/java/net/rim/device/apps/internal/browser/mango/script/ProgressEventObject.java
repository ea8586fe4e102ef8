/*
 * Holds the state of one XMLHttpRequest progress event and exposes it to scripts.
 * initProgressEvent, or its NS variant, runs the base event init and then sets the three progress
 * fields. The autogen_getField and autogen_putField overrides make those fields readable but not
 * writable by name, and pass every other name on to XhrEvent. enumerateCustomFields adds the same
 * three names to the superclass's list.
 */
package net.rim.device.apps.internal.browser.mango.script;

import java.util.Vector;

import net.rim.device.apps.internal.browser.mango.common.JavaScriptConstants;
import net.rim.device.apps.internal.browser.mango.w3c.events.ProgressEvent;
import net.rim.ecmascript.runtime.ThrownValue;

/**
 * A representation of an XMLHttpRequest progress event in the ECMAScript runtime environment.
 */
final class ProgressEventObject extends XhrEvent implements ProgressEvent
{
    /**
     * These stay false, 0 and 0 until initProgressEvent is called; nothing else in this class
     * writes them.
     */
    private boolean lengthComputable;
    private long loaded;
    private long total;

    /**
     * Creates a new progress event of the specified type.
     * @param type Progress event type.
     * @param xhr Source of the event.
     */
    ProgressEventObject(String type, XMLHttpRequestImpl xhr)
    {
        super(119, type, xhr);
    }

    /**
     * @see ProgressEvent#getLengthComputable()
     */
    @Override
    public final boolean getLengthComputable()
    {
        return lengthComputable;
    }

    /**
     * @see ProgressEvent#getLoaded()
     */
    @Override
    public final long getLoaded()
    {
        return loaded;
    }

    /**
     * @see ProgressEvent#getTotal()
     */
    @Override
    public final long getTotal()
    {
        return total;
    }

    /**
     * @see ProgressEvent#initProgressEvent(String, boolean, boolean, boolean, long, long)
     */
    @Override
    public final void initProgressEvent(String typeArg, boolean canBubbleArg, boolean cancelableArg,
                                        boolean lengthComputableArg, long loadedArg, long totalArg)
    {
        super.initEvent(typeArg, canBubbleArg, cancelableArg);
        lengthComputable = lengthComputableArg;
        // Negative loaded counts are clamped to zero, so -5 is stored as 0. Total is stored as
        // given, so -1 stays -1.
        loaded = (loadedArg < 0) ? 0 : loadedArg;
        total = totalArg;
    }

    /**
     * @see ProgressEvent#initProgressEventNS(String, String, boolean, boolean, boolean, long, long)
     */
    @Override
    public final void initProgressEventNS(String namespaceURIArg,
                                          String typeArg,
                                          boolean canBubbleArg,
                                          boolean cancelableArg,
                                          boolean lengthComputableArg,
                                          long loadedArg,
                                          long totalArg)
    {
        // The namespace argument is ignored; the call behaves exactly like initProgressEvent.
        initProgressEvent(typeArg, canBubbleArg, cancelableArg, lengthComputableArg, loadedArg, totalArg);
    }

    /**
     * @see XhrEvent#enumerateCustomFields(Vector)
     */
    @Override
    protected final void enumerateCustomFields(Vector fields)
    {
        // The superclass's names are added first, so the three progress names follow them.
        super.enumerateCustomFields(fields);
        fields.addElement(JavaScriptConstants.lengthComputable);
        fields.addElement(JavaScriptConstants.loaded);
        fields.addElement(JavaScriptConstants.total);
    }

    /**
     * @see XhrEvent#autogen_getField(String)
     */
    @Override
    protected final long autogen_getField(String name) throws ThrownValue
    {
        // The length switch narrows the candidates cheaply. The == test that follows compares
        // references, so only the identical String instances from JavaScriptConstants match, and
        // an equal but separate string falls through to the superclass.
        switch (name.length())
        {
            case 16:
                if (name == JavaScriptConstants.lengthComputable)
                {
                    return JavaScriptEngine.makeBooleanValue(getLengthComputable());
                }
                break;
            case 6:
                if (name == JavaScriptConstants.loaded)
                {
                    // The long count is converted to an engine double, so values above 2^53 lose
                    // precision.
                    return JavaScriptEngine.makeDoubleValue(getLoaded());
                }
                break;
            case 5:
                if (name == JavaScriptConstants.total)
                {
                    return JavaScriptEngine.makeDoubleValue(getTotal());
                }
                break;
            default:
                break;
        }
        return super.autogen_getField(name);
    }

    /**
     * @see XhrEvent#autogen_putField(String, long)
     */
    @Override
    protected final boolean autogen_putField(String name, long value) throws ThrownValue
    {
        switch (name.length())
        {
            case 16:
                if (name == JavaScriptConstants.lengthComputable)
                {
                    // Returning false here leaves the field untouched; the three progress fields
                    // change only through initProgressEvent.
                    return false;
                }
                break;
            case 6:
                if (name == JavaScriptConstants.loaded)
                {
                    return false;
                }
                break;
            case 5:
                if (name == JavaScriptConstants.total)
                {
                    return false;
                }
                break;
            default:
                break;
        }
        // Names not matched above, including equal strings that are different instances, are
        // handled by XhrEvent.
        return super.autogen_putField(name, value);
    }
}
