package net.rim.blackberry.api.sendmenu;

import net.rim.device.api.ui.MenuItem;
import net.rim.device.api.util.StringProvider;

/**
 * This menu item is used to send a SendCommand from a menu.
 */
public class SendCommandMenuItem extends MenuItem { 

    /**
     * ordinal and priority are the usual MenuItem ordering values. A SendCommandException thrown
     * by the command's run() is passed to handleSendCommandException.
     */
    public SendCommandMenuItem(final SendCommand sendCommand, int ordinal, int priority) {
    }
    
    /**
     * Use this form when the menu label should differ from the command's own display name.
     */
    public SendCommandMenuItem(final SendCommand sendCommand, final StringProvider displayName, int ordinal, int priority) {
    }

    /**
     * @see net.rim.device.api.ui.MenuItem#run()
     */
    public native void run();

    /**
     * This is an optional method that can be used to handle exception thrown from the SendCommand.run() method.
     * By default, if the SendCommand.run() throws an exception, this field will propagate that exception but not do anything else.
     * You can override this method to handle specific exception codes.
     * @param sendCommand
     * @param exception
     */
    public native void handleSendCommandException(final SendCommand sendCommand, final SendCommandException exception);

    /**
     * Represents the associated SendCommand
     * @return the associated SendCommand
     */
    public native SendCommand getSendCommand();
    
}
