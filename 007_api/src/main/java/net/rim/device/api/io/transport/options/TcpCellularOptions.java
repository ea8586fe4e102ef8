package net.rim.device.api.io.transport.options;

/**
 * The settings specific to TCP cellular transport.
 */

public class TcpCellularOptions extends TransportTypeOptions
{
    /**
     * Indicates whether the default APN is set.
     */
    public static native boolean isDefaultAPNSet();
   
    /*
     * TcpCellularOption constructor.
     */
    public TcpCellularOptions(String apn, String authUsername, String authPassword) {}
    
    /*
     * Default (empty) TcpCellularOption constructor.
     */
    public TcpCellularOptions() {}
    
    /**
     * The three-argument constructor takes the APN, tunnel username and tunnel password. The
     * no-argument constructor leaves all three to these setters.
     */
    public native String getApn();
    
    public native void setApn(String apn);
    
    public native String getTunnelAuthUsername();
    
    /**
     * The username and password are set independently of each other and of the APN, so a caller
     * may supply any subset.
     */
    public native void setTunnelAuthUsername(String username);
    
    public native String getTunnelAuthPassword();
    
    public native void setTunnelAuthPassword(String password);
    
    /**
     * Converts this TcpCellularOptions instance to a string representation
     * appropriate as a url extension for this option. The
     * string should not have any leading "?", "&" or similar connection
     * characters. Subsequent option extensions will use the "&"
     * character to separate options. If this option is empty or null,
     * it should return a null string.
     * @return A String suitable for using as a url extension. Null if not
     * an option was set.
     */
    public native String toUrlOptionString();
}
