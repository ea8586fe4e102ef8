/*
 * An input helper that adds auto-text options on top of InputHelper and supplies its own handling
 * for typed characters, key presses, key repeats, backspace, screen updates and setting text.
 * Layout and painting are not handled here: both throw on every call.
 */
package net.rim.device.api.input;

import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Screen;

public class AutoTextInputHelper extends InputHelper {
    /**
     * Each style flag is a single bit, from 1<<16 up to 1<<21, with each feature's on and off
     * flags on adjacent bits. Because no two flags overlap, they can be combined with bitwise OR
     * into one long inputStyle value.
     */
    public static final long AUTOREPLACE = 65536L;
    public static final long AUTOREPLACE_OFF = 131072L;
    public static final long AUTOCAP = 262144L;
    public static final long AUTOCAP_OFF = 524288L;
    public static final long AUTOPERIOD = 1048576L;
    public static final long AUTOPERIOD_OFF = 2097152L;

    public AutoTextInputHelper(Screen assocScreen, long inputStyle) {
    }

    public AutoTextInputHelper(Screen assocScreen) {
    }

    public AutoTextInputHelper(long inputStyle) {
    }

    public AutoTextInputHelper() {
    }

    protected void layout(int width, int height) {
        throw new AbstractMethodError();
    }

    protected void paint(Graphics graphics) {
        throw new AbstractMethodError();
    }

    public native void update(int updateMode);

    public native boolean keyChar(char character, int keyStatus, int time);

    protected native boolean keyDown(int keyCode, int time);

    public native boolean keyRepeat(int keyCode, int time);

    protected native void setText(String text, int updateMode);

    public native boolean backspace();
}
