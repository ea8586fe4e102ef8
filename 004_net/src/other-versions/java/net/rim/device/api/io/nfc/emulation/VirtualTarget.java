package net.rim.device.api.io.nfc.emulation;

import net.rim.device.api.io.nfc.NFCException;

/**
*Base class for generic card and tag emulation sessions.
*For example this class needs to be specialized so that the emulation session
*can run for a specific card or the tag type.
*
*This class defines the basic methods to be supported for card or tag
*emulation. Sub-classes are expected to provide the emulation resource.
*/
public abstract class VirtualTarget {

	/**
	*Starts the emulation of this target. This method fails if the emulator
	*is unable to acquire the emulation resource. This can, for example, happen
	*if the same application re-requests the same resource or another application
	*has requested this resource. If the specified emulation resource is blocked or
	*if any of the required components are not available or open, then this method throws NFCException
	*with appropriate details. 
	*
	*@throws NFCException In case of failure of the emulation.
	*/
	public abstract void startEmulation() throws NFCException;

	/**
	*Stops the currently running emulation instance. 
	*
	*A call to this method makes the emulation resource held by this class free for other applications to use. 
	*
	*@throws NFCException In case of failure of the emulation.
	*/
	public abstract void stopEmulation() throws NFCException;

	/**
	*Returns the state of the emulator.
	* 
	*@return true if emulation is ongoing, false otherwise.
	*@throws NFCException In case this method fails.
	*/
	public abstract boolean isEmulating() throws NFCException;
	
}
