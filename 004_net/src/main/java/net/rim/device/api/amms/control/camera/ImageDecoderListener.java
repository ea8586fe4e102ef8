package net.rim.device.api.amms.control.camera;

/**
 * Client application that wish to use ImageScanner API should implement this interface
 *
 *
 */
public interface ImageDecoderListener {
    /**
     * An ImageScannerListener should implement this method so the scanning result
     * from image decoder can be passed back to the application
     * 
     * @param decodedData object decoded by ImageDecoder.decode()
     */
    public void imageDecoded(Object decodedData);
}
