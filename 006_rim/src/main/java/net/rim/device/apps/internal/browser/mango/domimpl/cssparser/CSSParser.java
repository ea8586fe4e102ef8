package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import java.util.Vector;

import net.rim.device.api.util.MathUtilities;
import net.rim.device.api.util.ToIntHashtable;
import net.rim.device.apps.internal.browser.mango.api.CSSPropertyValue;
import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;
import net.rim.device.apps.internal.browser.mango.common.CharacterArrayWrapper;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;
import net.rim.vm.Array;

/**
 * Abstract base class containing CSS parsing helper members. Concrete
 * implementations must override the parseStyleSheet(), parseStyleDeclaration(),
 * parseSelectors(), parseMediaQueries() and parseColorValue() methods.
 */

public abstract class CSSParser {

    /**
     * Constructs a new CSS parser of the specified type.
     *
     * @see DocumentHandler
     * @see Strings#M_RIM_CSS
     * @see Strings#M_CSS
     *
     * @param handler DocumentHandler that will receive notifications of
     * parsing events.
     * @param uri URI of the style sheet being parsed.
     * @param caseSensitive true for case sensitive parsing.
     * @param validating flag passed to the property validator.
	 * @param type Mime type of the parser to construct.
     *
     * @return CSSParser of the specified type.
     *
     * @throws UnsupportedOperationException If no such parser exists.
     */
    public static CSSParser makeCSSParser(DocumentHandler handler,
        String uri, boolean caseSensitive, boolean validating,
        String type) throws UnsupportedOperationException {
        if (Strings.M_RIM_CSS.equalsIgnoreCase(type)) {
			return new BinaryCSSParser(handler, uri, caseSensitive,
				validating);
        } else if (Strings.M_CSS.equalsIgnoreCase(type)) {
			return new CSSParserImpl(handler, uri, caseSensitive,
				validating);
        } else {
        	throw new UnsupportedOperationException(type);
        }
    }

    /** Default media specifier. */
	protected static final String[] DEFAULT_MEDIA_LIST = new String[0];
    /**
     * Shared array that is never recycled. It also guards the cache of
     * recycled buffers.
     */
    static final char[] SENTINEL_A = {
        '\u0001', ':', '\u0002'
    };
    /** Shared array that is never recycled. */
    static final char[] SENTINEL_B = {
        '\u0001', '\u00ed', '\u0002'
    };
    /** Cache of recycled character buffers. */
    private static char[][] recycledBuffers = new char[5][];

    /** DocumentHandler that will receive notifications of parsing events. */
	protected DocumentHandler _handler;
    /** URI of the CSS source being parsed. */
	protected String _uri;
    /** true if the parser is case sensitive. */
	protected boolean _caseSensitive;
    /**
     * Property validator.
     * @see CssShorthandExpander
     */
	protected CssShorthandExpander _validator;

    /** Buffer used to store a style declaration before it is flushed. */
    private DeclarationBuffer declarations;
    /** Blob of data containing the flushed selectors and their strings. */
	private CharacterArrayWrapper selectorBlob;
    /**
     * Selectors staged before they are flushed into the selector blob.
     */
	private char[][] selectors;
    /**
	 * Blob of data containing the encoded property values of flushed style
     * declarations.
     */
	private CharacterArrayWrapper declarationBlob;
    /**
     * Map of strings to their index in the selector blob.
     */
	private ToIntHashtable stringIndex;
    /** Size of the data in the selector blob, including staged selectors. */
	private int selectorSize;
    /** Strings added to the string index since the last flush. */
	private Vector pendingStrings;

	protected CSSParser(DocumentHandler handler, String uri,
        boolean caseSensitive, boolean validating) {
        _handler = handler;
        _uri = uri;
        _caseSensitive = caseSensitive;
        _validator = new CssShorthandExpander(this, validating);
        this.declarations = new DeclarationBuffer();
        this.selectors = new char[5][];
        this.pendingStrings = new Vector();
    }

    /**
     * Parses a single style sheet.
     * @see DocumentHandler
     *
     * @param source String containing a style sheet.
     *
     * @throws UnsupportedOperationException If parsing is impossible.
     */
    public abstract void parseStyleSheet(String source)
        throws UnsupportedOperationException;
    /**
     * Parses a single style sheet given as bytes.
     * @see DocumentHandler
     *
     * @param contents Contents of a style sheet.
     * @param encoding Character encoding.
     *
     * @throws UnsupportedOperationException If parsing is impossible.
     */
    public abstract void parseStyleSheet(byte[] contents,
        EncodingHelper encoding) throws UnsupportedOperationException;
    /**
     * Parses a single style declaration.
     * @see DocumentHandler
     *
     * @param source Text of the style declaration.
     *
     * @throws UnsupportedOperationException If parsing is impossible.
     */
    public abstract void parseStyleDeclaration(String source)
        throws UnsupportedOperationException;
    /**
     * Parses a string of selectors.
     * @see DocumentHandler
     *
     * @param selectorString plain text selector string.
     *
     * @throws UnsupportedOperationException If function is not applicable for
     * this CSS parser.
     * @throws CSSParseException If parsing failed.
     */
    public abstract void parseSelectors(String selectorString)
        throws UnsupportedOperationException, CSSParseException;
    /**
     * Parses a media string and returns the individual media in an array.
     *
     * @param text Text that is parsed for media
     *
     * @return an array of media Strings
     *
     * @throws IllegalArgumentException if the supplied data is malformed
     * @throws UnsupportedOperationException if the function is not supported
     */
    public abstract String[] parseMediaQueries(String text)
        throws IllegalArgumentException, UnsupportedOperationException;
    /**
     * Parses a single CSS-text color specification.
     *
     * @param source String containing a color specification.
     *
     * @return the color value.
     *
     * @throws IllegalArgumentException If the specification is invalid.
     * @throws UnsupportedOperationException Parser does not or refuses to
     * handle this request.
     */
    public abstract int parseColorValue(String source)
        throws IllegalArgumentException, UnsupportedOperationException;

    /**
     * Appends the unescaped form of a CSS-escaped substring to a StringBuffer.
     *
     * @param text StringBuffer to append to.
     * @param source string to unescape.
     * @param start index of source at which to start.
     * @param end index (exclusive) of source at which to stop.
     *
     * @return text with escaped substrings of source appended.
     */
	static StringBuffer unescape(StringBuffer text, String source,
        int start, int end) {
        for (char ch, ch2; start < end;) {
            if ((ch = source.charAt(start++)) != '\\') {
                text.append(ch);
            } else if (start < end) {
                if (CSSUtilities.isNewLineCharacter(ch2 = source.charAt(start++))) {
                    // Append zero characters for a newline escaped by a backslash.
                    if (ch2 == '\r' && start < end 
                        && source.charAt(start) == '\n') {
                        // CRLF newline, skip second character.
                        start++;
                    }
                } else if (CSSUtilities.isHexadecimalCharacter(ch2)) {
                    // Include the second character, already checked above
                    int beginIndex = start - 1;
                    for (; start < end
                        // Only up to six hexadecimals
                        && start < beginIndex + 6
                        // Check if next character is hexadecimal
                        && CSSUtilities.isHexadecimalCharacter(source.charAt(start));
                        start++) {
                    }
                    text.append((char) StringUtils.parseInt(source, beginIndex, start, 16));
                    // Consume another whitespace character as well
                    if (start < end 
                        && CSSUtilities.isWhitespaceCharacter(ch = source.charAt(start))) {
                        start++;
                        if (ch == '\r' && start < end 
                            && source.charAt(start) == '\n') {
                            // CRLF newline, skip second character.
                            start++;
                        }
                    }
                } else if (CSSUtilities.isNonAsciiCharacter(ch2)
                    || ch2 >= '\u0020' && ch2 <= '\u007E') {
                    // Append printable ASCII character or non-ASCII character
					text.append(ch2);
                }
            }
        }
		return text;
    }

	private static int writeInt(char[] d, int idx, int value) {
		d[idx++] = (char) (value >> 16);
		d[idx++] = (char) value;
		return idx;
	}

    /**
     * Encodes the specified CSSPropertyValue into a data blob.
     *
     * @param value Specified CSSPropertyValue to store.
     * @param data Character array to store the value in.
     * @param dataptr Current position in data.
     *
     * @return data character array holding the value.
     */
	static char[] encodeValue(CSSPropertyValue value, char[] data,
        int dataptr) {
        if (value == null) {
			return null;
		}
        final int count = value.getCount();
        if (count > 1) {
            // Compound expression, encode each subexpression.
            for (int i = 0; i < count; i++) {
                data = encodeValue(value.get(i), data, dataptr);
                dataptr = data[data.length - 1];
            }
            return data;
        }

        data = ensureFreeSpace(data, 3);
        data[dataptr++] = value.getFullType();
        switch (value.getType()) {
        case 1:
            // Store the defined value of the identifier.
            data[dataptr++] = value.getDefinedValue();
            break;
        case 2:
        case 3:
        case 4:
            // Not supported.
            throw new UnsupportedOperationException("Unimplemented");
        case 5:
            dataptr = writeInt(data, dataptr, value.getColorValue());
            break;
        case 6:
            dataptr = writeInt(data, dataptr, value.getNumberValue());
            break;
        case 7:
            // Number scaled by 1000.
            dataptr = writeInt(data, dataptr, value.getNumberValue(1000));
            break;
        default:
            throw new IllegalArgumentException();
        }
        data[data.length - 1] = (char) dataptr;
        return data;
    }

    /**
     * Copies the contents of the specified character array to a new character
     * array.
     *
     * @param data Character array to copy.
     *
     * @return A copy of the contents of the specified array, or null if data
     * is null.
     */
    static char[] copyBlob(char[] data) {
        final int length;
        if ((length = length(data)) < 0) {
            return null;
        }

        final char[] blob;
        System.arraycopy(data, 0, blob = ensureFreeSpace(null, length), 0, length);
        blob[blob.length - 1] = (char) length;
        return blob;
    }

    /**
     * Determines if specified index in a data array represents a length,
     * that is a number with a length unit or, where allowed, a unitless number.
     *
     * @param data Encoded CSS property values.
     * @param index Index in data where one expects a length start token.
     * @param allowUnitless true to accept any unitless number, false to accept
     * only a unitless 0.
     *
     * @return true if the specified index is the start of a length token.
     */
    static boolean isLengthToken(char[] data, int index, boolean allowUnitless) {
        final char category;
        if ((category = (char) (data[index] & 0x1f0)) >= 0x20
            && category < 0xa0) {
            return true;
        }
        // Unitless numbers.
        return category == 0
            && (data[index] == 6
            || data[index] == 7)
            && (allowUnitless || (data[index + 1] == 0 && data[index + 2] == 0));
    }

    /**
     * Determines if specified index in a data array represents a length or a
     * percentage.
     *
     * @param data Encoded CSS property values.
     * @param index Index in data where one expects a length start token.
     * @param allowUnitless true to accept any unitless number, false to accept
     * only a unitless 0.
     *
     * @return true if the specified index is the start of a length or
     * percentage token.
     */
    static boolean isUnitToken(char[] data, int index, boolean allowUnitless) {
        final char category;
        if ((category = (char) (data[index] & 0x1f0)) >= 0x10
            && category < 0xa0) {
            return true;
        }
        // Unitless numbers.
        return category == 0
            && (data[index] == 6
            || data[index] == 7)
            && (allowUnitless || (data[index + 1] == 0 && data[index + 2] == 0));
    }

    /**
     * Starts new data blobs and notifies the document handler of them.
     *
     * @param appredData true if a new selector blob will be created.
     * @param appredDecl true if a new declaration blob will be created.
     */
    protected final void startBlobs(boolean appredData,
        boolean appredDecl) {
        if (appredDecl) {
            declarationBlob =
                new CharacterArrayWrapper(ensureFreeSpace(null, 0));
        }
        if (appredData) {
            selectorBlob = new CharacterArrayWrapper(ensureFreeSpace(null, 0));
            this.stringIndex = new ToIntHashtable();
            this.selectorSize = 0;
        }
        _handler.dataBlobs(selectorBlob, declarationBlob);
    }

    /**
     * Stages a new selector. Staged selectors are written by flushSelectors().
     * @see #flushSelectors()
     *
     * @param selector Character array storing the selector blob.
     */
    protected final void selector(char[] selector) {
        // Find the first free slot after the last used one.
        int slot;
        for (slot = this.selectors.length; slot > 0; slot--) {
            if (this.selectors[slot - 1] != null) {
                break;
            }
        }
        // If all slots are used, grow the array by one.
        if (slot == this.selectors.length) {
            this.selectors =
                (char[][]) Array.J2SE_extend(this.selectors, 1);
        }
        this.selectors[slot] = selector;
        this.selectorSize += 1 + length(selector);
    }

    /**
     * Looks up a string in the string index of the selector blob.
     *
     * @param text Text to look up.
     * @param textIndex Offset of the string from the current end of the
     * selector data, recorded if the string is not yet indexed.
     *
     * @return Index of the string in the selector blob, or -1 if the string
     * was not indexed yet.
     */
	protected final int string(String text, int textIndex) {
        // Check if we already have this string in the index.
        int index;
        if ((index = this.stringIndex.get(text)) >= 0
            && index < 32768) {
            return index;
        } else {
            this.stringIndex.put(text, this.selectorSize + textIndex);
			this.pendingStrings.addElement(text);
            return -1;
        }
    }

    /**
     * Abandon all staged selectors and strings.
     */
	protected final void clearSelectors() {
        // Deallocate staged selectors.
        char[] selector;
        for (int slot = 0; slot < this.selectors.length
            && (selector = this.selectors[slot]) != null; slot++) {
            this.selectorSize -= 1 + length(selector);
            this.selectors[slot] = recycle(selector);
        }
        for (int i = this.pendingStrings.size() - 1; i >= 0; i--) {
            this.stringIndex.remove(this.pendingStrings.elementAt(i));
        }
		this.pendingStrings.removeAllElements();
	}

    /**
     * Appends all staged selectors to the selector blob and notifies the
     * handler of their offsets.
     *
     * @throws IllegalStateException If no selectors are staged or they are
     * too large.
     */
    protected final void flushSelectors() {
        this.pendingStrings.removeAllElements();
        int chunkCount = this.selectors.length;
        int selectorSize = 0;
        for (int i = 0; i < chunkCount; i++) {
            if (this.selectors[i] == null) {
                chunkCount = i;
                break;
            }
            selectorSize += 1 + length(this.selectors[i]);
        }
        if (chunkCount != 0 && (selectorSize & ~0xFFFF) == 0) {
            int[] selectorIndex = new int[chunkCount];
            while (true) {
                try {
                    synchronized (this.selectorBlob) {
                        // Ensure enough space is free for selectors.
                        char[] data = ensureFreeSpace(this.selectorBlob.getChars(), selectorSize);
                        int selectorPos = length(data);
                        for (int i = 0; i < chunkCount; i++) {
                            final int selectorLength = length(this.selectors[i]);
                            selectorIndex[i] = selectorPos;
                            System.arraycopy(this.selectors[i], 0,
                                data, selectorPos, selectorLength);
                            selectorPos += selectorLength;
                            // Selector terminator.
                            data[selectorPos++] = 0xFFFF;
                            this.selectors[i] = recycle(this.selectors[i]);
                        }
                        data[data.length - 1] = (char) selectorPos;
                        this.selectorBlob.setChars(data);
                    }
                } catch (IllegalArgumentException e) {
                    /*
                     * The blob is full: copy the strings referenced in the old
                     * blob into the selectors and start a new blob.
                     */
                    if (this.stringIndex.size() > 0) {
                        selectorSize = 0;
                        for (int i = this.selectors.length - 1; i >= 0; i--) {
                            char[] selector = compactSelectors(this.selectors[i]);
                            this.selectors[i] = selector;
                            selectorSize += 1 + length(selector);
                        }
                    }
                    startBlobs(true, false);
                    this.selectorSize = selectorSize;
                    continue;
                }
                // Notify handler.
                _handler.startSelector(selectorIndex);
                return;
            }
        }
        throw new IllegalStateException();
    }

    /**
     * Replaces references to strings in the selector blob by inline copies
     * of these strings.
     *
     * @param selector Selector to process, may be null.
     *
     * @return the selector with inline strings, or selector itself if it
     * references no strings.
     */
    private char[] compactSelectors(char[] selector) {
        if (selector == null) {
            return null;
        }
        char[] newSelector = null;
        int offset = 0;
        int selectorLength = length(selector);
        int i = 0;
        while (i < selectorLength) {
            switch (selector[i++]) {
            case 0x01:
            case 0x17:
            case 0x18:
            case 0x45:
                // A string parameter follows.
                break;
            case 0x03:
            case 0x10:
                i += paramLength(selector, i);
                continue;
            case 0x11:
            case 0x12:
            case 0x13:
            case 0x14:
            case 0x15:
            case 0x16:
                // Skip the first parameter, a string parameter follows.
                i += paramLength(selector, i);
                break;
            case 0x52:
            case 0x53:
            case 0x54:
            case 0x55:
                i += 4;
                continue;
            default:
                continue;
            }
            final char param = selector[i];
            final int length = param & 0x7FFF;
            if (param == length) {
                // String referenced by its index, read it from the blob chain.
                StringBuffer sb = ObjectCache.getStringBuffer();
                int subchunkOffset = length;
                char[] subchunk = selectorBlob.getChars();
                int subchunkId = -1;
                while (true) {
                    int subchunkLength = length(subchunk);
                    if (subchunkOffset < subchunkLength) {
                        final char header = subchunk[subchunkOffset++];
                        final int stringLength = header & 0x7FFF;
                        assert stringLength != header;
                        sb.append(subchunk, subchunkOffset, stringLength);
                        break;
                    }
                    // A staged selector is followed by its terminator.
                    subchunkOffset -= subchunkId < 0 ? subchunkLength : subchunkLength + 1;
                    subchunkId++;
                    if (subchunkId >= this.selectors.length) {
                        break;
                    }
                    subchunk = this.selectors[subchunkId];
                }
                // Append the unchanged part and the inline string.
                int appendedLength = sb.length();
                newSelector = ensureFreeSpace(newSelector,
                    i - offset + 1 + appendedLength);
                int position = length(newSelector);
                System.arraycopy(selector, offset,
                    newSelector, position, i - offset);
                position += i - offset;
                newSelector[position++] = (char) (0x8000 | appendedLength);
                sb.getChars(0, appendedLength, newSelector, position);
                newSelector[newSelector.length - 1] =
                    (char) (position + appendedLength);
                ObjectCache.recycle(sb);
                newSelector = newSelector;
                i++;
                offset = i;
                continue;
            }
            // Inline string, skip it.
            i += length + 1;
        }
        if (newSelector == null) {
            return selector;
        }
        // Append the part after the last inline string.
        newSelector = ensureFreeSpace(newSelector, selectorLength - offset);
        int position = length(newSelector);
        System.arraycopy(selector, offset, newSelector, position, selectorLength - offset);
        newSelector[newSelector.length - 1] = (char) (position + selectorLength - offset);
        return newSelector;
    }

    /**
     * Stages a single property/value pair in the style declaration buffer.
     *
     * @param property Property to stage.
     * @param value Value assigned to this property.
     * @param important true if the value for this property was indicated
     * important.
     */
    protected final void property(char property, char[] value,
        boolean important) {
        this.declarations.addOrReplace(property, value, important);
    }

    /**
     * Notifies the handler of a property that is not known to the parser.
     *
     * @param property Name of the property.
     * @param value Value assigned to this property.
     * @param important true if the value for this property was indicated
     * important.
     */
    protected final void unknownProperty(String property, char value[],
        boolean important) {
        _handler.unknownProperty(property, value, important);
    }

    /**
     * Writes the staged style declaration to the declaration blob, notifies
     * the handler and clears the staged declaration.
     */
    protected final void flushStyleDeclaration() {
        int count = this.declarations._size;
        if (count == 0) {
            // Trivial.
            return;
        }
        char[] properties = new char[count];
        int[] offsets = new int[count];
        boolean[] importants = new boolean[count];
        // Copy property and isImportant arrays.
        System.arraycopy(this.declarations.names, 0, properties, 0, count);
        System.arraycopy(this.declarations.important, 0, importants, 0, count);
        // Calculate size of the blob before digging in.
        int offset = 0;
        for (int i = 0; i < count; i++) {
            offset += 1 + length(this.declarations.values[i]);
        }
        if ((offset & ~0xFFFF) != 0) {
            throw new IllegalStateException();
        }
        while (true) {
            try {
                synchronized (this.declarationBlob) {
                    // Add all data to the declaration blob.
                    char[] data;
                    offset = length(data = ensureFreeSpace(this.declarationBlob.getChars(),
                        offset));
                    for (int i = 0; i < count; i++) {
                        int length = length(this.declarations.values[i]);
                        offsets[i] = offset;
                        data[offset++] = (char) length;
                        System.arraycopy(this.declarations.values[i], 0, data, offset,
                            length);
                        offset += length;
                    }
                    data[data.length - 1] = (char) offset;
                    this.declarationBlob.setChars(data);
                }
            } catch (IllegalArgumentException e) {
                // The blob is full, start a new one.
                startBlobs(false, true);
                continue;
            }
            // Notify handler.
            _handler.properties(properties, offsets, importants);
            // And rollback style declaration.
            this.declarations.rollback();
            return;
        }
    }

    /**
     * Abandon all staged changes to the style declaration buffer.
     */
	protected final void clearStyleDeclaration() {
        this.declarations.rollback();
    }

    /**
     * Releases the data blobs that were being built.
     */
    protected void endBlobs() {
        declarationBlob = null;
        selectorBlob = null;
        stringIndex = null;
    }

    /**
     * Checks whether the supplied type is a valid rgb() component type and
     * whether its units agree with those of the previous components.
     *
     * @param type the encoded type to check.
     * @param first true for the first component.
     * @param percentage whether the previous components were percentages.
     *
     * @return a boolean indicating whether the units were percentage or not.
     * @throws CSSParseException if the units were not valid.
     */
    protected static boolean checkRgbUnits(int type, boolean first,
        boolean percentage) throws CSSParseException {
        // Check type.
        final int category = type & 0x1f0;
        final int number = (type & 0xf);
        if (category == 0
            && number == 6
            || category == 0x10
            && (number == 6
            || number == 7)) {
            if (first) {
                // Record whether the number is a percentage.
                percentage = category == 0x10;
            } else {
                // If all occurrences do not match the first, fail.
                if (percentage != (category == 0x10)) {
                    throw new CSSParseException("rgb-units-mismatch");
                }
            }
            return percentage;
        } else {
            throw new CSSParseException("rgb-func-badtype");
        }
    }

    protected static int getRgbComponent(int type, int number,
        boolean isPercentage) {
        if (isPercentage) {
            number = CSSUtilities.percentToInt(number * 255);
            if ((type & 0xf) == 7) {
                number = CSSUtilities.realToInt(number);
            }
        }
        // The ranges must be from 0 to 255
        return MathUtilities.clamp(0, number, 255);
    }

    protected static int getAlpha(int type, int value)
        throws CSSParseException {
        boolean real = false;
        if (type != 6) {
            if (type == 7) {
                real = true;
            } else {
                throw new CSSParseException("alpha-val");
            }
        }
        value *= 255;
        if (real) {
            value = CSSUtilities.realToInt(value);
        }
        return MathUtilities.clamp(0, value, 255);
    }

    protected static int getHslHval(int type, int value)
        throws CSSParseException {
        if (type == 7) {
            value = CSSUtilities.realToInt(value);
            type = 6;
        }
        if (type != 6) {
            throw new CSSParseException("hsl-hval");
        }
        // Normalize to 0..359 degrees and scale to 0..255.
        if (value < 0) {
            value = (value % 360) + 360;
        } else if (value >= 360) {
            value %= 360;
        }
        return (value << 5) / 45;
    }

    /**
     * Gets the 8-bit saturation or lightness value in a HSL function.
     *
     * @param type the encoded type of the value.
     * @param value the value of the saturation or lightness.
     * @return the saturation/lightness value.
     */
    protected static int getHslSLComponent(int type, int value)
        throws CSSParseException {
        if ((type & 0x1f0) 
            != 0x10) {
            throw new CSSParseException("hsl-func-percentage");
        }
        // NOTE: we ensured that the units are percentage above
        if ((type & 0xf) 
            == 7) {
            value = CSSUtilities.realToInt(value);
        } else if ((type & 0xf) 
            != 6) {
            throw new CSSParseException("hsl-func-type");
        }
        return CSSUtilities.percentToInt(255 * MathUtilities.clamp(0,
            value, 100));
    }

    // The hue is scaled to 0..255 here.
    private static int hueToComponent(int m1, int m2, int h) {
        if (h < 0) {
            h += 255;
        } else if (h > 255) {
            h -= 255;
        }
        int result;
        if (h * 6 < 0xFF) {
            result = m1 + (((m2 - m1) * h * 6) / 0xFF);
        } else if ((h << 1) < 0xFF) {
            result = m2;
        } else if (h * 3 < 510) {
            result = m1 + (((m2 - m1) * (0xAA - h) * 6) / 0xFF);
        } else {
            result = m1;
        }
        return MathUtilities.clamp(0, result, 255);
    }

    /**
     * Converts a HSL value to an integer RGB value
     *
     * @param h the h value
     * @param s the saturation value
     * @param l the lightness value
     * @return the RGB value
     */
    protected static int getHsl(int h, int s, int l) {
        final int m2;
        if (l <= 0x80) {
            m2 = (l * (s + 0xFF)) / 0xFF;
        } else {
            m2 = l + s - (l * s) / 0xFF;
        }

        final int m1 = (l << 1) - m2;
        return hueToComponent(m1, m2, h + 0x55) << 16
            | hueToComponent(m1, m2, h) << 8
            | hueToComponent(m1, m2, h - 0x55);
	}

    //
    // Utility functions for character arrays.
    //

    protected char[] appendChar(char[] selector, char c) {
        char[] retval;
        int length = length(retval = ensureFreeSpace(selector, 1));
        retval[length++] = c;
        retval[retval.length - 1] = (char) length;
        return retval;
    }

    protected char[] appendNumber(char[] selector, char type,
        int number) {
        char[] retval;
        int length = length(retval = ensureFreeSpace(selector, 3));
        retval[length++] = type;
        retval[length++] = (char) (number >> 16);
        retval[length++] = (char) number;
        retval[retval.length - 1] = (char) length;
        return retval;
    }

    /**
     * Returns the length of the encoded parameter at specified index.
     * A parameter with the high bit set is an inline string of the length in
     * the low 15 bits; otherwise it is a single index.
     *
     * @param param Array.
     * @param index Index at which the length indicator is stored.
     *
     * @return the number of slots occupied by this parameter.
     */
	public static int paramLength(char[] param, int index) {
        final char idx;
        final int length;
        length = (idx = param[index]) & 0x7FFF;
        return 1 + (idx != length ? length : 0);
    }

    /**
     * Returns the HTML tag stored at specified index. The tag is either
     * stored inline or is an index into a lookup table of tags.
     *
     * @param param Array containing the parameter.
     * @param index Index in the array that stores the tag.
     * @param uppercase true for uppercase versions of the string.
     *
     * @return the tag.
     */
	public static String readTag(char[] param, int index, boolean uppercase) {
        final char idx;
        final int length;
        if ((idx = param[index]) != (length = idx & 0x7FFF)) {
            return new String(param, index + 1, length);
        } else if (uppercase) {
            return Strings.TAGS.get(idx);
        } else {
            return Strings.TAGSLC.get(idx);
        }
    }

    /**
     * Returns the HTML attribute name stored at specified index. The name is
     * either stored inline or is an index into a lookup table of lowercase
     * attribute names.
     *
     * @param param Array containing the parameter.
     * @param index Index in the array that stores the attribute name.
     *
     * @return the attribute name.
     */
	public static String readAttribute(char[] param, int index) {
        final char idx;
        final int length;
        if ((idx = param[index]) != (length = idx & 0x7FFF)) {
            return new String(param, index + 1, length);
        } else {
            return Strings.ATTRIBUTESLC.get(idx);
        }
    }

    /**
     * Returns the character string stored at specified index. The string is
     * either stored inline or the index refers to the position of the string
     * in the same array.
     *
     * @param param Array containing the string.
     * @param index Index in the array that stores the param.
     *
     * @return the character string.
     */
    public static String readString(char[] param, int index) {
        final char idx;
        int length;
        if ((idx = param[index]) == (length = idx & 0x7FFF)) {
            index = length;
            final char header = param[index];
            length = header & 0x7FFF;
            assert header != length;
        }
        return new String(param, index + 1, length);
    }

    public static int stringLength(char[] param, int index) {
        final char idx;
        int length;
        if ((idx = param[index]) == (length = idx & 0x7FFF)) {
            final char header = param[length];
            length = header & 0x7FFF;
            assert header != length;
        }
        return length;
    }

    /**
     * Matches a string's contents against the character string stored at
     * specified index in a positional array.
     *
     * @param value String to match against.
     * @param param Array containing the character string.
     * @param index Index in the string array that stores the matched
     * character string.
     * @param caseSensitive true to match case sensitive.
     *
     * @return true if the contents match exactly, false otherwise.
     */
	public static boolean stringEquals(String value, char[] param, int index,
        boolean caseSensitive) {
        final char idx;
        int length;
        if ((idx = param[index]) == (length = idx & 0x7FFF)) {
            index = length;
            final char header = param[index];
            length = header & 0x7FFF;
            assert header != length;
        }
        return length == value.length()
            && StringUtils.regionMatches(value, 0, param, index + 1, length,
                !caseSensitive);
    }

    /**
     * Matches a string's contents against the character string stored
     * at specified index in a positional array.
     *
     * @param match Selector type describing the match.
     * @param value String to match against.
     * @param param Array containing the character string.
     * @param index Index in the string array that stores the matched
     * character string.
     * @param caseSensitive true to match case sensitive.
     *
     * @return true if the contents match, false otherwise.
     * @throws IllegalArgumentException The supplied match selector is not
     * a valid attribute selector.
     */
    public static boolean attributeSelectorMatches(char match, String value,
        char[] param, int index, boolean caseSensitive) {
        final char idx;
        int length;
        if ((idx = param[index]) == (length = idx & 0x7FFF)) {
            index = length;
            final char header = param[index];
            length = header & 0x7FFF;
            assert header != length;
        }

        final boolean lengthZero = (length == 0);
        // Check relation
        switch (match) {
        case 0x11:
            // Exact match.
            return length == value.length()
                && StringUtils.regionMatches(value, 0, param,
                    index + 1, length, !caseSensitive);
        case 0x12:
            // Match one of the whitespace separated words of the value.
            return !lengthZero
                && StringUtils.hasHTMLAttributeToken(value, param,
                    index + 1, length, !caseSensitive);
        case 0x13:
            // Exact match or a prefix immediately followed by a '-'.
            return value.length() >= length
                && StringUtils.regionMatches(value, 0, param, index + 1,
                    length, !caseSensitive)
                && (value.length() == length
                || value.charAt(length) == '-');
        case 0x14:
            return !lengthZero
                && StringUtils.startsWith(value, param, index + 1,
                    length, !caseSensitive);
        case 0x15:
            return !lengthZero
                && StringUtils.endsWith(value, param, index + 1, length,
                    !caseSensitive);
        case 0x16:
            return !lengthZero
                && StringUtils.contains(value, param, index + 1, length,
                    !caseSensitive);
        default:
            throw new IllegalArgumentException();
        }
    }

    /**
     * Calculates a case insensitive hash code from the string stored at
     * specified index in a positional array.
     *
     * @param param Array containing the character string.
     * @param index Index in the string array that stores the hashed
     * character string.
     *
     * @return the hash code.
     */
     public static int hashCodeIgnoreCase(char[] param, int index) {
        final char idx;
        int length;
        if ((idx = param[index++]) == (length = idx & 0x7FFF)) {
            index = length;
            final char header = param[index++];
            length = header & 0x7FFF;
            assert header != length;
        }
        return StringUtils.hashCode(param, index, index + length, true);
     }

    //
    // Utility functions for character blobs inside an array.
    //

    /**
     * Returns the length of the data in a blob array, stored in its last
     * element. This is also the index of any new data to be filled in.
     *
     * @param data Character blob, possibly null.
     *
     * @return the length, or -1 if data is null.
     */
    public static int length(char[] data) {
        return data == null? -1: data[data.length - 1];
    }

    /**
     * Makes sure that the specified number of free characters is available
     * at the end of the specified character blob. A null blob is taken from
     * the cache of recycled buffers or newly allocated.
     *
     * @param data Character blob to extend the free space of, may be null.
     * @param size Number of free characters that have to be existing.
     *
     * @return the blob with enough free space.
     *
     * @throws IllegalArgumentException If the blob would grow beyond 0xFFFF
     * characters.
     */
    public static char[] ensureFreeSpace(char[] data, int size)
        throws IllegalArgumentException {
        int length;
        if (data == null) {
            if (((length = size + 1) & ~0xFFFF) != 0) {
                throw new IllegalArgumentException();
            }
            synchronized (SENTINEL_A) {
                final char[][] chunks = recycledBuffers;
                char[] chunkData;
                for (int chunkId = chunks.length - 1; chunkId >= 0; chunkId--) {
                    // Anything free?
                    if ((chunkData = chunks[chunkId]) != null
                        && chunkData.length >= length) {
                        chunkData[chunkData.length - 1] = 0;
                        chunks[chunkId] = null;
                        return chunkData;
                    }
                }
            }
            // Allocate a new array, set length to 0.
            (data = new char[length])[size] = 0;
        } else {
            char maxSize;
            if (((length = (maxSize = data[data.length - 1]) + size + 1) & ~0xFFFF) != 0) {
                throw new IllegalArgumentException();
            }
            // If free space is insufficient, expand blob size.
            if ((length -= data.length) > 0) {
                (data = Array.J2SE_extend(data, length))[data.length - 1] = maxSize;
            }
        }
        return data;
    }

    /**
     * Puts a character blob into the cache of recycled buffers.
     *
     * @param optimalChars Char buffer to recycle, may be null.
     *
     * @return null for convenience.
     */
    public static char[] recycle(char[] optimalChars) {
        if (optimalChars == null || optimalChars == SENTINEL_A
            || optimalChars == SENTINEL_B) {
            // Ignore null or sentinel arrays.
            return null;
        } else {
            synchronized (SENTINEL_A) {
                int i = recycledBuffers.length - 1;
                // Try to find an empty slot in the cache.
                while (i >= 0) {
                    if (recycledBuffers[i] == null) {
                        recycledBuffers[i] = optimalChars;
                        return null;
                    }
                    --i;
                }
                // Grow the cache.
                char[][] newCachedBuffers =
                    (char[][]) Array.J2SE_extend(
                        recycledBuffers, 1);
                newCachedBuffers[newCachedBuffers.length - 1] = optimalChars;
                recycledBuffers = newCachedBuffers;
                return null;
            }
        }
    }

    /**
     * Returns the text form of encoded property values.
     *
     * @param optimalChars Character buffer from which one wants to read.
     * @param offset Index at which to start reading.
     * @param length Number of characters to read.
     *
     * @return the text of the property values.
     */
    public static String getPropertyString(char[] optimalChars,
        int offset, int length) {
        StringBuffer propertyString = ObjectCache.getStringBuffer();
        try {
            getPropertyString(optimalChars, offset,
                length, propertyString);
            return propertyString.toString();
        } finally {
            ObjectCache.recycle(propertyString);
        }
    }

    public static int getPropertyString(char[] optimalChars,
        int startIndex, int length, StringBuffer propertyString) {
        final int end = startIndex + length;
        while (startIndex < end) {
            final char type = optimalChars[startIndex++];
            boolean real = false;
            int value;
            switch (type & 0xf) {
            case 1:
                propertyString.append(
                    CSSUtilities.resolveStyleValue(
                    optimalChars[startIndex++]));
                break;
            case 2:
                propertyString.append('\'').append(
                    readString(optimalChars, startIndex)).append('\'');
                startIndex += paramLength(optimalChars, startIndex);
                break;
            case 3:
                propertyString.append("url(").append(
                    readString(optimalChars, startIndex)).append(')');
                startIndex += paramLength(optimalChars, startIndex);
                break;
            case 4:
                propertyString.append(
                    readString(optimalChars, startIndex)).append('(');
                int subStartIndex = startIndex
                    + paramLength(optimalChars, startIndex);
                startIndex = getPropertyString(optimalChars, subStartIndex,
                    end - subStartIndex, propertyString);
                propertyString.append(')');
                break;
            case 5:
                value = optimalChars[startIndex++] << 16
                    | optimalChars[startIndex++];
                CSSUtilities.serializeColor(value, propertyString);
                break;
            case 7:
                real = true;
                // Fall through to next case.
            case 6:
                value = optimalChars[startIndex++] << 16
                    | optimalChars[startIndex++];
                if (value < 0) {
                    // Append - sign
                    propertyString.append('-');
                    value = -value;
                }
                if (real && value > 0) {
                    // Value is scaled by 1000.
                    int fractionDigits = 1000;
                    while (value > 0) {
                        propertyString.append(
                            value / fractionDigits);
                        value %= fractionDigits;
                        if (fractionDigits == 1000) {
                            // Now put in the . separator.
                            propertyString.append('.');
                        }
                        fractionDigits /= 10;
                    }
                } else {
                    // Decimal representation.
                    propertyString.append(value);
                }
                switch (type & 0x1f0) {
                case 16:
                    propertyString.append('%');
                    break;
                case 32:
                    propertyString.append("em");
                    break;
                case 48:
                    propertyString.append("ex");
                    break;
                case 64:
                    propertyString.append("px");
                    break;
                case 80:
                    propertyString.append("in");
                    break;
                case 96:
                    propertyString.append("cm");
                    break;
                case 112:
                    propertyString.append("mm");
                    break;
                case 128:
                    propertyString.append("pt");
                    break;
                case 144:
                    propertyString.append("pc");
                    break;
                case 160:
                    propertyString.append("deg");
                    break;
                case 176:
                    propertyString.append("grad");
                    break;
                case 192:
                    propertyString.append("rad");
                    break;
                case 208:
                    propertyString.append("ms");
                    break;
                case 224:
                    propertyString.append("s");
                    break;
                case 240:
                    propertyString.append("hz");
                    break;
                case 256:
                    propertyString.append("khz");
                    break;
                default:
                    break;
                }
                break;
            case 8:
                propertyString.append('/');
                break;
            case 9:
                // Replace the preceding space.
                propertyString.setCharAt(
                    propertyString.length() - 1, ',');
                break;
            case 10:
                // End of function.
                return startIndex;
            default:
                break;
            }
            if (startIndex < end) {
                propertyString.append(' ');
            }
        }
        return startIndex;
    }

}
