/*
 * A text-input Field that holds text with a cursor, a selection and a label, and that handles key
 * input, clipboard copy and paste, text filters, context menus and accessibility. Apart from the
 * constructors, layout and paint, every method is native. Methods marked synchronized lock the
 * instance, so two such calls on the same field never run at the same time.
 */
package net.rim.device.api.input;

import javax.microedition.lcdui.Displayable;

import net.rim.device.api.system.Clipboard;
import net.rim.device.api.ui.ContextMenu;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Font;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Screen;
import net.rim.device.api.ui.accessibility.AccessibleContext;
import net.rim.device.api.ui.text.TextFilter;
import net.rim.device.api.util.AbstractString;

public class InputHelperBase extends Field {
    /**
     * NO_NEWLINE is bit 1<<31 and CONSUME_INPUT is bit 1<<10, so both can be set in one long
     * inputStyle without clashing.
     */
    public static final long NO_NEWLINE = 2147483648L;
    public static final long CONSUME_INPUT = 1024L;

    /**
     * The four constructors cover each combination of an associated Screen and an input style, and
     * either one may be left out.
     */
    public InputHelperBase(Screen assocScreen, long inputStyle) {
    }

    public InputHelperBase(Screen assocScreen) {
    }

    public InputHelperBase(long inputStyle) {
    }

    public InputHelperBase() {
    }

    public native void setMIDPDisplayable(Displayable displayable);

    public native void setInputStyle(long inputStyle);

    public native boolean keyChar(char character, int keyStatus, int time);

    public native boolean keyControl(char character, int keyStatus, int time);

    public native void clear(int updateMode);

    public native void wipe();

    public native boolean isFocusable();

    public native Screen getAssociatedScreen();

    public native Screen getAssocScreen();

    public native boolean isScreenInput();

    public native boolean setScreenInput(boolean screenInput);

    /**
     * Static, so it can be called without a field instance; the character is passed as an int
     * rather than a char.
     */
    public static native StringBuffer getCharVariants(int character);

    public native void setLookupPosition(int x, int y, int width, int height);

    /**
     * Holds the instance lock, so it cannot run while another synchronized call, such as getText,
     * setSelection, setMaxSize or backspace, is working on the same field.
     */
    public synchronized native void selectionDelete();

    public native void selectionCopy(Clipboard clipboard);

    public native String getLabel();

    public native int getMaxSize();

    /**
     * All three getText overloads are synchronized, so a read never runs in the middle of another
     * synchronized call on the same field.
     */
    public synchronized native String getText();

    public synchronized native String getText(int beginIndex, int endIndex);

    public synchronized native void getText(int beginIndex, int endIndex,
                                            char[] gTextBuffer, int bufferLoc);

    public native AbstractString getTextAbstractString();

    public native int getTextLength();

    public native int insert(String str);

    public native int insert(String str, int updateMode);

    public native void setLabel(String label);

    protected native void update(int updateMode);

    public synchronized native void setMaxSize(int maxSize);

    public native void setCursorPosition(int cursorPos);

    public native int getCursorPosition();

    public native boolean paste(Clipboard clipboard);

    public native void setFilter(TextFilter textFilter);

    public native TextFilter getFilter();

    /**
     * Sets the text displayed in this field.
     * 
     * @param str The text to set in this field
     */
    public native void setText(String str) throws IllegalArgumentException;

    /**
     * This protected overload, which takes an update mode, is the setText that AutoTextInputHelper
     * and PasswordInputHelper override.
     */
    protected native void setText(String str, int updateMode) throws IllegalArgumentException;

    public synchronized native void setSelection(int cursorPos,
                                                 boolean bBackward, int nSteps);

    protected synchronized native void update(int char1Index, int char2Index,
                                              int startIndex, int endIndex,
                                              boolean tellGraphics,
                                              boolean updateBuffers);

    /**
     * Final, so subclasses cannot change how the selecting state is reported.
     */
    public final native boolean isSelecting();

    public native boolean isSelectable();

    public native void select(boolean selecting);

    public native boolean isSelectionCopyable();

    public native boolean isSelectionDeleteable();

    public native boolean isPasteable();

    protected native boolean isSymbolScreenAllowed();

    public native void displayFieldFullMessage();

    public native void setCursorPosition(int insertionPoint, int revision);

    public synchronized native boolean backspace();

    public synchronized native int backspace(int numToDelete, int updateMode);

    public native void fieldChangeNotify(int insertionPoint);

    protected native void makeContextMenu(ContextMenu contextMenu);

    public native void setFont(Font font);

    public native AccessibleContext getAccessibleContext();

    public native ITextInputConnector getTextInputConnector();

    public native void setTextInputConnector(ITextInputConnector textInputConnector);

    /**
     * Throws AbstractMethodError on every call, and paint does the same, so laying out or drawing
     * this class directly fails.
     */
    protected void layout(int width, int height) {
        throw new AbstractMethodError();
    }

    protected void paint(Graphics graphics) {
        throw new AbstractMethodError();
    }

    public native int getCaretPosition();

    public native int getAnchorPosition();

    public native int getLabelLength();

    public native int backspace(int numToDelete);

    public native char charAt(int index);
}
