/*
 * Both public constructors accept their arguments without using or keeping them.
 */
package net.rim.device.api.ui.component;

import net.rim.device.api.ui.MenuItem;

public class Menu {
    public Menu(long style) {
    }

    public Menu(MenuItem[] items, int ordinal, int priority) {
    }
}
