package net.rim.device.api.gps;

/**
 * Contains methods to set some of GPS settings.
 */
public class GPSSettings
{
    /**
     * Error value for getAuthLifeTime() method that indicates there was an error.
     */
    public static final int AUTH_LIFETIME_ERROR = -2;

    /**
     * Value for getAuthLifeTime() method that indicates that the value is not set for this device.
     */
    public static final int AUTH_LIFETIME_UNSET = -1;

    /**
     * Determines whether a particular parameter is required for the PDE configuration.
     * 
     * @param parameter  The PDE parameter to check.
     * @return True if value for the parameter is required; false otherwise.
     */
    public static native boolean isPDEInfoRequired( int parameter );

    /**
      * Sets the server address and the port number used to communicate with a PDE
      * server.
      * 
     * @param serverAddress  Server address
     * @param serverPort     Port number
     * 
     * @return               true if values were accepted.
     */
    public static native boolean setPDEInfo( String serverAddress, int serverPort ) throws IllegalArgumentException;

    /**
      * Sets the server address, the port number and a timeout used to communicate with a PDE
      * server.
      * 
     * @param serverAddress  Server name
     * @param serverPort     Port number
     * @param serverTimeout  Timeout value
     * 
     * @return               true if values were accepted.
     */
    public static native boolean setPDEInfo( String serverAddress, int serverPort, int serverTimeout ) throws IllegalArgumentException;

    /**
     * Retrieves auth_lifetime value for the GPS system.
     * 
     * @return The auth_lifetime value.
     * 
     * @exception net.rim.device.api.system.UnsupportedOperationException Thrown if the method is not supported on this device.
     */
    public static native int getAuthLifeTime() throws net.rim.device.api.system.UnsupportedOperationException;

    /**
     * Sets application identifier that will be used to connect to the PDE server.
     * 
     * @param applicationId The application's identifier.
     * 
     * @exception IllegalArgumentException Thrown if the applicationId is invalid.
     */
    public static native void setApplicationId( String applicationId ) throws IllegalArgumentException;

    /**
     * Sets application password that will be used to connect to the PDE server.
     * 
     * @param password The application's password.
     * 
     * @exception IllegalArgumentException Thrown if the password is invalid.
     */
    public static native void setApplicationPassword( String password ) throws IllegalArgumentException;

    /**
     * Set Mobile Position Centre information.
     * 
     * @param mpcServerAddress
     * @param mpcServerPort
     * 
     * @exception IllegalArgumentException Thrown if any of the parameters is invalid.
     */
    public static native void setMPC( String mpcServerAddress, int mpcServerPort ) throws IllegalArgumentException;
}
