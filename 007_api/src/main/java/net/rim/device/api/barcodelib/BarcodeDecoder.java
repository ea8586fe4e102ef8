package net.rim.device.api.barcodelib;

import com.google.zxing.MultiFormatReader;

import java.util.Hashtable;

import net.rim.device.api.amms.control.camera.ImageDecoder;
import net.rim.device.api.system.Bitmap;
import net.rim.device.api.ui.XYRect;

/**
 *  Applications can use and extend the <code>BarcodeDecoder</code> class to set up a
 *  customized <code>BarcodeScanner</code> object.
 *
 *  The attributes of a <code>BarcodeDecoder</code> object must be adjusted properly
 *  <br>so that a <code>BarcodeScanner</code> object can work fine.
 *
 * @see BarcodeScanner
 */ 
public class BarcodeDecoder implements ImageDecoder
{
    /**
     * Creates a new <code>BarcodeDecoder</code> object.
     */
    public BarcodeDecoder() { }
    
    /**
     * Creates a new <code>BarcodeDecoder</code> object using a hashtable of the
     * specified hints. For example, hints can specify the formats of decodable barcodes.
     *
     * @param hints A hashtable of hints to use when decoding an image
     */
    public BarcodeDecoder(Hashtable hints) { }

    /**
     * Attempts to decode the image bytes.
     * 
     * @see ImageDecoder#decode(byte[], int, int)
     */
    native public Object decode(byte[] imageData, int imageWidth, int imageHeight);
    
    /**
     * Attempts to decode the specified region of the image bytes.
     *
     * @param cropRect A specified crop region.
     * 
     * @param imageWidth The width (in pixels) of the image to crop
     * @param imageHeight The height (in pixels) of the image to crop
     * 
     */
    native public void crop(XYRect cropRect, int imageWidth, int imageHeight);
    
    /**
     * Sets a flag to specify whether to crop the image before decoding.
     *
     * @param cropFlag A specified <b>boolean</b> flag. If the flag is <b>true</b>, the
     * cropping will be performed before decoding an image.
     */
    final native public void enableCrop(boolean cropFlag);
    
    /**
     * Determines whether cropping will be performed before decoding an image.
     *  
     */
    final native public boolean isCrop();
    
    /**
     * Calculates the cropping frame size from the width and height of an image.
     * 
     * @param imageWidth The width (in pixels) of the image to crop
     * @param imageHeight The height (in pixels) of the image to crop
     *
     * @param frameRect  retrieves the framing rectangle
     */
    native public static void getFramingRect(XYRect frameRect, int imageWidth, int imageHeight);

    /**
     * Returns a hashtable of the hints that this object may use to try to find a barcode.
     *
     * @see #BarcodeDecoder(Hashtable)
     */
    native public Hashtable getHints();
    
    /**
     * Exposes a ZXing MultiFormatReader, the library type that tries several barcode formats
     * through one decode interface.
     */
    native public MultiFormatReader getReader();
    /**
     * Overload of decode that takes a Bitmap instead of raw bytes, so no width or height is
     * passed; the size comes from the bitmap itself.
     */
    native public Object decode(Bitmap bitmap);
    
}
