/*
 * A DataModelChangeEvent carrying an event type, the source DataModel, a column index, a row index
 * and an element count.
 */
package net.rim.device.api.ui.component.table;

public class TableModelChangeEvent implements DataModelChangeEvent {
    /**
     * The type values group as 3 for an element, 4 to 6 for rows and 7 to 9 for columns.
     */
    public static final int COLUMN_INSERTED = 7;
    public static final int COLUMN_REMOVED = 8;
    public static final int COLUMN_UPDATED = 9;
    public static final int ELEMENT_UPDATED = 3;
    public static final int ROW_INSERTED = 4;
    public static final int ROW_REMOVED = 5;
    public static final int ROW_UPDATED = 6;

    public TableModelChangeEvent(int eventType, DataModel model, int columnIndex, int rowIndex) {
        // Takes the column index before the row index and delegates with an element count of 1, so
        // a single-element change needs no count.
        this(eventType, model, columnIndex, rowIndex, 1);
    }

    public TableModelChangeEvent(int eventType, DataModel model, int columnIndex, int rowIndex, int elementCount) {
    }

    public native int getColumnIndex();

    public native int getElementCount();

    public native int getEventType();

    public native DataModel getModel();

    public native int getRowIndex();
}
