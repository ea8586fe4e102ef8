package net.rim.device.apps.internal.browser.mango.w3c.html5;

/**
 * This represents the interface/object  for an ImageData object return and usewith the canvas and its context.
 */
public interface ImageData
{
    /**
     * The width of the ImageData in pixels.
     * @return The width.
     */
    public int getWidth();
    
    /**
     * The height of the ImageData in pixels.
     * @return The height.
     */
    public int getHeight();
    
    /**
     * This represents the array of values of the ImageData object.
     * @return The CanvasPixelArray object
     */
    public CanvasPixelArray getData();

}
