/*
 * A concrete AbstractTableModel whose every hook, count and batch-support method is declared
 * native, including the three multi-row hooks that it overrides. It can start empty or from an
 * Object[][] of initial data.
 */
package net.rim.device.api.ui.component.table;

public class TableModel extends AbstractTableModel {
    protected native boolean doAddColumn(Object column);

    protected native boolean doAddMultipleRows(Object[] rows);

    protected native boolean doAddRow(Object row);

    protected native Object doGetColumn(int index);

    protected native Object doGetElement(int row, int column);

    protected native Object doGetRow(int index);

    protected native boolean doInsertColumnAt(int index, Object column);

    protected native boolean doInsertMultipleRowsAt(int index, Object[] rows);

    protected native boolean doInsertRowAt(int index, Object row);

    protected native boolean doRemoveColumnAt(int index);

    protected native boolean doRemoveRowAt(int index);

    protected native boolean doRemoveRowRangeAt(int startIndex, int endIndex);

    protected native boolean doSetElement(int row, int column, Object value);

    public native int getNumberOfColumns();

    public native int getNumberOfRows();

    public native boolean implementationSupportsBatchOperations();

    public TableModel() {
    }

    public TableModel(Object[][] initialData) {
    }
}
