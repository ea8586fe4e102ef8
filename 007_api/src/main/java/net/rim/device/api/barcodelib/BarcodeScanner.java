package net.rim.device.api.barcodelib;

import java.io.IOException;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

import net.rim.device.api.amms.control.camera.ImageDecoderListener;
import net.rim.device.api.amms.control.camera.ImageScanner;
import net.rim.device.api.ui.Field;

/**
 *  A <code>BarcodeScanner</code> object is used along with a <code>BarcodeDecoder</code>
 *  <br>object to scan and decode barcodes in realtime.
 * 
 * @see BarcodeDecoder
 */ 
final public class BarcodeScanner extends ImageScanner
{
    /**
     * Creates a new <code>BarcodeScanner</code> object using a specified
     * <code>BarcodeDecoder</code> object and <code>BarcodeDecoderListener</code> object.
     *
     * @param decoder The desired image decoder.
     * @param listener The desired decoder listener.
     */
    public BarcodeScanner(BarcodeDecoder decoder, BarcodeDecoderListener listener)  throws IOException, MediaException
    {
        // Both superclass arguments are null in this call; decoder and listener are not handed to
        // ImageScanner here.
        super(null, null);
    }
    /**
     * Creates a new <code>BarcodeScanner</code> object using a specified
     * <code>BarcodeDecoder</code> object and <code>ImageDecoderListener</code> object.
     *
     * @param decoder The desired image decoder.
     * @param listener The desired decoder listener.
     */
    public BarcodeScanner(BarcodeDecoder decoder, ImageDecoderListener listener) throws IOException, MediaException
    {
        // Same as the constructor above except that the listener is the general
        // ImageDecoderListener type rather than BarcodeDecoderListener.
        super(null, null);
    }
    
    /**
     * The level of detail with which this class allows you to manipulate the
     * device camera is in the preferred package. To enable full functionality,
     * obtain references to the camera-related classes and add them to
     * the application. For example, you can access and use the MMAPI
     * <code>Player</code> to control the camera and then use
     * <code>VideoControl</code> to position the resulting UI elements in the
     * MMAPI.
     *
     * @return The player object for controlling the camera with this class
     */
    native public Player getPlayer();

    /**
     * The level of detail with which this class allows you to manipulate the
     * device camera is in the preferred MMAPI package. To enable full functionality,
     * obtain references to the camera-related MMAPI classes and add them to
     * the application. For example, get the value of <code>getPlayer()</code> and
     * then use <code>VideoControl
     * </code> to position the resulting UI elements in the MMAPI.
     *
     * @return The video control object for controlling the camera with this class
     */
    native public VideoControl getVideoControl();
    
    /**
     * Retrieves a <code>BarcodeScannerOverlayField</code> object for the current
     * barcode scanner session.
     *
     * @return A <code>BarcodeScannerOverlayField</code> object for the current session
     */
    native public Field getViewfinder();
    
    /**
     * Retrieves a <code>BarcodeScannerOverlayField</code> object for the current
     * barcode scanner session.
     *
     * @return A <code>BarcodeScannerOverlayField</code> object for the current session
     */
    final native public Field getVanillaViewfinder();
    
    
    /**
     * Begin the decode process for this barcode scanner and add a camera viewfinder
     * <code>BarcodeScannerOverlayField</code> to the current screen.
     */
    native public void startScan() throws MediaException;
    
    /**
     * Stop the decode process for this barcode scanner.
     */
    native public void stopScan() throws MediaException;
    
    /**
     * Sets the decoder for the current barcode scanner session.
     * 
     * @param decoder The <code>BarcodeDecoder</code> object to use for decoding.
     */
    native public void setBarcodeDecoder(BarcodeDecoder decoder) throws IllegalArgumentException;
    
}
