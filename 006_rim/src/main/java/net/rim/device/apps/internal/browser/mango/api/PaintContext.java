/*
 * Only integer constants live here: the paint states numbered 0 to 7, their count, and two
 * drag-style flags.
 */
package net.rim.device.apps.internal.browser.mango.api;

public final class PaintContext {
    
    public static final int PAINT_STATE_BLOCK = 0;
    
    public static final int PAINT_STATE_Z_INDEX_NEGATIVE = 1;
    
    public static final int PAINT_STATE_IN_FLOW_BLOCK = 2;
    
    public static final int PAINT_STATE_FLOATS = 3;
    
    public static final int PAINT_STATE_IN_FLOW_BLOCK_CONTENT = 4;
    
    public static final int PAINT_STATE_Z_INDEX_ZERO = 5;
    
    public static final int PAINT_STATE_Z_INDEX_POSITIVE = 6;
    
    public static final int PAINT_STATE_OUTLINE = 7;
    
    /**
     * Equals the number of PAINT_STATE_ values 0 to 7, so a new state needs the next number, 8,
     * and this count raised to 9.
     */
    public static final int NUM_PAINT_STATES = 8;
    
    /**
     * The drag styles 1 and 2 sit in separate bits.
     */
    public static final int STYLE_DRAG_VERTICALLY = 1;
    
    public static final int STYLE_DRAG_HORIZONTALLY = 2;
}
