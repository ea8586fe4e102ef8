package net.rim.device.api.ui.container;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Manager;

/**
 * Provides absolute positioning of children added to the manager.
 * 
 * @see Manager
 */
public class AbsoluteFieldManager extends Manager {
    /**
     * No style can be supplied, so every AbsoluteFieldManager starts from the same base
     * configuration.
     */
    public AbsoluteFieldManager() {
        // Manager is given a style of 0L, so no style bits are set on the base manager.
        super(0L);
    }

    /**
     * @see net.rim.device.api.ui.Manager#getPreferredHeight()
     */
    public native int getPreferredHeight();

    /**
     * @see net.rim.device.api.ui.Manager#getPreferredWidth()
     */
    public native int getPreferredWidth();

    /**
     * @see net.rim.device.api.ui.Manager#setPositionChild(Field,int,int)
     */
    public native void setPosChild(Field field, int x, int y);

    /**
     * @see net.rim.device.api.ui.Manager#sublayout(int, int)
     */
    protected native void sublayout(int width, int height);

    /**
     * Add a Field at a given x,y location
     * 
     * @param field
     *            the Field to add
     * @param x
     *            The x coordinate where the field is to be positioned on the stage
     * @param y
     *            The y coordinate where the field is to be positioned on the stage
     * @see #setPosChild
     */
    public native void add(Field field, int x, int y);
}
