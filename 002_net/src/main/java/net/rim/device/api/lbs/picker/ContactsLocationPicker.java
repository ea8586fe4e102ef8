package net.rim.device.api.lbs.picker;

import net.rim.device.api.ui.Manager;

/**
 * Contacts location picker class.
 */
public class ContactsLocationPicker extends AbstractLocationPicker {

    /**
     * Create an ContactsLocationPicker object.
     * @param container The container of the picker.
     * @param persistLocation True to make if persist.
     */
    protected ContactsLocationPicker( Manager container, boolean persistLocation ) {
        // Both nulls go to the (Manager, String) superclass constructor. Neither the container nor
        // persistLocation is passed up, and code outside the package gets instances through
        // getInstance(boolean).
        super(null,null);
    }

    /**
     * Get a ContactsLocationPicker.
     * @param persistLocation True to make if persist.
     */
    public static native ContactsLocationPicker getInstance( boolean persistLocation );
}
