package net.rim.device.api.ui.toolbar;

/**
 * This class is a show keyboard button field that 
 * performs the show keyboard action.
 * @deprecated
 */    
public class ShowKeyboardToolbarButtonField extends ToolbarButtonField
{
    /**
 	 * Creates a new <code>ShowKeyboardToolbarButtonField</code> object.
 	 */
    public ShowKeyboardToolbarButtonField()
    {}

	/**
	 * @deprecated
	 * Creates a new <code>ShowKeyboardToolbarButtonField</code> object.
	 * @param val
	 */
	public ShowKeyboardToolbarButtonField(int val)
	{}

	/**
	 * @deprecated
	 * @see net.rim.device.api.ui.Field#layout(int, int)
	 */
	protected void layout(int val1, int val2)
	{
		// Reaching this method always throws AbstractMethodError. An override that needs layout
		// must not call super.layout here. The Error passes through catch (Exception) handlers.
		throw new AbstractMethodError();
	}

	/**
	 * @see net.rim.device.api.ui.toolbar.ToolbarButtonField#invoke()
	 */
    public native void invoke();
}
