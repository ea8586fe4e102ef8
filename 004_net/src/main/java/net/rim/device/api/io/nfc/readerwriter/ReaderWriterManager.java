package net.rim.device.api.io.nfc.readerwriter;

import net.rim.device.api.io.nfc.NFCException;
import net.rim.device.api.io.nfc.ndef.NDEFMessageListener;

/**
 * This class is a manager for NFC Reader Writer. It provides listeners for discovery
 * of external NFC Targets such as readers or tags.
 *
 * To get an instance of this manager, an application can use
 * getInstance().
 */
public class ReaderWriterManager {

    /**
     * Returns an instance to a NFC Reader Writer Manager.
     *
     * @return The NFC Reader Writer Manager
     * @throws NFCException
     */
    public native static synchronized ReaderWriterManager getInstance()
            throws NFCException;

    /**
     * Adds an NFC Reader Writer detection listener to the manager so that it
     * can be notified whenever a new external NFC Target enters the
     * NFC field.
     *
     * @param  listener- An object that implements the DetectionListener
     * @throws NFCException
     */
    public native void addDetectionListener(final DetectionListener
            listener) throws NFCException;

    /**
     * Adds an NFC Reader Writer detection listener to the manager so that it
     * can be notified whenever a new external NFC Target enters the
     * NFC field.
     *
     * @param  listener- An object that implements the DetectionListener
     * @param  technologies- {@link net.rim.device.api.io.nfc.readerwriter.Target} technologies
     * @throws NFCException
     */
    public native void addDetectionListener(final DetectionListener
            listener, int [] technologies) throws NFCException;

    /**
     * Removes an NFC Reader Writer detection listener from the manager.
     *
     * @param listener - The instance of DetectionListener to be removed from the list of active listeners
     * @throws NFCException
     */
    public native void removeDetectionListener(final DetectionListener
            listener) throws NFCException;

    /**
     * Adds an NFC Reader Writer detection error listener to the manager so that it
     * can be notified whenever an error occurred on an NFC TAG target while
     * entering or leaving the NFC field.
     *
     * @param  listener- An object that implements the DetectionErrorListener
     * @throws NFCException
     */
    public native void addDetectionErrorListener(final DetectionErrorListener
            listener) throws NFCException;

    /**
     * Removes an NFC Reader Writer detection error listener from the manager.
     *
     * @param listener - The instance of DetectionErrorListener to be removed from the list of active listeners
     * @throws NFCException
     */
    public native void removeDetectionErrorListener(final DetectionErrorListener
            listener) throws NFCException;

    /**
     * Add an NDEF Message listener to the manager so that it
     * can be notified whenever an NDEF message is detected by the NFC stack.
     *
     * @param  listener- An object that implements the NDEFMessageListener
     * @param  tnf The TNF of the message
     * @param  type The type of the message
     * @param secure Whether the subscription is restricted
     * @throws NFCException
     */
    public native void addNDEFMessageListener(final NDEFMessageListener listener,
            int tnf, String type, boolean secure) throws NFCException;

    /**
     * Remove an NDEF Message listener from the manager so that it
     * can be notified no longer whenever an NDEF message is detected by the NFC stack.
     *
     * @param  tnf The TNF of the message
     * @param  type The type of the message
     * @throws NFCException
     */
    public native void removeNDEFMessageListener(int tnf, String type)
     throws NFCException;
}
