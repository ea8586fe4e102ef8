package net.rim.device.api.io.nfc.ndef;

import javax.microedition.io.Connection;

import net.rim.device.api.io.nfc.NFCException;
import net.rim.device.api.io.nfc.readerwriter.NotEnoughSpaceException;
import net.rim.device.api.io.nfc.readerwriter.TagLockedException;

/**
 * NDEF read and write support for NFC TAG target.
 */
public interface NDEFTagConnection extends Connection {

    /**
     * Write an NDEF Message to the NFC TAG connected.
     *
     * If enough space is available on the target, the TAG is formatted
     * if necessary, as specified by the TAG and the message is stored there.
     *
     * @param message The NDEF message to write to the NFC TAG
     * @throws NotEnoughSpaceException Thrown if not enough space is available
     * @throws TagLockedException
     * @throws NFCException
     */
    public void write(net.rim.device.api.io.nfc.ndef.NDEFMessage message) throws TagLockedException, NotEnoughSpaceException, NFCException;
    
    /**
     * Read the current contents of the NFC TAG connected.
     *
     * @throws NFCException
     * @return The message read
     */
    public net.rim.device.api.io.nfc.ndef.NDEFMessage read() throws NFCException;

    /**
     * Append an NDEF Message to the NDEF TAG connected.
     *
     * Builds a new message by combining existing message and the given message.
     * If enough space is available on the target, the TAG is formatted if
     * necessary, as specified by the TAG and the resulting message is stored there.
     *
     * @param message The additional NDEF Message to store to the NFC TAG
     * @throws NFCException
     */
    public void append(net.rim.device.api.io.nfc.ndef.NDEFMessage message) throws NFCException;

    /**
     * Delete the current contents of the TAG connected.
     * @throws NFCException
     * 
     */
    public void erase() throws NFCException;

    /**
     * Reveals if the TAG connected is write-protected.
     * When the TAG is locked, all operations involving write data to the TAG
     * will throw an exception.
     * @return true if the TAG is locked, false otherwise
     * @throws NFCException
     */
    public boolean isLocked() throws NFCException;

    /**
     * Locks this connection preventing future writes.
     *
     * Locks are not reversible: attempting to use write() or erase() on a
     * locked tag results in an error indication.
     * @throws NFCException
     */
    public void lock() throws NFCException;

}
