package net.rim.device.apps.internal.browser.mango.w3c.html5;

/**
 * This represents the interface of gradient for use with the canvas and its context.
 */
public interface CanvasGradient
{
    /**
     * Adds a color stop (offset) into the gradient
     * @param offset The offset into the gradient sequence to add the stop
     * @param color The color at the stop
     */
    public void addColorStop(float offset, String color);
}
