package net.rim.device.api.amms.control.camera;

import javax.microedition.amms.control.camera.FocusControl;
import javax.microedition.media.MediaException;

/**
 * Provide additional functionality on top of existing FocusControl
 *
 *
 */
public interface EnhancedFocusControl extends FocusControl {
    /**
     * Pass these exact strings to setFocusMode, and check isFocusModeSupported first, since the
     * hardware may lack a mode.
     */
    public static final String FOCUS_MODE_FIXED = "fixed";

    /**
     * In this mode startAutoFocus() must be called before each picture.
     */
    public static final String FOCUS_MODE_SINGLESHOT = "single-shot";

    /**
     * Here startAutoFocus() may run for a while, and stopAutoFocus() does not undo a lock already
     * in progress.
     */
    public static final String FOCUS_MODE_CONTINUOUS = "continuous";

    /**
     * Start AutoFocus action. This action may last for a while depending on the
     * focus mode.
     *
     * @throws MediaException
     */
    public void startAutoFocus() throws MediaException;

    /**
     * Stop AutoFocus action when finished. stopAutoFocus() call will not retract
     * any action that's currently in progress, including lock actions.
     *
     * @throws MediaException
     */
    public void stopAutoFocus() throws MediaException;

    /**
     * Inquire whether auto focus is locked by start/stop cycle. Lock completed
     * means auto focusing has locked (automatically) at current focus setting.
     * No further focus changes are expected.
     *
     * @return
     */
    public boolean isAutoFocusLocked();

    /**
     * Set Focus mode. Valid values can be checked with isFocusModeSupported().
     * In 'single-shot', client must call startAutoFocus() before before each
     * picture
     *
     * @param mode
     */
    public void setFocusMode(String mode);

    /**
     * Query current Focus mode.
     *
     * @return
     */
    public String getCurrentFocusMode();

    /**
     * Check if a given focus mode is supported by the hardware.
     *
     * @param name
     * @return
     */
    public boolean isFocusModeSupported(String name);
}
