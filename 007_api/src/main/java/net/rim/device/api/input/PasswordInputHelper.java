/*
 * An input helper for password entry that supplies its own handling for key repeats and setting
 * text. It can be built empty, from two strings, or with an update mode and input style. Its copy
 * check and its copy to the clipboard are final, so subclasses keep this behaviour.
 */
package net.rim.device.api.input;

import net.rim.device.api.system.Clipboard;
import net.rim.device.api.ui.Graphics;

public class PasswordInputHelper extends InputHelper {
    protected void layout(int width, int height) {
        throw new AbstractMethodError();
    }

    protected void paint(Graphics graphics) {
        throw new AbstractMethodError();
    }

    public PasswordInputHelper(String text, String emailtext, int updateMode,
                               long inputStyle) {
    }

    public PasswordInputHelper(String emailtext, String passwordtext) {
    }

    public PasswordInputHelper() {
    }

    /**
     * Both clipboard-copy methods are final, so no subclass can change how copying out of this
     * field behaves.
     */
    public final native boolean isSelectionCopyable();

    public final native void selectionCopy(Clipboard clipboard);

    protected native boolean keyRepeat(int keyCode, int time);

    protected native void setText(String text, int updateMode)
            throws IllegalArgumentException;
}
