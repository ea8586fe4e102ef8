package net.rim.device.api.io.nfc.emulation;

import net.rim.device.api.io.nfc.NFCException;

/**
*Card emulation for ISO14443 type A technology.
*This class is used for the emulation of ISO14443-part4 smart cards as
*defined by ISO7816-4.
*
*/
public class VirtualISO14443Part4TypeATarget extends VirtualISO14443Part4Target{

	
	/**
	 * 
	 * @param cb The call-back interface
	 * @throws NFCException
	 */
	public VirtualISO14443Part4TypeATarget(VirtualISO14443Part4TargetCallback cb) throws NFCException {
	}

	   /**
     * 
     * @param cb The call-back interface
     * @param historicalBytes Historical bytes
     * @param uid The UID of the card
     * @throws NFCException
     */
    public VirtualISO14443Part4TypeATarget(VirtualISO14443Part4TargetCallback cb, String historicalBytes,
            byte[] uid) throws NFCException {

    }       

    
}
