package net.rim.device.api.ui;

/**
 * Provides the metrics of the bounding rectangles and advance vectors of
 * drawn text.
 * <p>
 * A <i>bitmap character</i> is a character rendered to a bitmap in an
 * abstract way such that adjacent bitmap characters may overlap horizontally
 * but may not overlap vertically. Bitmap characters are easier to reason about
 * than ink characters because their rectangles do not overlap except
 * horizontally.
 * </p>
 * <p>
 * A <i>bitmap character rectangle</i> is a rectangle that completely contains
 * the bitmap representation of a character. The rectangle is aligned on the
 * pixel grid.
 * </p>
 * <p>
 * The <i>origin</i> of a font (or a graphic context) is the coordinate of the
 * leftmost point on the typographic baseline. Baselines may not be rendered at
 * an integer Y coordinate but the origin is always at an integer coordinate.
 * </p>
 * <p>
 * The <i>origin</i> of a glyph (or bitmap character) is the starting point of
 * the glyph's advance vector. A convenient definition of the origin of a glyph
 * is the origin of a hypothetical font whose baseline happens to be aligned
 * with that of where the glyph is being drawn. Note that the origin of a glyph
 * is not at the leftmost point on the baseline, as a simple reading of the
 * term <i>origin</i> would suggest. Certain characters, such as an apostrophe,
 * extend to the left of the glyph origin.
 * </p>
 * <p>
 * The <i>bounding box</i> of a string is the union of the bitmap character
 * rectangles of the string, offset by the origins of the bitmap characters.
 * </p>
 * <p>
 * A <i>bounding rectangle</i> of a string is a rectangle that contains the
 * entire bounding box of the string.
 * </p>
 * <p>
 * The <i>string advance vector</i>, or just <i>advance vector</i>, is the
 * difference between the endpoint of a string and its starting point. The
 * vector is aligned on the pixel grid in the sense that if its start point is
 * on the grid, its end point is also on the grid. It is tangent to the
 * baseline from which it originates.
 * </p>
 */
public final class TextMetrics {
    /**
     * Creates a new TextMetrics object
     */
    public TextMetrics() {
	
    }
    
    /**
     * Gets the x component of the advance vector for the string being
     * measured.
     * @return The x component of the advance vector for the string.
     */
    public native int getAdvanceX();
    
    /**
     * Gets the y component of the advance vector for the string being
     * measured.
     * @return The y component of the advance vector for the string.
     */
    public native int getAdvanceY();
    
    /**
     * Gets the x coordinate of the leftmost point of the string's bitmap
     * character rectangles relative to the origin of the string.
     * @see #getBoundsTop()
     * @return The x coordinate of the leftmost point of all of the bitmap
     * character rectangles.
     */
    public native int getBoundsLeft();
    
    /**
     * Gets the y coordinate of the topmost point of the string's bitmap
     * character rectangles relative to the origin of the string.
     * @see #getBoundsLeft()
     * @return The y coordinate of the topmost point of all of the bitmap
     * character rectangles.
     */
    public native int getBoundsTop();
    
    /**
     * Gets the x coordinate of the rightmost point of all of the bitmap
     * character rectangles relative to the origin of the string.
     * @see #getBoundsBottom()
     * @return The x coordinate of the rightmost point of all the bitmap
     * character rectangles.
     */
    public native int getBoundsRight();
    
    /**
     * Gets the y coordinate of the bottom-most point of all of the bitmap
     * character rectangles relative to the origin of the string.
     * @see #getBoundsRight()
     * @return The y coordinate of the bottom-most point of all the bitmap
     * character rectangles.
     */
    public native int getBoundsBottom();
    
    /**
     * Gets the number of characters that can be drawn within the given
     * maximum width.
     * @return Number of characters that will fit within the maximum
     * width.
     */
    public native int getNumberOfCharactersDrawn();
    
    /**
     * Identical to the getAdvanceX variant, except the advance vector is for
     * the part of the string that is <i>not</i> drawn.
     * <p>
     * This method only returns valid results when a draw occurred where the
     * text is too long to fit completely.
     *
     * @return x component of the advance vector for the string that is not
     * drawn.
     */
    public native int getNextAdvanceX();
    
    /**
     * Identical to the getAdvanceY variant, except the advance vector is for
     * the part of the string that is <i>not</i> drawn.
     * <p>
     * This method only returns valid results when a draw occurred where the
     * text is too long to fit completely.
     *
     * @return y component of the advance vector for the string that is not
     * drawn.
     */
    public native int getNextAdvanceY();
    
    /**
     * Gets the number of remaining characters that were not drawn because
     * they could not fit within the given maximum width.
     * <p>
     * This method only returns valid results when a draw occurred where the
     * text is too long to fit completely.
     *
     * @return Number of characters that do not fit within the maximum width.
     */
    public native int getNextNumberOfCharactersDrawn();
    
    /**
     * Gets the x coordinate of the origin of the not-drawn portion of the
     * string.
     * <p>
     * This method only returns valid results when a draw occurred where the
     * text is too long to fit completely.
     *
     * @return x coordinate of the origin of the not-drawn portion of the text.
     */
    public native int getNextOriginX();
    
    /**
     * Gets the y coordinate of the origin of the not-drawn portion of the
     * string.
     * <p>
     * This method only returns valid results when a draw occurred where the
     * text is too long to fit completely.
     *
     * @return y coordinate of the origin of the not-drawn portion of the text.
     */
    public native int getNextOriginY();
    
    /**
     * Gets a flag indicating whether the drawn string contained
     * right-to-left characters and may require bidi reordering.
     * @return <code>true</code> if BiDi reordering is needed,
     * <code>false</code> if not
     */
    public native boolean needsBidiReordering();
    
    /**
     * Gets the Ascent integer-metric for the font measured.
     * @return The Ascent of the font.
     */
    public native int getAscent();
    
    /**
     * Gets the Descent integer-metric for the font measured.
     * @return The Descent of the font.
     */
    public native int getDescent();
    
    /**
     * Clears this TextMetrics object.
     */
    public native void reset();
}
