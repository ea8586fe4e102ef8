/*
 * Abstract table data model on DataModel that splits each row, column and element operation into a
 * public final native method and a protected do-prefixed hook. Most public operations come in
 * pairs, one of which adds a notifyListeners flag. All of the public operations are final, so
 * subclasses shape behavior through the hooks, the two count methods and
 * implementationSupportsBatchOperations. Multi-row adds, inserts and range removals have their own
 * non-abstract native hooks beside the single-row ones.
 */
package net.rim.device.api.ui.component.table;

public abstract class AbstractTableModel extends DataModel {
    /**
     * Subclasses must implement all ten abstract hooks. Seven of them return a boolean, and
     * doGetColumn, doGetElement and doGetRow return the stored Object.
     */
    protected abstract boolean doAddColumn(Object column);

    protected abstract boolean doAddRow(Object row);

    protected abstract Object doGetColumn(int index);

    protected abstract Object doGetElement(int row, int column);

    protected abstract Object doGetRow(int index);

    protected abstract boolean doInsertColumnAt(int index, Object column);

    protected abstract boolean doInsertRowAt(int index, Object row);

    protected abstract boolean doRemoveColumnAt(int index);

    protected abstract boolean doRemoveRowAt(int index);

    protected abstract boolean doSetElement(int row, int column, Object value);

    public abstract int getNumberOfColumns();

    public abstract int getNumberOfRows();

    public AbstractTableModel() {
    }

    /**
     * Both overloads declare IllegalArgumentException. The one-argument form has no
     * notifyListeners flag, and the same pairing repeats for the add, insert, remove and set
     * methods below.
     */
    public final native void addColumn(Object column, boolean notifyListeners) throws IllegalArgumentException;

    public final native void addColumn(Object column) throws IllegalArgumentException;

    public final native void addRow(Object row, boolean notifyListeners) throws IllegalArgumentException;

    public final native void addRow(Object row) throws IllegalArgumentException;

    public final native Object getColumn(int index) throws IllegalArgumentException;

    public final native Object getElement(int row, int column) throws IllegalArgumentException;

    public final native Object getRow(int index) throws IllegalArgumentException;

    /**
     * Native and not final, so TableModel and SortedTableModel can each redeclare it.
     */
    public native boolean implementationSupportsBatchOperations();

    public final native void insertColumnAt(int index, Object column, boolean notifyListeners) throws IllegalArgumentException;

    public final native void insertColumnAt(int index, Object column) throws IllegalArgumentException;

    public final native void insertRowAt(int index, Object row, boolean notifyListeners) throws IllegalArgumentException;

    public final native void insertRowAt(int index, Object row) throws IllegalArgumentException;

    public final native void removeColumnAt(int index, boolean notifyListeners) throws IllegalArgumentException;

    public final native void removeColumnAt(int index) throws IllegalArgumentException;

    public final native void removeRowAt(int index, boolean notifyListeners) throws IllegalArgumentException;

    public final native void removeRowAt(int index) throws IllegalArgumentException;

    public final native void setElement(int row, int column, Object value, boolean notifyListeners) throws IllegalArgumentException;

    public final native void setElement(int row, int column, Object value) throws IllegalArgumentException;

    public final native void addMultipleRows(Object[] rows) throws IllegalArgumentException;

    public final native void insertMultipleRowsAt(int index, Object[] rows);

    /**
     * Unlike the abstract hooks, this hook and the two below have native bodies here, so a
     * subclass need not supply them. TableModel overrides all three, while SortedTableModel
     * overrides only the add and insert ones.
     */
    protected native boolean doAddMultipleRows(Object[] rows);

    protected native boolean doInsertMultipleRowsAt(int index, Object[] rows);

    protected native boolean doRemoveRowRangeAt(int startIndex, int endIndex);

    public final native void removeRowRangeAt(int startIndex, int endIndex) throws IllegalArgumentException;
}
