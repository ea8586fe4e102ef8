package net.rim.device.api.ui.component;

import net.rim.device.api.im.ITextInputStyle;
import net.rim.device.api.system.KeyListener;
import net.rim.device.api.ui.Graphics;

/**
 * A TextSpinBoxField adds navigational keyboard input to the standard SpinBoxField by
 * allowing the user to use alphanumeric keys to access the contents of the SpinBoxField.
 * This class extends SpinBoxField and adds a <i>KeyListener</i> for tracking the alpha
 * numeric character input from the keyboard. A fast typing delay is used to store multiple
 * chars. If a match is found, then the field label is selected.
 */
public class TextSpinBoxField extends SpinBoxField implements KeyListener, ITextInputStyle {
    /**
     * The constant used to indicate that the user can only match on the first character
     * of the spin box.
     */
    public static final long MATCH_FIRST_CHAR_ONLY = 0x0000000000008000L;

    /**
     * The constant used to indicate that the spin box may contain only numeric choices. A
     * limited <i>KeyListener</i> is added for numeric input values only.
     */
    public static final long NUMERIC_CHOICES = 0x0000000001000000L;

    /**
     * Create a new spin box instance.
     */
    public TextSpinBoxField() {
        // The SpinBoxField base is always built with a style of 0L, whatever this constructor is
        // given. All three constructors start from the same base state.
        super(0L);
    }

    /**
     * Create a new spin box instance with the given choices.
     * 
     * @param choices
     *            The choices of the spin box
     */
    public TextSpinBoxField(Object[] choices) {
        // Like the no-argument form, this passes a zero style to SpinBoxField. The superclass call
        // has to stay the first statement of the constructor.
        super(0L);
    }

    /**
     * Create a new spin box instance with the given choices and style.
     * 
     * @param choices
     *            The choices of the spin box
     * @param style
     *            The style of the spin box
     */
    public TextSpinBoxField(Object[] choices, long style) {
        // The base receives 0L here too, not the style argument. So none of the
        // MATCH_FIRST_CHAR_ONLY or NUMERIC_CHOICES bits reach SpinBoxField through this call.
        super(0L);
    }

    /**
     * Set the spin box choices to a new array of Objects. Changes are not reflected in
     * the view until a layout and redraw occur. The fieldChanged function of any
     * listeners is invoked, with the new value being identical to the old.
     * 
     * @param choices
     *            An array of Object types, which are represented by their toString()
     *            functions.
     * @see SpinBoxField#setChoices(Object[])
     */
    public native void setChoices(Object[] choices);

    /**
     * Draw one line of text. This replaces the SpinBoxField implementation in order to
     * select the row at index when it is drawn
     * 
     * @param g
     *            The Graphics context in which to draw
     * @param x
     *            The starting x position
     * @param y
     *            The starting y position
     * @param rowWidth
     *            The width of the row at index in pixels
     * @param rowHeight
     *            The height of the row at index in pixels
     * @param index
     *            The index of the row to be drawn
     * @see SpinBoxField#drawRow(Graphics,int,int,int,int,int)
     */
    protected native void drawRow(Graphics g, int x, int y, int rowWidth, int rowHeight, int index);

    /**
     * Return the preferred width of this spin box field in pixels.
     * 
     * @return The preferred width of the spin box (in pixels).
     */
    public native int getPreferredWidth();

    /**
     * Get the Object at an index
     * 
     * @param index
     *            The index into the array of choices
     * @return The Object at the index.
     */
    public native Object get(int index);

    /**
     * Return the number of choices in the SpinBoxField
     * 
     * @return The number of choices
     */
    public native int getCount();

    /**
     * @see KeyListener#keyChar(char,int,int)
     */
    public native boolean keyChar(char key, int status, int time);

    /**
     * customized findOtherMatch
     * 
     * @param currentMatch
     *            The current match character
     * @return true if next match found
     */
    protected native boolean findOtherMatch(char currentMatch);

    /**
     * Perform customized findOtherMatch
     * 
     * @param currentMatch
     *            The current match string
     * @return true if next match found
     */
    protected native boolean findOtherMatch(String currentMatch);

    /**
     * Perform customized findOtherMatch
     * 
     * @param currentMatch
     *            The current match string
     * @param selectedIndex
     *            The starting index (the current index)
     * @param offsetFromLength
     *            Offset from the length
     * @return true if next match found
     */
    protected native boolean findOtherMatch(String currentMatch, int selectedIndex, int offsetFromLength);

    /**
     * @see KeyListener#keyDown(int,int)
     */
    public native boolean keyDown(int keycode, int time);

    /**
     * @see KeyListener#keyRepeat(int,int)
     */
    public native boolean keyRepeat(int keycode, int time);

    /**
     * @see KeyListener#keyStatus(int,int)
     */
    public native boolean keyStatus(int keycode, int time);

    /**
     * @see KeyListener#keyUp(int,int)
     */
    public native boolean keyUp(int keycode, int time);

    /**
     * End the typing sequence. Resets the strings and Timer associated with storing the
     * user's typing input. Useful if the user takes mouse input or another event from the
     * field occurs.
     * 
     */
    protected synchronized native void endMatch();

    /**
     * Start the typing sequence
     * 
     */
    protected synchronized native void startMatch();
}
