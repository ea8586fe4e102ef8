package net.rim.device.api.ui.toolbar;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Manager;

/**
 * ToolbarSetManager is an extension of the Manager class dedicated to
 * managing the layout of toolbar buttons. Note that this manager is for
 * internal use.
 */
public class ToolbarSetManager extends Manager {
    /**
     * Creates a Toolbar Set Manager with no initial fields.
     */
    public ToolbarSetManager() {
        // Passing 0L gives the Manager no style bits. The set starts with no buttons, and
        // getOrdinal tells it apart from other sets.
        super(0L);
    }

    /**
     * Creates a new ToolbarSetManager specifying layout manager style.
     *
     * @param ordinal
     *            The unique index of this toolbar set.
     */
    public ToolbarSetManager(int ordinal) {
        // The ordinal is this set's unique index and is returned by getOrdinal, so two sets should
        // not be given the same value.
        super(0L);
    }

    /**
     * Creates a new ToolbarSetManager specifying manager style.
     *
     * @param style
     *            The specified Screen style.
     * @param ordinal
     *            The unique index of this toolbar set.
     * @see Manager#Manager(long)
     */

    public ToolbarSetManager(long style, int ordinal) {
        // 0L is the Manager style that every ToolbarSetManager constructor supplies, as in the two
        // constructors above.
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
     * Indicates the ordinal associated with this ToolbarSetManager.
     *
     * @return The ToolbarSetManager ordinal.
     */
    public final native int getOrdinal();

    /**
     * @see net.rim.device.api.ui.Manager#getPreferredWidth()
     */
    public native int getPreferredWidth();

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
     * Sets the layout of the toolbar buttons maintained by this layout
     * manager.
     *
     * @param width
     *            The layout manager's layout width.
     * @param height
     *            The layout manager's layout height.
     */
    public native void sublayout(int width, int height);
}
