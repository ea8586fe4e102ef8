package net.rim.device.api.ui;

/**
 * A rectangle: its top left corner (x, y) and its size. Callers fill it in place and reuse it.
 */
public class XYRect
{
    public int x;
    public int y;
    public int width;
    public int height;

    /**
     * True when the rectangle covers no area.
     */
    public boolean isEmpty()
    {
        return this.width <= 0 || this.height <= 0;
    }

    /**
     * Sets every field back to 0.
     */
    public void reset()
    {
        this.x = 0;
        this.y = 0;
        this.width = 0;
        this.height = 0;
    }
}
