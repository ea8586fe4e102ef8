package net.rim.device.api.lbs.picker;

import net.rim.device.api.ui.Manager;

/**
 * GPS location picker class.
 */
public class GPSLocationPicker extends AbstractLocationPicker {

    /**
     * Create an GPSLocationPicker object.
     * @param container The container of the picker.
     */
    protected GPSLocationPicker( Manager container ) {
        // Both nulls go to the (Manager, String) superclass constructor, and the container is not
        // passed up. Outside code uses getInstance().
        super(null,null);
    }

    /**
     * Get a GPSLocationPicker.
     */
    public static native GPSLocationPicker getInstance();
}
