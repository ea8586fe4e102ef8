/*
 * Pairs a media locator with markup text. Every method is native, including openInputStream, which
 * declares IOException and SecurityException.
 */
package javax.speech;

import java.io.IOException;
import java.io.InputStream;

public class AudioSegment {

    // Public Constructors

    public AudioSegment(String url, String text)
            throws IllegalArgumentException {
    }

    // Public Methods

    public native String getMarkupText();

    public native String getMediaLocator();

    public native boolean isGettable();

    public native InputStream openInputStream()
        throws IOException, SecurityException;

    public native String toString();
}
