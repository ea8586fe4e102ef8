package net.rim.device.api.ui.toolbar;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Manager;
import net.rim.device.api.ui.TouchEvent;

/**
 * ToolbarManager is an extension of the Manager class dedicated to adding
 * buttons to an application's toolbar.
 */
public class ToolbarManager extends Manager {
    /**
     * Creates a Toolbar Manager with no initial fields.
     */
    public ToolbarManager() {
        // Passing 0L gives the Manager no style bits. The toolbar starts empty, and buttons enter
        // through add, addAll, insert or insertAll. deleteRange stops before endIndex, so
        // deleteRange(2, 5) removes the buttons at indexes 2, 3 and 4.
        super(0L);
    }

    /**
     * Creates a new ToolbarManager specifying manager style.
     *
     * @param style
     *            The specified Screen style.
     */

    public ToolbarManager(long style) {
        // 0L is the Manager style that all three ToolbarManager constructors supply, so every
        // instance starts from the same Manager style.
        super(0L);
    }

    /**
     * Creates a ToolbarManager object with the specified initial toolbar
     * button.
     *
     * @param field
     *            The specified initial toolbar button.
     */

    public ToolbarManager(Field field) {
        // Toolbar support varies by device, so isToolbarSupported can be checked before building
        // and showing a toolbar.
        super(0L);
    }

    /**
     * Appends the specified toolbar button.
     *
     * @param field
     *            The toolbar button to append.
     */
    public native void add(Field field);

    /**
     * Appends a group of toolbar buttons.
     *
     * @param fields
     *            The toolbar buttons to append.
     */
    public native void addAll(Field[] fields);

    /**
     * Deletes the specified toolbar button.
     *
     * @param field
     *            The toolbar button to delete.
     */
    public native void delete(Field field);

    /**
     * Deletes a range of toolbar buttons.
     *
     * @param startIndex
     *            The index of the first toolbar button to delete.
     * @param endIndex
     *            The index of the first toolbar button to not delete.
     */
    public native void deleteRange(int startIndex, int endIndex);

    /**
     * Replaces the specified source toolbar button with the specified
     * destination button.
     *
     * @param source
     *            The toolbar button to replace.
     * @param destination
     *            The replacement toolbar button.
     */
    public native void replace(Field source, Field destination);

    /**
     * @see net.rim.device.api.ui.Manager#getPreferredWidth()
     */
    public native int getPreferredWidth();

    /**
     * @see net.rim.device.api.ui.Manager#getPreferredHeight()
     */
    public native int getPreferredHeight();

    /**
     * Inserts the specified toolbar button at the specified index.
     *
     * @param field
     *            The toolbar button to insert.
     * @param index
     *            The position for the specified toolbar button.
     */
    public native void insert(Field field, int index);

    /**
     * Inserts the specified toolbar buttons at the specified index.
     *
     * @param fields
     *            The toolbar buttons to insert.
     * @param index
     *            The position for the specified toolbar buttons.
     */
    public native void insertAll(Field[] fields, int index);

    /**
     * Indicates whether toolbars are supported on this BlackBerry.
     *
     * @return <code>true</code> if toolbars are supported on this BlackBerry,
     *         else <code>false</code>.
     */
    public static native boolean isToolbarSupported();

    /**
     * @see net.rim.device.api.ui.Manager#setVisible(boolean)
     */
    public native void setVisible(boolean visible);

    /**
     * Sets the layout of the toolbar buttons maintained by this manager.
     *
     * @param width
     *            The toolbar manager's layout width.
     * @param height
     *            The toolbar manager's layout height.
     */
    protected native void sublayout(int width, int height);

    /**
     * @see Manager#touchEvent(net.rim.device.api.ui.TouchEvent)
     */
    protected native boolean touchEvent(TouchEvent message);
}
