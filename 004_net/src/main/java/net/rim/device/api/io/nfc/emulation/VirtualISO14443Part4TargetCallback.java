package net.rim.device.api.io.nfc.emulation;

/**
*This interface defines the methods that a card emulation
*application must implement to successfully emulate the card
*using VirtualISO14443Part4Target. The card emulation class
*may register callbacks. These call-backs handle command processing
*and card events. 
*
*/


public interface VirtualISO14443Part4TargetCallback {
	/**
	 * Virtual target was selected.
	 */
	public static final int SELECTED = 0x01;

	/**
	 * Virtual target was deactivated.
	 */
	public static final int DEACTIVATED = 0x02;
	
	/**
	 * Virtual target has stopped the emulation.
	 */
	public static final int EMULATION_STOPPED = 0x03;
	
	/**
	 * Event detected callback
	 * 
	 * @param event
	 */
	void onVirtualTargetEvent(int event);

	/**
	 * Process received command callback.
	 * 
	 * @param command The received external command
	 * @return The resulting response
	 */
	byte[] processCommand(byte[] command);
}
