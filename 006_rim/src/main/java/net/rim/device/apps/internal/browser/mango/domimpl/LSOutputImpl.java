/*
 * Holds the four LSOutput settings, character stream, byte stream, system id and encoding, as
 * independent fields with plain getters and setters; nothing here writes to the streams.
 */
package net.rim.device.apps.internal.browser.mango.domimpl;

import java.io.OutputStream;
import java.io.Writer;

import org.w3c.dom.ls.LSOutput;

/**
 * This class implements the interface LSOutput.
*/
final class LSOutputImpl implements LSOutput {
    /**
     * Each field starts null and takes any value, null included; setting one leaves the others
     * unchanged.
     */
    private Writer characterStream;
    private OutputStream byteStream;
    private String _systemId;
    private String _encoding;

    public final Writer getCharacterStream() {
        return characterStream;
    }

    public final void setCharacterStream(Writer characterStream) {
        this.characterStream = characterStream;
    }

    public final OutputStream getByteStream() {
        return byteStream;
    }

    public final void setByteStream(OutputStream byteStream) {
        this.byteStream = byteStream;
    }

    public final String getSystemId() {
        return _systemId;
    }

    public final void setSystemId(String systemId) {
        this._systemId = systemId;
    }

    public final String getEncoding() {
        return _encoding;
    }

    public final void setEncoding(String encoding) {
        this._encoding = encoding;
    }
}
