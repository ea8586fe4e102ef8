package net.rim.blackberry.api.messagelist;

/**
 * The class facilitates the registration and unregistration of the application
 * indicator on the reserved left/right side of the message list.
 * <p>
 * The application should register its indicator only when it intends to send
 * notifications to the user.
 * <p>
 * Once registered, the application will be able to change the icon on the
 * indicator through the APIs provided by the {@link ApplicationIndicator}
 * instance returned by one of the registration methods.
 * <p>
 * An application can register once only, after which it must
 * {@linkplain #unregister()} and register before it can obtain a new <code>
 * ApplicationIndicator</code> instance.
 */
public class ApplicationIndicatorRegistry {

    // Do not create any instance of this class; rather use the getInstance()
    // method to obtain an instance.
    private ApplicationIndicatorRegistry() {
    }

    /**
     * Returns the instance.
     * @return The one and only instance of this class
     */
    public static native ApplicationIndicatorRegistry getInstance();

    /**
     * Registers an application representative <code>Bitmap</code> as the
     * indicator (on one of the message list), posts on the top and right
     * corner of the user's application folders. This method also facilitates
     * the visibility of the indicator at the time of registration. Note that if
     * the application's <code>ApplicationIndicator</code> instance is not
     * returned immediately let us say return <code>null</code> for some
     * reason then that application will have to wait until
     * {@link ProvisioningApplicationIndicatorListener#applicationIndicatorRegistered()
     * } callback notification to use <code>ApplicationIndicator</code>
     * @param icon The representative icon to post on the Home Screen and Message List.
     * @param bottomside {@link ApplicationIndicator#LEFT} artifacts will appear on the
     * left side of the 'Work' logo and {@link ApplicationIndicator#RIGHT} indicates it
     * is the right side
     * @param visible Set it to <code>true</code> to make the indicator visible.
     * @return The instance representing the registered application indicator;
     * <code>null</code> on failure.
     * @throws IllegalArgumentException if the incoming icon is larger than the allowed limits.
     * @throws IllegalStateException if the indicator was previously registered and not unregistered.
     */
    public native ApplicationIndicator register(ApplicationIcon icon, int bottomside, boolean visible) throws IllegalArgumentException, IllegalStateException;

    /**
     * Registers an application representative instance of <code>ApplicationIcon</code>
     * as the indicator (on the home screen), displaying a red count (number of items needing attention). The other two attributes of <code>ApplicationIndicator</code> such as the
     * position (top) and the indicator artifacts will always be located at the top
     * right corner. This method also facilitates the visibility of the indicator
     * via the second parameter.
     * <br>
     * Note that if the application's <code>ApplicationIndicator</code> instance is not
     * returned immediately let us say return <code>null</code> for some
     * reason then that application will have to wait until {@link ProvisioningApplicationIndicatorListener#applicationIndicatorRegistered()}
     * callback notification to use <code>ApplicationIndicator</code> instance.
     * @param icon The representative icon to post on the Home Screen and
     * Message List.
     * @param visible Set it to <code>true</code> to make the indicator visible.
     * @param value
     * @return The instance representing the registered application indicator;
     * <code>null</code> on failure.
     *
     * @throws IllegalArgumentException if the incoming icon is larger than the allowed limits.
     * @throws IllegalStateException if the indicator was previously registered and not unregistered.
     */
    public native ApplicationIndicator register(ApplicationIcon icon, boolean visible, boolean value) throws IllegalArgumentException, IllegalStateException;

    /**
     * Unregisters the application notification indicator and removes it from
     * the message list. Note that if the
     * application's <code>ApplicationIndicator</code> instance is not returned immediately let us say return <code>null</code> for some
     * reason than that applicationwill have to wait until {@link ProvisioningApplicationIndicatorListener#applicationIndicatorUnregistered(boolean)}
     * callback notification to use <code>unregister</code> again.
     *
     */
    public native void unregister();

    /**
     * Returns the last ApplicationIndicator corresponding to the most recent registration state.
     * @return The last ApplicationIndicator corresponding to the most
     * recent registration state; null if registration was not performed
     */
    public native ApplicationIndicator getApplicationIndicator();
}
