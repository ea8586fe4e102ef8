package net.rim.device.api.ui.menu;

import net.rim.device.api.i18n.ResourceBundle;
import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.ui.component.Menu;
import net.rim.device.api.util.StringProvider;

/**
 * The three constructors differ only in how the menu text is supplied: a fixed String, a
 * StringProvider callback, or a bundle key. ordinal and priority belong to the MenuItem that opens
 * this sub menu.
 */
public class SubMenu extends Menu
{

   /**
    * Constructs a SubMenu
    * @param items The MenuItems to add to the Menu.
    * @param text The text for the sub menu.
    * @param ordinal The ordinal for the MenuItem which calls the SubMenu
    * @param priority The priority for the MenuItem which calls the SubMenu
    */
   public SubMenu(MenuItem[] items, String text, int ordinal, int priority) 
   {
      // items, ordinal and priority go to Menu in that order.
      super(items, ordinal, priority);
    }
   

   /**
    * Constructs a SubMenu
    * @param items The MenuItems to add to the Menu. 
    * @param text A callback that returns the text for the sub menu.
    * @param ordinal The ordinal for the MenuItem which calls the SubMenu
    * @param priority The priority for the MenuItem which calls the SubMenu
    */
   public SubMenu(MenuItem[] items, StringProvider text, int ordinal, int priority)
   {
      // The StringProvider is a callback, so the text it returns is not fixed when the menu is
      // built.
      super(items, ordinal, priority);
   }

   /**
    * Constructs a SubMenu 
    * @param items The MenuItems to add to the Menu.
    * @param bundle The bundle that contains the text for the menu item.
    * @param menuTextKey The bundle key for the text of the menu item.
    * @param ordinal The ordinal for the MenuItem which calls the SubMenu
    * @param priority The priority for the MenuItem which calls the SubMenu
    */
   public SubMenu( MenuItem[] items, ResourceBundle bundle, 
                   int menuTextKey, int ordinal, int priority )
   {
      // menuTextKey is a key into bundle, not the text itself.
      super(items, ordinal, priority);
   }

   /**
    * Gets the MenuItem which calls the SubMenu
    * @return the MenuItem
    */
   public native MenuItem getMenuItem();

   /**
    * Sets the Runnable for the submenu
    * @param runnable The runnable to set.
    */
   public native void setMenuItemRunnable( Runnable runnable );

   /**
    * Gets the Runnable for the submenu
    * @return The runnable to get.
    */
   public native Runnable getMenuItemRunnable();
}
