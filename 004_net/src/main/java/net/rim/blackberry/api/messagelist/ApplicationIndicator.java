package net.rim.blackberry.api.messagelist;

/**
 * This class represents an indicator in the Message list. For details on
 * the appearance and behavior of the indicator, see the documentation for set
 * methods.
 */
public final class ApplicationIndicator {

    /**
     * Indicator location identifier represents the left location containing the
     * application's logo
     */
    public static final int LEFT = 1;

    /**
     * Indicator location identifier represents the right location
     * containing the arrow
     */
    public static final int RIGHT = 2;

    /**
     * Maximum value that this API can set for this indicator. A value beyond
     * this will not work.
     */
    public static final int VALUE_LIMIT = 99;

    /**
     * This class will be instantiated by {@link ApplicationIndicatorRegistry}
     * during registration.
     */
    ApplicationIndicator() {
    }

    /**
     * Returns the allowable maximum width and height for the applications icon
     * in the indicator on registration.
     * @return width or height whichever is greater
     */
    public static native int getIconSizeLimit();

    /**
     * Sets the indicator's visibility on the user interface immediately.
     * @param visible Set this to <code>true</code>, if we want to make
     * the indicator visible and hide it otherwise.
     */
    public native void setVisible(boolean visible);

    /**
     * Checks the indicator's visibility on the user interface.
     * @return <code>True</code> if the indicator is shown, and
     * <code>false</code> otherwise.
     */
    public native boolean isVisible();

    /**
     * Sets the value for the indicator
     * @param value Any non-negative integer value
     */
    public native void setValue(int value);

    /**
     * Retrieves the indicator value.
     * @return The value associated with the indicator
     */
    public native int getValue();

    /**
     * Sets application's image for displaying in indicator.
     * @param icon The new icon for the indicator. The icon should not exceed
     * the size determined by
     * {@link net.rim.blackberry.api.messagelist.ApplicationIndicator#getIconSizeLimit()
     * } or an exception will be thrown.
     * @throws IllegalArgumentException if the input icon image is larger than
     * allowed.
     */
    public native void setIcon(ApplicationIcon icon) throws IllegalArgumentException;

    /**
     * Sets both the icon and value for the indicator at one shot. This way the
     * indicator is updated only once.
     * <p>
     * TO not change the icon but only the value one should call
     * {@link #setValue(int)} instead of passing
     * a null for the icon parameter.
     * @param icon The new icon for the indicator; for use, see
     * <code>setIcon(ApplicationIcon)</code>
     * @param value The new value; for use, see
     * <code>setValue(int)</code>
     * @throws IllegalArgumentException Similar to the above methods
     */
    public native void set(ApplicationIcon icon, int value) throws IllegalArgumentException;

    /**
     * Sets the state of the visibility of the application notification on LED
     * and the device taskbar.
     * @param state <code>true</code> to make the notification visible on the LED
     * and the device taskbar, <code>false</code> otherwise.
     */
    public native void setNotificationState(boolean state);

}
