package net.rim.device.apps.internal.browser.mango.w3c.html5;

/**
 * Representation of a HTML5 Image object
 */
public interface HTML5ImageElement
{
    /**
     * Determines if the image has finished loading.
     */
    public boolean getComplete();
}
