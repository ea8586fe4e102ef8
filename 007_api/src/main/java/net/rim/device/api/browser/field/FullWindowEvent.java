package net.rim.device.api.browser.field;

/**
 * The FullWindowEvent class is a type of event that is raised by the web browser
 *
 */
public class FullWindowEvent extends Event {
    /**
     *  Creates a new FullWindowEvent object
     *
     *  @param source The object where the event originated.
     */
    public FullWindowEvent(Object source) {
        // Event is built with 0 and null; source is not passed on by this constructor.
        super(0, null);
    }

    /**
     *  Creates a new FullWindowEvent object
     *
     *  @param source  The object where the event originated.
     *  @param fullScreenMode  Indicates whether full screen mode is enabled.
     */
    public FullWindowEvent(Object source, boolean fullScreenMode) {
        // fullScreenMode is not stored by this constructor; the flag is read back only through the
        // native getFullScreenMode.
        super(0, null);
    }

    /**
     * Returns the full screen mode flag.
     *  @return  <b>true</b> If full screen mode is enabled.
     *           <b>false</b> Otherwise.
     */
    native public boolean getFullScreenMode();
}
