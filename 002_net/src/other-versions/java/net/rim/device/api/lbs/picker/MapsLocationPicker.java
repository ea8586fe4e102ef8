package net.rim.device.api.lbs.picker;

import net.rim.blackberry.api.invoke.MapsArguments;
import net.rim.device.api.ui.Manager;

/**
 * Maps location picker class.
 */
public class MapsLocationPicker extends AbstractLocationPicker {

    /**
     * Create an MapsLocationPicker object.
     * @param container The container of the picker.
     * @param hint The Maps arguments.
     */
    protected MapsLocationPicker( Manager container,MapsArguments hint ) {
        // Both nulls go to the (Manager, String) superclass constructor, so the hint is not kept
        // here. A hint can be supplied later through getInstance(MapsArguments) or
        // setMapsArguments.
        super(null,null);
    }

    /**
     * Get a MapsLocationPicker.
     */
    public static native MapsLocationPicker getInstance();

    /**
     * Get a MapsLocationPicker with Maps arguments.
     * @param hint The Maps arguments.
     */
    public static native MapsLocationPicker getInstance( MapsArguments hint );

    /**
     * Set the Maps arguments.
     * @param hint The Maps arguments.
     */
    public native void setMapsArguments( MapsArguments hint );
}
