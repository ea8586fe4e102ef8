package net.rim.device.api.ui;

/**
 * A point (x, y). Callers change it in place and reuse it.
 */
public class XYPoint
{
    public int x;
    public int y;

    public XYPoint()
    {
    }

    public XYPoint(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    /**
     * Moves the point by dx and dy.
     */
    public void translate(int dx, int dy)
    {
        this.x += dx;
        this.y += dy;
    }

    /**
     * Sets both coordinates back to 0.
     */
    public void reset()
    {
        this.x = 0;
        this.y = 0;
    }
}
