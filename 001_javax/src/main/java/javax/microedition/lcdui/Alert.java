/*
 * Screen that shows a titled message with an optional image, an alert type, a gauge indicator,
 * commands and a timeout. Neither constructor stores its arguments, so all state is reached only
 * through the native accessors.
 */
package javax.microedition.lcdui;

public class Alert extends Screen {

    public static final int FOREVER = -2;

    /**
     * Public, non-final and initialised to null, so readers see null unless something assigns it.
     */
    public static Command DISMISS_COMMAND = null;

    public Alert(String title) {
        // Passes null to Screen; the title is not kept, and the four-argument constructor below
        // does the same.
        super(null);
    }

    public Alert(String title, String alertText, Image alertImage, AlertType alertType) {
        super(null);
    }

    public native int getDefaultTimeout();

    public native int getTimeout();

    public native void setTimeout(int time);

    public native AlertType getType();

    public native void setType(AlertType type);

    public native String getString();

    public native void setString(String str);

    public native Image getImage();

    public native void setImage(Image img);

    public native void setIndicator(Gauge indicator);

    public native Gauge getIndicator();

    public native void addCommand(Command cmd);

    public native void removeCommand(Command cmd);

    public native void setCommandListener(CommandListener l);

    public native String getTitle();

    public native void setTitle(String s);

}
