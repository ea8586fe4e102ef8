package net.rim.device.api.system;

/**
 * <p>ServiceMode</p>
 */
public final class ServiceMode
{
  /**
  * Construct a ServiceMode based on a service UID
  */
   public ServiceMode( String serviceUid )
    {
    }
    
    /**
    * Get this ServiceMode's service UID
    * @return the ServiceMode's service UID
    */
   public native String getServiceUid( );
}
