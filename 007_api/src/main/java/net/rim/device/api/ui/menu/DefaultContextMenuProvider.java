package net.rim.device.api.ui.menu;

import net.rim.device.api.ui.Screen;

/**
 * An implementation of ContextMenuProvider which provides
 * the standard behavior to popup the context menu.
 */
public final class DefaultContextMenuProvider implements ContextMenuProvider {
    /**
     * Render the context menu for the specified screen.
     * @param screen     The screen for which the context menu shall be provided.
     */
    public native boolean showContextMenu(Screen screen);
}
