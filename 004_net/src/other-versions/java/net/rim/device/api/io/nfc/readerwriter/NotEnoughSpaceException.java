package net.rim.device.api.io.nfc.readerwriter;

/**
 * Reader Writer Exception class.
 */
public class NotEnoughSpaceException extends ReaderWriterException {
    
    /**
     * Constructor.
     * @param msg Thrown to indicate that there is not enough space left
     * on the TAG.
     */
    public NotEnoughSpaceException(final String msg) {
        // Callers of NDEFTagConnection.write() also catch this as ReaderWriterException or
        // NFCException.
        super(msg);
    }
}
