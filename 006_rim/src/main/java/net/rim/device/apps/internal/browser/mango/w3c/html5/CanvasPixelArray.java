package net.rim.device.apps.internal.browser.mango.w3c.html5;

/**
 * This is the interface representing the pixel data including alpha values for each color component.
 * 
 */
public interface CanvasPixelArray
{
    /**
     * The number of elements in the interface
     * @return Length of the underlying elements
     */
    public int getLength();

    /**
     * Gets the elements at the index position
     * @param index The index into the elements
     * @return The component value at the index.
     */
    public int getData(int index);

    /**
     * Set the component value at the elements index
     * @param index The index into the elements
     * @param value The component value at the index.
     */
    public void setData(int index, int value); 
}
