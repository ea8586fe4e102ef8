/*
 * Checked exception declared by ImageProvider.getImage; it optionally carries a message.
 */
package net.rim.device.apps.internal.browser.mango.api;

public class ImageUnavailableException extends Exception {
    public ImageUnavailableException() {
        super();
    }

    public ImageUnavailableException(String message) {
        super(message);
    }
}
