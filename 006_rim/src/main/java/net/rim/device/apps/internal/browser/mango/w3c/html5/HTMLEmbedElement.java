package net.rim.device.apps.internal.browser.mango.w3c.html5;

import org.w3c.dom.html2.HTMLElement;

/**
 * This is the object/reference for a HTML5 embed element.
 */
public interface HTMLEmbedElement extends HTMLElement
{

    /**
     * Getter for the url of the embedded object.
     * @return The url for the media.
     */
    public String getSrc();
    
    /**
     * Setter to set the src path for the media.
     * @param src The url for the media.
     */
    public void setSrc(String src);
    
    /**
     * Getter for the type media type to display.
     * @return The media type.
     */
    public String getType();
    
    /**
     * Setter to set the media type.
     * @param type The media type.
     */
    public void setType(String type);

    /**
     * Gets the width for the embedded object element if used.
     * @return The width of the element.
     */
    public String getWidth();

    /**
     * Sets the width of the element to the required dimension.
     * @param width The width string
     */
    public void setWidth(String width);

    /**
     * Gets the height for the embedded object element if used.
     * @return The height of the element.
     */
    public String getHeight();
    
    /**
     * Sets the height of the element to the required dimension.
     * @param height The height string
     */
    public void setHeight(String height);
}
