package javax.microedition.lcdui;

/**
 * Holds a scrolling text string; the constructor ignores its argument, and the getter and setter
 * are native.
 */
public class Ticker {
    public Ticker(String str) {
    }

    public native void setString(String str);

    public native String getString();
}
