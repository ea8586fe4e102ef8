/*
 * Holds push registration settings as paired native getters and setters for port, server type,
 * application descriptor, application id and server URL. Constructors take a port alone, a port
 * with a descriptor, or every setting at once.
 */
package net.rim.blackberry.api.push;

import net.rim.device.api.system.ApplicationDescriptor;

public class PushApplicationDescriptor 
{    

    public native int getPort();

    
    public native void setPort(int paramInt);

    
    public native byte getServerType();
 
    
    public native void setServerType(byte paramByte);

    
    public native ApplicationDescriptor getAppDescriptor();

    
    public native void setAppDescriptor(ApplicationDescriptor paramApplicationDescriptor);

    
    public native String getAppId();

    
    public native void setAppId(String paramString);

    
    public native String getServerUrl();

    
    public native void setServerUrl(String paramString);

    
    /**
     * Server-type byte codes for getServerType and setServerType: 1 means none, 2 means BPAS.
     */
    public static final byte SERVER_TYPE_NONE = 1;

    
    
    public static final byte SERVER_TYPE_BPAS = 2;

    
    public PushApplicationDescriptor(int port)
	{
	}

    
    public PushApplicationDescriptor(int port, ApplicationDescriptor ad)
	{
	}

    
    public PushApplicationDescriptor(String appId, int port, String serverUrl, 
    	byte serverType, ApplicationDescriptor adscriptor)
	{
	}

}
