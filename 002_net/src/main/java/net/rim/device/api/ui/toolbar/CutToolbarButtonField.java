package net.rim.device.api.ui.toolbar;

/**
 * This class is a cut button field that performs the cut action.
 * @deprecated
 */
public class CutToolbarButtonField extends ToolbarButtonField
{
    /**
     * Creates a new <code>CutToolbarButtonField</code> object.
     */
    public CutToolbarButtonField()
    {}

    /**
     * @deprecated 
     * Creates a new <code>CutToolbarButtonField</code> object.
     * 
     * @param val
     */
    public CutToolbarButtonField(int val)
    {}

    /**
     * @deprecated
     * 
     * @see net.rim.device.api.ui.Field#layout(int, int)
     */
    protected void layout(int val1, int val2)
    {
        // Every call throws AbstractMethodError, so layout must not be reached through this class.
        // Subclasses that lay out must override it and never chain to super.layout. Being an
        // Error, it escapes catch (Exception).
        throw new AbstractMethodError();
    }

    /**
     * @see net.rim.device.api.ui.toolbar.ToolbarButtonField#invoke()
     */
    public native void invoke();
}
