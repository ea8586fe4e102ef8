package net.rim.device.api.wlan.hotspot;

import net.rim.device.api.system.WLANInfo;

/**
 * This class contains information about the hotspot network.
 */

public final class HotspotInfo {
    
    /** Constant for the SSID property of the hotspot. **/
    public static final int PROPERTY_SSID = 0;

    /** Constant for the BSSID property of the hotspot. **/
    public static final int PROPERTY_BSSID = 1;
    
    /** Constant for the Site Name property of the hotspot. **/
    public static final int PROPERTY_SITE_NAME = 2;
    
    /** Constant for the Channel property of the hotspot. **/
    public static final int PROPERTY_CHANNEL = 3;

    /** Constant for the Security Type property of the hotspot. **/    
    public static final int PROPERTY_SECURITY_TYPE = 4;

    /** Constant for the default Hotspot User Name property of the hotspot. **/       
    public static final int PROPERTY_HOTSPOT_USERNAME = 5;
    
    /** Constant for the default Hotspot Password property of the hotspot. **/       
    public static final int PROPERTY_HOTSPOT_PASSWORD = 6;

    /** Constant for the Login Delay property (in seconds) of the hotspot. **/    
    public static final int PROPERTY_LOGIN_DELAY = 7;
    
    /** Constant for a message to display once logged in to the hotspot. **/    
    public static final int PROPERTY_LOGIN_MESSAGE = 8;
    
    /** Constant for a message to display upon log out of a hotspot. **/    
    public static final int PROPERTY_LOGOUT_MESSAGE = 9;
    
    /** Constant for the automatic login setting. **/   
    public static final int AUTOMATIC_LOGIN_FLAG = 1;
    
    /** Constant for the probe network setting. **/   
    public static final int PROBE_NETWORK_FLAG = 2; 
    
    /** Open security type of the device. **/   
    public static final int SECURITY_TYPE_OPEN = 0; 

    /** Constant for indicating a flag is invalid. **/   
    public static final int FLAG_INVALID = -1;

    /** Constant for signaling that a flag is unset. **/   
    public static final int FLAG_UNSET = 0;    
    
    /** Constant for indicating a flag is set. **/   
    public static final int FLAG_SET = 1;      
    
    /**
     * Constructs a new instance of the HotspotInfo based on the existing <code>WLANAPInfo</code>.
     * @param clientInfo The <code>WLANAPInfo</code>
     * @param probeSite whether the network needs to be probed or not
     **/
    public HotspotInfo(WLANInfo.WLANAPInfo clientInfo, boolean probeSite){
    }
    
    /**
     * Sets values for Hotspot information properties.
     * <p>
     * To set the SSID, use PROPERTY_SSID.
     * To set the Site  Name, use PROPERTY_SITE_NAME.
     * To set the security type, use PROPERTY_SECURITY_TYPE.
     * To set the Hotspot User Name, use PROPERTY_HOTSPOT_USERNAME.
     * To set the delay to wait before login, use PROPERTY_LOGIN_DELAY.
     * 
     * Please note that if a credentials storage is not available, 
     * ERROR_CREDENTIALS_STORAGE_UNAVAILABLE will be thrown.
     * 
     * Also, if a database containing the user default credentials is not available,
     * ERROR_DATABASE_UNAVAILABLE will be thrown.
     * 
     * @param property The property of the hotspot you want to set.
     * @param value The value you want to set.
     * @exception java.lang.IllegalArgumentException
     */
    public native void setProperty(int property, String value) throws IllegalArgumentException;
    
    /**
     * Sets values for Hotspot information properties.
     * <p>
     * To set the BSSID, use PROPERTY_BSSID.
     * To set the Channel, use PROPERTY_CHANNEL
     * To set the delay to wait before login, use PROPERTY_LOGIN_DELAY
     * @param  property The property of the hotspot you want to set.
     * @param  value The value you want to set.
     * @throws  java.lang.IllegalArgumentException
     **/
    public native void setProperty(int property, int value) throws IllegalArgumentException;

    /**
     * Gets values for Hotspot information properties.
     * <p>
     * To get the SSID, use PROPERTY_SSID.
     * To get the Site Name, use PROPERTY_SITE_NAME. 
     * To get the security type, use PROPERTY_SECURITY_TYPE.
     * To get the Hotspot User Name, use PROPERTY_HOTSPOT_USERNAME.
     * To get a message to display once logged in to the hotspot, use PROPERTY_LOGIN_MESSAGE.
     * To get a message to display once logged out of the hotspot, use PROPERTY_LOGOUT_MESSAGE.
     * 
     * @param property The desired property
     * @return The string corresponding to the property type
     * @exception java.lang.IllegalArgumentException
     */    
    public native String getStringProperty(int property) throws IllegalArgumentException;
    
    /**
     * Gets values for Hotspot information properties.
     * <p>
     * To get the BSSID, use PROPERTY_BSSID.
     * To get the channel , use PROPERTY_CHANNEL.
     * To get the delay to wait before login, use PROPERTY_LOGIN_DELAY.      
     * If there is an issue with the credentials (for example, they expired), 
     * a ERROR_CREDENTIALS_STORAGE_UNAVAILABLE error code will be returned.
     * 
     * @param  property The property you want to return.
     * @return The integer value for the property uses to identify the property type.
     * @throws  IllegalArgumentException
     **/       
    public native int getIntProperty(int property) throws IllegalArgumentException;

    /**
     * Sets values for Hotspot information flag.
     * <p>
     * To set the Probe Network setting, use PROBE_NETWORK_FLAG. 
     * To set the automatic login option, use AUTOMATIC_LOGIN_FLAG.
     * To enable either option, use <code>true</code> for the set parameter
     * To disable either option, use <code>false</code> for the set parameter
     * @param flag The flag you want to set
     * @param set The value of the flag you want to set
     * @throws java.lang.IllegalArgumentException
     */
    public native void setFlag(int flag, boolean set) throws IllegalArgumentException;

    /**
     * Gets the current values for the desired flag.
     * 
     * @param flag the flag to get the value for.
     * @return one of the following: <code>FLAG_SET</code>, <code>FLAG_UNSET</code> or <code>FLAG_INVALID</code>
     */
    public native int getFlag(int flag);
}
