/*
 * Holds the signing table's rows as an array of string arrays, with the first five entries of each
 * row shown under localized headers. Rows are appended one at a time by addRow and reordered in
 * place by sort through a SignatureTableModelComparator; neither fires a table event, while
 * setValueAt fires a cell update.
 */
package net.rim.device.codesigning.signaturetool;

import java.util.Arrays;

import javax.swing.table.AbstractTableModel;

public class SignatureTableModel extends AbstractTableModel {

    public static final int STATUS_COL = 1;
    public static final int CATEGORY_COL = 2;

    private final String columnNames[] = {
            Resources.getString("FILE"),
            Resources.getString("CATEGORY"),
            Resources.getString("STATUS"),
            Resources.getString("SIGNER_ID"),
            Resources.getString("SIGNER_NAME")
    };

    /**
     * Rows carry more entries than the five displayed columns, and printDebugData reads all seven,
     * so each added row needs at least seven entries.
     */
    private static final int REAL_COLUMN_LENGTH = 7;

    private String[][] _data = null;
    private SignatureTableModelComparator _comparator;

    public SignatureTableModel( ) {
        super();
        _comparator = new SignatureTableModelComparator();
    } // SignatureTableModel


    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return (_data == null) ? 0 : _data.length;
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    public void sort() {
        if (_data == null) return;
        Arrays.sort( _data, _comparator);
    }


    public Object getValueAt(int row, int column) {
        return _data[row][column];
    }

    /**
     * Takes the class of row 0's value, so it needs at least one row with a non-null entry in that
     * column.
     */
    public Class getColumnClass(int column) {
        return getValueAt(0, column).getClass();
    }

    public void setValueAt(String value, int row, int column) {
        _data[row][column] = value;
        fireTableCellUpdated(row, column);
    }

    public void addRow(String[] row) {
        // Grows the array by one on each call: with three rows, a four-slot array gets the old
        // rows copied in and the new row at index 3.
        String[][] data = new String[(_data == null ? 0 : _data.length) + 1][];
        if (_data != null)
            System.arraycopy(_data, 0, data, 0, _data.length);
        data[(_data == null ? 0 : _data.length)] = row;
        _data = data;
    }

    /**
     * True only until the first addRow, since nothing sets the data back to null.
     */
    public boolean isEmpty() {
        return (_data == null);
    }

    public void printDebugData() {

        int numRows = getRowCount();
        int numCols = REAL_COLUMN_LENGTH;

        for (int i = 0; i < numRows; i++) {
            String thisRow = "    row " + i + ":";
            for (int j = 0; j < numCols; j++) {
                thisRow += "  " + _data[i][j];
            }
            Utility.print(thisRow);
            System.out.println(thisRow);
        }
        System.out.println("--------------------------");
        Utility.print("--------------------------");
    }

} // public class SignatureTableModel extends AbstractTableModel
