/*
 * Holds two nested interfaces, Listener and Picker, and neither has any methods.
 */
package net.rim.device.api.lbs.picker;

public class LocationPicker {
    public static interface Listener {
    }

    public static interface Picker {
    }
}
