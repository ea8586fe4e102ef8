/*
 * An input helper for email-address text that is built from a field text and a separate email
 * text. It supplies its own handling for typed characters, insertion at a position, and backspace.
 */
package net.rim.device.api.input;

import net.rim.device.api.ui.Graphics;

public class EmailAddressInputHelper extends InputHelper {
    /**
     * Throws AbstractMethodError on every call, and paint below does the same, so this helper
     * cannot lay itself out or draw itself.
     */
    protected void layout(int width, int height) {
        throw new AbstractMethodError();
    }

    protected void paint(Graphics graphics) {
        throw new AbstractMethodError();
    }

    public EmailAddressInputHelper(String text, String emailtext,
                                   int updateMode, long inputStyle) {
    }

    public EmailAddressInputHelper(String text, String emailtext,
                                   int updateMode) {
    }

    public EmailAddressInputHelper(String text, String emailtext) {
    }

    public native boolean keyChar(char character, int keyStatus, int time);

    public native int insert(String str, int start);

    public native boolean backspace();
}
