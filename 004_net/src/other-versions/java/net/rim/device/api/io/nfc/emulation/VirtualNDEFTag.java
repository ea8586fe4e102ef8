package net.rim.device.api.io.nfc.emulation;

import net.rim.device.api.io.nfc.NFCException;
import net.rim.device.api.io.nfc.ndef.NDEFMessage;

/**
 *A programmable tag that can be emulated using a generic tag emulation service. This class is used
 *to emulate the tag.
 *
 *When a tag emulation application is launched, it allocates the available NFC emulation resource and
 *initiates the emulation mode by calling VirtualTarget.startEmulation(). The tag emulation continues
 *until it stopped explicitly by calling VirtualTarget.stopEmulation().
 *
 *The application is notified of events such as reads and updates by a reader through
 *VirtualNDEFTagCallback.onVirtualTargetEvent().
 *
 *There can only be one active virtual tag emulation on the device at any given time. VirtualNDEFTag.startEmulation()
 *succeeds only if the the NFC hardware is ready for use by the application. In order to de-select the tag from an
 *external reader, the virtual target application can, for example, acquire the emulation resource and release it
 *immediately by calling VirtualNDEFTag.startEmulation() followed by VirtualNDEFTag.stopEmulation().
 */
public class VirtualNDEFTag extends VirtualTarget {

    /**
     * Lower bound, in bytes of tag memory, for the size argument of the four- and five-argument
     * constructors. Their docs require size >= MIN_SIZE. The shorter constructors use a 190-byte
     * default, which lies in range: 3 <= 190 <= 33020.
     */
    public static final int MIN_SIZE = 3;
    /**
     * Upper bound for the same size argument. Keep it at or above 190 so the default used by the
     * shorter constructors stays inside the allowed range.
     */
    public static final int MAX_SIZE = 33020;
    
    /**
     * Constructor with default settings.
     *
     * This uses no callback interface, the detected external reader to have
     * Type2 compliant NFC communication technology and has a maximum memory
     * size of 190 bytes. The default size is the smallest size on NFC
     * Type2 standard that can store an NDEF message.
     *
     * @param msg Initial NDEF message
     */
    public VirtualNDEFTag(final NDEFMessage msg) {
    }
    
    /**
     * Constructor with a callback interface.
     *
     * This uses the given callback interface, the detected external reader to have
     * Type2 compliant NFC communication technology and has a maximum memory
     * size of 190 bytes. The default size is the smallest size on NFC
     * Type2 standard that can store an NDEF message.
     *
     * @param msg Initial NDEF message
     * @param cb Callback interface of this virtual tag
     */
    public VirtualNDEFTag(final NDEFMessage msg, final VirtualNDEFTagCallback cb) {
    }
    
    /**
     * Constructor without callback interface.
     *
     * @param msg Initial NDEF message
     * @param type Type of the virtual tag
     * @param uid UID of the virtual tag (optionally null)
     * @param size Size of the NDEF tag memory in bytes (must be MIN_SIZE or larger)
     */
    public VirtualNDEFTag(final NDEFMessage msg, final int type,
            final String uid, final int size) {
    }
    
    /**
     * Constructor.
     *
     * @param msg Initial NDEF message
     * @param cb Callback interface of this virtual tag
     * @param type Type of the virtual tag
     * @param uid UID of the virtual tag
     * @param size Size of the NDEF tag memory in bytes (must be MIN_SIZE or larger)
     */
    public VirtualNDEFTag(final NDEFMessage msg, final VirtualNDEFTagCallback cb,
            final int type, final String uid, final int size) {
    }
    
    /**
     * Returns the type of this virtual tag emulator.
     * @return The type of the tag
     */
    public native int getType();
    
    /**
     * Set the type of the tag.
     * @param type The type of the tag
     */
    public native void setType(final int type);
    
    /**
     * Starts the emulation. This method fails if the emulator is unable to acquire
     * the emulation resource. This can, for example, happen if the same application
     * re-requests the same resource or another application has requested this resource.
     *
	 * @throws EmulationInProgressException If emulation is already in progress for this card
     * @throws NFCException Thrown if emulation cannot be started
     */
    public final native  void startEmulation() throws EmulationInProgressException, NFCException;
    
    /**
     * Stops the currently running emulation instance. A call to this method makes
     * the emulation resource, as held by VirtualNDEFTag, free for others to use.
     * Note that stopping emulation and immediately resuming
     * emulation does not involve de-selection of the card from the reader.
     * If that is desired, it should be explicitly requested by the emulator
     * application.
     *
     * @throws NFCException Thrown if emulation cannot be stopped
     */
    public final native  void stopEmulation() throws NFCException;

    /**
     * Returns the state of the emulator.
     *
     * @return true if emulation is ongoing, false otherwise.
     */
    public final native  boolean isEmulating() throws NFCException;
}
