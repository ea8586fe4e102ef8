package net.rim.device.apps.internal.browser.mango.w3c.html5;

/**
 * This represents the interface of pattern for use with the canvas and its context.
 */
public interface CanvasPattern
{
}
