package net.rim.tid.text;

import net.rim.device.api.ui.Graphics;

/**
 * An AttributedString holds text and related attribute information.
 */
class AttributedString {
    /**
     * A drawable picture with its describing info.
     */
    public interface Picture {
        PictureInfo getInfo();

        void draw(Graphics g, int x, int y);
    }

    /**
     * Public, yet usable only within this package, since its enclosing class is package-private.
     */
    public static class Iterator {
    }
}
