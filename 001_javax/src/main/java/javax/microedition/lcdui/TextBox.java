package javax.microedition.lcdui;

/**
 * Screen for editing text bounded by a maximum size and an int constraints value. The constructor
 * passes null to Screen and discards the title, the initial text, the size and the constraints.
 * Content is read and changed through native String and char-array methods, with offset, length
 * and position arguments.
 */
public class TextBox extends Screen {
    public TextBox(String title, String text, int maxSize, int constraints) {
        super(null);
    }

    public native String getString();

    public native void setString(String str);

    public native int getChars(char[] data);

    public native void setChars(char[] data, int offset, int length);

    public native void insert(String src, int position);

    /**
     * The char-array form takes offset and length into the caller's array plus a target position
     * in the content.
     */
    public native void insert(char[] data, int offset, int length, int position);

    public native void delete(int offset, int length);

    public native int getMaxSize();

    /**
     * Unlike most setters here it returns an int.
     */
    public native int setMaxSize(int maxSize);

    public native int size();

    public native int getCaretPosition();

    public native void setConstraints(int constraints);

    public native int getConstraints();

    public native void setInitialInputMode(String characterSubset);
}
