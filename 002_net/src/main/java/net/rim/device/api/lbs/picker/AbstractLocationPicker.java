package net.rim.device.api.lbs.picker;

import javax.microedition.location.Landmark;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.FieldChangeListener;
import net.rim.device.api.ui.Manager;
import net.rim.device.api.ui.container.PopupScreen;

/**
 * Abstract location picker class.
 */
public abstract class AbstractLocationPicker extends PopupScreen
implements FieldChangeListener, LocationPicker.Picker {

    /**
     * Value to indicate that the picker's close() method is being invoked. (Value = 0.)
     */
    public static final int CLOSE = 0;

    /**
     * Value to indicate that the picker's cancel() method is being invoked. (Value = -1.)
     */
    public static final int CANCEL = -1;

    /**
     * Create an AbstractLocationPicker object.
     * @param container The container of the picker.
     * @param title The title of the picker.
     */
    protected AbstractLocationPicker( Manager container, String title ) {
        // Every picker subclass calls this with container and title both null, so this constructor
        // must accept null for both. super(null) passes null to PopupScreen where a Manager is
        // expected, and the container and title arguments are not handed on.
        super(null);
    }

    /**
     * Called by LocationManager to get callback on the selected Landmark.
     */
    public native void pickLocation( LocationPicker.Listener listener );

    /**
     * Get a human-readable name for this picker.
     * @return The picker name.
     */
    public native String getLocationPickerName();

    /**
     * Called by LocationManager to cancel this picker.
     */
    public native void cancelPickLocation();

    /**
     * Determine whether the picked location is persistable.
     * Return true if the picked location is persistable.
     */
    public native boolean isLocationPersistable();

    /**
     * Determine whether to start the picker as a modal.
     * For actions that don't display a new screen, return false.
     */
    public native boolean doModal();

    /**
     * When overriding fieldChanged in a derived class, make sure this method is called.
     * Set location from fields and close picker.
     */
        public native void fieldChanged( Field field, int context );

    /**
     * Set the location to be picked.
     */
    protected native void setLocation( Landmark l );

    /**
     * Get the location to be picked.
     * return The landmark location.
     */
    protected native Landmark getLocation();

    /**
     * Close the picker dialog and notify the callback.
     */
    protected native void closePicker( int state );
}
