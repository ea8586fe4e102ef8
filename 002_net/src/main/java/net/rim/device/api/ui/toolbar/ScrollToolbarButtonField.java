package net.rim.device.api.ui.toolbar;

import net.rim.device.api.ui.TouchEvent;

/**
 * A toolbar button field that scrolls the toolbar.
 * @deprecated
 */
public class ScrollToolbarButtonField extends ToolbarButtonField implements Runnable
{
    /**
     * @deprecated
     * Creates a new <code>ScrollToolbarButtonField</code> object.
     * 
     * @param direction
     * @param ordinal
     */
    public ScrollToolbarButtonField(int direction, int ordinal)
    {}
    
    /**
     * @deprecated
     * Creates a new <code>ScrollToolbarButtonField</code> object.
     * 
     * @param direction
     */
    public ScrollToolbarButtonField(int direction)
    {}

    /**
     * @deprecated
     * 
     * @see net.rim.device.api.ui.Field#layout(int, int)
     */
    protected void layout(int width, int height)
    {
        // Always throws AbstractMethodError, an Error that catch (Exception) does not stop.
        // Runnable is already implemented through ToolbarButtonField, whose run() is final, so
        // this class cannot supply its own run().
        throw new AbstractMethodError();
    }

    /**
     * @see net.rim.device.api.ui.toolbar.ToolbarButtonField#invoke()
     */
    public native void invoke();

    /**
     * @see net.rim.device.api.ui.Field#touchEvent(net.rim.device.api.ui.TouchEvent)
     */
    public native boolean touchEvent(TouchEvent message);
}
