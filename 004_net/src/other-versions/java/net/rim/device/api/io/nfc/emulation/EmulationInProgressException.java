package net.rim.device.api.io.nfc.emulation;

import net.rim.device.api.io.nfc.NFCException;

/**
*The exception is thrown when NFC emulation is already
*in progress and a request for another emulation is issued.
*/
public class EmulationInProgressException extends NFCException {

	/**
	*Creates an instance of EmulationInProgressException. 
	*/
	 public EmulationInProgressException(String message)
	 {
		// Subclass of NFCException. To tell it apart from other startEmulation() failures, catch
		// it first.
		super(message);
	 }
}
