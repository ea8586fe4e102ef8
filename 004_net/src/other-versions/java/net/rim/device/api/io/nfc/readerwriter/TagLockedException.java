package net.rim.device.api.io.nfc.readerwriter;

/**
 * Reader Writer Exception class.
 */
public class TagLockedException extends ReaderWriterException {
    
    /**
     * Constructor.
     * @param msg Thrown to indicate that an operation cannot
     * be completed because this NFC TAG is permanently locked.
     */
    public TagLockedException(final String msg) {
        // Thrown by NDEFTagConnection.write(). lock() cannot be reversed, so retrying the write
        // will not succeed.
        super(msg);
    }
}
