/*
 * Static native factories that return a PaneManagerView in scrollable or tabbed form, each with a
 * plain variant and a WithStyle variant that takes an int option and separate long styles for the
 * manager and its title.
 */
package net.rim.device.api.ui.component.pane;

public class PaneManagerFactory {
    public static native PaneManagerView createScrollablePaneManager();

    public static native PaneManagerView createScrollablePaneManagerWithStyle(int option, long style, long titleStyle);

    public static native PaneManagerView createTabbedPaneManager();

    public static native PaneManagerView createTabbedPaneManagerWithStyle(int option, long style, long titleStyle);
}
