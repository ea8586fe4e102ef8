package net.rim.device.api.ui.component;

import net.rim.device.api.collection.util.BasicFilteredList;
import net.rim.device.api.collection.util.BasicFilteredListResult;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.FieldChangeListener;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.XYEdges;
import net.rim.device.api.ui.accessibility.AccessibleContext;
import net.rim.device.api.ui.container.VerticalFieldManager;

/**
 * A {@link net.rim.device.api.ui.Field} that enables text entry matched against
 * a set of input values using methods from the specified
 * {@link net.rim.device.api.collection.util.BasicFilteredList} collection.
 * Selecting a matched value from the <code>FilteredList</code>
 * (highlighting the value in the selection list and clicking the trackball or pressing
 * <b>Enter</b>) causes the value to display in the
 * {@link net.rim.device.api.ui.component.BasicEditField}.
 * @see net.rim.device.api.collection.util.BasicFilteredList#get
 * @see net.rim.device.api.collection.util.BasicFilteredList#getSubSet
 */
public class AutoCompleteField extends VerticalFieldManager
    implements FieldChangeListener, ListFieldCallback {

    /**
     * Specifies that the data set can be displayed in a drop-down list. You
     * cannot use this option with LIST_EXPAND_ON_HIGHLIGHT.
     */
    public static final long LIST_DROPDOWN = 1;
    /**
     * Specifies that the data set is always displayed in a list.
     */
    public static final long LIST_STATIC = 2;
    /**
     * Specifies that the selection list should be expanded as soon as the
     * <code>AutoCompleteField</code> is given focus.
     */
    public static final long LIST_EXPAND_ON_CLICK = 4;
    /**
     * Specifies that the selection list children should be expanded when the
     * row is highlighted.
     */
    public static final long LIST_EXPAND_ON_HIGHLIGHT = 8;
    /**
     * Specifies that the expanded rows must display the name of the data set
     * they come from.
     */
    public static final long LIST_SHOW_DATA_SET_NAME = 16;
    /**
     * Specifies that the matched data from the expanded rows should be the only
     * data displayed.
     */
    public static final long LIST_SHOW_MATCHED_FIELD_VALUE = 32;
    /**
     * Specifies that the expanded rows must display the name of the matched
     * field along with the field's value.
     */
    public static final long LIST_SHOW_MATCHED_FIELD_NAME_AND_VALUE = 64;
    /**
     * Specifies that the expanded rows must display the name of the requested
     * field along with the field's value.
     */
    public static final long LIST_SHOW_REQUESTED_FIELD_NAME = 128;
    /**
     * Specifies that rows that have expanded/collapsed are not selectable. You
     * would generally set this for rows that don't represent a concrete
     * representation of data. A common example would be chapter headings.
     */
    public static final long LIST_EXPANDED_ROWS_NOT_SELECTABLE = 256;

    /**
     * Specifies that the selection is from trackwheel click.
     */
    public static final int SELECT_TRACKWHEEL_CLICK = 1;
    /**
     * Specifies that the selection is from trackball click.
     */
    public static final int SELECT_TRACKBALL_CLICK = 2;
    /**
     * Specifies that the selection is from an <b>Enter</b> key-down event.
     */
    public static final int SELECT_ENTER = 3;

    /**
     * Creates a new <code>AutoCompleteField</code> object.
     * <p>
     * A default <code>AutoCompleteField</code> appears as a drop-down
     * <code>ListField</code>.
     *
     * @param filteredList A {@link net.rim.device.api.collection.util.BasicFilteredList}
     * to be used by the field.
     */
    public AutoCompleteField(BasicFilteredList filteredList) {
        // Passes 0L, so the VerticalFieldManager gets no style bits of its own. This form takes no
        // style argument; per its comment, the field appears as a drop-down list.
        super(0L);
    }

    /**
     * Creates a new <code>AutoCompleteField</code> object.
     * <p>
     * You can specify the appearance of the object using flags.
     * For example, to specify that the selection list is expanded when the user
     * clicks on the <code>AutoCompleteField</code>:
     * <br><br><code>
     * AutoCompleteField field = new AutoCompleteField(FILTERED_LIST, LIST_EXPAND_ON_CLICK);
     * </code>
     *
     * @param filteredList A {@link net.rim.device.api.collection.util.BasicFilteredList}
     * to be used by the field.
     * @param style A style for the <code>AutoCompleteField</code>, as
     * determined by using one or more of the following flags:
     * <ul>
     * <li><code>LIST_DROPDOWN</code>
     * <li><code>LIST_STATIC</code>
     * <li><code>LIST_EXPAND_ON_CLICK</code>
     * <li><code>LIST_EXPAND_ON_HIGHLIGHT</code>
     * <li><code>LIST_SHOW_DATA_SET_NAME</code>
     * <li><code>LIST_SHOW_MATCHED_FIELD_VALUE</code>
     * <li><code>LIST_SHOW_MATCHED_FIELD_NAME_AND_VALUE</code>
     * <li><code>LIST_SHOW_REQUESTED_FIELD_NAME</code>
     * <li><code>LIST_EXPANDED_ROWS_NOT_SELECTABLE</code>
     * </ul>
     */
    public AutoCompleteField(BasicFilteredList filteredList, long style) {
        // The manager is again built with 0L style bits. The LIST_ flags are distinct powers of
        // two from 1 to 256, so several combine with bitwise OR. For example, LIST_STATIC |
        // LIST_EXPAND_ON_CLICK is 6, and all nine together give 511. LIST_DROPDOWN and
        // LIST_EXPAND_ON_HIGHLIGHT, which OR to 9, must not be combined. setExpansionDelay applies
        // only when the 8 bit (LIST_EXPAND_ON_HIGHLIGHT) is set. The SELECT_ constants (1 to 3)
        // are a separate int set passed to onSelect and share no meaning with these long flags.
        super(0L);
    }

    /**
     * Retrieves the filtered list associated with the <code>AutoCompleteField</code>.
     *
     * @return The {@link net.rim.device.api.collection.util.BasicFilteredList} associated
     * with this <code>AutoCompleteField</code>
     */
    public native BasicFilteredList getFilteredList();

    /**
     * Retrieves the
     * {@link net.rim.device.api.ui.component.BasicEditField} that is displayed
     * in the <code>AutoCompleteField</code> at the top to allow user typing.
     *
     * @return The <code>BasicEditField</code>
     */
    public native BasicEditField getEditField();

    /**
     * Retrieves the <code>ListField</code> showing the matches.
     *
     * @return The <code>ListField</code> associated with this
     * <code>AutoCompleteField</code>
     */
    public native ListField getListField();

    /**
     * Retrieves the object that was last chosen from the
     * {@link net.rim.device.api.ui.component.ListField}. If an item in
     * the <code>ListField</code> containing no data records was different, this
     * method returns <code>null</code>.
     *
     * @return The object last chosen from the <code>ListField</code> or
     * <code>null</code>
     */
    public native Object getSelectedObject();

    /**
     * Sets the filtered list for the <code>AutoCompleteField</code>.
     *
     * @param filteredList The
     * {@link net.rim.device.api.collection.util.BasicFilteredList}
     */
    public native void setFilteredList(BasicFilteredList filteredList);

    /**
     * Sets the time before expanding a row from focus. Applies only if
     * <code>LIST_EXPAND_ON_HIGHLIGHT</code> is set in the style.
     *
     * @param expansionDelay The time delay in milliseconds before the list
     * expands a row from focus
     */
    public native void setExpansionDelay(long expansionDelay);

    /**
     * {@inheritDoc}
     */
    public native void fieldChanged(Field field, int context);

    /**
     * {@inheritDoc}
     */
    public native void drawListRow(ListField listField, Graphics g, int index, int y, int width);

    /**
     * {@inheritDoc}
     */
    public native Object get(ListField listField, int index);

    /**
     * {@inheritDoc}
     */
    public native int getPreferredWidth(ListField listField);

    /**
     * {@inheritDoc}
     */
    public native int indexOfList(ListField listField, String prefix, int start);

    /**
     * {@inheritDoc}
     */
    public native AccessibleContext getAccessibleContext();

    /**
     * Invoked when <code>ListField</code> expands/collapses a row.
     *
     * @param listField The <code>ListField</code>
     * @param graphics The {@link net.rim.device.api.ui.Graphics} object
     * @param index The list index
     * @param expandedIndex The index within the expanded rows
     * @param y The y-offset in pixels
     * @param width The list index width in pixels
     */
    protected native void drawExpandedListRow(ListField listField, Graphics graphics, int index, int expandedIndex, int y, int width);

    /**
     * Invoked when <code>ListField</code> expands/collapses a row.
     *
     * @param filteredList The {@link net.rim.device.api.collection.util.BasicFilteredListResult}
     *
     * @return The size in pixels
     */
    protected native int getExpandedSize(BasicFilteredListResult filteredList);

    /**
     * Retrieves the selected expanded offset from the currently selected row to
     * the first non-expanded row above it. If this value is non-zero, this the
     * expanded row may be outside the viewable area of the <code>ListField</code>.
     *
     * @return The selected expanded offset for the currently selected row
     */
    protected native int getSelectedExpandedOffset();

    /**
     * Invoked when a list item is selected.
     *
     * @param object The {@link net.rim.device.api.collection.util.BasicFilteredListResult}
     * @param selectionType One of
     * <code>SELECT_TRACKWHEEL_CLICK</code>, <code>SELECT_TRACKBALL_CLICK</code>,
     * <code>SELECT_ENTER</code>
     */
    protected native void onSelect(Object object, int selectionType);

    /**
     * Retrieves the drop margin to use. This margin is used to borderline the
     * <code>ListField</code> when dropped down. It does not affect size.
     *
     * @return The x value and the y values for the margin
     */
    protected native XYEdges getDropMargin();

    /**
     * Retrieves whether SureType is enabled.
     *
     * @return <code>true</code> if SureType is enabled; <code>false</code> otherwise
     */
    protected native boolean usingSureType();
}
