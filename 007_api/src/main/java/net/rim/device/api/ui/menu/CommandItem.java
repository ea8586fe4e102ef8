/*
 * Describes one context menu entry by its text, icon and command. The constructor bodies are empty
 * and every accessor is native, so these values are stored and read back outside the Java code.
 */
package net.rim.device.api.ui.menu;

import net.rim.device.api.command.Command;
import net.rim.device.api.ui.image.Image;
import net.rim.device.api.util.StringProvider;

/**
 * An item in a ContextMenu.
 */
public final class CommandItem {
    public CommandItem() {}

    public CommandItem(StringProvider text) {}

    public CommandItem(StringProvider text, Image icon) {}

    public CommandItem(Command command) {}

    /**
     * Takes all three values at once; the other constructors take subsets of the same three.
     */
    public CommandItem(StringProvider text, Image icon, Command command) {}

    public native Command getCommand();

    public native String getText();

    public native StringProvider getStringProvider();

    public native Image getIcon();

    public native void setCommand(Command command);

    public native void setIcon(Image icon);

    public native void setText(StringProvider text);
}
