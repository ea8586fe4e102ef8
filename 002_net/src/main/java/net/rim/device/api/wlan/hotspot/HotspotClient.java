package net.rim.device.api.wlan.hotspot;

import net.rim.blackberry.api.menuitem.ApplicationMenuItem;
import net.rim.device.api.system.WLANInfo;

/**
 * Abstract superclass of all hotspot client extensions.
 * A hotspot client is an extension that can connect to a Wi-Fi network for which
 * authentication to access to the Internet is required.
 */
public abstract class HotspotClient {    
    
    /**
     * HotspotClients using this network type can handle
     * all networks of this type that are advertised in the Access Point Setup XML files,
     * which will establish connections to the networks automatically.
     */
    public static final int NETWORK_TYPE_AUTOMATIC = 1;
    
    /**
     * HotspotClients using this network type can handle all networks of this type
     * that are advertised in the Access Point Setup XML files, but will not establish connections to
     * the networks automatically;
     * instead, will initiate the login process by using a user interface if necessary.
     */
    public static final int NETWORK_TYPE_MANUAL  = 2;
    
    /**
     * URL type of the registration page.
     **/
    public static final int URL_REGISTRATION = 1;
    
    /**
     * URL type of the forgotten password page.
     **/
    public static final int URL_FORGOT_PASSWORD = 2;


    /**
     * Creates and initializes a new Hotspot client of the specified type.
     * To specify that the client can handle automatic types, use NETWORK_TYPE_AUTOMATIC.
     * To specify that the client can handle manual types, use NETWORK_TYPE_MANUAL.
     * To specify that a client can handle both automatic and manual types, use the bitwise OR of the NETWORK_TYPE_AUTOMATIC and NETWORK_TYPE_MANUAL flags.
     * @param credentialsAgent The <code>HotspotCredentialsAgent</code>
     * @param  authenticationAgent The <code>HotspotAuthenticationAgent</code>
     * @param networkType The <code>HotspotNetworkType</code> of the Hotspot client.
     * 
     * @exception  IllegalArgumentException
     **/
    protected HotspotClient(HotspotCredentialsAgent credentialsAgent,
                    			HotspotAuthenticationAgent authenticationAgent,
                    			int networkType) throws IllegalArgumentException
    {}
    
	/**
     * Gets the presence of URLs.
     * @return <code>URL_REGISTRATION</code> and/or <code>URL_FORGOT_PASSWORD</code>.
     **/
    public native int getSupportedURLs();
    
    /**
     * Loads the specific URL in a <code>BrowserField</code> instance.
     * 
     * @param urlType The <code>URL_REGISTRATION</code> or <code>URL_FORGOT_PASSWORD</code> to specify the URL you want to load in the BrowserField
     */
    public native void loadURL(int urlType);
    
    /**
     * Gets the network types that are supported by the client.
     * To handle automatic types, use NETWORK_TYPE_AUTOMATIC.
     * To handle manual types, use NETWORK_TYPE_MANUAL.
     * To handle both, use the bitwise OR of the NETWORK_TYPE_AUTOMATIC and NETWORK_TYPE_MANUAL constants.
     **/    
	public final native int getSupportedNetworkTypes();
    
    /**
     * Gets the menu items to display in the menu located in the application panel
     * to the right of the virtual Home Desktop of the BlackBerry device.
     * The items should be dynamically updated whenever there is a change to the 
     * <code>ApplicationContents</code> property of the client.
     */
    public native ApplicationMenuItem[] getMenuItems();
        
    /**
     * Queries for Wi-Fi networks that can
     * be serviced by the client.
     * A supported network is a network of a type that the client can service.
     * Each client determines at runtime whether a network is supported before
     * the client proceeds to establish a connection to the network.
     * That is, some client types (Captive Portal for example) 
     * query the network via HTTP for the information.
     * Other hotspot client types always return this network type.
     * Connections to networks with the HTTP, HTTPS, and automatic encryption type return the ID of
     * the first client extension enlisted in the network configuration file.
     * Connections to networks with unknown encryption type and to TopUpVoucher networkType of
     * any encryption type return the ID of the Captive Portal client extension.
     * If a client returns null, the client will not be able to service that network.
     * For networks serviced by a client, the hotspot manager will try to connect to the networks automatically.
     * In the case of a failed login, if a <code>NETWORK_TYPE_MANUAL</code> network type is supported
     * by a client, a user interface will initiate the manual connection process.
     * @param  clientInfo The network information for each hotspot network type that matches configuration files.
     * @see  net.rim.device.api.system.WLANInfo.WLANAPInfo
     * @return  An array of <code>HotspotInfo[]</code>.
     * @throws  HotspotException if the network is currently unreachable or has not been configured with a default security type
     */
    public abstract HotspotInfo[] getSupportedNetworks(WLANInfo.WLANAPInfo[] clientInfo) throws HotspotException;
    
    /**
     * Returns a unique ID associated with the Hotspot client.
     * This identifier should be a constant.
	 * @return String ID for the Hotspot client 
     */
    public abstract String getClientName();
    
    /**
     * Sets the supported client types.
     **/
	protected final native boolean setSupportedNetworkTypes(int networkTypes);
    
    /**
     * Enables and disables the Hotspot client.
     * When the Hotspot client is disabled, no type of network aside from the probe
     * will be supported by the client.
     **/
	protected final native void enable(boolean enable);
    
    /**
     * Returns whether the Hotspot client is enabled or not.
     **/	
    public final native boolean isEnabled();
    
    /**
     * Gets the authentication agent.
     */
    public final native HotspotAuthenticationAgent getHotspotAuthenticationAgent();
    
    /**
     * Gets the credentials agent.
     */
    public final native HotspotCredentialsAgent getHotspotCredentialsAgent();
}
