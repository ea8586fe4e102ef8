package net.rim.device.api.system.capability;

import net.rim.device.api.system.Application;

/**
 * <p>Utility class providing methods for adding or removing listeners and to query the supported features on the device.</p>
 *
 * <p>This class is used to query the different capabilities that the device supports.
 * This class also provides accessors for adding and removing listeners for device capability change.</p>
 */
public final class DeviceCapability
{
    /**
     * Constant to indicate On Screen Keyboard
     */
    public static final long TYPE_KEYBOARD_VIRTUAL = 6396246035478648134L;
    /**
     * Constant to indicate Physical Keyboard
     */
    public static final long TYPE_KEYBOARD_PHYSICAL = -1926223020561203640L;
    /**
     * Constant to indicate Screen Rotation
     */
    public static final long TYPE_ROTATION = 422408507586358923L;
    /**
     * Constant to indicate Touch Click
     */
    public static final long TYPE_TOUCH_CLICK = 7392874030968319668L;
    /**
     * Constant to indicate Show Cradle
     */
    public static final long TYPE_CRADLE = 5650699089815728962L;
    /**
     * Constant to indicate High Quality
     */
    public static final int HIGH_QUALITY = 0x0010;
    /**
     * Constant to indicate on the display color it says TRUE COLOR Image Display
     */
    public static final int TRUE_COLOR = 0x0020;
    /**
     * Constant to indicate NFC (Near Field Communication) Type
     */
    public static final long TYPE_NFC = 5014418123911797104L;

    /**
     * Determines whether the given feature is supported on the device, but may not be allowed by the ENT policy
     * <p>
     * @param capability Bit mask determining a particular device Feature.
     * @return <code>true</code> if the feature is supported, <code>false</code> otherwise.
     */
    public static native boolean isSupported( long capability );

    /**
     * Determines whether the given feature is allowed by ENT-policies on the device
     * <p>
     * @param capability Bit mask determining a particular device Feature.
     * @return <code>true</code> if the feature is allowed, <code>false</code> otherwise.
     */
    public static native boolean isAllowed( long capability );

    /**
     * Return the current availability of given capability.
     * <p>
     * @param capability Constant to get it's capability status
     * @return <code>true</code>if capability is available, <code>false</code> otherwise.
     * @see #isAllowed( long ) for capability policy allowance
     */
    public static native boolean isAvailable( long capability );

    /**
     * Add a listener for a device capability.
     * <p>The Application will be launched and
     * visited immediately when the device is supposed to
     * activate the given device capability or extension.</p>
     *
     *
     * @param application Application responsible of handling an event.
     * @param capability Constant of capability to listen for.
     * @param listener DeviceCapabilityListener to add to listeners.
     * @see #isAvailable( long ) for immediate availability
     * @see #addListener( long,  DeviceCapabilityListener ) for application-free listeners
     * @see #removeListener( long,  DeviceCapabilityListener ) to remove listeners
     */
    public static native void addListener( Application application, long capability, DeviceCapabilityListener listener );

    /**
     * Add a listener for a device capability.
     * <p>The Application will be launched and
     * visited immediately when the device is supposed to
     * activate the given device capability or extension.</p>
     *
     *
     * @param capability Constant of capability to listen for.
     * @param listener DeviceCapabilityListener to add to listeners.
     * @see #isAvailable( long ) for immediate availability
     * @see #addListener( long,  DeviceCapabilityListener ) for application-free listeners
     * @see #removeListener( long,  DeviceCapabilityListener ) to remove listeners
     */
    public static native void addListener( long capability, DeviceCapabilityListener listener );

    /**
     * Removes the listener for a particular capability.
     * <p>When the <code>DeviceCanabilityListener</code> goes out-of-scope, it should invoke this method to prevent stray listeners from being left behind
     *
     * @param deviceCapabilityEvent Integer capability upon which the method acts
     * @param deviceCapabilityListener Instance of <code>DeviceCapabilityListener</code> to remove
     */
    public static native void removeListener( long deviceCapabilityEvent, DeviceCapabilityListener deviceCapabilityListener );

    /**
     * Determines whether the Virtual Keyboard is supported on the device.
     * <p>
     * @return <code>true</code> if a virtual keyboard is supported, <code>false</code> otherwise.
     */
    public static native boolean isVirtualKeyboardSupported();

    /**
     * Determines whether the usage of an Virtual Keyboard is allowed by the ENT policy
     * <p>
     * @return <code>true</code> if the virtual keyboard is allowed, <code>false</code>otherwise.
     */
    public static native boolean isVirtualKeyboardAllowed();

    /**
     * Determines whether the Virtual Keyboard is available at the moment, may have been temporarily disabled if there is an attached keyboard
     * <p>
     * @return <code>true</code> if there is an Virtual Keyboard, <code>false</code> otherwise
     */
    public static native boolean isVirtualKeyboardAvailable();


    /**
     * Determines whether a Physical Keyboard is supported on the device.
     * <p>
     * @return <code>true</code> if a physical keyboard is supported, <code>false</code> otherwise.
     */
    public static native boolean isPhysicalKeyboardSupported();


    /**
     * Determines whether a Physical Keyboard is available.
     * <p>
     * @return <code>true</code> if a physical keyboard is available, <code>false</code> otherwise.
     */
    public static native boolean isPhysicalKeyboardAvailable();

    /**
     * Determines whether Screen Rotation capability is supported on the device.
     * <p>
     * @return <code>true</code> if Screen Rotation is supported, <code>false</code> otherwise.
     */
    public static native boolean isRotationSupported();


    /**
     * Determines whether the usage of an Screen rotation is allowed by the ENT policy
     * <p>
     * @return <code>true</code> if the screen rotation is allowed, <code>false</code>otherwise.
     */
    public static native boolean isRotationAllowed();

    /**
     * Determines whether Touch capability is supported on the device.
     * <p>
     * @return <code>true</code> if Touch is supported, <code>false</code> otherwise.
     */
    public static native boolean isTouchClickSupported();

    /**
     * Get Display's color quality
     *<p>
     * Color Display: Returns true if there is a color display and return true
     * if the display on the device up to True Color (32bit color) or better. If HIGH_QUALITY
     * is true , anything above (24bit color) set is equal to the preferable HIGH_QUALITY.
     * Else if it is false, than (16bit color) is the setting for a medium to low quality
     *<p>
     * @return integer equal to the quality constant of it's value,
     * @see #HIGH_QUALITY The constant integer value representing the HIGH_QUALITY color bit.
     * @see #TRUE_COLOR The constant integer value representing the TRUE_COLOR color bit.
     */
    public static native int getDisplayColorQuality();

    /**
     * Determines whether NFC is supported on the system.
     *<p>
     * @return <code>true</code> if NFC is supported on the system, <code>false</code> otherwise. 
     */
    public static native boolean isNFCSupported();

    /**
     * Determines whether the NFC is currently available.
     *<p>
     * @return <code>true</code> if NFC is currently available, <code>false</code> otherwise.
     */
    public static native boolean isNFCAvailable();
  
    /**
     * Add a DeviceCapability specific listener to be executed when an Virtual Keyboard gets attached or removed.
     * <p>
     * The Application will become visited immediately if the notification flag for that application on the the keyboard subscription is set.
     * Contrary to the generic listeners it does not matter if the virtual keyboard feature is allowed or not in order to receive the keyboard presence notification
     * </p>
     * @param application Application responsible of handling an event. Note that it does not need to be an enterprise-enabled application as it only counts if the application is allowed to be launched;
     *        for applications not enterprise-enabled, their allow status is dictated by the tamper-proof security flag of the positive way of registration
     * @param listener DeviceCapabilityListener to add to listeners.
     * @see #removeVirtualKeyboardListener( DeviceCapabilityListener ) to remove listeners
     */
    public static native void addVirtualKeyboardListener( Application application, DeviceCapabilityListener listener );

    /**
     * Add a DeviceCapability specific listener to be activated when an Virtual Keyboard gets attached or removed
     * @param listener DeviceCapabilityListener to add to listeners.
     * @see #removeVirtualKeyboardListener( DeviceCapabilityListener ) to remove listeners
     */
    public static native void addVirtualKeyboardListener( DeviceCapabilityListener listener );

    /**
     * Add a DeviceCapability specific listener to be executed when a Physical Keyboard gets attached or removed
     * <p>
     * The Application will become visited immediately
     * </p>
     * @param application Application responsible of handling an event.
     * @param listener DeviceCapabilityListener to add to listeners.
     * @see #removePhysicalKeyboardListener( DeviceCapabilityListener ) to remove listeners
     */
    public static native void addPhysicalKeyboardListener( Application application, DeviceCapabilityListener listener );

    /**
     * Add a DeviceCapability specific listener to be activated when a Physical Keyboard gets attached or removed
     * @param listener DeviceCapabilityListener to add to listeners.
     * @see #removePhysicalKeyboardListener( DeviceCapabilityListener ) to remove listeners
     */
    public static native void addPhysicalKeyboardListener( DeviceCapabilityListener listener );

    /**
     * Add a DeviceCapability specific listener to be executed when a Screen gets rotated
     * <p>
     * The Application will become visited immediately
     * </p>
     * @param application Application responsible of handling an event.
     * @param listener DeviceCapabilityListener to add to listeners.
     * @see #removeRotationListener( DeviceCapabilityListener ) to remove listeners
     */
    public static native void addRotationListener( Application application, DeviceCapabilityListener listener );

    /**
     * Add a DeviceCapability specific listener to be executed when a Screen gets rotated
     * @param listener DeviceCapabilityListener to add to listeners.
     * @see #removeRotationListener( DeviceCapabilityListener ) to remove listeners
     */
    public static native void addRotationListener( DeviceCapabilityListener listener );

    /**
     * Add a DeviceCapability specific listener to be executed when NFC becomes available or unavailable.
     * <p>
     * The Application will become visited immediately
     * </p>
     * @param application Application responsible of handling an event.
     * @param listener DeviceCapabilityListener to add to listeners.
     * @see #removeNFCListener( DeviceCapabilityListener ) to remove listeners
     */
    public static native void addNFCListener( Application application, DeviceCapabilityListener listener );

    /**
     * Add a DeviceCapability specific listener to be executed when NFC becomes available or unavailable.
     * @param listener DeviceCapabilityListener to add to listeners.
     * @see #removeNFCListener( DeviceCapabilityListener ) to remove listeners
     */
    public static native void addNFCListener( DeviceCapabilityListener listener );

    /**
     * Removes a DeviceCapability specific listener
     * @param listener DeviceCapabilityListener to remove from listeners.
     */
    public static native void removeVirtualKeyboardListener( DeviceCapabilityListener listener );

    /**
     * Removes a DeviceCapability specific listener
     * @param listener DeviceCapabilityListener to remove from listeners.
     */
    public static native void removePhysicalKeyboardListener( DeviceCapabilityListener listener );

    /**
     * Removes a DeviceCapability specific listener
     * @param listener DeviceCapabilityListener to remove from listeners.
     */
    public static native void removeRotationListener( DeviceCapabilityListener listener );

    /**
     * Removes a DeviceCapability specific listener
     * @param listener DeviceCapabilityListener to remove from listeners.
     */
    public static native void removeNFCListener( DeviceCapabilityListener listener );
}
