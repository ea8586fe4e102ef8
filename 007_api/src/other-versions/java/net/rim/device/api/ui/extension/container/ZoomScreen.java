package net.rim.device.api.ui.extension.container;

import net.rim.device.api.system.EncodedImage;
import net.rim.device.api.ui.container.MainScreen;

/**
 * A screen to provide scrolling and zooming capabilities.
 */
public class ZoomScreen extends MainScreen {
    /**
     * No rotation
     */
    public final static int ROTATE_0_DEGREES = 1;

    /**
     * Rotate 90 degrees clockwise
     */
    public final static int ROTATE_90_DEGREES = 6;

    /**
     * Rotate 180 degrees clockwise
     */
    public final static int ROTATE_180_DEGREES = 3;

    /**
     * Rotate 270 degrees clockwise
     */
    public final static int ROTATE_270_DEGREES = 8;


    /**
     * Constructs a ZoomScreen.
     */
    public ZoomScreen(EncodedImage image) { }

    /**
     * Constructs a ZoomScreen.
     */
    public ZoomScreen(EncodedImage image, int rotation) { }

    /**
     * Set the viewable area.
     * @param x The x-coordinate to which to scroll
     * @param y The y-coordinate to which to scroll
     * @param zoom The level to which to zoom
     */
    public native void setViewableArea(float x, float y, float zoom);

    /**
     * Zoom out near to fit image.
     */
    public native void zoomedOutNearToFit();

    /**
     * @return The x-coordinate of the top left corner of the displayable area, relative to the entire image space
     */
    public native int getX();

    /**
     * @return The y-coordinate of the top left corner of the displayable area, relative to the entire image space.
     */
    public native int getY();

    /**
     * @return The current zoom level in percent
     */
    public native float getZoomLevel();
}
