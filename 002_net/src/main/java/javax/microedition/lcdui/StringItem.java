/*
 * Declares a form item showing a label and text, with an optional appearance mode; the
 * constructors keep no state, so every accessor runs natively.
 */
package javax.microedition.lcdui;

public class StringItem extends Item {

	public StringItem(String label, String text) {
	}

	public StringItem(String label, String text, int appearanceMode) {
	}

	public native String getText();

	public native void setText(String text);

	public native void setLabel(String label);

	public native String getLabel();

	public native void addCommand(Command cmd);

	public native void removeCommand(Command cmd);

	public native void setDefaultCommand(Command cmd);

	/**
	 * Minimum width and height come from native code, since the Java side holds no layout data.
	 */
	public native int getMinimumWidth();

	public native int getMinimumHeight();

	public native int getAppearanceMode();

	public native void setFont(Font font);

	public native Font getFont();
}
