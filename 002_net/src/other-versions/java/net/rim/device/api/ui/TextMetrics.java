package net.rim.device.api.ui;

public final class TextMetrics {
   
    /**
     * Has no setters. Callers construct one, pass it to a drawing call, then read the getters. The
     * next-cell getters (getNextAdvanceX, getNextOriginX and the rest) describe where drawing
     * would continue, not what was drawn. Check getNumberOfCharactersDrawn against the count
     * passed in, because drawing can stop early at runout. reset() returns the object to its
     * default state between uses.
     */
    public TextMetrics() {}

    /**
     * Use to get the absolute x position to advance to so that the next text string is drawn at the proper position, 
     * relative to the origin of the Graphics's coordinate system.  The caller needs to take into consideration
     * the preceding attributes such as translation and scaling.
     *
     * @return The absolute x position to advance to.
     *
     * @see Graphics#drawTextWithMetrics(char[], int, int, int, int, TextMetrics)
     */
    public native int getAdvanceX();

    /**
     * Use to get the absolute y position to advance to so that the next text string is drawn at the proper position, 
     * relative to the origin of the Graphics's coordinate system.  The caller needs to take into consideration
     * the preceding attributes such as translation and scaling.
     *
     * @return The absolute y position to advance to.
     *
     * @see Graphics#drawTextWithMetrics(char[], int, int, int, int, TextMetrics)
     */
    public native int getAdvanceY();

    /**
     * Use to get the left boundary of rendered text before translation.
     *
     * @return The left boundary of rendered text before translation.
     *
     * @see net.rim.device.api.ui.Graphics#drawText(char[], int, int, int, int, TextMetrics)
     * @see net.rim.device.api.ui.Graphics#drawText(String, int, int, int)
     */
    public native int getBoundsLeft();    

    /**
     * Use to get the right boundary of rendered text before translation.
     *
     * @return The right boundary of rendered text before translation.
     *
     * @see net.rim.device.api.ui.Graphics#drawText(char[], int, int, int, int, TextMetrics)
     * @see net.rim.device.api.ui.Graphics#drawText(String, int, int, int)
     */
    public native int getBoundsRight();    

    /**
     * Use to get the top boundary of rendered text before translation.
     *
     * @return The top boundary of rendered text before translation.
     *
     * @see net.rim.device.api.ui.Graphics#drawText(char[], int, int, int, int, TextMetrics)
     * @see net.rim.device.api.ui.Graphics#drawText(String, int, int, int)
     */
    public native int getBoundsTop();    

    /**
     * Use to get the bottom boundary of rendered text before translation.
     *
     * @return The bottom boundary of rendered text before translation.
     *
     * @see net.rim.device.api.ui.Graphics#drawText(char[], int, int, int, int, TextMetrics)
     * @see net.rim.device.api.ui.Graphics#drawText(String, int, int, int)
     */
    public native int getBoundsBottom();    

    /**
     * Use to get the number of characters drawn.  May be less than number of characters passed in if
     * runout was reached.
     *
     * @return The number of characters drawn.
     *
     * @see Graphics#drawTextWithMetrics(char[], int, int, int, int, TextMetrics)
     */
    public native int getNumberOfCharactersDrawn();

    /**
     * Use to get the absolute x position to advance to so that the next text string is drawn at the proper position, 
     * relative to the origin of the Graphics's coordinate system.  The caller needs to take into consideration
     * the preceding attributes such as translation and scaling.
     *
     * @return An absolute possible x position to advance to if drawing continued in the next cell.
     *
     * @see Graphics#drawTextWithMetrics(char[], int, int, int, int, TextMetrics)
     */
    public native int getNextAdvanceX();

    /**
     * Use to get the absolute y position to advance to so that the next text string is drawn at the proper position, 
     * relative to the origin of the Graphics's coordinate system.  The caller needs to take into consideration
     * the preceding attributes such as translation and scaling.
     *
     * @return An absolute possible y position to advance to if drawing continued in the next cell.
     *
     * @see Graphics#drawTextWithMetrics(char[], int, int, int, int, TextMetrics)
     */
    public native int getNextAdvanceY();

    /**
     * Use to get the number of characters drawn if drawing continued into the next cell.
     * May be less than number of characters passed in if runout was reached.
     *
     * @return The number of characters drawn.
     *
     * @see Graphics#drawTextWithMetrics(char[], int, int, int, int, TextMetrics)
     */
    public native int getNextNumberOfCharactersDrawn();

    /**
     * Use to get the origin x position of the next cell relative to the current one.
     * If the origin is negative, that means that overlap occured.
     *
     * @return The origin of the next cell relative to the current one.
     *
     * @see Graphics#drawTextInCellsWithMetrics(char[], int[], int, int, int, int[], int, int, TextMetrics)
     * @see TextMetrics
     */
    public native int getNextOriginX();

    /**
     * Use to get the origin y position of the next cell relative to the current one.
     * If the origin is negative, that means that overlap occured.
     *
     * @return The origin of the next cell relative to the current one.
     *
     * @see Graphics#drawTextInCellsWithMetrics(char[], int[], int, int, int, int[], int, int, TextMetrics)
     * @see TextMetrics
     */
    public native int getNextOriginY();

    /**
     * Use to determine whether any characters required reordering as part of bidi processing.
     *
     * @return Whether any characters required reordering as part of bidi processing.
     *
     * @see Graphics#drawTextWithMetrics(char[], int, int, int, int, TextMetrics)
     * @see Graphics#drawTextInCellsWithMetrics(char[], int[], int, int, int, int[], int, int, TextMetrics)
     */
    public native boolean needsBidiReordering();    

    /**
     * Use to reset the Text Metrics to its default state.
     * 
     * @see Graphics#drawTextWithMetrics(char[], int, int, int, int, TextMetrics)
     */
    public native void reset();    

}
