package net.rim.device.api.io.nfc;

/**
*This interface defines the NFC field listener.
* The NFC field listener is used by the application to monitor if the NFC field is available 
* so that the application can initiate the use of NFC at the right time. 
*/
public interface NFCFieldListener {
    /**
     * One of these two values is passed as status to onFieldChanged(). Neither is 0, so a zero
     * status matches neither constant.
     */
    public static final int FIELD_PRESENT = 0x01;
    /**
     * Distinct from FIELD_PRESENT, so a listener can compare with == and treat any other value as
     * unknown.
     */
    public static final int FIELD_NOT_PRESENT = 0x02;
    
	/**
	*Callback method used by NFC stack to notify the listener about the availability of NFC field.
	* 
	*This method will be called only if the listener registered interest in the events
	*using NFCManager.addNFCFieldListener().
	* 
	*This method typically is invoked when any part of the device UI is brought in the foreground.
	*The NFC stack reads the NFC field at the top-most region of the screen and notifies all the 
	*registered listeners whether the field is detected or not by calling onFieldChanged(). 
	* 
	*@param  status- Indicates if the NFC field is available or not. 
	*   (Value is FIELD_PRESENT, FIELD_NOT_PRESENT). 
	*/	
    public void	onFieldChanged(
            int status 
    );
}
