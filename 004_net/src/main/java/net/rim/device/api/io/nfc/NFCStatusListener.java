package net.rim.device.api.io.nfc;

/**
 *This interface defines the NFC status listener.
 *The NFC status listener is used by the application to learn whether NFC is enabled or disabled.
 */
public interface NFCStatusListener {
    
	/**
	 * Callback method used by the NFC stack to notify the subscribed listener when the NFC state
	 * changes.
	 *
	 * This method will be called only if the listener registered with NFCManager.addNFCStatusListener(). 
	 * @param status The status returned to the listener.
	 */
	public void onStatusChange(int status);
	
}
