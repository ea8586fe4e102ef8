package net.rim.device.codesigning.signaturetool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads lines of bytes from a stream. A line ends at LF, CR or CR LF; the end of line is not
 * returned.
 */
public class LineReader {

    private InputStream _in;
    private int _pushBack = -1;

    public LineReader(InputStream in) {
        _in = in;
    }

    /**
     * @return the next line, or null at the end of the stream
     */
    public byte[] readLine() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c = (_pushBack >= 0) ? _pushBack : _in.read();
        _pushBack = -1;
        if (c < 0) {
            return null;
        }
        while (c >= 0 && c != '\n' && c != '\r') {
            line.write(c);
            c = _in.read();
        }
        if (c == '\r') {
            c = _in.read();
            if (c != '\n') {
                _pushBack = c;
            }
        }
        return line.toByteArray();
    }
}
