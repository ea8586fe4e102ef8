package net.rim.device.api.ui.extension.component;

import net.rim.device.api.system.Bitmap;
import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.TouchEvent;

/**
 * A picture scroll field is a UI component that displays of series of pictures each with a corresponding string. 
 * The field has scrolling capability allowing the user to select between the pictures in a linear progression with a certain degree of perspective 
 * (angle of view). The field also allows for data entry from the trackwheel.
 * 
 * @see ScrollEntry
 */
public class PictureScrollField extends Field {
    /**
     * The constant used to indicate change in selected picture.
     */
    public static final int CONTEXT_CHANGE_SELECTION = 23;

    /**
     * These are the set values that can be used as the highlight style for the screen.
     * 
     */
    public static class HighlightStyle {
        /*
         * No highlight is applied to the selected picture.
         */
        public static final int NO_HIGHLIGHT = 0;

        /*
         * Illuminates the highlighted picture.
         */
        public static final int ILLUMINATE = 1;

        /*
         * Illuminates the highlighted picture, and draws a round border around the
         * picture.
         */
        public static final int ILLUMINATE_WITH_ROUND_BORDER = 2;

        /*
         * Illuminates the highlighted picture, and draws a rectangular border around the
         * picture.
         */
        public static final int ILLUMINATE_WITH_SQUARE_BORDER = 3;

        /*
         * Draws a rectangular border around the picture.
         */
        public static final int SQUARE_BORDER = 4;

        /*
         * Magnifies the highlighted picture with a lens.
         */
        public static final int MAGNIFY_LENS = 5;

        /*
         * Shrinks the surrounding pictures with a lens.
         */
        public static final int SHRINK_LENS = 6;

        /*
         * Applies an illuminated magnifying lens to the selected picture.
         */
        public static final int ILLUMINATE_WITH_MAGNIFY_LENS = 7;

        /*
         * Applies an illuminated shrinking lens to the surrounding pictures.
         */
        public static final int ILLUMINATE_WITH_SHRINK_LENS = 8;

    }

    /**
     * Main constructor that creates an empty PictureScrollField, with specified
     * <code>width</code> and <b>maximum</b> <code>height</code>.
     * 
     * @param width
     *            The width of the Picture Scroll Field.
     * @param maximumHeight
     *            The height of the Picture Scroll Field. The scroll list actual height
     *            can shrink automatically based on number of Picture Scroll entries.
     */
    public PictureScrollField(int width, int maximumHeight) {
        // The Field base is always created with a style of 0L. The width and maximumHeight
        // arguments are not part of the superclass call.
        super(0L);
    }

    /**
     * Paint the highlight border of Picture Scroll Field
     * 
     * @param graphics
     *            The graphics context on which to draw the highlight.
     * @param on
     *            True if the highlight is visible (for animation effects)
     */
    protected native void drawFocus(Graphics graphics, boolean on);

    /**
     * Returns the image index whose center is closest to the center of the screen.
     * 
     * @return The current image index near center of the screen.
     */
    public native int getCurrentImageIndex();

    /**
     * Returns a percentage value for the amount of triangular shrink applied to the lens.
     * 
     * @return The amount of shrink.
     */
    public native float getLensShrink();

    /**
     * Returns the amount of padding at the top of each entry (for the image)
     * 
     * @return The amount of padding at the top of each entry (for the image)
     */
    public native int getPaddingImageTop();

    /**
     * Returns the height of this Field.
     * 
     * @return The height of this field.
     * 
     */
    public final native int getPreferredHeight();

    /**
     * Returns the width of this Field.
     * 
     * @return The width of this field.
     * 
     */
    public native int getPreferredWidth();

    /**
     * Determines if the center of the lens is centered onscreen or centered on the
     * selected item.
     * 
     * @return true if and only if the lens center lines-up with the center of the screen,
     *         false if the lens center lines-up with the center of the selected item.
     * @see #setCenteredLens
     */
    public native boolean hasCenteredLens();

    /**
     * Grab trackwheel movement to change the scroller selection.
     * 
     * Trackwheel is used in both horizontal and vertical direction, used for making the
     * selection of the list.
     * 
     * @param xDelta
     *            No of reported units traveled on x axis. Negetive for left.
     * @param yDelta
     *            No of reported units traveled on y axis. Negative for up.
     * @param status
     *            Additional information about the event.
     * @param time
     *            The system time when the event occurred. See
     *            {@link InputEvent#getTime() getTime}.
     * @return true If consumed, false if default processing is still allowed.
     * @see Field#navigationMovement(int,int,int,int)
     */
    protected native boolean navigationMovement(int xDelta, int yDelta, int status, int time);

    /**
     * Process key press events for letter (j/k) and number navigation.
     * 
     * @param ch
     *            The typed character.
     * @param status
     *            A bitmask indicating the modifier keys which were depressed at the time
     *            the key was pressed. See {@link InputEvent InputEvent} for possible values.
     * @param time
     *            The system time when the character was pressed. See
     *            {@link InputEvent#getTime() getTime}.
     * @return true If consumed, false if default processing is still allowed.
     * @see Field#keyChar(char,int,int)
     */
    protected native boolean keyChar(char ch, int status, int time);

    /**
     * @see Field#layout(int, int)
     */
    protected native void layout(int width, int height);

    /**
     * Paint the highlight border for this picture scroll field
     * 
     * @param arg
     *            The argument... typically, which direction to paint the arrow that
     *            indicates that the scroller is not at the end of the data
     * @see net.rim.device.api.ui.Field#onFocus(int)
     */
    protected native void onFocus(int arg);

    /**
     * Remove the highlight border for this picture scroll field
     * 
     * @see Field#onUnfocus()
     */
    protected native void onUnfocus();

    /**
     * Paint the picture scroll field.
     * 
     * @param graphics
     *            The graphics context to use for drawing.
     * @see Field#paint(Graphics)
     */
    protected native void paint(Graphics graphics);

    /**
     * Selects picture under the specified y-coordinate.
     * 
     * @param yCoordinateWithinField
     *            The y-coordinate of click
     */
    public native void selectImageAtCoordinate(int yCoordinateWithinField);

    /**
     * Set the center of the lens to be centered onscreen or centered on the selected
     * item.
     * 
     * @param isCenteredLens
     *            true if the center of the lens should be centered onscreen of the center
     *            of the selected item.
     * @see #hasCenteredLens
     */
    public native void setCenteredLens(boolean isCenteredLens);

    /**
     * Set the data for the picture scroll field.
     * 
     * @param data
     *            The pictures and associated text for this Picture Scroll Field.
     * @param selectedIndex
     *            The selected image index.
     */
    public native void setData(ScrollEntry[] data, int selectedIndex);

    /**
     * Sets the highlight border color of the selected picture.
     * 
     * @param borderColor
     *            The border color
     * @see net.rim.device.api.ui.Graphics
     * @see #setHighlightStyle
     */
    public native void setHighlightBorderColor(int borderColor);

    /**
     * Based on the PictureScrollField.HighlightStyle, this method set the highlight for
     * the picture scroll field. Some styles default to certain colors, but those colors
     * can be overriden.
     * 
     * @param highlightStyle
     *            A style such as NO_HIGHLIGHT, SQUARE_BORDER, etc.
     * @see net.rim.device.api.ui.Graphics
     */
    public native void setHighlightStyle(int highlightStyle);

    /**
     * Set padding above each label
     * 
     * @param newLabelSliderPadding
     *            The number of pixels to add for padding
     */
    public native void setLabelSliderPadding(int newLabelSliderPadding);

    /**
     * Turns on or turns off the text for the pictures.
     * 
     * @param labelVisible
     *            True to display the text associated with the pictures, false to remove
     *            the text.
     */
    public native void setLabelsVisible(boolean labelVisible);

    /**
     * Sets the amount of shrink to apply to a triangular portion of the lens, if a
     * shrinking lens is enabled.
     * 
     * @param shrinkAmount
     *            The amount of shrink to apply, 0 for no shrink and (0.0f..1.0f) for
     *            some shrink.
     */
    public native void setLensShrink(float shrinkAmount);

    /**
     * Set the color to be used for the text associated with each image.
     * 
     * @param textColor
     *            The color of the Strings.
     * @see net.rim.device.api.ui.Graphics
     */
    public native void setTextColor(int textColor);

    /**
     * Sets the amount of padding above each image
     * 
     * @param newPaddingImageTop
     *            The new value
     */
    public native void setPaddingImageTop(int newPaddingImageTop);

    /**
     * @see Field#touchEvent(TouchEvent)
     */
    protected native boolean touchEvent(TouchEvent message);

    /**
     * This class represents the data used in a <code>PictureScrollField</code>.
     * This contains a picture, a label for the picture, and a callout label.
     */
    public static class ScrollEntry {
        /**
         * The default constructor
         */
        public ScrollEntry() {
        }

        /**
         * General constructor, used to specify a picture, label and callout.
         * 
         * @param image
         *            The picture associated with this scroll entry
         * @param imageLabel
         *            The string associated with the image
         * @param calloutLabel
         *            The callout label
         */
        public ScrollEntry(Bitmap image, String imageLabel, String calloutLabel) {
        }

        /**
         * This function gets the picture associated with this <code>ScrollEntry</code>
         * 
         * @return The picture associated with this <code>ScrollEntry</code>
         */
        public native Bitmap getPicture();

        /**
         * This function sets the picture associated with this <code>ScrollEntry</code>
         * 
         * @param image
         *            The picture to associate with this <code>ScrollEntry</code>
         */
        public native void setPicture(Bitmap image);

        /**
         * This function gets the label used with the picture
         * 
         * @return The label that can be used with the picture
         */
        public native String getLabel();

        /**
         * This function sets the label that will be used with the specified picture
         * 
         * @param label
         *            The label to be used with the picture
         */
        public native void setLabel(String label);

        /**
         * This function gets the callout associated with the selected picture. The
         * callout is a string that is associated with the image, and its intent is to be
         * extra information that is not displayed when the image is not selected
         * 
         * @return The callout associated with this <code>ScrollEntry</code>
         */
        public native String getCallout();

        /**
         * This function sets the callout label associated with the image being added to
         * the <code>PictureScrollField</code>. This value will only be visible when this
         * image is selected.
         * 
         * @param callout
         *            The label associated with the callout
         */
        public native void setCallout(String callout);
    }
}
