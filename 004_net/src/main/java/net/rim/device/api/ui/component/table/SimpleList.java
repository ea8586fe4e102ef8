/*
 * A single-column string list bound to an owning Manager. Its native methods add, insert at an
 * index, read, replace and remove entries, expose the TableModel, TableView and TableController,
 * report the focus row, and attach a command either directly or from a handler, metadata and
 * context.
 */
package net.rim.device.api.ui.component.table;

import net.rim.device.api.command.Command;
import net.rim.device.api.command.CommandHandler;
import net.rim.device.api.command.ReadOnlyCommandMetadata;
import net.rim.device.api.ui.Manager;

public class SimpleList {
    public SimpleList(Manager owner) {
    }

    public native void add(String text);

    public native void add(String text, int index);

    public native TableController getController();

    public native String get(int index);

    public native int getFocusRow();

    public native TableModel getModel();

    public native TableView getView();

    public native void remove(int index);

    public native void set(int index, String text);

    public native void setCommand(Command command);

    public native void setCommand(CommandHandler commandHandler, ReadOnlyCommandMetadata metadata, Object context);

    public native void setCommandContext(Object context);
}
