package javax.microedition.lcdui;

public class StringItem extends Item {
    /**
     * The three-argument constructor below also takes an appearance mode.
     */
    public StringItem(String label, String text) {
    }

    /**
     * Constructs a new instance using the provided label string and
     * content with the appearance mode.
     */
    public StringItem(String label, String text, int appearanceMode) {
    }

    public native String getText();

    public native void setText(String text);

    public native void setLabel(String label);

    public native String getLabel();

    public native int getAppearanceMode();

    public native void setFont(Font font);

    public native Font getFont();
}
