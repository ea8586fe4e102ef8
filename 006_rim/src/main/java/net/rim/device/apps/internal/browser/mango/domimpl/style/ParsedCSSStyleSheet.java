/*
 * Records the callbacks a CSS parser makes on a DocumentHandler, so they can later be replayed to
 * another handler or written out as a compact binary stream. Each callback appends one opcode to
 * `opcodes` and zero to three values to the flat `arguments` vector. playback and writeBinary both
 * walk the opcodes while moving one shared cursor through `arguments`, so all three places must
 * agree on how many arguments each opcode takes and in what order. namespace declarations are also
 * kept in a prefix map, so resolvePrefix can answer while recording is still going on.
 */
package net.rim.device.apps.internal.browser.mango.domimpl.style;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

import net.rim.device.api.io.MalformedURIException;
import net.rim.device.api.io.URI;
import net.rim.device.api.util.DataBuffer;
import net.rim.device.apps.internal.browser.mango.common.CharacterArrayWrapper;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.domimpl.cssparser.CSSParser;
import net.rim.device.apps.internal.browser.mango.domimpl.cssparser.DocumentHandler;
import net.rim.device.apps.internal.browser.mango.platform.ArrayUtils;
import net.rim.device.apps.internal.browser.mango.platform.IntVector;

public class ParsedCSSStyleSheet implements DocumentHandler {

    /**
     * One opcode per recorded callback, kept in call order.
     */
    private IntVector opcodes = new IntVector();

    /**
     * Arguments of all callbacks, stored back to back with no separators; an opcode's arguments
     * can only be found by counting those of the earlier opcodes.
     */
    private Vector arguments = new Vector();

    /**
     * URI from a namespace declaration with a null prefix; it is returned by resolvePrefix(null).
     */
    private String defaultNamespace;

    /**
     * Created on the first prefixed namespace declaration, so it stays null while there are none.
     */
    private Hashtable namespaces;

    /**
     * Opcodes used in `opcodes`; writeBinary also writes most of them as the record tag in its
     * output.
     */
    private static final int DOCUMENT_START = 0;

    private static final int DOCUMENT_END = 1;

    private static final int IMPORT = 2;

    private static final int NAMESPACE = 3;

    private static final int MEDIA_START = 4;

    private static final int MEDIA_END = 5;

    private static final int DATA_BLOBS = 6;

    private static final int SELECTOR_START = 7;

    private static final int SELECTOR_END = 8;

    private static final int PROPERTIES = 9;

    private static final int UNKNOWN_AT_RULE = 10;

    private static final int UNKNOWN_PROPERTY = 11;

    private static final int CHARSET = 12;

    /**
     * Markers written before a changed blob1 or blob2 in the binary output.
     */
    private static final int DATA_BLOBS_PRIME1 = 254;

    private static final int DATA_BLOBS_PRIME2 = 255;

    /**
     * Replays every recorded call to handler in the order it was recorded. Blob and array
     * arguments are passed as clones rather than as the recorded objects.
     */
    public void playback(DocumentHandler handler) {
        int size = opcodes.size();
        // Cursor into `arguments`; each case moves it forward by exactly the number of values its
        // recorder added.
        int string_index = 0;
        for (int p = 0; p < size; ++p) {
            switch (opcodes.elementAt(p).intValue()) {
                case DOCUMENT_START:
                    // startDocument(String location)
                    handler.startDocument((String) arguments.elementAt(string_index++));
                    break;
                case DOCUMENT_END:
                    // endDocument(String location)
                    handler.endDocument((String) arguments.elementAt(string_index++));
                    break;
                case IMPORT:
                    // importStyle(String location, String[] media)
                    handler.importStyle((String) arguments.elementAt(string_index++), (String[]) arguments.elementAt(string_index++));
                    break;
                case NAMESPACE:
                    // namespace(String prefix, String uri)
                    handler.namespace((String) arguments.elementAt(string_index++), (String) arguments.elementAt(string_index++));
                    break;
                case MEDIA_START:
                    // boolean startMedia(String[] mediaTypes)
                    handler.startMedia((String[]) arguments.elementAt(string_index++));
                    break;
                case MEDIA_END:
                    // void endMedia(String[])
                    handler.endMedia((String[]) arguments.elementAt(string_index++));
                    break;
                case DATA_BLOBS:
                    // void dataBlobs(CharacterArrayWrapper blob1, CharacterArrayWrapper blob2)
                    handler.dataBlobs(((CharacterArrayWrapper) arguments.elementAt(string_index++)).clone(), ((CharacterArrayWrapper) arguments.elementAt(string_index++)).clone());
                    break;
                case SELECTOR_START:
                    // startSelector(int[] pattern);
                    handler.startSelector((int[]) arguments.elementAt(string_index++));
                    break;
                case SELECTOR_END:
                    // endSelector();
                    handler.endSelector();
                    break;
                case PROPERTIES: {
                    // properties(char[] blob1i, int[] patterni,
                    //            boolean[] importantsi)
                    char[] tmpBlob1 = (char[]) arguments.elementAt(string_index++);
                    int[] tmpPatterns = (int[]) arguments.elementAt(string_index++);
                    boolean[] tmpImportants = (boolean[]) arguments.elementAt(string_index++);

                    // Clones cover each whole array, from 0 to its length.
                    handler.properties(ArrayUtils.clone(tmpBlob1, 0, tmpBlob1.length), ArrayUtils.clone(tmpPatterns, 0, tmpPatterns.length), ArrayUtils.clone(tmpImportants, 0, tmpImportants.length));
                    break;
                }
                case UNKNOWN_AT_RULE:
                    // unknownAtRule(String word)
                    handler.unknownAtRule((String) arguments.elementAt(string_index++));
                    break;
                case UNKNOWN_PROPERTY: {
                    // unknownProperty(String name, char[] blob, boolean important)
                    String name = (String) arguments.elementAt(string_index++);
                    char[] tmpBlob = (char[]) arguments.elementAt(string_index++);
                    // Boolean.TRUE.equals yields false for a stored Boolean.FALSE.
                    boolean important = Boolean.TRUE.equals(arguments.elementAt(string_index++));

                    handler.unknownProperty(name, ArrayUtils.clone(tmpBlob, 0, tmpBlob.length), important);
                    break;
                }
                case CHARSET:
                    // void charset(String charSet)
                    handler.charset((String) arguments.elementAt(string_index++));
                    break;
                default:
                    // An opcode outside the known set means `opcodes` holds something no recorder
                    // could have written.
                    throw new IllegalStateException();
            }
        }
    }

    private byte[] utf8Bytes(int i) throws UnsupportedEncodingException {
        // Assumes the argument at i is a String; a null would throw here.
        return ((String) arguments.elementAt(i)).getBytes(Strings.CHARSET_UTF8);
    }

    /**
     * Writes the array's element count, then each element as a UTF-8 byte array; for example
     * {"screen","print"} becomes 2 followed by the two byte arrays.
     */
    private void writeStringArray(DataBuffer dataBuffer, int i) throws UnsupportedEncodingException {
        String[] s = (String[]) arguments.elementAt(i);
        int n = s.length;
        dataBuffer.writeCompressedInt(n);
        for (int k = 0; k < n; ++k) {
            dataBuffer.writeByteArray(s[k].getBytes(Strings.CHARSET_UTF8));
        }
    }

    /**
     * Writes length+1, which is the number of compressed ints that follow: length chars, then
     * length itself. For 3 chars that is 4, the three chars, then 3. Returns the length, as
     * measured by CSSParser.length.
     */
    private static int writeChars(DataBuffer dataBuffer, char[] v) {
        int length = CSSParser.length(v);
        dataBuffer.writeCompressedInt(length + 1);
        for (int k = 0; k < length; ++k) {
            dataBuffer.writeCompressedInt(v[k]);
        }
        dataBuffer.writeCompressedInt(length);
        return length;
    }

    /**
     * Writes the element count, then each int as a compressed int.
     */
    private static int writeInts(DataBuffer dataBuffer, int[] v) {
        int length = v.length;
        dataBuffer.writeCompressedInt(length);
        for (int k = 0; k < length; ++k) {
            dataBuffer.writeCompressedInt(v[k]);
        }
        return length;
    }

    /**
     * Serializes the recorded calls into dataBuffer. Imported locations are resolved against
     * baseURI and added to urlsToFetch, and a data blob is written only when it differs from the
     * previous one of the same kind.
     */
    public void writeBinary(DataBuffer dataBuffer, Vector urlsToFetch, String baseURI) throws UnsupportedEncodingException {
        // One-char placeholders so the first DATA_BLOBS comparison has something to compare
        // against; length1 and length2 track the lengths of the last blobs written.
        char[] blob1 = new char[1];
        CharacterArrayWrapper blob1Wrapper = new CharacterArrayWrapper(blob1);
        char[] blob2 = new char[1];
        CharacterArrayWrapper blob2Wrapper = new CharacterArrayWrapper(blob2);
        int length1 = 0;
        int length2 = 0;
        int size = opcodes.size();
        int string_index = 0;
        for (int p = 0; p < size; ++p) {
            int opcode = opcodes.elementAt(p).intValue();
            switch (opcode) {
                case DOCUMENT_START: // startDocument(String location)
                    // Unlike the other tags, this one is written with writeByte, and there is no
                    // break, so control falls into the DOCUMENT_END case and skips the location
                    // argument. DOCUMENT_END itself writes nothing.
                    dataBuffer.writeByte(3);
                    // fall through: the location argument is skipped as well

                case DOCUMENT_END: // endDocument(String location)
                    ++string_index;
                    break;
                case IMPORT: {
                    // importStyle(String location, String[] media)
                    String tmpLocation = (String) arguments.elementAt(string_index++);

                    try {
                        // A relative location is resolved against baseURI; if the result is
                        // malformed, the location is kept as it was recorded.
                        tmpLocation = URI.create(baseURI, tmpLocation).toString();
                    } catch (MalformedURIException e) {
                        // do nothing here
                    }

                    // Each URL is added only once, but the import record is written every time it
                    // occurs.
                    if (!urlsToFetch.contains(tmpLocation)) {
                        urlsToFetch.addElement(tmpLocation);
                    }
                    dataBuffer.writeCompressedInt(2);
                    dataBuffer.writeByteArray(tmpLocation.getBytes(Strings.CHARSET_UTF8));
                    writeStringArray(dataBuffer, string_index++); // import media
                    break;
                }
                case NAMESPACE: // namespace(String prefix, String uri)
                    dataBuffer.writeCompressedInt(3);
                    dataBuffer.writeByteArray(utf8Bytes(string_index++));
                    dataBuffer.writeByteArray(utf8Bytes(string_index++));
                    break;
                case MEDIA_START: // boolean startMedia(String[] mediaTypes)
                    dataBuffer.writeCompressedInt(4);
                    writeStringArray(dataBuffer, string_index++);
                    break;
                case MEDIA_END: // void endMedia(String[])
                    dataBuffer.writeCompressedInt(5);
                    // Only the tag is written; the recorded media array is skipped.
                    ++string_index;
                    break;
                case DATA_BLOBS: {
                    // void dataBlobs(CharacterArrayWrapper blob1, CharacterArrayWrapper blob2)
                    CharacterArrayWrapper newBlob1Wrapper = (CharacterArrayWrapper) arguments.elementAt(string_index++);
                    CharacterArrayWrapper newBlob2Wrapper = (CharacterArrayWrapper) arguments.elementAt(string_index++);

                    // only write a blob when it differs from the last one written
                    if (!ArrayUtils.equals(blob1Wrapper.getChars(), newBlob1Wrapper.getChars())) {
                        blob1Wrapper = newBlob1Wrapper;
                        dataBuffer.writeCompressedInt(DATA_BLOBS_PRIME1);
                        length1 = writeChars(dataBuffer, newBlob1Wrapper.getChars());
                    }

                    // Same handling for blob2, using marker 255.
                    if (!ArrayUtils.equals(blob2Wrapper.getChars(), newBlob2Wrapper.getChars())) {
                        blob2Wrapper = newBlob2Wrapper;
                        dataBuffer.writeCompressedInt(DATA_BLOBS_PRIME2);
                        length2 = writeChars(dataBuffer, newBlob2Wrapper.getChars());
                    }
                    break;
                }
                case SELECTOR_START:
                    // Checks that the tracked lengths still match the blobs last written before a
                    // selector is emitted.
                    assert CSSParser.length(blob1Wrapper.getChars()) == length1;
                    assert CSSParser.length(blob2Wrapper.getChars()) == length2;
                    dataBuffer.writeCompressedInt(7);
                    writeInts(dataBuffer, (int[]) arguments.elementAt(string_index++));
                    break;
                case SELECTOR_END:
                    dataBuffer.writeCompressedInt(8);
                    break;
                case PROPERTIES: {
                    assert CSSParser.length(blob1Wrapper.getChars()) == length1;
                    assert CSSParser.length(blob2Wrapper.getChars()) == length2;
                    // properties(char[] blob1i, int[] pattern,
                    // boolean[] importantsi)
                    char[] blob1i = (char[]) arguments.elementAt(string_index++);
                    int[] pattern = (int[]) arguments.elementAt(string_index++);
                    boolean[] importantsi = (boolean[]) arguments.elementAt(string_index++);
                    dataBuffer.writeCompressedInt(9);
                    // The count comes from blob1i; pattern and importantsi are read with the same
                    // index k, so each must be at least as long as blob1i.
                    int n = blob1i.length;
                    dataBuffer.writeCompressedInt(n);
                    for (int k = 0; k < n; ++k) {
                        // Each char is written raw, not as a compressed int the way writeChars
                        // does it.
                        dataBuffer.writeChar(blob1i[k]);
                        dataBuffer.writeCompressedInt(pattern[k]);
                        dataBuffer.writeBoolean(importantsi[k]);
                    }
                    break;
                }

                case UNKNOWN_AT_RULE: // unknownAtRule(String word)
                    dataBuffer.writeCompressedInt(10);
                    dataBuffer.writeByteArray(utf8Bytes(string_index++));
                    break;
                case UNKNOWN_PROPERTY: {
                    // unknownProperty(String name, char[] blob, boolean important)
                    dataBuffer.writeCompressedInt(11);
                    dataBuffer.writeByteArray(utf8Bytes(string_index++));
                    char[] blob = (char[]) arguments.elementAt(string_index++);
                    // The returned length is not needed here, because unknown-property blobs are
                    // not deduplicated.
                    writeChars(dataBuffer, blob);
                    boolean important = Boolean.TRUE.equals(arguments.elementAt(string_index++));
                    dataBuffer.writeBoolean(important);
                    break;
                }
                case CHARSET:
                    // void charset(String charSet)
                    dataBuffer.writeCompressedInt(12);
                    dataBuffer.writeByteArray(utf8Bytes(string_index++));
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    // Document-handling methods. These simply record
    // the calls for later playback.

    @Override
    public void startDocument(String location) {
        // Each recorder adds its opcode first, then its arguments in the order that playback and
        // writeBinary read them back.
        opcodes.addElement(DOCUMENT_START);
        arguments.addElement(location);
    }

    @Override
    public void endDocument(String location) {
        opcodes.addElement(DOCUMENT_END);
        arguments.addElement(location);
    }

    @Override
    public void unknownAtRule(String word) {
        opcodes.addElement(UNKNOWN_AT_RULE);
        arguments.addElement(word);
    }

    @Override
    public void charset(String charset) {
        opcodes.addElement(CHARSET);
        arguments.addElement(charset);
    }

    @Override
    public void importStyle(String location, String[] media) {
        opcodes.addElement(IMPORT);
        arguments.addElement(location);
        arguments.addElement(media);
    }

    @Override
    public void namespace(String prefix, String uri) {
        opcodes.addElement(NAMESPACE);
        arguments.addElement(prefix);
        arguments.addElement(uri);

        // A null prefix sets the default namespace. Declaring a prefix again replaces its earlier
        // URI.
        if (prefix != null) {
            if (namespaces == null) {
                namespaces = new Hashtable();
            }

            namespaces.put(prefix, uri);
        } else {
            defaultNamespace = uri;
        }
    }

    @Override
    public boolean startMedia(String[] mediaTypes) {
        opcodes.addElement(MEDIA_START);
        arguments.addElement(mediaTypes);
        // Always returns true after recording the call.
        return true;
    }

    @Override
    public void endMedia(String[] mediaTypes) {
        opcodes.addElement(MEDIA_END);
        arguments.addElement(mediaTypes);
    }

    @Override
    public void dataBlobs(CharacterArrayWrapper blob1,
                          CharacterArrayWrapper blob2) {
        opcodes.addElement(DATA_BLOBS);
        arguments.addElement(blob1);
        arguments.addElement(blob2);
    }

    @Override
    public String resolvePrefix(String prefix) {
        // A null prefix means the default namespace, which may itself be null if none was
        // declared.
        if (prefix == null) {
            return defaultNamespace;
        }

        // No prefixed declaration has been recorded yet.
        if (namespaces == null) {
            return null;
        }

        return (String) namespaces.get(prefix);
    }

    @Override
    public void startSelector(int[] pattern) {
        opcodes.addElement(SELECTOR_START);
        arguments.addElement(pattern);
    }

    @Override
    public void endSelector() {
        // Records only the opcode, with no arguments.
        opcodes.addElement(SELECTOR_END);
    }

    @Override
    public void properties(char[] blob1i, int[] pattern,
                           boolean[] importantsi) {
        opcodes.addElement(PROPERTIES);
        arguments.addElement(blob1i);
        arguments.addElement(pattern);
        arguments.addElement(importantsi);
    }

    @Override
    public void unknownProperty(String name, char[] blob,
                                boolean important) {
        opcodes.addElement(UNKNOWN_PROPERTY);
        arguments.addElement(name);
        arguments.addElement(blob);
        // Stored as a Boolean object because a Vector holds only objects; playback and writeBinary
        // turn it back into a boolean with Boolean.TRUE.equals.
        arguments.addElement(important ? Boolean.TRUE : Boolean.FALSE);
    }
}
