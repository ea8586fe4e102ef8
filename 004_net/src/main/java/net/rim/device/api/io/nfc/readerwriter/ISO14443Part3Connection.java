package net.rim.device.api.io.nfc.readerwriter;

import javax.microedition.io.Connection;

import net.rim.device.api.io.nfc.NFCException;

/**
 * This interface contains methods used for sending commands to the Type A discovered tag.
 */
public interface ISO14443Part3Connection  extends Connection {

    /**
     * Sends a command to the target. it is expected that the calling
     * application has knowledge and understanding of the technology and maintain
     * its state.
     * @param data Command to be sent to the target
     * @throws NFCException
     * @return Response from the target
     */
    public byte [] transceive(final byte [] data) throws NFCException;
}
