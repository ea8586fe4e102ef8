package net.rim.device.api.ui.toolbar;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.image.Image;
import net.rim.device.api.util.StringProvider;

/**
 * @deprecated
 * Represents an abstract class that is extended by various toolbar button classes.
 */
abstract public class ToolbarButtonField extends Field implements ToolbarField, Runnable 
{    
	/**
	 * @deprecated
	 * Creates a new <code>ToolbarButtonField</code> object.
	 * @param ordinal 
	 */
	public ToolbarButtonField(int ordinal) 
	{
		// Field receives style 0L, so no Field style bits are set. Every ToolbarButtonField
		// constructor passes the same 0L, whatever arguments it is given.
		super(0L);
	}
	
	/**
	 * @deprecated 
	 * Creates a new <code>ToolbarButtonField</code> object.
	 */
	public ToolbarButtonField() 
	{
		// Style 0L again. ToolbarSpacer's super(0) passes an int literal, so it chains to the
		// ordinal constructor above, not to this one.
		super(0L);
	}
	
	/**
	 * @deprecated
	 * Executes the action for the <code>ToolbarButtonField</code> object.
	 */
    public abstract void invoke();
    
    /**
     * @deprecated
     * @see net.rim.device.api.ui.Field#onDisplay()
     */
    protected native void onDisplay();
    
    /**
     * @deprecated
     * @see net.rim.device.api.ui.Field#onExposed()
     */
    protected native void onExposed();
    
    /**
     * @deprecated 
     * @see net.rim.device.api.ui.Field#onObscured()
     */
    protected native void onObscured();

    /**
     * @deprecated 
     * 
     * @see java.lang.Runnable#run()
     */
    public final native void run();

	/**
	 * @deprecated
	 * @see net.rim.device.api.ui.Field#getPreferredHeight()
	 */
	public native int getPreferredHeight();

	/**
	 * @deprecated
	 * @see net.rim.device.api.ui.Field#getPreferredWidth()
	 */
	public native int getPreferredWidth();

	/**
	 * @deprecated
	 * @see net.rim.device.api.ui.toolbar.ToolbarField#getOrdinal()
	 */
	public native final int getOrdinal(); 

    /**
     * @deprecated
     * 
     * @see net.rim.device.api.ui.Field#paint(net.rim.device.api.ui.Graphics)
     */
    public native void paint(Graphics graphics);

    /**
     * @deprecated
     * Returns the current image that is associated with this button field.
     * 
     * @return The image that is associated with this button. 
     */
    public native Image getImage();
    
    /**
     * @deprecated
     * Returns the label of the button.
     * 
     * @return Label of the button. 
     */
    public native String getText();
    
    /**
     * @deprecated
     * Returns the tool tip associated with the button.
     * 
     * @return The tool tip.
     */
    public native String getTooltip();
    
    /**
     * @deprecated
     * Returns the current enabled state of the ToolbarButtonField.
     * @return <code>true</code> if the button action is enabled (default); otherwise <code>false</code>.
     */
    public native boolean isEnabled();
    
    /**
     * @deprecated
     * Sets the enabled state of the <code>ToolbarButtonField</code>.
     * The default state is <code>true</code>.
     * @param enabled Whether to enable this button action.
     */
    public native void setEnabled(boolean enabled);
    
    /**
     * @deprecated
     * Sets the image associated with this button.
     * 
     * @param image The <code>Image</code> to use as the button.
     */
    public native void setImage(Image image);
    
    /**
     * @deprecated 
     * Sets the label for the button.
     * 
     * @param text The <code>StringProvider</code> to use as the button text.
     */
    public native void setText(StringProvider text);
    
    /**
     * @deprecated 
     * Sets the tool tip associated with this button.
     * 
     * @param tooltip The <code>StringProvider</code> to use as the tool tip.
     */
    public native void setTooltip(StringProvider tooltip);
    
    /**
     * @deprecated
     * Creates a new <code>ToolbarButtonField</code> object.
     * @param image The <code>StringProvider</code> to use as the label for this button.
     */
    public ToolbarButtonField(StringProvider image)
    {
        // The parameter named image is a StringProvider used as the label, not an Image. Field is
        // still built with style 0L.
        super(0L);
    }    

    /**
     * @deprecated
     * Creates a new <code>ToolbarButtonField</code> object.
     * @param image
     * @param ordinal The ordinal used to determine priority in selecting which toolbar 
     * buttons are used when constrained. A higher ordinal value has a higher priority.
     */
    public ToolbarButtonField(StringProvider image, int ordinal)
    {
        // Per the ordinal rule above, with space limited a button with ordinal 3 is kept ahead of
        // one with ordinal 1. Field gets style 0L here as in every other constructor.
        super(0L);
    }
}
