package net.rim.device.api.io.nfc.readerwriter;

import javax.microedition.io.Connection;

import net.rim.device.api.io.nfc.NFCException;

/**
 * This interface contains method used for sending commands to the contactless card.
 */
public interface ISO14443Part4Connection extends Connection {

    /**
     * Sends a command (APDU) to the target. it is expected that the calling
     * application has knowledge and understanding of the specific ISO7816-part4 card
     * (e.g. MIFARE DESFire), which is technically sometimes referred to as a "smart card",
     * and maintain its state. For any command there is a corresponding response (e.g. SW1SW2).
     * @param data Command (APDU) to be sent to the target
     * @throws NFCException
     * @return Response (APDU) from the target
     */
    public byte [] transceive(final byte [] data) throws NFCException;
    
}
