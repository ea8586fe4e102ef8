package net.rim.device.api.io.nfc.ndef;

import net.rim.device.api.io.nfc.NFCException;

/**
 * Bad Format Exception class.
 */
public class BadFormatException extends NFCException {
    
    /**
     * Constructor.
     * @param message Thrown to indicate that an invalid NFC NDEF Message was
     * provided
     */
    public BadFormatException(final String message) {
        // Parse failures from NDEFMessage(byte[]) extend NFCException. Catch this first to
        // separate them.
        super(message);
    }
}
