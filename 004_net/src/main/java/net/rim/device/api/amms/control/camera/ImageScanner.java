package net.rim.device.api.amms.control.camera;

import java.io.IOException;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

import net.rim.device.api.ui.Field;

/**
 * ImageScanner API is mostly designed for barcode scanning purpose. While the
 * internal mechanism remains the same, the image scanning technology can be
 * used for a variety of applications, such reading text from image and scanning
 * specific content for quick actions.
 *
 *
 */
public class ImageScanner {
    /**
     * Create an instance of ImageScanner
     *
     * @param d an ImageDecoder implementation
     * @param l ImageDecoderListener that receive the decoding result
     * @throws IOException
     * @throws MediaException
     */
    public ImageScanner(ImageDecoder d, ImageDecoderListener l) throws IOException, MediaException {
    }

    /**
     * Get Player from ImageScanner
     *
     * @return
     */
    public native Player getPlayer();

    /**
     * Get VideoControl from ImageScanner
     *
     * @return
     */
    public native VideoControl getVideoControl();

    /**
     * Get Viewfinder from ImageScanner
     *
     * @return
     */
    public native Field getViewfinder();

    /**
     * Start scanner. MediaException is thrown when the ImageScanner is in
     * incorrect state
     *
     * @throws MediaException
     */
    public synchronized native void startScan() throws MediaException;

    /**
     * Stop scanner. MediaException is thrown when ImageScanner is in incorrect
     * state.
     *
     * @throws MediaException
     */
    public synchronized native void stopScan() throws MediaException;

    /**
     * Query if ImageScanner is running
     *
     * @return
     */
    public synchronized native boolean isScanning();

    /**
     * Query if color preview mode is supported
     *
     * @return
     */
    public static native boolean isColorIncluded();

    /**
     * Update the underline ImageDecoder. This method is allow change the
     * ImageDecoder at any point during image scanning lifecycle. However, the
     * replacing ImageDecoder must have a same implementation of existing
     * ImageDecoder. If null is given, this method will throw
     * IllegalArgumentException. The implementation of setDecoder() does not
     * provide a synchronization mechanism. Thus any client application that
     * calls into this method must make sure that all synchronization
     * implementation is completed before writing to ImageDecoder variable
     * within the method. Otherwise, race condition may happen when ImageScanner
     * engine is decoding images.
     *
     * @param d new ImageDecoder that has the same implementation of existing
     * ImageDecoder
     * @throws IllegalArgumentException
     */
    public native void setDecoder(ImageDecoder d) throws IllegalArgumentException;

    /**
     * Get current ImageDecoder that are used in this ImageScanner
     *
     * @return
     */
    public native ImageDecoder getDecoder();

    /**
     * Apply special configuration parameters into the scanner. Notice that the
     * hints will not take effect until next time startScan() is called.
     *
     * @param hint
     */
    public native void setHint(ImageScannerHint hint);
}
