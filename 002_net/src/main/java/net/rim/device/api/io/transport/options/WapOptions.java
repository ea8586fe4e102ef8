package net.rim.device.api.io.transport.options;

/** 
 * Contains options that can be configured for the WAP transport.
 *
 */
public class WapOptions extends TransportTypeOptions{

	/**
	 * Get the manual IP address for the WAP gateway.
	 * @return The IP address for the WAP gateway.
	 */
	public native String getWapGatewayIp(); 
	
	/**
	 * Set the manual IP address for the WAP gateway.
	 * @param wapGatewayIp The IP address for the WAP gateway.
	 */
	public native void setWapGatewayIp(String wapGatewayIp); 
	
	/**
	 * Get the WAP gateway port for the WAP transport.
	 * @return The WAP gateway port.
	 */
	public native String getWapGatewayPort();
	
	/**
	 * Set the WAP gateway port.
	 * @param wapGatewayPort The WAP gateway port
	 */
	public native void setWapGatewayPort(String wapGatewayPort);	
	
	/**
	 * Get the WAP source IP address for the WAP transport.
	 * @return WAP source IP address.
	 */
	public native String getWapSourceIp();
	
	/**
	 * Set the WAP source IP address for the WAP transport.
	 * @param wapSourceIp WAP source IP address.
	 */
	public native void setWapSourceIp(String wapSourceIp);
	
	/**
	 * Get the WAP source port for the WAP transport
	 * @return WAP source port.
	 */
	public native String getWapSourcePort();
	
	/**
	 * Set the WAP source port for the WAP transport.
	 * @param wapSourcePort WAP source port
	 */
	public native void setWapSourcePort(String wapSourcePort);
	
	/**
	 * Get the WAP APN gateway APN string specific to the WAP transport type (wap or wap2).
	 * @return The Gateway APN string. 
	 */
	public native String getWapGatewayApn();
	
	/**
	 * Set the Gateway APN string.
	 * @param wapGatewayApn Gateway APN string, specific to the WAP transport.
	 */
	public native void setWapGatewayApn(String wapGatewayApn);
	
	/**
	 * Get the username the device uses to authenticate with the WAP gateway, specific to the WAP transport type (wap or wap2).
	 * @return The APN tunnel authentication username.
	 */
	public native String getTunnelAuthUsername();
	
	/**
	 * Set the APN tunnel authentication username.
	 * @param tunnelAuthUsername APN tunnel authentication username specific to the WAP transport.
	 */
	public native void setTunnelAuthUsername(String tunnelAuthUsername);
	
	/**
	 * Get the password the device uses to authenticate with the WAP gateway, specific to the WAP transport type (wap or wap2).
	 * @return APN tunnel authentication password.
	 */
	public native String getTunnelAuthPassword();
	
	/**
	 * Set the password the device uses to authenticate with the WAP gateway specific to the WAP transport type (wap or wap2).
	 * @param tunnelAuthPassword APN tunnel authentication password, specific to the WAP transport.
	 */
	public native void setTunnelAuthPassword(String tunnelAuthPassword);
	
	/**
	 * Determine whether to use WAP TLS.
	 * @return true to use WAP TLS.
	 */
	public native boolean isWapEnableWTLS();
	
	/**
	 * Set whether to use WAP TLS.
	 * @param wapEnableWTLS Specify true to use WAP TLS.
	 */
	public native void setWapEnableWTLS(boolean wapEnableWTLS);
	
    /**
     * Substitute white space characters with blank instead of Unicode '\u0020'
     */
    public native String toUrlOptionString();
}
