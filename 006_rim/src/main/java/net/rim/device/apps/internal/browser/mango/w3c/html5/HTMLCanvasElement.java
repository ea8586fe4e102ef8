package net.rim.device.apps.internal.browser.mango.w3c.html5;

import org.w3c.dom.html2.HTMLElement;

/**
 * HTMLCanvasElement provides properties and methods for manipulating the layout and presentation of CANVAS elements.
 *
 */
public interface HTMLCanvasElement extends HTMLElement 
{
    /**
     * The width of the canvas in CSS pixels will be used when required.
     * @return  The width in pixels
     */
    public int getWidth();
    
    /**
     * Sets the width of the canvas to the specified value.
     * @param width The new width in pixels
     */
    public void setWidth(int width);
    
    /**
     * The height of the canvas in CSS pixels will be used when required.
     * @return The height in pixels
     */
    public int getHeight();
    
    /**
     * Sets the height of the canvas to the specified value.
     * @param height The number of pixels
     */
    public void setHeight(int height);

    /**
     * Used to get the data as a data URI format from canvas element.
     * @return The string containing the url
     */
    public String toDataURL();
    
    /**
     * Returns a canvas rendering context object.
     * @return The rendering context to use.
     */
    public Object getContext();
    
    /**
     * Returns a canvas rendering context object of the requested type.
     * @param contextId the context name.
     * @return The rendering context
     */
    public Object getContext(String contextId);
}
