/*
 * Groups map interaction modes, a hardware class value and trackpad sensitivity levels as int
 * constants.
 */
package net.rim.device.api.lbs.maps;

public final class MapConstants {
    public static final int MODE_ZOOM = 1;
    public static final int MODE_PAN = 2;
    /**
     * 24 sets two bits (8 and 16), while the other modes are single powers of two.
     */
    public static final int MODE_FOLLOW = 24;
    public static final int MODE_SELECTION = 32;
    public static final int MODE_SHARED_FOCUS = 64;
    public static final int MODE_FOCUS_ACTIVE = 128;
    public static final int HW_CLASS_HYBRID = 3;
    /**
     * Levels span -100 to 100, centred on 0.
     */
    public static final int TRACKPAD_SENSITIVITY_HIGHEST = 100;
    public static final int TRACKPAD_SENSITIVITY_HIGHER = 25;
    public static final int TRACKPAD_SENSITIVITY_MIDWAY = 0;
    public static final int TRACKPAD_SENSITIVITY_LOWER = -25;
    public static final int TRACKPAD_SENSITIVITY_LOWEST = -100;
}
