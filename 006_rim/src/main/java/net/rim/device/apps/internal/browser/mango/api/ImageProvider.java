package net.rim.device.apps.internal.browser.mango.api;

import net.rim.device.api.system.EncodedImage;

import org.w3c.dom.events.EventTarget;

/**
 * Declares an image lookup by event target, URL and type, plus a count of images still remaining;
 * the nonzero TYPE constants are distinct single bits.
 */
public interface ImageProvider {
    static final int TYPE_NORMAL = 0;

    static final int TYPE_FORCE = 1;

    static final int TYPE_BACKGROUND = 2;

    static final int TYPE_LISTITEM = 4;
    
    static final int TYPE_PRELOAD = 8;

    EncodedImage getImage(EventTarget target, String imageUrl, int type) 
            throws ImageUnavailableException;

    int getNumImagesRemaining();
}
