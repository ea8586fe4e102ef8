package net.rim.device.api.io.nfc.readerwriter;

/**
 * This class defines a detection error listener to be notified when an error
 * occurs during the detection of an NFC TAG target.
 *
 * When an error occurs the detection of the NFC target, any interested
 * application may be informed about this event. The interest is expressed
 * by registering this listener to the ReaderWriterManager, using
 * ReaderWriterManager.addDetectionErrorListener().
 *
 */
public interface DetectionErrorListener {

    /**
     * Notification method for errored NFC TAG targets.
     */
    public void onDetectionError();
}
