package net.rim.device.api.lbs.picker;

import net.rim.blackberry.api.invoke.MapsArguments;
import net.rim.device.api.ui.Manager;

/**
 * Picker for picking a location from the RIM maps application.
 *
 */
public class MapsLocationPicker extends AbstractLocationPicker {

    /**
     * Sole constructor.
     */
    protected MapsLocationPicker(Manager backingManager, MapsArguments mapsArgs) {
        // The superclass gets null for both of its arguments. The constructor is protected, and
        // callers obtain instances through the static getInstance methods.
        super(null, null);
    }

    /**
     * Return a MapsLocationPicker instance.
     * 
     * @return MapsLocationPicker instance
     */
    public static native MapsLocationPicker getInstance();

    /**
     * Get an instance of the picker set with the supplied MapsArguments.
     * 
     * @param mapsArguments -
     *            MapsArguments to pre-configure the picker with.
     * @return MapsLocationPicker instance
     */
    public static native MapsLocationPicker getInstance(
            MapsArguments mapsArguments);

    /**
     * @param mapsArguments
     */
    public native void setMapsArguments(MapsArguments mapsArguments);

    /**
     * @param selectedIndex
     * @see net.rim.device.api.lbs.picker.AbstractLocationPicker#closePicker(int)
     */
    protected native void closePicker(int selectedIndex);
}
