package net.rim.device.api.invocation;

import net.rim.device.api.system.Application;
import net.rim.device.api.system.ApplicationDescriptor;

/**
 * The constants 0 to 2 name where a listener runs, and an int type is taken by one constructor and
 * by setType.
 */
public class ListenerInvocationProperties {
    /**
     * Execute the listener directly in the running code of the application
     */
    public static final int INVOCATION_IN_CLIENT_PROCESS = 0;
    
    /**
     * Execute the listener as an event in the application event loop.
     */
    public static final int INVOCATION_IN_CLIENT_APPLICATION = 1;
        
    /**
     * Execute the listener in the proxy process.
     */
    public static final int INVOCATION_IN_PROXY_PROCESS = 2;
    
    public ListenerInvocationProperties() {
    }
    /**
     * The other constructors take an Application or ApplicationDescriptor instead of a type.
     */
    public ListenerInvocationProperties( int type ) {
    }
    public ListenerInvocationProperties( Application app ) {
    }
    public ListenerInvocationProperties( ApplicationDescriptor appDesc ) {
    }
    
    /**
     * Each getter here pairs with the setter on the next line.
     */
    public native int getType() ;
    public native void setType( int type ) ;
    
    public native ApplicationDescriptor getApplicationDescriptor() ;
    public native void setApplicationDescriptor( ApplicationDescriptor appDesc ) ;
    
    public native Application getApplication() ;
    public native void setApplication( Application application) ;
}
