package javax.microedition.lcdui;

/**
 * Form item that reserves space given a minimum width and height. The constructor ignores both
 * sizes, and the resize, command and label methods are native.
 */
public class Spacer extends Item {
    public Spacer(int minWidth, int minHeight) {

    }

    public native void setMinimumSize(int minWidth, int minHeight);

    public native void addCommand(Command cmd);

    public native void setDefaultCommand(Command cmd);

    public native void setLabel(String label);

    public native String getLabel();
}
