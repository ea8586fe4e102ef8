package net.rim.device.api.ui.extension.container;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.TouchEvent;
import net.rim.device.api.ui.container.AbsoluteFieldManager;
import net.rim.device.api.ui.container.VerticalFieldManager;
import net.rim.device.api.ui.decor.Background;

/**
 * An eyelid field manager is the standard absolute field manager, but will also slide-up
 * and reveal normally unseen content when stimulated by input events. Content is slid
 * from the top and bottom of the manager using two additional field managers which
 * represent the eyelids
 * 
 */
public class EyelidFieldManager extends AbsoluteFieldManager {

    /**
     * Adds the field to the top eyelid of the manager.
     * 
     * @param f
     *            The field to be added.
     */
    public native void addTop(Field f);

    /**
     * Adds the field to the bottom eyelid of the manager.
     * 
     * @param f
     *            The field to be added.
     */
    public native void addBottom(Field f);

    /**
     * Adds the fields to the primary field region of the manager (main content).
     * 
     * @param f
     *            The field to be added.
     * @see net.rim.device.api.ui.Manager#add(Field)
     */
    public native void add(Field f);

    /**
     * @see net.rim.device.api.ui.container.AbsoluteFieldManager#sublayout(int, int)
     */
    protected native void sublayout(int width, int height);

    /**
     * Sets whether or not the eyelids should be visible.
     * 
     * @param visible
     *            True if the eyelid is visible, false if not visible.
     */
    public native void setEyelidsVisible(boolean visible);

    /**
     * Sets the time the eyelid should appear before disappearing.
     * 
     * @param timeInMS
     *            The time in milliseconds
     */
    public native void setEyelidDisplayTime(int timeInMS);

    /**
     * @see net.rim.device.api.ui.Field#paint(Graphics)
     */
    protected native void paint(Graphics graphics);

    /**
     * Handles a character typed while this manager has focus.
     * 
     * @param character
     *            The character pressed.
     * @param status
     *            A bitmask indicating the modifier keys which were depressed at the time
     *            the key was pressed. See {@link InputEvent InputEvent} for possible values.
     * @param time
     *            The system time when the character was pressed. See
     *            {@link InputEvent#getTime() getTime}.
     * @return True if the event is consumed.
     * @see net.rim.device.api.ui.Field#keyChar(char, int, int)
     */
    protected native boolean keyChar(char character, int status, int time);

    /**
     * @see net.rim.device.api.ui.Field#navigationClick(int, int)
     */
    protected native boolean navigationClick(int status, int time);

    /**
     * @see net.rim.device.api.ui.Field#navigationMovement(int,
     *      int, int, int)
     */
    protected native boolean navigationMovement(int dx, int dy, int status, int time);

    /**
     * @see net.rim.device.api.ui.Field#touchEvent(TouchEvent)
     */
    protected native boolean touchEvent(TouchEvent message);

    /**
     * @see net.rim.device.api.ui.Field#onVisibilityChange(boolean)
     */
    protected native void onVisibilityChange(boolean visibility);

    /**
     * Sets the background of the bottom eyelid.
     * 
     * @param bg
     *            The desired background.
     */
    public native void setBottomBackground(Background bg);

    /**
     * Sets the background of the top eyelid.
     * 
     * @param bg
     *            The desired background.
     */
    public native void setTopBackground(Background bg);

    /**
     * Sets whether the eyelids are shown in response to input.
     * 
     * @param show
     *            If true, the eyelids are shown on input.
     */
    public native void showOnInput(boolean show);

    /**
     * Retreives the bottom eyelid manager
     * 
     * @return The bottom eyelid of the manager.
     * @see #getTopEyelid()
     */
    public native VerticalFieldManager getBottomEyelid();

    /**
     * Retreives the top eyelid manager.
     * 
     * @return The top eyelid of the manager.
     * @see #getBottomEyelid()
     */
    public native VerticalFieldManager getTopEyelid();
}
