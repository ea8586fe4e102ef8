package net.rim.device.api.system;

import net.rim.device.api.itpolicy.ITPolicyChangedListener;

/**
 * The MultiServicePlatformManager static class will act as the manager for the Multi-Service
 * Platform. In order to act as a listener for wipe requests, a developer must use the addListener method on
 * this manager. Similarly, in order to know which service mode should be used when accessing the various
 * data types where this is exposed, applications should call the getApplicationServiceMode method.</p>
 */
public class MultiServicePlatformManager implements ITPolicyChangedListener
{
   /**
    * This interface supports the addition of a Multi Service Platform listener with no given
    * priority.
    * @param platformListener the multiServicePlatformListener used for receiving wipe notifications on the platform
    */
   public static native int addListener( MultiServicePlatformListener platformListener );

   /**
    * This interface supports the addition of a Multi Service Platform listener with a given
    * priority.
    * @param platformListener the multiServicePlatformListener used for receiving wipe notifications on the platform
    * @param priority The priority of the platform listener as deemed by the developer
    */
   public static native int addListener( MultiServicePlatformListener platformListener, int priority );

   /**
    * This method supports the addition of a Multi Service Platform listener with
    * a certain wipe priority and which granularity of data is to be wiped.
    * @param platformListener the multiServicePlatformListener used for receiving wipe notifications on the platform
    * @param priority The priority of the platform listener as deemed by the developer
    * @param granularity a 64 bit field for the granularity to wipe
    */

   public static native int addListener( MultiServicePlatformListener platformListener, int priority, long granularity );

   /**
    * Checks whether the given Multi Service Platform listener is registered.
    * @param platformListener the multiServicePlatformListener used for receiving wipe notifications on the platform
    * @return true if given listener is registered listener, false otherwise
    */
   public static native boolean isListener( MultiServicePlatformListener platformListener );
   
   /**
    * This method should be used to remove the given platformListener
    * @param platformListener  the platformListener to remove
    */
   public static native int removeListener( MultiServicePlatformListener platformListener );

   /**
    * Check to see if the OS level has disabled forwarding from corporate to non-corporate data channels.
    * @return  true if forwarding of corporate data is disabled, else false
    */
    public static native boolean isForwardingDisabledViaNonCorporateChannels();

    
   /**
    * Check if a service's data is separated by service boundaries.
    * @return  true if organizational data separation is enabled, else false
    */
    public static native boolean isOrganizationalDataSeparationEnabled();
    
   /**
   * Check if non-corporate application is allowed to access Corporate Resource.
   * This method always returns false when the service book setting TrueServiceBooksEnabled is disabled.
   *
   * @return True if Non-Corporate Application is allowed to access Corporate Resource (when legacy mode enabled), False if Non-Corporate Application is not allowed to access Corporate Resource (when legacy mode disabled).
   */
    public static native boolean isRequireWorkResourcesForConductingWorkActivitiesEnabled();
    
   /**
    * Check if corporate resources is allowed access.
    * @param resourceName, a String with the corporate resource name
    * @return  true if resource is corporate, else false
    */
    public static native boolean isCorporateResource( String resourceName );

   /**
    * Check if access is allowed from specified service uids.
    * @param fromServiceMode a service mode used for accessing a resource
    * @param toServiceMode a service mode of resource
    * @return One of the following integers:
    * MultiServicePlatformConstants.ACTION_ALLOWED if access is allowed
    * MultiServicePlatformConstants.ACTION_DISALLOWED if access is disallowed
    * MultiServicePlatformConstants.ACTION_ALLOWED_AND_NOTIFY if the policy has changed and access is allowed
    */
    public static native int isAccessAllowed( ServiceMode fromServiceMode, ServiceMode toServiceMode );

   /**
    * Check if access to a resource with certain service uid is allowed from specified service mode.
    * @param fromServiceMode a service mode used for accessing a resource
    * @param isCorporateTarget flag that determines if the corporate resource is the target or not
    * @return One of the following integers:
    * MultiServicePlatformConstants.ACTION_ALLOWED if access is allowed
    * MultiServicePlatformConstants.ACTION_DISALLOWED if access is disallowed
    * MultiServicePlatformConstants.ACTION_ALLOWED_AND_NOTIFY if the policy has changed and access is allowed
    */
    public static native int isAccessAllowed( ServiceMode fromServiceMode, boolean isCorporateTarget );

    /**
    * Get the non-corporate service mode UID, or null if there is none
    * This UID should be used if no service activation is present on device or policy explicitly requires non-corporate service mode
    * @return the non-corporate service UID or null if there is none 
    */
    public static native String getDefaultNonCorporateServiceUid();

    /**
    * Get the default service mode UID, or null if there is none.
    * This UID should be used if TrueServiceBooksEnabled policy is disabled
    * @return the default service mode UID (non-corporate unless there is none), or null if there is none 
    */
    public static native String getDefaultUndecidedServiceUid();

    /**
    * Get the corporate service mode UID, or null if there is none
    * This UID should be used if TrueServiceBooksEnabled policy is enabled and legacy mode is disabled
    * or if legacy mode is enabled and there is no non-corporate service mode
    * This UID should also be used when policy explicitly requires corporate service mode
    * @return the corporate service mode UID, or null if there is none 
    */
    public static native String getDefaultCorporateServiceUid();

    /**
    * Check if the service UID is a corporate UID.
    * @param serviceUid The service mode UID that needs to be checked to see
    * if it is corporate
    * @return true iff the service UID is a corporate UID
    */
    public static native boolean isCorporateServiceUid( String serviceUid );

    /**
    * Get the preferred service mode for the current application
    * @return the preferred service mode for the current application (non-corporate, corporate, or undecided)
    */
    public static native ServiceMode getApplicationServiceMode();

    /**
    * Suggest a new service mode for the current application.  The system may choose not to change the service mode in response to this method
    * @param serviceMode the new service mode
    * @return whether the service mode was changed
    */
    public static native boolean suggestApplicationServiceMode(ServiceMode serviceMode);
 
}
