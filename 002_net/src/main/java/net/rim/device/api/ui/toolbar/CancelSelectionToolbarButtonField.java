package net.rim.device.api.ui.toolbar;

/**
 * This class is a cancel selection button field that 
 * performs the cancel selection action.
 */    
public class CancelSelectionToolbarButtonField extends ToolbarButtonField
{
    /** @deprecated */
    public CancelSelectionToolbarButtonField()
    {}
    /** @deprecated */
    public CancelSelectionToolbarButtonField(int val)
    {}
    /** @deprecated */
    protected void layout(int val1, int val2)
    {
        // Any layout pass that reaches this override ends in AbstractMethodError. Being an Error
        // rather than an Exception, it passes straight through catch (Exception) handlers.
        throw new AbstractMethodError();
    }
    /**
     * Native here, and it supplies the body for the abstract ToolbarButtonField.invoke().
     */
    public native void invoke();
}
