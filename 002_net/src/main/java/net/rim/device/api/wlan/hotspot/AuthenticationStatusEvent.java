package net.rim.device.api.wlan.hotspot;

/**
 * Describes a change of the hotspot authentication status.
 */
public final class AuthenticationStatusEvent {

    /**
     * Constructs an authentication status event that has no application 
     * specific information and error message.
     *
     * @param status The authentication status
     */
    public AuthenticationStatusEvent(int status) {
    }

    /**
     * Constructs an authentication status event that has application 
     * specific information and error message.
     *
     * @param status The authentication status
     * @param applicationCode The application-specific code
     * @param errorMessage The application-specific text message
     */    
    public AuthenticationStatusEvent(int status, int applicationCode, String errorMessage) {
    }
    
    /**
     * Returns the authentication status.
     *
     * @return an integer that specifies the authentication status.
     */
    public native int getStatus(); 
    
    /**
     * Returns the application-specific error code.
     * The application-specific error code including the application-specific
     * error message can be displayed to the user.
     * It is useful for applications that need to communicate some information such that it
     * can be displayed to the user on top of the authentication status.
     *
     * @return an integer that specifies the application-specific error code.
     */
    public native int getApplicationCode();
    
    /**
     * Returns the application-specific error message.
     * The application-specific error message including the application-specific
     * error code can be displayed to the user.
     * It is useful for applications that need to communicate some information such that it
     * can be displayed to the user on top of the authentication status.
     *
     * @return a string that specifies the application-specific error message.
     */    
    public native String getMessage();    
}
