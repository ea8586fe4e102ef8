package net.rim.device.apps.internal.browser.mango.w3c.window;

/**
 * The window's screen: the size and colour depth of the display, and the area available to
 * the page.
 */
public interface Screen
{
}
