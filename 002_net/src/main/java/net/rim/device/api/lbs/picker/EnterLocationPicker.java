package net.rim.device.api.lbs.picker;

import net.rim.device.api.ui.Manager;

/**
 * Enter Location picker class.
 */
public class EnterLocationPicker extends AbstractLocationPicker {

    /**
     * Create an EnterLocationPicker object.
     * @param container The container of the picker.
     * @param persistLocation True to make if persist.
     */
    protected EnterLocationPicker( Manager container, boolean persistLocation ) {
        // Both nulls go to the (Manager, String) superclass constructor. Neither the container nor
        // persistLocation is passed up, and code outside the package gets instances through
        // getInstance(boolean).
        super(null,null);
    }

    /**
     * Get an EnterLocationPicker.
     * @param persistLocation True to make if persist.
     */
    public static native EnterLocationPicker getInstance( boolean persistLocation );
}
