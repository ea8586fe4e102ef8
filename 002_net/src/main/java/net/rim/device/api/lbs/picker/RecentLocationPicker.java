package net.rim.device.api.lbs.picker;

import net.rim.device.api.ui.Manager;

/**
 * Recent location picker class.
 */
public class RecentLocationPicker extends AbstractLocationPicker {

    /**
     * Create an RecentLocationPicker object.
     * @param container Specify the container for the field.
     */
    protected RecentLocationPicker( Manager container ) {
        // Both nulls go to the (Manager, String) superclass constructor, and the container is not
        // passed up. Outside code uses getInstance().
        super(null,null);
    }

    /**
     * Get a RecentLocationPicker.
     */
    public static native RecentLocationPicker getInstance();
}
