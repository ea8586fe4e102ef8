package net.rim.device.api.io.nfc.readerwriter;

import net.rim.device.api.io.nfc.NFCException;

/**
 * Base class for not enough space and tag locked exception classes.
 */
public class ReaderWriterException extends NFCException {
    
    /**
     * Constructor.
     * @param msg The message indicating that is an error occurred when
     * performing the reader writer operation against an external NFC target.
     */
    public ReaderWriterException(final String msg) {
        // Parent of NotEnoughSpaceException and TagLockedException. Catching it handles both
        // without catching other NFCExceptions.
        super(msg);
    }
}
