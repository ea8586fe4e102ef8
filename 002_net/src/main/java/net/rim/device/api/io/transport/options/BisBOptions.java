package net.rim.device.api.io.transport.options;

/** 
 * Contains options that can be configured for BIS-B transport.
 *
 */
public class BisBOptions extends TransportTypeOptions
{
    /**
     * Create a new BisBOptions object, specifying specific options for one type of transport.
     * @param transportName The HTTP transport defined in TransportInfo. For example, transportName can be WAP2 or TCP_CELLULAR.
     */
    public BisBOptions( final String transportName )
    {
    }

    /**
     * Get the connection type information for the BIS-B transport.
     * @return The BIS B connection type. See TransportInfo.CONNECTION_TYPE_* for the possible types.
     */
    public native String getConnectionType();

    /**
     * Set connection type information for the BIS-B transport.
     * @param connectionType The BIS B connection type. See TransportInfo.CONNECTION_TYPE_* for the possible types.
     */
    public native void setConnectionType( final String connectionType );
}
