package net.rim.device.api.ui.toolbar;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Manager;

/**
 * @deprecated
 * This class represents a toolbar that can appear in the BlackBerry Toolbar Bezel
 * when the BlackBerry device application is brought to the foreground or upon a one-finger swipe,
 * depending upon user settings.
 */    
public class ToolbarManager extends Manager
{       
    /**
     * @deprecated
     * Used to determine the maximum number of toolbar buttons that can 
     * appear on a toolbar when space is constrained. 
     */
    public static final int MAX_VISIBLE_TOOLBAR_BUTTONS = 5;  
    
    /**
     * @deprecated
     * Creates a new <code>ToolbarManager</code> object.
     * 
     */
    public ToolbarManager()
    {
        // Manager is built with style 0L, so no Manager style bits are set. At most
        // MAX_VISIBLE_TOOLBAR_BUTTONS (5) buttons appear when space is constrained, so any further
        // buttons depend on ordinal priority.
        super(0L);
    }

    /**
     * @deprecated
     * Creates a new <code>ToolbarManager</code> object.
     * 
     * @param button
     */
    public ToolbarManager(Field button)
    {
        // Manager receives style 0L here too, the same as the no-argument constructor. The button
        // argument is not part of that call. Toolbar contents go through add, insert, delete,
        // deleteRange and deleteAll.
        super(0L);
    }
    
    /**
     * @deprecated
     * Adds a field instance to the toolbar.
     * @see net.rim.device.api.ui.Manager#add(net.rim.device.api.ui.Field)
     * @see net.rim.device.api.ui.FieldChangeListener
     */
    public native void add(Field button);
    
    /**
     * @deprecated
     * Removes a field instance from the toolbar 
     * @see net.rim.device.api.ui.Manager#delete(net.rim.device.api.ui.Field)
     * @see net.rim.device.api.ui.FieldChangeListener
     */    
    public native void delete(Field button);
    
    /**
     * @deprecated
     * Removes a range of fields from the toolbar. A range of fields is defined as a set of 
     * fields that are contiguously placed in a toolbar.
     * @see net.rim.device.api.ui.Manager#deleteRange(int, int)
     * @see net.rim.device.api.ui.FieldChangeListener
     */    
    public native void deleteRange(int index, int count);
    
    /**
     * @deprecated
     * Removes all of the fields from the toolbar. 
     * @see net.rim.device.api.ui.Manager#deleteAll()
     * @see net.rim.device.api.ui.FieldChangeListener
     */    
    public native void deleteAll();
    
    /**
     * @deprecated
     * Gets the preferred height of the toolbar manager.
     * @see net.rim.device.api.ui.Field#getPreferredHeight()
     */    
    public native int getPreferredHeight();
    
    /**
     * @deprecated
     * Gets the preferred width of the toolbar manager.
     * @see net.rim.device.api.ui.Field#getPreferredWidth()
     */
    public native int getPreferredWidth();

    /**
     * @deprecated
     * Inserts an <code>Field</code> object into the toolbar at the given index
     * @see net.rim.device.api.ui.Manager#insert(net.rim.device.api.ui.Field, int)
     * @see net.rim.device.api.ui.FieldChangeListener
     */
    public native void insert(Field field, int index);
    
    /**
     * @deprecated 
     * Tells you whether or not this device supports toolbars.
     * @return <code>true</code> if this device supports toolbars; otherwise <code>false</code>.
     */
    public static native boolean isToolbarSupported();

    /**
     * @deprecated 
     * Shows or hides the toolbar fields for the application.
     * @see net.rim.device.api.ui.Manager#setVisible(boolean)
     * @see net.rim.device.api.ui.FieldChangeListener
     */
    public native void setVisible(boolean show);

    /**
     * @deprecated
     * 
     * @see net.rim.device.api.ui.Manager#sublayout(int, int)
     */
    protected native void sublayout(int width, int height);
    
    /**
     * @deprecated
     * 
     * @see net.rim.device.api.ui.Manager#subpaint(net.rim.device.api.ui.Graphics)
     */
    protected native void subpaint(Graphics graphics);
}
