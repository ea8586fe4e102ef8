package net.rim.device.api.ui.extension.container;

import net.rim.device.api.system.EncodedImage;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.TouchEvent;
import net.rim.device.api.ui.container.MainScreen;

/**
 * The <code>ZoomScreen</code> class results in displaying a full screen view of an image
 * that may not comfortably be displayed within the current application view. In most
 * application cases, a typical image would be displayed on the device using the
 * BitmapField class. However, larger images, images that should be displayed full screen
 * as a separate image, and so on.
 * 
 */
public final class ZoomScreen extends MainScreen {
    /**
     * This constant indicates that the bitmap should be displayed with zero degrees of
     * rotation.
     */
    public final static int ROTATE_0_DEGREES = 1;

    /**
     * This constant indicates that the bitmap should be displayed with 180 degrees of
     * rotation.
     */
    public final static int ROTATE_180_DEGREES = 3;

    /**
     * This constant indicates that the bitmap should be displayed with 270 degrees of
     * rotation.
     */
    public final static int ROTATE_270_DEGREES = 8;

    /**
     * This constant indicates that the bitmap should be displayed with 90 degrees of
     * rotation.
     */
    public final static int ROTATE_90_DEGREES = 6;

    /**
     * This method constructs a default ZoomScreen with the specified image data and
     * rotation.
     * <p>
     * Consider specifying a Title when using this default layout.
     * 
     * @param encodedImage
     *            The EncodedImage to view
     * @param rotation
     *            Can be any of the following:
     *            <p>
     *            {@link #ROTATE_0_DEGREES ROTATE_0_DEGREES}
     *            <p>
     *            {@link #ROTATE_90_DEGREES ROTATE_90_DEGREES}
     *            <p>
     *            {@link #ROTATE_180_DEGREES ROTATE_180_DEGREES}
     *            <p>
     *            {@link #ROTATE_270_DEGREES ROTATE_270_DEGREES}
     * @see #ZoomScreen(EncodedImage)
     * @see MainScreen#setTitle(Field)
     */
    public ZoomScreen(EncodedImage encodedImage, int rotation) {
    }

    /**
     * This method constructs a default ZoomScreen with the specified EncodedImage.
     * <p>
     * Consider specifying a Title when using this default layout.
     * 
     * @param encodedImage
     *            The EncodedImage to view.
     * @see #ZoomScreen(EncodedImage,int)
     * @see MainScreen#setTitle(Field)
     */
    public ZoomScreen(EncodedImage encodedImage) {
    }

    /**
     * @see net.rim.device.api.ui.container.MainScreen#sublayout(int, int)
     */
    protected native void sublayout(int width, int height);

    /**
     * @see net.rim.device.api.ui.container.MainScreen#paint(Graphics)
     */
    protected native void paint(Graphics graphics);

    /**
     * Grab trackwheel movement as input to scroll the screen around the zoomed image.
     * 
     * @param xDelta
     *            No of reported units traveled on x axis.
     * @param yDelta
     *            No of reported units traveled on y axis.
     * @param status
     *            Additional information about the event.
     * @param time
     *            The system time when the event occurred. See
     *            {@link InputEvent#getTime() getTime}.
     * @return true if the event was consumed.
     * @see net.rim.device.api.ui.container.MainScreen#navigationMovement(int, int, int,
     *      int)
     * @see #navigationClick(int, int)
     */
    protected native boolean navigationMovement(int xDelta, int yDelta, int status, int time);

    /**
     * Handles touch events on the zoomed image.
     * 
     * @see net.rim.device.api.ui.Field#touchEvent(TouchEvent)
     */
    protected native boolean touchEvent(TouchEvent message);

    /**
     * @see net.rim.device.api.ui.container.MainScreen#navigationClick(int, int)
     */
    protected native boolean navigationClick(int status, int time);

    /**
     * Handle the event of the user pressing a key on this ZoomScreen.
     * 
     * @see Screen#keyChar(char,int,int)
     */
    protected native boolean keyChar(char ch, int status, int time);

}
