package net.rim.device.api.amms.control.camera;

import javax.microedition.media.control.VideoControl;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.container.AbsoluteFieldManager;
import net.rim.device.api.ui.container.ComponentCanvas;

/**
 * This class provides a helper manager to allow proper overlaying content on
 * top of Viewfinder field provided by ImageScanner
 *
 *
 */

public class ViewfinderOverlay extends AbsoluteFieldManager {

    /**
     * Create a ViewfinderOverlay at absolute position using (0, 0) as origin
     *
     * @param viewfinder Viewfinder object provided by ImageScanner
     */
    public ViewfinderOverlay(Field viewfinder) {
    }

    /**
     * Create a ViewfinderOverlay at given position using (posX, posY) as origin
     *
     * @param viewfinder Viewfinder object provided by ImageScanner
     * @param posX starting width position for viewfinder overlay
     * @param posY starting height position for viewfinder overlay
     */
    public ViewfinderOverlay(Field viewfinder, int posX, int posY) {
    }

    /**
     * Get Canvas object so users can paint extra content on top. To preserve
     * camera's smooth playback, the OverlayCanvas here works on different
     * strategy as it only paints when user not only calls into
     * ComponentCanvas.paint(Graphics g) but also calls into
     * ComponentCanvas.invalidate() method. Therefore, the expected usage of
     * OverlayCanvas is (1) Fill in the content (2) invalidate the OverlayCanvas
     *
     * @return
     */
    public native OverlayCanvas getCanvas();

    /**
     * OverlayCanvas is a small utility that can be used to record and paint
     * overlay content on top of viewfinder, which will be placed on top of
     * ViewfinderOverlay within layout manager.
     *
     *
     */
    public static class OverlayCanvas extends ComponentCanvas {
        /**
         * Interface that allows PositionListener listen to a change in
         * position.
         *
         *
         */
        public interface Positionable {
            /**
             * A PositionListener reads these to follow the implementor. VideoControlOverlayField
             * answers from its VideoControl's bounds.
             */
            public int getXPosition();

            public int getYPosition();
        }

        /**
         * This canvas paints only after both paint() and invalidate(). Fill in the content first,
         * then invalidate, or the overlay stays unchanged over the viewfinder.
         */
        public OverlayCanvas(Field viewfinderField) {
            super(0, 0);
        }

        protected native void sublayout(int width, int height);
    }

    /**
     * A field that takes its position and size from the bounding information
     * of a VideoControl.
     */
    public static abstract class VideoControlOverlayField extends Field implements OverlayCanvas.Positionable {
        /**
         * Position and size come from the VideoControl's bounding information rather than from the
         * layout arguments. The field follows the video display wherever it is placed.
         */
        public VideoControlOverlayField(VideoControl videoControl) {
        }

        protected native void layout(int width, int height);

        public native int getPreferredWidth();

        public native int getDisplayWidth();

        public native int getPreferredHeight();

        public native int getDisplayHeight();

        public native int getXPosition();

        public native int getYPosition();
    }

}
