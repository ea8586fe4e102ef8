package net.rim.device.api.media.control;

import javax.microedition.media.control.VideoControl;

/**
 * Interface to support special video requirements
 */
public interface AdvancedVideoControl extends VideoControl {

    /**
     * Advanced GUI display mode for video.
     */
    public static final int USE_GUI_ADVANCED = 0x2;

}
