/*
 * Wraps another TableModel and forwards each cell read, cell write, column query and editability
 * check to it, re-firing the wrapped model's change events to this model's own listeners. setModel
 * must come before any forwarded call except the row and column counts, which report zero while no
 * model is set.
 */
package net.rim.device.codesigning.signaturetool;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * This class acts strictly as a dumb filter around a TableModel.
 *
 */
public class SignatureTableMap extends AbstractTableModel
	implements TableModelListener {

	private TableModel _model;

	public TableModel getModel() {
    	return _model;
	}

	public void setModel(TableModel model) {
    	_model = model;
    	// Registering here is what lets tableChanged relay the wrapped model's events; a model
    	// passed to setModel earlier stays registered.
    	model.addTableModelListener(this);
	}

	public Object getValueAt(int aRow, int aColumn) {
    	return _model.getValueAt(aRow, aColumn);
	}

	public void setValueAt(Object aValue, int aRow, int aColumn) {
    	_model.setValueAt(aValue, aRow, aColumn);
	}

	public int getRowCount() {
    	return (_model == null) ? 0 : _model.getRowCount();
	}

	public int getColumnCount() {
    	return (_model == null) ? 0 : _model.getColumnCount();
	}

	public String getColumnName(int aColumn) {
    	return _model.getColumnName(aColumn);
	}

	public Class getColumnClass(int aColumn) {
    	return _model.getColumnClass(aColumn);
	}

	public boolean isCellEditable(int row, int column) {
    	return _model.isCellEditable(row, column);
	}

	//
	// Implementation of the TableModelListener interface
	//  By default forward all events to all the listeners.
	//
	public void tableChanged(TableModelEvent e) {
    	fireTableChanged(e);
	}
}
