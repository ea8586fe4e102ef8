/*
 * A DataController that ties an AbstractTableModel to a DataView under a focus policy. It
 * overrides key, navigation and touch handling natively and attaches commands with a context.
 */
package net.rim.device.api.ui.component.table;

import net.rim.device.api.command.Command;
import net.rim.device.api.command.CommandHandler;
import net.rim.device.api.command.ReadOnlyCommandMetadata;
import net.rim.device.api.ui.TouchEvent;

public class TableController extends DataController {
    /**
     * The focus policies are FIELD_FOCUS 0, ROW_FOCUS 1 and REGION_FOCUS 2.
     */
    public static final int FIELD_FOCUS = 0;
    public static final int REGION_FOCUS = 2;
    public static final int ROW_FOCUS = 1;

    public TableController(AbstractTableModel model, DataView view) {
        // The two-argument form delegates with REGION_FOCUS, so by default focus is per region.
        this(model, view, REGION_FOCUS);
    }

    public TableController(AbstractTableModel model, DataView view, int focusPolicy) {
    }

    protected native boolean keyChar(char key, int status, int time);

    public native void moveFocus(int x, int y, int status, int time);

    protected native boolean navigationMovement(int dx, int dy, int status, int time);

    protected native boolean navigationUnclick(int status, int time);

    public native void setCommand(CommandHandler handler, ReadOnlyCommandMetadata metadata, Object data);

    public native void setCommand(Command command);

    public native void setCommandContext(Object data);

    public native void setFocusPolicy(int policy);

    protected native boolean touchEvent(TouchEvent evt);
}
