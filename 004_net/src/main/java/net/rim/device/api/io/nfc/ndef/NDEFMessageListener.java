package net.rim.device.api.io.nfc.ndef;

/**
 * This class defines an NDEF message listener to be notified when an NDEF
 * Message is detected or read from an NFC TAG target.
 *
 * When an NDEF Message is detected or read from an NFC TAG, any interested
 * application may be informed about this event. The interest is expressed
 * by registering this listener to the ReaderWriterManager, using
 * ReaderWriterManager.addNDEFMessageListener().
 *
 */
public interface NDEFMessageListener {

    /**
     * Notification method for detected NDEF messages.
     *
     * Every registered application receives every NDEF Message detected by
     * the NFC stack. The application has to decide whether it deals with the
     * received NDEF message or not (for example, by checking it's type/ID).
     * @param msg The NDEF message
     */
    public void onNDEFMessageDetected(final net.rim.device.api.io.nfc.ndef.NDEFMessage msg);
}
