/*
 * A list wrapper bound to an owning Manager whose rows are Object arrays. Its native methods add,
 * insert, remove, read and set cells, expose the underlying TableModel, TableView and
 * TableController, track the focus row and policy, and attach a command and its context.
 */
package net.rim.device.api.ui.component.table;

import net.rim.device.api.command.Command;
import net.rim.device.api.ui.Manager;

public class RichList {
    public RichList(Manager owner, boolean variableRowHeight, int fieldVerticalScrollable, int columns) {
        // Delegates to the five-argument constructor with style 0.
        this(owner, variableRowHeight, fieldVerticalScrollable, columns, 0);
    }

    public RichList(Manager owner, boolean variableRowHeight, int fieldVerticalScrollable, int columns, int style) {
    }

    public native void add(Object[] rowData);

    public native TableController getController();

    public native Object[] get(int index);

    public native int getFocusRow();

    public native TableModel getModel();

    public native TableView getView();

    public native boolean isFocusPolicy(int policy);

    public native void insert(int index, Object[] rowData);

    public native void remove(int index);

    public native void set(int row, int column, Object value);

    public native void setCommand(Command command);

    public native void setCommandContext(Object context);

    public native void setFocusPolicy(int policy);
}
