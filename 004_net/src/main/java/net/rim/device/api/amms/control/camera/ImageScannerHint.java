package net.rim.device.api.amms.control.camera;

/**
 * This class provides a set of hints that can be passed onto ImageScanner. The
 * purpose of this design is to allow additional hints added in future
 * extensions while keep the constructor exposed to the clients unchanged.
 * Clients, implementors that write ImageDecoder or any application using
 * ImageScanner API should make no assumption about the structure of this class.
 *
 *
 */
public class ImageScannerHint {
    /**
     * Pass it to ImageScanner.setHint; it only takes effect at the next startScan().
     */
    public static ImageScannerHint BARCODE_SCANNING;
}
