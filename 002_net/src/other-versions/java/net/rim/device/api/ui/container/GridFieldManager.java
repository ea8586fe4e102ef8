package net.rim.device.api.ui.container;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Manager;

/**
 * Field Manager for the BlackBerry User Interface Container. This manager
 * provides a GridFieldManager extends Manager to facilitate the layout of Fields in a
 * row/column arrangement.
 */
public class GridFieldManager extends Manager {
    /**
     * Main constructor for the GridFieldManager. Returns an instance of a
     * GridFieldManager object with the specified dimensions.
     * <p>
     * Grid Field Manager styles hierarchy is DEFAULT, VERTICAL/HORIZONTAL Scrolling,
     * HAS_NO_VERTICAL/HORIZONTAL SCROLLBAR and BOTTOM_UP.
     * 
     * @param rows
     *            the number of rows in the Grid
     * @param columns
     *            the number of columns in the Grid
     * @param styles
     *            Refer to styles hierarchy description above.
     * @see #USE_ALL_WIDTH
     * @see #VERTICAL_SCROLL
     * @see #USE_ALL_HEIGHT
     * @see #HORIZONTAL_SCROLL
     */
    public GridFieldManager(int rows, int columns, long styles) {
        // The Manager base gets a zero style regardless of the rows, columns and styles passed in.
        // Those values do not flow into the superclass through this call.
        super(0L);
    }

    /**
     * Add Field to the next available Index in the Manager. <BR>
     * Each Field added to the grid occupies its own cell within the field manager.
     * 
     * @param field
     *            the Field to add
     * @see #delete(Field)
     */
    public native void add(Field field);

    /**
     * Field added at next available position in grid and sizes itself to fill a specific
     * row and column span. <BR>
     * Philosophy of application of alignment style:<BR>
     * 1) Entire space available for column will be either aligned using the
     * style defined for that column or font aligh. In case column style is
     * default that space will be aligned using the style defined by the grid
     * field manager.<BR>
     * 2) If the font alignment is not right/center/left then we will always
     * align with the column or grid style. (Font alignment has no effect in
     * this scenario)<BR>
     * 
     * @param field
     *            the Field to add
     * @param style
     *            the alignment for the cell within its grid array
     * @see #add(Field)
     * @see #set(Field,int,int,long)
     */
    public native void add(Field field, long style);

    /**
     * Add a Field at a specific row and column position in the Grid Field Manager.
     * 
     * @param field
     *            the Field to add
     * @param row
     *            the row position where the Field is located
     * @param column
     *            the column position where the Field is located
     * @see #set(Field,int,int,long)
     */
    public native void set(Field field, int row, int column);

    /**
     * Add a Field at a specific row and column position in the Grid Field Manager.
     * The Field sizes itself to fill a specific row and column span.
     * 
     * @param field
     *            the Field to add
     * @param row
     *            the row position where the Field is located
     * @param column
     *            the column position where the Field is located
     * @param style
     *            the alignment for the cell within its grid array
     */
    public native void set(Field field, int row, int column, long style);

    /**
     * Delete the specified Field within the Grid Field Manager.
     * 
     * @param field
     *            the Field to delete
     * @see #delete(int, int)
     * @see #deleteAll()
     */
    public native void delete(Field field);

    /**
     * Delete the Field at the specified row and column within the Grid Field Manager.
     * 
     * @param row
     *            the row position where the Field is located
     * @param column
     *            the column position where the Field is located
     * @see #delete(Field)
     * @see #deleteAll()
     */
    public native void delete(int row, int column);

    /**
     * Delete all of the Field's within the Grid Field Manager.
     * 
     * @see #deleteRange(int, int, int)
     * @see #delete(int, int)
     */
    public native void deleteAll();

    /**
     * Deletes all Fields in a given range (specified by cell index).
     * 
     * @param first
     *            the first field in the range to delete
     * @param last
     *            the last field in the range to delete
     * @see #deleteRange(int, int, int)
     */
    public native void deleteRange(int first, int last);

    /**
     * Deletes all Fields in a given range (specified by cell index).
     * 
     * @param first
     *            the first field in the range to delete
     * @param last
     *            the last field in the range to delete
     * @param bNotify
     *            Whether each field should be notified that it is being deleted
     * @see #deleteRange(int, int)
     */
    public native void deleteRange(int first, int last, int bNotify);

    /**
     * @return the number of columns in the Grid Field Manager
     */
    public native int getColumnCount();

    /**
     * @return the number of Fields in the Grid Field Manager
     */
    public native int getFieldCount();

    /**
     * @return the current number of rows in the Grid Field Manager
     */
    public native int getRowCount();

    /**
     * @return the padding between columns.
     * @see #setColumnPadding(int)
     */
    public native int getColumnPadding();

    /**
     * Get The Field within the Grid at the given index. Note: The index will be based on
     * the order the fields were added to the grid via any of the Field add methods.
     * 
     * @param index
     *            the index of the Field to get
     * @see #getFieldAtCell(int, int)
     */
    public native Field getFieldAtIndex(int index);

    /**
     * Get The Field within the Grid at the given row and column indices.
     * 
     * @param row
     *            the row position where the Field is located
     * @param column
     *            the column position where the Field is located
     * @see #getFieldAtIndex(int)
     */
    public native Field getFieldAtCell(int row, int column);

    /**
     * @return the padding between rows.
     * @see #setRowPadding(int)
     */
    public native int getRowPadding();

    /**
     * Insert a Field at the specified index in the Manager.
     * 
     * @param field
     *            the Field to add.
     * @param index
     *            the index for the Fields order in the Manager
     * @see #add(Field)
     * @see #set(Field,int,int)
     */
    public native void insert(Field field, int index);

    /**
     * Insert a Field at the specified index in the Manager.
     * 
     * @param field
     *            the Field to add.
     * @param index
     *            the index for the Fields order in the Manager
     * @param style
     *            the alignment for the cell within its grid array
     * @see #add(Field,long)
     */
    public native void insert(Field field, int index, long style);

    /**
     * Insert a Field at the specified row and column of the GridFieldManager.
     * 
     * @param field
     *            the Field to add.
     * @param row
     *            the row position where the Field is located
     * @param column
     *            the column position where the Field is located
     * @see #add(Field)
     * @see #set(Field,int,int)
     */
    public native void insert(Field field, int row, int column);

    /**
     * Insert a Field at the specified row and column of the GridFieldManager.
     * 
     * @param field
     *            the Field to add.
     * @param row
     *            the row position where the Field is located
     * @param column
     *            the column position where the Field is located
     * @param style
     *            the alignment for the cell within its grid array
     * @see #add(Field,long)
     */
    public native void insert(Field field, int row, int column, long style);

    /**
     * Get the column width for the specified column index.
     * 
     * @param column
     *            The column index
     * @see #getRowHeight(int)
     */
    public native int getColumnWidth(int column);

    /**
     * Get the row height for the specified row index.
     * 
     * @param row
     *            The row index
     * @see #getColumnWidth(int)
     */
    public native int getRowHeight(int row);

    /**
     * Get the next focusable field from the given index. If something goes wrong, a
     * negative value will be returned as follows:
     * <UL>
     * <LI>-2: if there's no Field at all</LI>
     * <LI>-1: if none of Fields focusable</LI>
     * </UL>
     * 
     * @param fromIndex
     *            The next focusable Field returned depending on the DIR
     * @param dir
     *            It can be {@link net.rim.device.api.ui.Manager#DIRECTION_BACKWARD Manager.DIRECTION_BACKWARD} or
     *            {@link net.rim.device.api.ui.Manager#DIRECTION_FORWARD Manager.DIRECTION_FORWARD}.
     * @return Non-negative focus index or negative value representing error
     * @see net.rim.device.api.ui.Field#isFocusable()
     */
    public native int nextFocus(int fromIndex, int dir);

    /**
     * Set the padding for between columns (horizontal)
     * 
     * @param padding
     *            Padding defined in pixels between columns.
     * @see #getColumnWidth(int)
     */
    public native void setColumnPadding(int padding);

    /**
     * Sets the column width property of the specified column.
     * 
     * @param column
     *            The column specified.
     * @param property
     *            The property to set.
     * @param value
     *            The value of the property.
     */
    public native void setColumnProperty(int column, int property, int value);

    /**
     * Sets the row height property of the specified row.
     * 
     * @param row
     *            The row specified.
     * @param property
     *            The property to set.
     * @param value
     *            The value of the property.
     */
    public native void setRowProperty(int row, int property, int value);

    /**
     * Set the padding for between rows (vertical)
     * 
     * @param padding
     *            Padding defined in pixels between rows.
     * @see #getRowHeight(int)
     */
    public native void setRowPadding(int padding);

    /**
     * Set the padding for between columns and rows (horizontal and vertical)
     * 
     * @param padding
     *            Padding defined in pixels between columns and rows.
     * @see #setRowPadding(int)
     * @see #setColumnPadding(int)
     */
    public native void setCellPadding(int padding);

    /**
     * Not supported; always throws AbstractMethodError.
     * 
     * @see net.rim.device.api.ui.Manager#sublayout(int, int)
     */
    protected void sublayout(int width, int height) {
        // Every call reaches this throw, and it has no other path. AbstractMethodError is an
        // Error, not an Exception, so a catch for Exception will not stop it. A subclass that is
        // laid out must override sublayout and must not call super.sublayout.
        throw new AbstractMethodError();
    }
}
