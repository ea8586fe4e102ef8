package net.rim.blackberry.api.sendmenu;

import net.rim.device.api.ui.menu.SubMenu;
import net.rim.device.api.util.StringProvider;

/**
 * A sub menu that holds SendCommandMenuItem objects.
 */
public class SendCommandMenu extends SubMenu { 

    /**
     * Creates a SendCommandMenu for the given SendCommand objects.
     */
    public SendCommandMenu(final SendCommand[] sendCommands, int ordinal, int priority) { super(null, (String) null, ordinal, priority); }

    
    /**
     * 
     * @param sendCommands
     * @param displayName
     */
    public SendCommandMenu(final SendCommand[] sendCommands, final StringProvider displayName, int ordinal, int priority) { super(null, displayName, ordinal, priority); }
        
    
    /**
     * 
     * @param sendCommandMenuItems
     * @param displayName
     */
    public SendCommandMenu(final SendCommandMenuItem[] sendCommandMenuItems, final StringProvider displayName, int ordinal, int priority) { super(sendCommandMenuItems, displayName, ordinal, priority); }
    
    /**
     * Return the SendCommandMenuItem objects associated with this SendCommandMenu
     * @return the SendCommandMenuItem objects associated with this SendCommandMenu
     */
    public native SendCommandMenuItem[] getSendCommandMenuItems();
        
    /**
     * The default text for this field, when one hasn't been provided.
     */
    public static StringProvider DEFAULT_TEXT;
    
}
