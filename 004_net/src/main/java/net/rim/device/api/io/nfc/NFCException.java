package net.rim.device.api.io.nfc;

import java.io.IOException;

/**
*This class is a generic exception for NFC related issues. All NFC related exception classes
*are derived from this class. 
* 
*/
public class NFCException extends IOException {
    /**
    *Creates an instance of NFCException with an error message. The error message should 
    *describe the error in details so that it can be logged.
    * 
    *@param message - Error message
    * 
    */
    public NFCException(String message) 
    {
        // Extends IOException, so code that catches IOException around NFC calls also catches
        // these errors. getMessage() returns the message.
        super(message);
    }
}
