package net.rim.device.api.amms.control.camera;

/**
 * An instance of this class is the core piece in image scanning and recognition.
 * A client or application using ImageScanner API is required to provide its decoder implementation
 * to do image scanning and recognition implementation.
 *
 *
 */
public interface ImageDecoder {
    /**
     * The returned Object is what ImageDecoderListener.imageDecoded receives as decodedData.
     */
    public Object decode(byte[] jpegData, int fileSize, int orientation);
}
