package net.rim.device.api.ui.toolbar;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Manager;

/**
 * @deprecated
 * This class represents a set of toolbars that can be used in a BlackBerry device application
 * to show more than one toolbar of a toolbar set in the toolbar bezel.
 */
public class ToolbarSetManager extends Manager implements ToolbarField 
{
    /**
     * @deprecated
     * A constant value that specifies to show all or none of the toolbars in a toolbar set. 
     */
    public final static long SHOW_ALL_OR_NOTHING = 0x1000000l; 
    /**
     * @deprecated
     * A constant value that specifies to show a partial toolbar set if all of the toolbars can't be shown. 
     */
    public final static long SHOW_PARTIAL = 0x2000000l;
   
    /**
     * @deprecated
     * Creates a new <code>ToolbarSetManager</code>object.
     * 
     */
    public ToolbarSetManager()
    {
        // Manager is built with style 0L. SHOW_ALL_OR_NOTHING (0x1000000) and SHOW_PARTIAL
        // (0x2000000) are separate bits, so a style value can test each with a mask.
        super(0L);
    }

    /**
     * @deprecated
     * Creates a new <code>ToolbarSetManager</code> object.
     * 
     * @param style
     * @param ordinal
     */
    public ToolbarSetManager(long style, int ordinal)
    {
        // Manager receives 0L, not the style argument. The ordinal ranks this set as a
        // ToolbarField, the same way button ordinals rank buttons: higher means higher priority.
        super(0L);
    }
    
    /**
     * @deprecated
     * Adds a field instance to the toolbar set.
     * @see net.rim.device.api.ui.Manager#add(net.rim.device.api.ui.Field)
     * @see net.rim.device.api.ui.FieldChangeListener
     */
    public native void add(Field button);
    
    /**
     * @deprecated
     * Removes a field instance from the toolbar set.
     * @see net.rim.device.api.ui.Manager#delete(net.rim.device.api.ui.Field)
     * @see net.rim.device.api.ui.FieldChangeListener
     */    
    public native void delete(Field button);
    
    /**
     * @deprecated
     *  Gets the ordinal of this toolbar set.
     * @see net.rim.device.api.ui.toolbar.ToolbarField#getOrdinal()
     */
    public native final int getOrdinal();
    
    /**
     * @deprecated
     * Gets the preferred height of the toolbar set. 
     * @see net.rim.device.api.ui.Field#getPreferredHeight()
     */    
    public native int getPreferredHeight();
    
    /**
     * @deprecated
     * Gets the preferred width of the toolbar set. 
     * @see net.rim.device.api.ui.Field#getPreferredWidth()
     */
    public native int getPreferredWidth();

    /**
     * @deprecated
     * Inserts a field instance in the toolbar set at the specified index.
     * @see net.rim.device.api.ui.Manager#insert(net.rim.device.api.ui.Field, int)
     * @see net.rim.device.api.ui.FieldChangeListener
     */    
    public native void insert(Field field, int index);
    
    /**
     * @deprecated
     * 
     * @see net.rim.device.api.ui.Manager#sublayout(int, int)
     */
    public native void sublayout(int width, int height);
}
