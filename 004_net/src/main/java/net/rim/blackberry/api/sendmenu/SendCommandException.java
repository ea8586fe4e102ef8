package net.rim.blackberry.api.sendmenu;

/**
 * This exception allows a SendCommand run() method to propagate exceptions to a SendCommandMenuItem or SendCommandScreen.
 * @see SendCommandMenuItem
 * @see SendCommand
 */
public class SendCommandException extends Exception { 

    /**
     * This is the SendCommandException code that is set when something fails for an unknown reason.
     * Use this constant if you'd like this specific behavior
     */
    public static final int ERR_UNKNOWN = 0x00;

        /**
     * This is the SendCommandException code that is set when something fails because of missing permissions.
     * Use this constant if you'd like this specific behavior
     */
    public static final int ERR_PERMISSIONS = 0x01;
        
    /**
     * Creates a new SendCommandException with the specified message.
     * 
     * @param message
     */
    public SendCommandException(final String message) {}
    
    /**
     * Creates a new SendCommandException, with the specified error code.  These error codes are defined in the SendCommandException class.
     * 
     * @param message
     * @param code
     */
    public SendCommandException(final String message, final int code) {}
    
    /**
     * Returns the associated error code.
     * @return the associated error code.
     */
    public native int getErrorCode();
}
