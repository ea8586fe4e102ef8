package net.rim.device.api.io.transport.options;

/** 
 * Contains options that can be configured for TCP cellular transport.
 *
 */
public class TcpCellularOptions extends TransportTypeOptions
{
    /**
     * Create a new TCP cellular options object.
     */
    public TcpCellularOptions()
    {
    }

    /**
     * Get the APN information for the APN field for the TCP cellular transport.
     * @return APN Gateway APN string.
     */
    public native String getApn();

    /**
     * Set the Gateway APN string.
     * @param apn The new APN Gateway APN string to set and use for TCP cellular transport.
     */
    public native void setApn( final String apn );

    /**
     * Get the T APN String APN Tunnel authentication username.
     * @return APN tunnel authentication username.
     */
    public native String getTunnelAuthUsername();

    /**
     * Set the APN tunnel authentication username. 
     * @param tunnelAuthUsername The new APN tunnel authentication username to set.
     */
    public native void setTunnelAuthUsername( final String tunnelAuthUsername );

    /**
     * Get the APN tunnel authentication password. 
     * @return APN tunnel authentication password.
     */
    public native String getTunnelAuthPassword();

    /**
     * Set the APN tunnel authentication password. 
     * @param tunnelAuthPassword The new APN tunnel authentication password to set.
     */
    public native void setTunnelAuthPassword( final String tunnelAuthPassword );

    /**
     * Substitute white space characters with blank instead of Unicode '\u0020'
     */
    public native String toUrlOptionString();
}
