package net.rim.device.apps.internal.browser.mango.w3c.html5;

/**
 * This represents the interface for an object supporting up to date text metric information.
 */
public interface TextMetrics
{
    /**
     * The accessor for the width property of the TextMetrics object.
     * @return The width of the text
     */
    public float getWidth();
}
