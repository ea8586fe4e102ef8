package net.rim.device.api.io.nfc;

/**
*This class reports NFC in use error. This exception is thrown when the NFC secure element is   
*locked by another application and the requested operation cannot be performed.
*/
public class NFCInUseException extends NFCException {
	/**
	*Creates an instance of NFCInUseException. 
	*
	*@param message - Error message
	*@param appName - The friendly name of the application that has locked the secure element
	*/
	public NFCInUseException(String message, String appName) {
		// Only message is passed to the superclass, where getMessage() returns it. This
		// constructor keeps no field, and getApplicationName() is native.
		super(message);
	}
	
	/**
	*Gets the name of the target application to which the request originally intended to be sent.
	*
	*@return The name of the application
	*/
	public native String getApplicationName();
}
