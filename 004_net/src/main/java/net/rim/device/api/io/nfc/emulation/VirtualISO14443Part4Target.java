package net.rim.device.api.io.nfc.emulation;

import net.rim.device.api.io.nfc.NFCException;

/**
*A programmable card that can be emulated using a generic card emulation
*service. This class is used to emulate the card.
* 
*When a card emulation application is launched, it allocates the available
*NFC emulation resource and initiates the emulation mode by calling
*VirtualTarget.startEmulation(). The card emulation then continues until
*quiet (not-registered) or until stopped explicitly by calling
*VirtualTarget.stopEmulation().
* 
*All commands received on the card emulation service from a reader are given
*to the card emulation application via
*VirtualISO14443Part4TargetCallback.processCommand() and the response by
*the application is sent back to the reader via the NFC stack. The application
*is notified of other events by using
*VirtualISO14443Part4TargetCallback.onVirtualTargetEvent().
* 
*Since there may be multiple card emulation applications deployed on the 
*device, the NFC stack mediates between the need for card emulation 
*against the application priorities. If the requested card emulation service
*is locked/NFC is in use, the VirtualTarget.startEmulation() method throws 
*NFCInUseException with details of the locking application.
* 
*After emulation has been stopped using VirtualISO14443Part4Target.stopEmulation(), 
*the call-back method VirtualISO14443Part4TargetCallback.onVirtualTargetEvent()
*with event = EMULATION_STOPPED is invoked on the application. 
*This does not de-select the card from the external reader.
*/
public abstract class VirtualISO14443Part4Target extends VirtualTarget {

	/**
	 * Does no setup. The TypeA and TypeB constructors call no other super constructor, so they use
	 * this one. startEmulation(), stopEmulation() and isEmulating() are final native here, so
	 * subclasses cannot change emulation control. They differ only in constructor arguments.
	 */
	public VirtualISO14443Part4Target() {
		
	}

	/**
	*Starts the emulation. This method fails if the emulator is unable to acquire 
	*the emulation resource. This can, for example, happen if the same application
	*re-requests the same resource or another application has requested this resource. 
	* 
	*@throws EmulationInProgressException If emulation is already in progress for this card
	*@throws NFCException Thrown if emulation cannot be started
	*/
	public final native  void startEmulation() throws EmulationInProgressException,
			NFCException;

	/**
	*Stops the currently running emulation instance. A call to this method makes
	*the emulation resource, as held by VirtualISO14443Part4Target, free for others to use.
	*This effectively stops all requests to processCommand() on
	*VirtualISO14443Part4TargetCallback.
	* 
	*Note that stopping emulation and immediately resuming emulation does not involve
	*deactivation of the card from the reader. If that is desired, it should be 
	*explicitly requested by the emulator application.
	*
	*@throws NFCException Thrown if emulation cannot be stopped
	*/
	public final native  void stopEmulation() throws NFCException;

	/**
	*Returns the state of the emulator.
	* 
	*@return true if emulation is ongoing, false otherwise.
	*@throws NFCException
	*/
	public final native  boolean isEmulating() throws NFCException;

	 
	
}
