package net.rim.device.api.wlan.hotspot;

/**
 * The session states run 1 to 6 and none is 0. They are bytes, but getSessionState() returns int,
 * so they widen without a cast. Subclasses must implement login, logout, cancelLogin and
 * getSessionState. login and logout are documented as asynchronous, so results go out through
 * notifyListeners(). addListener and removeListener lock the agent instance. notifyListeners is
 * not synchronized, so it may run while the listener set is being changed.
 */
public abstract class HotspotAuthenticationAgent {

    /**
     * Public constant value that specifies that the user is logged out from the hotspot.
     */    
    public static final byte STATE_LOGGED_OUT = 1; 
    
    /**
     * Public constant value that specifies the login process has started but is not finished.
     */ 
    public static final byte STATE_LOGGING_IN = 2;
    
    /**
     * Public constant value that specifies that the user is logged in to the hotspot.
     */ 
    public static final byte STATE_LOGGED_IN = 3;
    
    /**
     * Public constant value that specifies the logout process has started but is not finished.
     */ 
    public static final byte STATE_LOGGING_OUT = 4;
    
    /**
     * Public constant value that specifies the cancellation of the login process has
     * started but is not finished.
     */ 
    public static final byte STATE_CANCELLING_LOGIN = 5;

    /**
     * Public constant value that specifies the connection to the hotspot has been dropped,
     * and the hotspot agent is making attempts to reconnect to the network.
     */    
    public static final byte STATE_PROBING_NETWORK = 6;   
    
    /**
     * Adds an <code>HotspotStatusListener</code> object to listen for an event.
     *
     * @param listener A HotspotStatusListener object.
     */
    public final synchronized native void addListener(HotspotStatusListener listener);
    
    /**
     * Removes the <code>HotspotStatusListener</code> event listener. 
     *
     * @param listener A <code>HotspotStatusListener</code> object.
     */
    public final synchronized native void removeListener(HotspotStatusListener listener);
    
    /**
     * Notifies the specified registered listeners of the authentication state change.
     *
     * @param event An AuthenticationStatusEvent object
     */
    protected final native void notifyListeners(AuthenticationStatusEvent event);
    
    /**
     * Asynchronously tries to log in to the specific hotspot network.
     *
     * @param hotspotInfo A <code>HotspotInfo</code> object.
     * @see HotspotInfo
     */
    public abstract void login(HotspotInfo hotspotInfo);
    
    /**
     * Asynchronously logs out of the current session.
     *
     * @param hotspot A <code>HotspotInfo</code> object. 
     * @see HotspotInfo
     */
    public abstract void logout(HotspotInfo hotspot);

    /**
     * Returns the current session state.
     *
     * @return an integer constant that specifies the session state.
     */
    public abstract int getSessionState();
    
    /**
     * Cancels an ongoing login process. 
     *
     * @param hotspot The hotspot information.
     * @see HotspotInfo
     */  
    public abstract void cancelLogin(HotspotInfo hotspot);

    /**
     * Initiates the handshake to determine to which networks is the device 
     * currently connected. 
     * The hotspot information is required by the HotspotAuthenticationAgent to target
     * the correct network. 
     *
     * @param hotspot A <code>HotspotInfo</code> object. 
     * @see HotspotInfo
     */ 
    public native void probeNetwork(HotspotInfo hotspot);
    
    /**
     * Cancels a probe for network discovery.
     */   
    public native void cancelProbeNetwork();
}
