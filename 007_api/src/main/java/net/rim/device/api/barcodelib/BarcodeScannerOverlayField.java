package net.rim.device.api.barcodelib;

import com.google.zxing.ResultPoint;

import javax.microedition.media.control.VideoControl;

import net.rim.device.api.amms.control.camera.ViewfinderOverlay;
import net.rim.device.api.ui.Graphics;

/**
 *  The <code>BarcodeScannerOverlayField</code> class provides a user interface
 *  <br>for scanning barcodes.
 * 
 * @see BarcodeScanner
 */
public class BarcodeScannerOverlayField extends ViewfinderOverlay.VideoControlOverlayField
{
    
    /**
     * Creates a new <code>BarcodeScannerOverlayField</code> object.
     *
     * @param decoder <code>BarcodeDecoder</code> to use for decoding barcodes 
     * @param v <code>VideoControl</code> to use for retrieving camera image
     */
    public BarcodeScannerOverlayField(BarcodeDecoder decoder, VideoControl v)
    {
        // VideoControlOverlayField receives null here; neither decoder nor v is forwarded by this
        // call.
        super(null);
    }
    
    /**
     * Add possible barcode points to the viewfinder.
     *
     * @param resultpoint <code>ResultPoint</code> for a given decoded barcode
     */
    native public void  addResultPoint(ResultPoint resultpoint);
    
    /**
     * Enable or disable comparison palette for rectangle.
     * When enabled, display a palette representing the dimensions of a
     * <code>BarcodeFormat</code> rectangle.
     *
     * @param enabled Set to <b>true</b> to enable representation of rectangle,
     *        <b>false</b> to disable
     */
    native public void enableRectangeHint(boolean enabled);
    
    /**
     * Enable or disable scanline. When enabled, a scanline moves
     * from the top of the frame to the bottom.
     *
     * @param enabled Set to <b>true</b> to enable scanline,
     *        <b>false</b> to disable
     */
    native public void enableScanLineHint(boolean enabled);

    
    /**
     * Define the appearence of the viewfinder. This method overrides the paint method
     * of <code>Field</code>
     *
     * @param g <code>Graphics</code> context for drawing viewfinder
     */
    protected native void paint(Graphics g);        
}
