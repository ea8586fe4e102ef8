package net.rim.blackberry.api.push;

import net.rim.device.api.system.ApplicationDescriptor;

/**
 * This class is used to register applications for push in order to create a descriptor
 * for the application to be registered.
 *
 *
 */
public class PushApplicationDescriptor {
	
	/**
	 * Server type value for no push server.
	 */
	public static final byte SERVER_TYPE_NONE = 1;
	
	/**
	 * Server type value for a BPAF push server.
	 */
	public static final byte SERVER_TYPE_BPAF = 2;
	
	/**
	 * Constructs a descriptor that represents an application that has been allocated a 
	 * port.
     * 
	 * @param port
	 */
	public PushApplicationDescriptor(final int port) {
		
	}
	
	/**
	 * Constructs a descriptor that represents an application that has been allocated a 
	 * port.
	 * @param port
	 * @param appDesc
	 */
	public PushApplicationDescriptor(final int port, final ApplicationDescriptor appDesc) {
		
	}
	
	/**
	 * Constructs a descriptor that represents an application that has been allocated a 
	 * port.
	 * @param appId the application id
	 * @param port the port
	 * @param serverUrl the server URL
	 * @param serverType valid values are <code>SERVER_TYPE_BPAF</code> and <code>SERVER_TYPE_NONE</code>.
	 * @param appDesc the application descriptor
	 */
	public PushApplicationDescriptor(final String appId, final int port, final String serverUrl, 
	        final byte serverType, final ApplicationDescriptor appDesc) {
        
	}
    
    /**
     * Gets the port bound on the application 
     * @return
     */
    public native int getPort();
    /**
     * The constructors store nothing in fields. The port is read and written only through these
     * native methods.
     */
    public native void setPort(int port);
    /**
     * Gets the server type
     * @return
     */
    public native byte getServerType();
    /**
     * Expects SERVER_TYPE_NONE (1) or SERVER_TYPE_BPAF (2), as documented for the five-argument
     * constructor.
     */
    public native void setServerType(byte serverType);
    
    /**
     * Application descriptor of the application.
     * @return
     */
    public native ApplicationDescriptor getAppDescriptor();
    public native void setAppDescriptor(ApplicationDescriptor appDescriptor);

    /**
     * Application Id of the registration. 
     */
    public native String getAppId();
    /**
     * Only the five-argument constructor takes an application id. The port-based constructors take
     * none.
     */
    public native void setAppId(String appId);
    
    /**
     * URL of the push server.
     */
    public native String getServerUrl();
    /**
     * Like appId, a server URL is only taken by the five-argument constructor. The port-based
     * constructors take none.
     */
    public native void setServerUrl(String serverUrl);
}
