package net.rim.device.api.ui.container;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Manager;

/**
 * A class that displays its contents in a grid. Fields that are added without
 * a specific location are placed into the grid like words in a table. Fields 
 * can be added to specific locations by specifying row and column indices. If 
 * the specified location is empty, then the grid is expanded. <br>
 * <br>
 * The width and height of each cell is dictated by the size of its 
 * contents, so it is possible for the width of one cell to be different
 * from another cell in the same column. However, each column has exactly
 * one width, and each row has exactly one height.<br>
 * 
 */
public class GridFieldManager extends Manager {

  /**
   * Constant indicating that grid rows/columns will be sized at whatever the 
   * preferred size is of the fields contained within it (or 0).
   * 
   */
  public static final int PREFERRED_SIZE = 1;
  
  /** 
   * Constant indicating that grid rows/columns will be sized at whatever the
   * preferred size is of the fields contained within it.   Also, by not 
   * setting the size of the row/column, the GridFieldManager allows its parent
   * to re-size it during excess space redistribution.
   * 
   */
  public static final int PREFERRED_SIZE_WITH_MAXIMUM = 2;  
    
  /** 
   * Constant indicating that when it comes to excess space distribution any
   * excess vertical space should be divided equally between all rows that are
   * specified with this flag
   */
  public static final int AUTO_SIZE = 4;
  
  /** 
   * Constant indicating that grid rows/columns will be sized at the fixed
   * value given to setColumnProperty or setRowProperty.
   */ 
  public static final int FIXED_SIZE = 8;

  
  /**
   * Creates a new GridFieldManager with the specified number of rows and columns.
   * @param rows Number of rows, zero or greater
   * @param columns Number of columns, one or greater
   * @param style The style like MANAGE_FOCUS 
   * @throws IllegalArgumentException for bad parameters
   * @see Field 
   */
  public GridFieldManager(int rows, int columns, long style) {
    // The Manager is always created with style 0L in this body. The rows and columns limits in the
    // comment above still apply: rows may be zero, columns must be at least one.
    super(0L);
  }

  /**
   * Add a field to this component. The Field will be added after any Field
   * that was most recently added, filling columns starting with column 0, then 1, ..., 
   * and filling rows starting with row 0, then 1, ....
   * @param field Field to add
   * @throws IllegalArgumentException for bad parameters
   * @see Field 
   */  
  public native void add(Field field);

  /** 
   * Add a field to this component.   
   * @param field Field to add
   * @param style FIELD_LEFT | FIELD_HCENTER | FIELD_RIGHT | FIELD_BOTTOM | FIELD_VCENTER | FIELD_TOP | EXPLICIT_SIZE | FIELD_VCENTER| VERTICAL_EXPAND| HORIZONTAL_EXPAND 
   * @see Field 
   */ 
  public native void add(Field field, long style);

  /**
   * Add a field to this component at the specified location.
   * @param field Field to add
   * @param row Row number, zero or greater
   * @param column Column number, zero or greater
   * @throws IllegalArgumentException for bad row or column values
   * @see Field 
   */  
  public native void set(Field field, int row, int column);

  /**
   * Add a field to this component at the specified location with the specified style.
   * If a Field is already at the specified location it will replaced by field.
   * @param field Field to add
   * @param row Row number, zero or greater
   * @param column Column number, zero or greater
   * @param style FIELD_LEFT | FIELD_HCENTER | FIELD_RIGHT | FIELD_BOTTOM | FIELD_VCENTER | FIELD_TOP | EXPLICIT_SIZE | FIELD_VCENTER| VERTICAL_EXPAND| HORIZONTAL_EXPAND 
   * @throws IllegalArgumentException for bad row and column values
   * @see Field 
   */  
  public native void set(Field field, int row, int column, long style);

  /**
   * Delete the first occurrence of the specified Field from this manager.
   * The row is not deleted if it contains other fields.
   * If the row becomes empty, and it is not the last row in this manager,
   * then the row will be removed.
   * 
   * @param field The Field to delete
   * 
   * @see Field 
   */
  public native void delete(Field field);

  /**
   * Delete the Field at the specified cell of this manager.
   * The row is not deleted even if it contains only null cells.
   * 
   * @param row The row
   * @param column The column
   * 
   * @throws IllegalArgumentException for bad row and column values
   * @see Field 
   */  
  public native void delete(int row, int column);

  /**
   * Removes all fields that have been added by the developer, as well as any
   * empty rows and all columns except the first one.
   * 
   * @see Field 
   */
  public native void deleteAll();

  /**
   * Delete the fields at the specified indexed locations of this manager.
   * If a row becomes empty, and it is not the last row in this manager,
   * then the row will be removed.
   * 
   * @param beginIndex Start index to delete
   * @param endIndex End index to delete
   * @see Field 
   */
  public native void deleteRange(int beginIndex, int endIndex);

  /**
   * Delete the fields at the specified cells of this manager.
   * If a row becomes empty, and it is not the last row in this manager,
   * then the row will be removed.
   * 
   * @param row The row
   * @param beginColumn Start column to delete
   * @param endColumn End column to delete
   * 
   * @throws IllegalArgumentException for bad row and column parameter values
   * @see Field 
   */
  public native void deleteRange(int row, int beginColumn, int endColumn);

  /** 
   * Returns the number of columns in this manager.  
   * @return Number of columns
   * @see Field 
   */
  public native int getColumnCount();

  /**
   * Returns the number of Fields in this manager.  
   * @return Number of Fields
   * @see Field 
   */
  public native int getFieldCount();

  /** 
   * Returns the number of rows in this manager.  
   * @return Number of rows
   * @see Field 
   */
  public native int getRowCount();

  /**
   * Returns the horizontal padding that is set.
   * @return Column padding
   * @see #setColumnPadding
   */
  public native int getColumnPadding();

  /**
   * gets the Field at the specified indexed location in this manager.  
   * Cells are indexed starting with the leftmost top cell and proceeding 
   * to the right and down.
   * @param index The indexed cell
   * @return The requested field
   * @throws IllegalArgumentException for bad index value
   * @see Field 
   */
  public native Field getFieldAtIndex(int index);

  /**
   * Gets the Field at the specified cell location in this manager.  
   * @param row The row
   * @param column The column
   * @return The requested field
   * @throws IllegalArgumentException for bad row and column values
   * @see Field 
   */  
  public native Field getFieldAtCell(int row, int column);

  /**
   * Returns the vertical padding that is set.
   * @return Row padding
   * @see #setRowPadding
   */
  public native int getRowPadding();

  /**
   * adds a new column that will be added to the end of all rows, or adds a new row.  
   * The new row or column will contain 0 cells.
   * 
   * @param beginIndex The index where the new cell will be placed  
   * @see Field 
   */
  public native void insert(Field field, int beginIndex);

  /**
   * adds a new column that will be added to the end of all rows, or adds a new row.   
   * The new row or column will contain 0 cells.
   * 
   * @param beginIndex The index where the new cell will be placed  
   * @param style FIELD_LEFT | FIELD_HCENTER | FIELD_RIGHT | FIELD_BOTTOM | FIELD_VCENTER | FIELD_TOP | EXPLICIT_SIZE | FIELD_VCENTER| VERTICAL_EXPAND| HORIZONTAL_EXPAND   
   * @see Field 
   */
  public native void insert(Field field, int beginIndex, long style);

  /** 
   * Insert a field at the specified row and column index of this manager.
   * If any locations needed to be created to hold this field then
   * they will be set to null. If field is null, then this function is 
   * equivalent to deleteRowColumn and newRow is ignored.
   * @param field Field to insert
   * @param row Row index to add at
   * @param beginColumn Column index to add at.
   * @throws IllegalArgumentException for bad parameter values
   * @see Field 
   */
  public native void insert(Field field, int row, int beginColumn);

  /** 
   * Insert a field at the specified row and column index of this manager.
   * If any locations needed to be created to hold this field then
   * they will be set to null. If field is null, then this function is
   * equivalent to deleteRowColumn and newRow is ignored.
   * @param field Field to insert
   * @param row Row index to add at
   * @param beginColumn Column index to add at.
   * @param style FIELD_LEFT | FIELD_HCENTER | FIELD_RIGHT | FIELD_BOTTOM | FIELD_VCENTER | FIELD_TOP | EXPLICIT_SIZE | FIELD_VCENTER| VERTICAL_EXPAND| HORIZONTAL_EXPAND
   * @throws IllegalArgumentException for bad parameter values
   * @see Field 
   */
  public native void insert(Field field, int row, int beginColumn, long style);

  /** 
   * Returns the width of a column.
   * @param m_columnIndex The column index
   * @return The width in pixels
   * @throws IllegalArgumentException for bad column index
   * @see #getRowHeight
   */
  public native int getColumnWidth(int m_columnIndex);

  /** 
   * Returns the height of a row.
   * @param rowIndex The row index
   * @return The height in pixels
   * @throws IllegalArgumentException for bad row index
   * @see #getColumnWidth
   */
  public native int getRowHeight(int rowIndex);

  /**
   * Determine the next focusable field given the style direction
   * Return FIELD_NONE if there are no focusable children in the direction 
   * requested.
   *
   * @param direction The direction of focus motion.  This will either be
   * FOCUS_FORWARD or FOCUS_BACKWARD
   * @param sourceX The x location of the field that is currently in focus.
   * 
   * @return FIELD_NONE, or the index of the next field that should be in focus.
   * 
   * @see Field
   */
  public native int nextFocus(int direction, int sourceX);

  /**
   * Set horizontal space between columns.
   * @param padding Column padding in pixels
   * @see #getColumnPadding
   * @see #setRowPadding
   */
  public native void setColumnPadding(int padding);

  /**
   * Set the column format property.
   * @param index The index of the column to change format. The specified index must be less than the count of columns.
   * @param propertyFlag GridFieldManager.PREFERRED_SIZE | or GridFieldManager.PREFERRED_SIZE_WITH_MAXIMUM | GridFieldManager.AUTO_SIZE | GridFieldManager.FIXED_SIZE
   * @param value the value of the column. Only used in conjunction with the FIXED_SIZE property, this value describes the fixed size.
   * @throws IllegalArgumentException for bad parameter values
   */
  public native void setColumnProperty(int index, int propertyFlag, int value);

  /**
   * Set the row format property.
   * @param index The index of the row to change format. The specified index must be less than the count of rows.
   * @param propertyFlag GridFieldManager.PREFERRED_SIZE | or GridFieldManager.PREFERRED_SIZE_WITH_MAXIMUM | GridFieldManager.AUTO_SIZE | GridFieldManager.FIXED_SIZE
   * @param value the value of the column. Only used in conjunction with the FIXED_SIZE property, this value describes the fixed size.
   * @throws IllegalArgumentException for bad parameter values
   */
  public native void setRowProperty(int index, int propertyFlag, int value);

  /**
   * Set vertical space between rows.
   * @param padding Row padding in pixels
   * @see #getRowPadding
   * @see #setColumnPadding
   */  
  public native void setRowPadding(int padding);

  /**
   * Set horizontal and vertical space between cells of this manager.
   * @param padding Cell padding in pixels
   * @see #setRowPadding
   * @see #setColumnPadding
   */
  public native void setCellPadding(int padding);

  /**
   * Each column gets one width and each row one height, even when the cells in them have different
   * preferred sizes. Column padding falls only between columns, so n columns have n-1 gaps. For
   * example, columns 40, 60 and 50 pixels wide with padding 5 span 40+60+50+2*5 = 160 pixels when
   * no outer margin is added. Fixed-size rows and columns take the value given to setRowProperty
   * or setColumnProperty. Preferred-size ones take the largest preferred size of their fields, or
   * 0 when they are empty. Any excess space is shared equally among the AUTO_SIZE rows or columns.
   * setColumnProperty and setRowProperty take an index that must be less than the current column
   * or row count, so grow the grid before setting properties on new slots.
   */
  protected native void sublayout(int width, int height);

  /**
   * Paints the children in their cells. A field smaller than its cell is placed by the alignment
   * bits given when it was added, such as FIELD_HCENTER or FIELD_BOTTOM.
   */
  protected native void subpaint(Graphics graphics);

  /**
   * Returns the index of the first focusable field based on the direction of focus movement 
   * that is passed as a parameter.
   * @return The index of the first visible, focusable field.  If there are no fields in
   * this manager or no fields are focusable Field.FIELD_NONE will be returned.  
   * @see Field 
   */
  protected native int firstFocus(int direction);

}
