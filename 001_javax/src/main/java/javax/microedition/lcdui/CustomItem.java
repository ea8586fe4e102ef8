/*
 * Base for application-drawn form items. Subclasses must supply the four content-size methods and
 * paint, while input callbacks, traversal and repaint requests are native. The interaction
 * constants are single-bit flags combined in one int.
 */
package javax.microedition.lcdui;

public abstract class CustomItem extends Item {
    /**
     * Each flag is a distinct power of two from 1 to 128, so flags can be OR-ed together; for
     * example, TRAVERSE_VERTICAL | KEY_PRESS = 2 | 4 = 6.
     */
    protected static final int TRAVERSE_HORIZONTAL = 1;

    protected static final int TRAVERSE_VERTICAL = 2;

    protected static final int KEY_PRESS = 4;

    protected static final int KEY_RELEASE = 8;

    protected static final int KEY_REPEAT = 16;

    protected static final int POINTER_PRESS = 32;

    protected static final int POINTER_RELEASE = 64;

    protected static final int POINTER_DRAG = 128;

    /**
     * Zero has no bits set, so it cannot be combined with the other flags to change anything.
     */
    protected static final int NONE = 0;

    protected CustomItem(String label) {
    }

    public native int getGameAction(int keyCode);

    /**
     * Final and native; its int result can be tested with AND against the flag constants, e.g.
     * (modes & POINTER_DRAG) != 0.
     */
    protected final native int getInteractionModes();

    /**
     * The four size methods and paint are the only abstract members, so a concrete subclass must
     * implement exactly these five.
     */
    protected abstract int getMinContentWidth();

    protected abstract int getMinContentHeight();

    protected abstract int getPrefContentWidth(int width);

    protected abstract int getPrefContentHeight(int height);

    protected native void sizeChanged(int w, int h);

    /**
     * invalidate and both repaint overloads are final, so subclasses cannot intercept them.
     */
    protected final native void invalidate();

    protected abstract void paint(Graphics graphics, int w, int h);

    protected final native void repaint();

    protected final native void repaint(int x, int y, int w, int h);

    /**
     * Takes a caller-supplied int array next to the viewport width and height and returns a
     * boolean.
     */
    protected native boolean traverse(int dir, int viewportWidth, int viewportHeight, int[] visRect_inout);

    protected native void traverseOut();

    protected native void keyPressed(int keyCode);

    protected native void keyReleased(int keyCode);

    protected native void keyRepeated(int keyCode);

    protected native void pointerPressed(int x, int y);

    protected native void pointerReleased(int x, int y);

    protected native void pointerDragged(int x, int y);

    protected native void showNotify();

    protected native void hideNotify();

    public native void setLabel(String label);

    public native String getLabel();
}
