package net.rim.device.api.io.nfc;

/**
*This class is a manager for NFC. It supports APIs for various components of the NFC technology.
*It enables applications to control NFC hardware, services, and listen for NFC events such as 
*availability of NFC field etc.
* 
*To get an instance of this manager, an application can use getInstance(). 
* 
*/
public final class NFCManager {

	/**
	 *Enable virtual smart card emulation service.
	 */
	public static final int NFC_EMBEDDED_SECURE_ELEMENT_CARD_EMULATION = 0x01;

	/**
	*Enable SIM card emulation service.
	*/
	public static final int NFC_UICC_CARD_EMULATION = 0x02;
	
	/**
	 *Enable RIM tag emulation service.
	 */
	public static final int NFC_TAG_CARD_EMULATION = 0x04;

	/**
	 *Enable RIM tag reader-writer service.
	 */
	public static final int NFC_TAG_CARD_READER_WRITER = 0x08;

	/**
	 *Enable persistent virtual smart card emulation service.
	 */
	public static final int NFC_EMBEDDED_SECURE_ELEMENT_CARD_EMULATION_PERSISTENT = 0x40;

	/**
	 *Enable persistent SIM card emulation service.
	 */
	public static final int NFC_UICC_CARD_EMULATION_PERSISTENT = 0x80;
	
	/**
	 *Enable all services available on the device and in the embedded secure element as well as
	 *removable secure elements (like SIM cards).
	 */
	public static final int NFC_ALL = NFC_EMBEDDED_SECURE_ELEMENT_CARD_EMULATION
			| NFC_UICC_CARD_EMULATION
			| NFC_TAG_CARD_EMULATION
			| NFC_TAG_CARD_READER_WRITER
			| NFC_EMBEDDED_SECURE_ELEMENT_CARD_EMULATION_PERSISTENT
			| NFC_UICC_CARD_EMULATION_PERSISTENT;
	
	/**
	 *Disable all services.
	 */
	public static final int NFC_NONE = 0x00;
	
	/**
	*Returns an instance to an NFC manager.
	*
	*@return The NFC manager
	*/
	public synchronized static native NFCManager getInstance() throws NFCException;
	
	/**
	*Returns the set of available NFC services. 
	* 
	*This set is a bit-field of many NFC services.
	*It returns the set of NFC services that are currently available/supported on the
	*NFC platform.
	*
	*@return The currently available NFC services
	*/ 
	public native int getAvailableNFCServices() throws NFCException;
	
	/**
	*Returns the set of enabled NFC services. 
	*
	*This set is a bit-field of many NFC services.
	*It returns the set of NFC services that are currently enabled on the
	*NFC platform.
	*
	*@return The currently enabled NFC services
	*/ 
	public native int getEnabledNFCServices() throws NFCException;

	/**
	 * Adds an NFCStatusListener to notify the application when the status of
     * NFC changes.
     * @param listener - An object that implements the NFCStatusListener
     * @throws NFCException
	 */
	public static native void addNFCStatusListener(NFCStatusListener listener) throws NFCException;
	
	/**
	 * Removes an NFCStatusListener so that the application is no longer notified when the status of
	 * NFC changes.
     * @param listener - An object that implements the NFCStatusListener
     * @throws NFCException
	 */
	public static native boolean removeNFCStatusListener(NFCStatusListener listener) throws NFCException;
	
	/**
	 *This method provides users with a notification that data has been transferred between devices.
	 */
	public native void doNFCDataTransferAlert();

	/**
	 *This method provides users with a notification (success sound) that a transaction has occurred.
	 */
	public native void playNFCOperationSuccessSound();

	/**
	 *This method provides users with a notification (failure sound) that a transaction has not occurred.
	 */
	public native void playNFCOperationFailureSound();

	/**
    *Adds an NFC field listener to the manager so that it can be notified
    *whenever the NFC field becomes available. 
    * 
    *@param listener- An object that implements the NFCFieldListener 
    *
    */	
	public native void addNFCFieldListener(NFCFieldListener listener) throws NFCException; 
	
	/**
	*Removes an NFC field listener from the manager. 
	* 
	*@param listener - The instance of NFCFieldListener to be removed from the list of active listeners
	*
	*/
	public native void removeNFCFieldListener(NFCFieldListener listener) throws NFCException; 
		
    /**
    *Enables NFC services by prompting the user to enable NFC. 
    * 
    *It is recommended that this API is called in response to a user action, or in 
    *the context of foreground application.
    * 
    */	
	public native void enableNFCByPrompt() throws NFCException;
	
}
