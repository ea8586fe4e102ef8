/*
 * Subclasses must pass an InputStream, which the protected constructor ignores and does not keep.
 */
package net.rim.device.api.crypto;

import java.io.InputStream;

public abstract class StreamDecryptor {
    protected StreamDecryptor(InputStream in) {
    }
}
