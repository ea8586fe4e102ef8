/*
 * Declares a lookup that returns a DOM Node from a start point and a direction.
 */
package net.rim.device.apps.internal.browser.mango.api;

import org.w3c.dom.Node;

public interface NavigationHandler {
    Node navigate(int startx, int starty, int dx, int dy);
}
