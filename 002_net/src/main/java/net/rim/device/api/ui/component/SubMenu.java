/*
 * Menu subclass that takes a MenuItem array with either a String or a ResourceBundle plus int
 * arguments; both constructors call Menu with 0L, and getMenuItem is native.
 */
package net.rim.device.api.ui.component;

import net.rim.device.api.i18n.ResourceBundle;
import net.rim.device.api.ui.MenuItem;

public class SubMenu extends Menu
{
    public SubMenu(final MenuItem[] array, final String s, final int n, final int n2)
    {
        super(0L);
    }

    public SubMenu(final MenuItem[] array, final ResourceBundle resourceBundle, final int n, final int n2, final int n3)
    {
        super(0L);
    }

    public native MenuItem getMenuItem();
}
