package net.rim.device.api.ui.toolbar;

import net.rim.device.api.ui.image.Image;

/**
 * @deprecated
 * The <code>ToolbarSpacer</code> object is a placeholder item that can be added to 
 * a <code>ToolbarManager</code> object to help serve as separator of buttons.
 * The <code>ToolbarSpacer</code> button has a variable width that adjusts in response to 
 * the amount of spacing an application requires. 
 * See <code>setVisible()</code> and <code>setWidth()</code> in <code>MenuItem</code>.
 * See <code>MenuItem()</code>.  
 */    
public class ToolbarSpacer extends ToolbarButtonField
{    
    /**
     * @deprecated
     * Creates a new <code>ToolbarSpacer</code> object.
     * 
     */
    public ToolbarSpacer()
    {
        // The literal 0 is an int, so this chains to ToolbarButtonField(int ordinal) with ordinal
        // 0, the lowest of any non-negative ordinal.
        super(0);
    }

    /**
     * @deprecated
     * Creates a new <code>ToolbarSpacer</code> object.
     * 
     * @param val
     */
    public ToolbarSpacer(int val)
    {
        // Chains with ordinal 0 whatever val is, through the int-typed super(0).
        super(0);
    }
    
    /**
     * @deprecated
     * Creates a new <code>ToolbarSpacer</code> object.
     * 
     * @param style
     * @param ordinal
     */
    public ToolbarSpacer(long style, int ordinal)
    {
        // Also calls super(0), an int, so ordinal 0 is passed on and neither style nor ordinal
        // reaches the superclass.
        super(0);
    }

    /**
     * @deprecated
     * 
     * @see ToolbarButtonField#getImage()
     */
    public final native Image getImage();
    
    /**
     * @deprecated
     * 
     * @see ToolbarButtonField#getText()
     */
    public final native String getText();

    /**
     * @deprecated Use {@link ToolbarManager#getPreferredHeight()} instead. 
     */
    public native int getPreferredHeight();
    
    /**
     * @deprecated
     * 
     * @see ToolbarButtonField#getPreferredWidth()
     */
    public native int getPreferredWidth();

    /**
     * @deprecated
     * 
     * @see ToolbarButtonField#getTooltip()
     */
    public final native String getToolTip();
    
    /**
     * @deprecated
     * 
     * @see ToolbarButtonField#invoke()
     */
    public final native void invoke();
    
    /**
     * @deprecated
     * 
     * @see ToolbarButtonField#isEnabled()
     */
    public final native boolean isEnabled();
    
    /**
     * @deprecated
     * 
     * @see net.rim.device.api.ui.Field#layout(int, int)
     */
    public native void layout(int val1, int val2);
}
