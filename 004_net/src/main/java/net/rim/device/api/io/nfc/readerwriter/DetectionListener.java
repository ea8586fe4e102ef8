package net.rim.device.api.io.nfc.readerwriter;

/**
 * This class defines a detection listener to be notified when an NFC target
 * enters the NFC field and becomes available for processing for the
 * application.
 *
 * When an NFC target has entered the NFC field of the device, any interested
 * application may be informed about this event and may decide to communicate
 * with the target. The interest is expressed by registering this listener
 * to the ReaderWriterManager using ReaderWriterManager.addDetectionListener().
 * 
 */
public interface DetectionListener {

    
    /**
     * Notification method for detected NFC targets.
     *
     * Every registered application receives every NFC target detected by
     * the NFC stack.
     */
    public void onTargetDetected(final Target target);

}
