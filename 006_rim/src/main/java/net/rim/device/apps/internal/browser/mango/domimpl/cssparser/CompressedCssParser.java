/*
 * Replays a tagged binary stylesheet from a DataBuffer as DocumentHandler callbacks. parse reads
 * one compressed-int tag per record and either handles it inline or hands it to a helper. Each
 * helper reads the record's fields in stream order, and every element count goes through
 * readCount. The two data blobs are the only state that lasts across records, and each blob record
 * triggers dataBlobs with both. Any IOException ends the loop quietly, and the finally block calls
 * endDocument even if a callback throws.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import java.io.IOException;

import net.rim.device.api.util.DataBuffer;
import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;
import net.rim.device.apps.internal.browser.mango.common.CharacterArrayWrapper;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.vm.Array;

/** Reads a compressed css file, parses it and invokes the given DocumentHandler with callbacks. */
class CompressedCssParser {
    /**
     * Every read advances this shared position, so each helper must consume exactly the fields of
     * its record or later tags are misread.
     */
    private final DataBuffer buffer;
    private final DocumentHandler _handler;
    private final String _uri;
    /**
     * Only tag 11 reads this; with assertions disabled, any value other than 2 takes the
     * compressed-char path.
     */
    private final int format;

    // both blobs are kept so that each dataBlobs call passes the latest of each
    private CharacterArrayWrapper primaryBlob;
    private CharacterArrayWrapper secondaryBlob;

    /**
     * Creates a parser for a compressed css file.
     *
     * @param buffer DataBuffer holding the compressed css
     * @param handler handler to invoke callbacks on
     * @param uri URI passed to startDocument and endDocument
     * @param format encoding of unknown property values (2: UTF-8, 3: compressed chars)
     */
    public CompressedCssParser(final DataBuffer buffer, final DocumentHandler handler, final String uri, final int format) {
        this.buffer = buffer;
        this._handler = handler;
        this._uri = uri;
        this.format = format;
        // One-char placeholders mean a dataBlobs call made before the other blob's record arrives
        // never receives null.
        primaryBlob = new CharacterArrayWrapper(new char[1]);
        secondaryBlob = new CharacterArrayWrapper(new char[1]);
    }

    public final void parse() {
        _handler.startDocument(_uri);

        try {
            while (true) {
                // The tag fixes the layout of the fields that follow it.
                final int what = buffer.readCompressedInt();
                switch (what) {
                    case 9:
                        readProperties();
                        break;
                    case 7:
                        readSelector();
                        break;
                    case 8:
                        _handler.endSelector();
                        break;
                    // Tags 254 and 255 each replace one blob and pass both, keeping the other
                    // blob's latest value.
                    case 254:
                        primaryBlob = new CharacterArrayWrapper(readCharArray());
                        _handler.dataBlobs(primaryBlob, secondaryBlob);
                        break;
                    case 255:
                        secondaryBlob = new CharacterArrayWrapper(readCharArray());
                        _handler.dataBlobs(primaryBlob, secondaryBlob);
                        break;
                    // The name, value and importance are always read, even when the property is
                    // later dropped, so the stream stays aligned.
                    case 11: {
                        final String propertyName = new String(buffer.readByteArray(), Strings.CHARSET_UTF8);
                        char[] propertyValue;
                        if (format == 2) {
                            propertyValue = new String(buffer.readByteArray(), Strings.CHARSET_UTF8).toCharArray();
                        } else {
                            assert (format == 3);
                            propertyValue = readCharArray();
                        }
                        final boolean isImportant = buffer.readBoolean();
                        final int propertyId = CSSUtilities.SP_NAMES.get(propertyName);
                        // The property is reported only if SP_NAMES maps the name to a
                        // non-negative id and the value passes validation for that id; otherwise
                        // it is dropped without notice.
                        if (propertyId >= 0 && CssShorthandExpander.isValidValue((char) propertyId, propertyValue, false)) {
                            _handler.unknownProperty(propertyName, propertyValue, isImportant);
                        }
                    }
                    break;
                    case 4:
                        readMediaQueries();
                        break;
                    case 5:
                        // The closing media record carries no list, so null is passed.
                        _handler.endMedia(null);
                        break;
                    case 2: {
                        final String streamUri = new String(buffer.readByteArray(), Strings.CHARSET_UTF8);
                        // An import record holds a URI followed by a counted list of media names.
                        final int numMedia = readCount();
                        final String[] mediaList = new String[numMedia];
                        for (int i = 0; i < mediaList.length; i++) {
                            mediaList[i] = new String(buffer.readByteArray(), Strings.CHARSET_UTF8);
                        }
                        _handler.importStyle(streamUri, mediaList);
                        break;
                    }
                    case 3: {
                        final String prefix = new String(buffer.readByteArray(), Strings.CHARSET_UTF8);
                        final String namespace = new String(buffer.readByteArray(), Strings.CHARSET_UTF8);
                        _handler.namespace(prefix, namespace);
                        break;
                    }
                    case 12: {
                        final String charEncoding = new String(buffer.readByteArray(), Strings.CHARSET_UTF8);
                        _handler.charset(charEncoding);
                        break;
                    }
                    case 10: {
                        final String atRule = new String(buffer.readByteArray(), Strings.CHARSET_UTF8);
                        _handler.unknownAtRule(atRule);
                        break;
                    }
                    default:
                        // Unhandled tags are followed by a byte length, which lets the whole
                        // record be skipped.
                        buffer.skipBytes(buffer.readCompressedInt());
                        break;
                }
            }
        } catch (final IOException e) {
            // a read failure or the end of the buffer ends parsing
        } finally {
            _handler.endDocument(_uri);
        }
    }

    private void readMediaQueries() throws IOException {
        // A media record is a counted list of UTF-8 query strings.
        final int numMedia = readCount();
        final String[] queries = new String[numMedia];
        for (int i = 0; i < queries.length; i++) {
            queries[i] = new String(buffer.readByteArray(), Strings.CHARSET_UTF8);
        }
        _handler.startMedia(queries);
    }

    private void readSelector() throws IOException {
        // A selector is a counted list of compressed ints, passed on as they are.
        final int numIds = readCount();
        final int[] selector = new int[numIds];
        for (int i = 0; i < selector.length; i++) {
            selector[i] = buffer.readCompressedInt();
        }
        _handler.startSelector(selector);
    }

    private void readProperties() throws IOException {
        final int numIds = readCount();
        char[] propertyIds = new char[numIds];
        int[] propertyValues = new int[propertyIds.length];
        boolean[] propertyImportants = new boolean[propertyIds.length];
        for (int i = 0; i < propertyIds.length; i++) {
            propertyIds[i] = buffer.readChar();
            propertyValues[i] = buffer.readCompressedInt();
            propertyImportants[i] = buffer.readBoolean();
            if (propertyIds[i] == 'K') {
                // property 'K' is expanded into two properties sharing the same value and importance
                propertyIds[i] = '\u0084';
                // Growing by one and advancing i fills the inserted slot. Because the loop bound
                // reads the new length, exactly numIds entries are still read from the buffer.
                propertyIds = Array.J2SE_resize(propertyIds, propertyIds.length + 1);
                propertyValues = Array.J2SE_resize(propertyValues, propertyIds.length);
                propertyImportants = Array.J2SE_resize(propertyImportants, propertyIds.length);
                i++;
                propertyIds[i] = '\u0085';
                propertyValues[i] = propertyValues[i - 1];
                propertyImportants[i] = propertyImportants[i - 1];
            }
        }
        _handler.properties(propertyIds, propertyValues, propertyImportants);
    }

    /**
     * Reads an element count; each element takes at least one byte, so the count
     * can never exceed the bytes remaining in the buffer.
     */
    private int readCount() throws IOException {
        final int count = buffer.readCompressedInt();
        // For example, a count of 5 with 3 bytes left throws. parse treats this like end of input,
        // so no array is sized from a bad count.
        if (count < 0 || count > buffer.available()) {
            throw new IOException();
        }
        return count;
    }

    private char[] readCharArray() throws IOException {
        final int len = readCount();
        final char[] array = new char[len];
        for (int i = 0; i < len; i++) {
            // Each char is stored as a compressed int, and the cast keeps only its low 16 bits.
            array[i] = (char) buffer.readCompressedInt();
        }
        return array;
    }

}
