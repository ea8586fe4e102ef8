package net.rim.device.api.ui.menu;

import net.rim.device.api.i18n.ResourceBundle;
import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.ui.component.Menu;
import net.rim.device.api.util.StringProvider;

/**
 * A menu object which represents a sub menu.
 * A submenu is represented as a hierarchy under parent menu item. 
 * To create and add a submenu items to the context menu, first create a SubMenu 
 * and a MenuItem, add all the MenuItems belonging to the SubMenu in SubMenu
 *  constructor, then add the SubMenu to the parent menu.
 * <pre class="codesnippet">
 * // To add a command as a submenu, create a SubMenu with the Command and
 * // add the SubMenu as a menu item to the parent menu.
 * SubMenu subMenu = new SubMenu(new MenuItem[] { new MenuItem(command, 200, 300), new MenuItem(command, 200, 100)},
 *                          "SubMenu", 200, 200);
 * menu.add(subMenu);
 * </pre>
 */
public class SubMenu extends Menu {
    /**
     * Create a SubMenu instance  with specified array of MenuItem and text.
     * @param items The MenuItems to be added to the SubMenu.
     * @param text The text to be shown for this SubMenu.
     * @param ordinal The ordinal of this SubMenu.
     * @param priority The priority of this SubMenu.
     */
    public SubMenu(MenuItem[] items, String text, int ordinal, int priority) {
    }

    /**
     * Create a SubMenu instance  with specified array of MenuItem and StringProvider.
     * @param items The MenuItems to be added to the SubMenu.
     * @param text The text to be shown for this SubMenu.
     * @param ordinal The ordinal of this SubMenu.
     * @param priority The priority of this SubMenu.
     */
    public SubMenu(MenuItem[] items, StringProvider text, int ordinal, int priority) {
    }

    /**
     * Create a SubMenu instance  with specified array of MenuItem and resourceId.
     * @param items The MenuItems to be added to the SubMenu.
     * @param resourceBundle The resource bundle from which to retrieve the resource.
     * @param resourceId The resource id of the string
     * @param ordinal The ordinal of this SubMenu.
     * @param priority The priority of this SubMenu.
     */    
    public SubMenu(MenuItem[] items, ResourceBundle resourceBundle, int resourceId, int ordinal, int priority) {
    }

    /**
     * Set the Runnable of this sub-menu, if any.
     * @param optMenuItemRunnable Optional Runnable of this sub-menu item.
     */
    public native void setMenuItemRunnable(Runnable optMenuItemRunnable);

    /**
     * Get the Runnable of this sub-menu, if any.
     * @return The optionally configured Runnable of this sub-menu, or null if none.
     * @see #setMenuItemRunnable
     */
    public native Runnable getMenuItemRunnable();

    /**
     * Returns the menu item that represents this sub-menu.
     */
    public native MenuItem getMenuItem();
}
