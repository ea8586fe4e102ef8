package net.rim.device.api.io.nfc.emulation;

/**
 * Callback passed to card emulation listens for card emulator events. The card emulation application
 * may register a call-back. This callback handle events such as Select, and Deselect
 * These events will only be delivered to the listener if it was passed to the VirtualNDEFTag constructor.
 */
public interface VirtualNDEFTagCallback {

    /**
     * Virtual tag was selected by a reader.
     */
    public static final int SELECTED = 0x01;

    /**
     * Tag was read by a reader.
     */
    public static final int TARGET_READ = 0x02;

    /**
     * Tag was written by an external reader.
     *
     * The streaming mode is invisible to this callback:
     * the callback is invoked only when the whole message has been
     * transferred.
     */
    public static final int TARGET_UPDATED = 0x03;

    /**
     * External reader has left the RF-field causing errors.
     */
    public static final int READER_LEFT = 0x04;

    /**
     * Virtual target has stopped the emulation.
     */
    public static final int EMULATION_STOPPED = 0x05;

    /**
     * Callback for virtual tag events.
     * @param event Indicates the type of the event
     */
    public void onVirtualTargetEvent(int event);
}
