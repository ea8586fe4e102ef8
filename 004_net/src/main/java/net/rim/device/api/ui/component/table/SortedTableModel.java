/*
 * A TableModel that takes a Comparator and a sort column, optionally with initial Object[][] data.
 * It overrides only the row-adding and row-inserting hooks, single and multiple, plus
 * implementationSupportsBatchOperations. Removal and element updates stay with TableModel.
 */
package net.rim.device.api.ui.component.table;

import net.rim.device.api.util.Comparator;

public class SortedTableModel extends TableModel {
    protected native boolean doAddMultipleRows(Object[] rows);

    protected native boolean doAddRow(Object row);

    protected native boolean doInsertMultipleRowsAt(int index, Object[] rows);

    protected native boolean doInsertRowAt(int index, Object row);

    public native Comparator getComparator();

    public native int getSortColumn();

    public native boolean implementationSupportsBatchOperations();

    public SortedTableModel(Comparator con, int sortColumn) {
    }

    public SortedTableModel(Object[][] tableData, Comparator con, int sortColumn) {
    }
}
