package net.rim.blackberry.api.sendmenu;

import net.rim.device.api.ui.container.PopupScreen;
import net.rim.device.api.util.StringProvider;

/**
 * This screen displays a list of SendCommand objects.
 */
public class SendCommandScreen extends PopupScreen {

    /**
     * Displays a screen with the assigned SendCommand objects.
     * @param sendCommands
     */
    public SendCommandScreen(final SendCommand[] sendCommands) {
        super(null);
    }
    
    /**
     * style holds PopupScreen style bits; DEFAULT_STYLE is the ready-made value for it.
     */
    public SendCommandScreen(final SendCommand[] sendCommands, long style) {
        super(null, style);
    }
    
    /**
     * This is an optional method that can be used to handle exception thrown from the SendCommand.run() method.
     * By default, if the SendCommand.run() throws an exception, this field will propagate that exception but not do anything else.
     * You can override this method to handle specific exception codes.
     * @param sendCommand
     * @param exception
     */
    public native void handleSendCommandException(final SendCommand sendCommand, final SendCommandException exception);
    
    /**
     * Return the SendCommand objects associated with this SendCommandScreen
     * @return the assigned SendCommand objects associated with this SendCommandScreen
     */
    public native SendCommand[] getSendCommands();
    
    /**
     * Pass it whole to the two-argument constructor when no other style is wanted.
     */
    public static final long DEFAULT_STYLE = 299067162755072L; 
    
    /**
     * The field is static and not final, so reassigning it changes the default text for every
     * screen.
     */
    public static StringProvider DEFAULT_TEXT;
    
}
