package net.rim.device.api.ui.component;

import net.rim.device.api.im.ITextInputStyle;
import net.rim.device.api.system.Clipboard;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Font;
import net.rim.device.api.ui.text.TextFilter;
import net.rim.device.api.util.AbstractString;

/**
 * A TextFieldBase is the base class for editable fields that support character input
 * and text entry.
 */
public abstract class TextFieldBase extends Field implements ITextInputStyle {
    /**
     * Indicates the field accepts the up and down arrows for navigation only.
     */
    public static final long CONSUME_INPUT = 1024L;

    /**
     * Indicates newline characters will be replaced with spaces.
     */
    public static final long NO_NEWLINE = 2147483648L;

    /**
     * This method is used to get the length of the label in this text field.
     * 
     * @return The label length.
     */
    public native int getLabelLength();

    /**
     * This method deletes characters
     * 
     * @param count
     *            The number of characters to be deleted
     * @return Returns the number of characters actually deleted
     */
    public native int backspace(int count);

    /**
     * This method is used to represent this text field as a character array
     * 
     * @param offset
     *            the index of the character
     * @return The character
     */
    public native char charAt(int offset);

    /**
     * This method is used to clear the value of this text field
     * 
     * @param bDirty
     *            Whether the field is invalidated
     */
    public native void clear(int bDirty);

    /**
     * This method is used to clear the value of this text field
     */
    public native void wipe();

    /**
     * This method deletes any selected text
     */
    public synchronized native void selectionDelete();

    /**
     * This method copies the selected text to the clipboard.
     * 
     * @param selection
     *            The clip board where the selected text is copied to
     */
    public native void selectionCopy(Clipboard selection);

    /**
     * This method gets the label of the text field
     * 
     * @return The label
     */
    public native String getLabel();

    /**
     * This method is used to get the maximum length of the text field
     * 
     * @return The maximum length of the text field
     */
    public native int getMaxSize();

    /**
     * This method is used to get the text of this text field
     * 
     * @return The value of this text field
     */
    public synchronized native String getText();

    /**
     * This method is used to get a section of the actual text of this text field
     * 
     * @param beginIndex
     *            where the substring begins
     * @param endIndex
     *            where the substring ends
     * @return The requested substring
     */
    public synchronized native String getText(int beginIndex, int endIndex);

    /**
     * Returns text present in a particular field given the begin and end index and an
     * offset for the char array
     * 
     * @param beginIndex
     *            The beginning index of the substring.
     * @param endIndex
     *            The end index of the substring.
     * @param chars
     *            The char array which is to pass to the function which will store the
     *            data as per the offset passed.
     * @param offset
     *            The amount of offset of the char array.
     */
    public synchronized native void getText(int beginIndex, int endIndex, char[] chars, int offset);

    /**
     * This method is used to get the text of this text field as an AbstractString
     * 
     * @return Returns the text of the text field.
     */
    public native AbstractString getTextAbstractString();

    /**
     * returns the text length of the text field
     * 
     * @return Returns the length (number of characters) of this text field.
     */
    public native int getTextLength();

    /**
     * This method is used to insert text at the current cursor position
     * 
     * @param s
     *            The text being inserted.
     * @return The number of characters that were succefull inserted
     */
    public native int insert(String s);

    /**
     * This method is used to insert text at a predefined position into this text field
     * 
     * @param s
     *            The text being inserted.
     * @param offset
     *            The offset where the text will be inserted.
     * @return The number of characters successfully inserted.
     */
    protected native int insert(String s, int offset);

    /**
     * This method is used to set the label of this text field
     * 
     * @param label
     *            The set value of the text field's label.
     */
    public native void setLabel(String label);

    /**
     * Invoked whenever a key has been typed on the keyboard.
     * 
     * @param ch
     *            The character of the key.
     * @param status
     *            A bitmask indicating the modifier keys which were depressed at the time
     *            the key was pressed.
     * @param time
     *            The system time when the character was pressed.
     * @return true if this key press was handled and consumed, false if the key press
     *         was not handled or was not consumed.
     * @see Field#keyUp
     * @see KeyListener
     */
    protected native boolean keyChar(char ch, int status, int time);

    /**
     * This method processes a control key in a text field.
     * 
     * @param ch
     *            The type of the control key.
     * @param status
     *            A bitmask indicating the modifier keys which were depressed at the time
     *            the key was pressed.
     * @param time
     *            The time when the control key was pressed.
     * @return True if the control key is handled.
     */
    protected native boolean keyControl(char ch, int status, int time);

    /**
     * This method is used to set the maximum length of the text field
     * 
     * @param max
     *            The maximum length that the text field can have.
     */
    public synchronized native void setMaxSize(int max);

    /**
     * This method is used to set the cursor at a desired position
     * 
     * @param index
     *            The index where the cursor will be positioned
     */
    public native void setCursorPosition(int index);

    /**
     * This method is used to get the current cursor position
     * 
     * @return The cursor index
     */
    public native int getCursorPosition();

    /**
     * This method is used to paste the clipboard data into the text field at the current
     * cursor position
     * 
     * @param selection
     *            The clipboard with previously stored data to be copied.
     * @return True if successful.
     */
    public native boolean paste(Clipboard selection);

    /**
     * This method instructs the text field to apply a filter to characters typed into it.
     * 
     * @param filter
     *            The filter to be applied to this text field.
     * @see net.rim.device.api.ui.text.TextFilter#get(int)
     */
    public native void setFilter(TextFilter filter);

    /**
     * Returns the filter currently set on this text field.
     * 
     * @return The filter currently set on this text field.
     */
    public native TextFilter getFilter();

    /**
     * This method is used to set the contents of this text field.
     * 
     * @param s
     *            The new text for the text field
     * @see #setText(String,int)
     */
    public native void setText(String s) throws IllegalArgumentException;

    /**
     * This method sets the contents of this text field.
     * 
     * @param s
     *            The new text for the text field
     * @param cursorPos
     *            The desired position of the cursor.
     */
    protected native void setText(String s, int cursorPos) throws IllegalArgumentException;

    /**
     * This method is used to select a substring of the text field's value
     * 
     * @param start
     *            The starting index of the section to select
     * @param startOnLink
     *            Whether or not to mark the substring of the text field
     * @param end
     *            The end index of the section to select
     */
    public synchronized native void setSelection(int start, boolean startOnLink, int end);

    /**
     * Update method for managing the selection state of the text field.
     * 
     * @param start
     *            Start index of the selection.
     * @param end
     *            End index of the selection.
     * @param cursor
     *            The position of the cursor.
     * @param maxSize
     *            The maximum size of the input text.
     * @param redraw
     *            Redraw the screen with the new values.
     */
    protected synchronized native void update(int start, int end, int cursor, int maxSize, boolean legacy, boolean redraw);

    /**
     * This method is used to determine if a text field has a substring highlighted
     * 
     * @return True if the substring is highlighted
     */
    public final native boolean isSelecting();

    /**
     * Returns whether or not the field is currently selectable.
     * 
     * @see Field#isFocusable
     */
    public native boolean isSelectable();

    /**
     * This method is used to determine whether or not the field supports displays like a
     * virtual keyboard, or other symbol entry mechanisms.
     * 
     * @return True if symbol entry is allowed.
     */
    protected native boolean isSymbolScreenAllowed();

    /**
     * This method makes a call to the method to display a full field message
     */
    protected native void displayFieldFullMessage();

    /**
     * This method sets the cursor position in the text field for a specific direction
     * using a cursor constant
     * 
     * @param direction
     *            The direction the cursor is to be moved
     * @param count
     *            The amount the cursor is to be moved
     */
    protected native void setCursorPosition(int direction, int count);

/**
 * This method deletes the character before the cursor and moves the cursor back.
 * 
 * @return true
 */
protected synchronized native boolean backspace();

/**
 * This method deletes the specified number of characters before or after the cursor and moves the cursor to the new position.
 * 
 * @param count The number of characters to be deleted.
 * @param direction The constant indicating the direction to extend ({@link MoveFocusChangeEvent.DIRECTION_PREVIOUS Field.MoveFocusChangeEvent.DIRECTION_PREVIOUS}, {@link MoveFocusChangeEvent.DIRECTION_NEXT Field.MoveFocusChangeEvent.DIRECTION_NEXT}, {@link Constants.CONTENT Field.Constants.CONTENT}).
 * @return The number of characters deleted.
 */
protected synchronized native int backspace(int count, int direction);

    /**
     * Notifies that the contents of this field have changed.
     * 
     * @param changeState
     *            The context of the change
     */
    protected native void fieldChangeNotify(int changeState);

    /**
     * Set the font used when displaying the text field.
     * 
     * @param f
     *            The font to use for text in this field
     * @see net.rim.device.api.ui.Field#getFont()
     */
    public native void setFont(Font f);
}
