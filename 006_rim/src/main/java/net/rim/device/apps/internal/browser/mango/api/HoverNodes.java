/*
 * Holds two public HashSet fields, hoverChanged and hovered, which the constructor creates empty.
 */
package net.rim.device.apps.internal.browser.mango.api;

import net.rim.device.apps.internal.browser.mango.platform.HashSet;

public class HoverNodes {

    public HashSet hoverChanged;

    public HashSet hovered;

    public HoverNodes() {
        hoverChanged = new HashSet();
        hovered = new HashSet();
    }
}
