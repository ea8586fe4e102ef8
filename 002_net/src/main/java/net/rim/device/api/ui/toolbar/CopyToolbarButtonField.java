package net.rim.device.api.ui.toolbar;

/**
 * This class is a copy button field that performs the copy action.
 * @deprecated
 */
public class CopyToolbarButtonField extends ToolbarButtonField
{
    /**
     * Creates a new <code>CopyToolbarButtonField</code> object.
     */
    public CopyToolbarButtonField()
    {}

    /**
     * @deprecated
     * Creates a new <code>CopyToolbarButtonField</code> object.
     * 
     * @param val
     */
    public CopyToolbarButtonField(int val)
    {}

    /**
     * @deprecated
     * 
     * @see net.rim.device.api.ui.Field#layout(int, int)
     */
    protected void layout(int val1, int val2)
    {
        // Calling this layout always throws AbstractMethodError, whatever the two sizes are. A
        // subclass that needs layout must override it without calling super.layout. A catch
        // (Exception) block will not stop this Error.
        throw new AbstractMethodError();
    }

    /**
     * @see net.rim.device.api.ui.toolbar.ToolbarButtonField#invoke()
     */
    public native void invoke();
}
