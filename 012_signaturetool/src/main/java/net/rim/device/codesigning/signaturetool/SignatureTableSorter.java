package net.rim.device.codesigning.signaturetool;

import javax.swing.JTable;
import javax.swing.table.TableRowSorter;

/**
 * The signature table's model as shown: the rows of the SignatureTableModel, sorted by the column
 * whose header was clicked. The table maps its view rows to model rows.
 */
public class SignatureTableSorter extends SignatureTableMap {

    public SignatureTableSorter(SignatureTableModel model) {
        setModel(model);
    }

    /**
     * A click on a column header of the table sorts the rows by that column; another click
     * reverses the order.
     */
    public void addMouseListenerToHeaderInTable(JTable table) {
        table.setRowSorter(new TableRowSorter(this));
    }
}
