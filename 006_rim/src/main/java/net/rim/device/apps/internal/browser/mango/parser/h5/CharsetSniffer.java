package net.rim.device.apps.internal.browser.mango.parser.h5;

import java.io.IOException;
import java.io.InputStream;

import net.rim.device.api.util.StringCaseInsensitiveHashtable;
import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.platform.StringUtils;

/**
 * The Class CharsetSniffer.
 */
class CharsetSniffer {

    /** The Constant CHARSET_ALIASES. */
    private static final StringCaseInsensitiveHashtable CHARSET_ALIASES;
    static  {
        // Keys are names with whitespace and punctuation already stripped by normalize, looked up
        // case-insensitively. For example, "ISO-8859-1" becomes "ISO88591", which finds the
        // "iso88591" entry.
        CHARSET_ALIASES = new StringCaseInsensitiveHashtable();
        CHARSET_ALIASES.put("euckr",  Strings.CHARSET_WIN949);
        CHARSET_ALIASES.put("gb2312", Strings.CHARSET_GBK);
        CHARSET_ALIASES.put("gb231280", Strings.CHARSET_GBK);
        CHARSET_ALIASES.put("iso88591", Strings.CHARSET_WIN1252);
        CHARSET_ALIASES.put("iso88599",  Strings.CHARSET_WIN1254);
        CHARSET_ALIASES.put("iso885911", Strings.CHARSET_WIN874);
        CHARSET_ALIASES.put("ksc56011987",  Strings.CHARSET_WIN949);
        CHARSET_ALIASES.put("tis620", Strings.CHARSET_WIN874);
        CHARSET_ALIASES.put("usascii", Strings.CHARSET_WIN1252);
        CHARSET_ALIASES.put("xxbig5",  Strings.CHARSET_BIG5);
    }

    /** The input. */
    private final InputStream input;

    /** The helper. */
    private final EncodingHelper helper;

    /** The bytes read. */
    private int bytesRead;

    /** The name buffer. */
    private StringBuffer nameBuffer;

    /** The value buffer. */
    private StringBuffer valueBuffer;

    /**
     * Instantiates a new encoding sniffer.
     * @param input the input
     * @param helper the helper
     */
    CharsetSniffer(InputStream input, EncodingHelper helper) {
        this.input = input;
        this.helper = helper;
        this.nameBuffer = new StringBuffer();
        this.valueBuffer = new StringBuffer();
    }

    /**
     * Checks if is ascii letter.
     * @param value the value
     * @return true, if is ascii letter
     */
    private static boolean isAsciiLetter(int value) {
        return (value >= 65 && value <= 90) ||
                (value >= 97 && value <= 122);
    }

    /**
     * Read byte.
     * @return the int
     * @throws IOException Signals that an I/O exception has occurred.
     */
    private int readByte() throws IOException {
        int value;
        // The cap keeps every read inside the 5 * 1024 byte mark set in sniffEncoding, so
        // input.reset() stays valid. After the cap every call returns -1, so all scanning loops
        // end. The count includes the read that returns end of stream.
        if (this.bytesRead >= 5120) {
            // only read up to first 5K
            return -1;
        }
        this.bytesRead++;
        value = input.read();
        return value;
    }

    /**
     * Checks if is whitespace.
     * @param value the value
     * @return true, if is whitespace
     */
    private static boolean isWhitespace(int value) {
        switch (value) {
            // Space, tab, LF, CR and FF.
            case 32:
            case 9:
            case 10:
            case 13:
            case 12:
                return true;
            default:
                return false;
        }
    }

    /**
     * Skip whitespace.
     * @param value the value
     * @return the int
     * @throws IOException Signals that an I/O exception has occurred.
     */
    private int skipWhitespace(int value) throws IOException {
        while (value != -1) {
            if (isWhitespace(value)) {
                value = readByte();
            } else {
                break;
            }
        }
        return value;
    }

    /**
     * Read attribute value.
     * @param value the value
     * @return the int
     * @throws IOException Signals that an I/O exception has occurred.
     */
    private int readAttributeValue(int value) throws IOException {
        int quote;
        // '>' closes the tag with an empty value and is handed back to the caller.
        if (value == 62) {
            return value;
        } else if (value == '\'' || value == '\"') {
            // read value within quotes
            for (quote = value, value = readByte(); value != -1;) {
                // The closing quote is consumed and the byte after it is returned. An unclosed
                // quote runs to end of input or the 5K cap.
                if (value == quote) {
                    value = readByte();
                    break;
                } else {
                    valueBuffer.append((char)value);
                    value = readByte();
                }
            }
            return value;
        } else {
            // read value till whitespace
            while (value != -1) {
                // The first byte is always taken. The whitespace or '>' that ends the value is
                // returned unconsumed.
                valueBuffer.append((char)value);
                value = readByte();
                if (isWhitespace(value) || value == '>') {
                    break;
                }
            }
            return value;
        }
    }

    /**
     * Returns the charset value from "CONTENT" attribute.
     * @param attrValue Attribute value (normalized to lower-case)
     * @return Charset name
     */
    private String extractCharsetName(String attrValue) {
        if (attrValue == null) {
            return null;
        }
        
        // Lower-casing lets "Charset" or "CHARSET" match, so the returned name is always lower
        // case. Only the first "charset" occurrence is examined.
        attrValue = StringUtils.lowerCase(attrValue);
        int valueLen;
        int index = attrValue.indexOf("charset");
        if (index < 0) {
            return null;
        }
        
        // Skips the 7 chars of "charset" and any whitespace. For "text/html; charset = 'utf-8'"
        // the result is "utf-8", and for "text/html;charset=utf-8;x" it is also "utf-8". No '=' or
        // an unclosed quote yields null.
        for (index += 7, valueLen = attrValue.length(); 
            index < valueLen && isWhitespace(attrValue.charAt(index)); 
            index++);
        if (index < valueLen && attrValue.charAt(index) == '=') {
            char quote;
            int end;
            for (index++; index < valueLen && isWhitespace(attrValue.charAt(index)); index++);
            // "charset=" followed only by whitespace yields null.
            if (index >= valueLen) return null;
            if ((quote = attrValue.charAt(index)) != '\'' && quote != '\"') {
                // unquoted value ends at whitespace or ';'
                for (end = index; end < valueLen && !isWhitespace(attrValue.charAt(end))
                        && attrValue.charAt(end) != ';'; end++);
            } else {
                index++;
                if ((end = attrValue.indexOf(quote, index)) < 0) {
                    return null;
                }
            }
            return attrValue.substring(index, end);
        }
        return null;
    }

    /**
     * Parse attributes.
     * @param value the value
     * @param sniffCharset true to extract CHARSET attribute information
     * @return the int
     * @throws IOException Signals that an I/O exception has occurred.
     */
    private int parseAttributes(int value, boolean sniffCharset) throws IOException {
        // Returns '>' or -1, after reading attributes up to the end of the tag.
        for (;;) {
            if (value == -1) {
                break;
            }
            value = skipWhitespace(value);
            if (value == -1 || value == '>') {
                // end of tag or document
                break;
            }
            // parse attribute name
            nameBuffer.setLength(0);
            valueBuffer.setLength(0);
            while (value != -1) {
                if ((value == '/') || (value == '>')) {
                    // single-tag
                    value = 0;
                    break;
                }
                if (isWhitespace(value)) {
                    // whitespace after attribute name
                    value = 1;
                    break;
                }
                if ((value == '=') && (nameBuffer.length() > 0)) {
                    // attribute value follows
                    value = 2;
                    break;
                }
                // appending to the name
                nameBuffer.append((char)value);
                value = readByte();
            }
            assert (value >= -1) && (value < 3);
            switch (value) {
                // single-tag
                case 0: return '>';
                // value is not next
                case 1: value = skipWhitespace(' ');
                        if (value != '=') {
                            break;
                        }
                // Case 1 falls through here when '=' follows the whitespace.
                case 2: value = readByte();
                        value = skipWhitespace(value);
                        value = readAttributeValue(value);
                        
                        if (sniffCharset) {
                            // see if name is CHARSET
                            boolean applied = false;
                            int attrIndex;
                            String charset = null;
                            
                            attrIndex = Strings.getAttributeIndex(this.nameBuffer.toString(), false);
                            
                            // The index-110 value is searched for a "charset=" part, while the
                            // index-97 value is taken verbatim as the name.
                            if (attrIndex == 110) {
                                charset = extractCharsetName(valueBuffer.toString());
                            } else if (attrIndex == 97) {
                                charset = valueBuffer.toString();
                            }
                            if (charset != null) {
                                // normalize UTF-16 to UTF-8
                                if (Strings.CHARSET_UTF16.equalsIgnoreCase(charset) ||
                                    Strings.CHARSET_UTF16LE.equalsIgnoreCase(charset) ||
                                    Strings.CHARSET_UTF16BE.equalsIgnoreCase(charset)) {
                                    // Any UTF-16 variant is replaced by UTF-8 before it is
                                    // applied.
                                    charset = Strings.CHARSET_UTF8;
                                }
                                // On success, -1 is returned so that sniffEncoding's loop ends at
                                // once.
                                applied = helper.setCharset(4, normalize(charset));
                            }
                            if (applied) {
                                // meta-charset applied; stop parsing
                                // charset sniffing immediately
                                return -1;
                            }
                        }
                        break;
                default:
            }
        }
        return value;
    }

    /**
     * Normalize the charset name by removing whitespace and punctuation and
     * looking up a known alias.
     * @param charset original charset name (e.g. ISO-8859-1)
     * @return remapped charset if known and supported; original otherwise
     */
    private static String normalize(String charset) {
        StringBuffer valueBuf = ObjectCache.getStringBuffer();
        try {
            String normalized;
            // remove whitespace and ASCII punctuation
            int valueLen = charset.length();
            int start = 0;
            for (int i = 0; i < valueLen; i++) {
                char ch = charset.charAt(i);
                // Matches TAB through CR, space and the ASCII punctuation ranges; digits, letters,
                // other controls and non-ASCII chars are kept. Each match ends a run copied into
                // valueBuf. When nothing matched, start is still 0 and charset is used unchanged.
                if (ch >= '\t' && (ch <= '\r' || ch >= ' ')
                        && (ch <= '/' || ch >= ':')
                        && (ch <= '@' || ch >= '[')
                        && (ch <= '`' || ch >= '{')
                        && ch <= '~') {
                    start = StringUtils.appendSubstring(valueBuf, charset, start, i);
                }
            }
            if (start == 0) {
                normalized = charset;
            } else {
                StringUtils.appendSubstring(valueBuf, charset, start, valueLen);
                normalized = valueBuf.toString();
            }
            // An alias is used only when it exists and the platform supports it. Otherwise the
            // caller's original, unstripped name is returned, so "UTF-8" stays "UTF-8".
            if ((normalized = (String) CHARSET_ALIASES.get(normalized)) != null &&
                EncodingHelper.isCharsetSupported(normalized)) {
                return normalized;
            }
            return charset;
        } finally {
            ObjectCache.recycle(valueBuf);
        }
    }

    /**
     * Applies the charset declared by the CHARSET or CONTENT attribute of a
     * META tag.
     * @param meta Attributes of the meta tag
     */
    final void sniffMetaCharset(AttributeList meta) {
        String charset;

        // Once source 3 holds a charset, later meta tags are ignored.
        if (helper.getCharset(3) != null) {
            return;
        }
        // The index-97 value is tried first. Index 110 is read only when it is absent or
        // applyCharset returned false, and it may then overwrite the source 3 value set here.
        if ((charset = meta.getValue(97)) != null &&
             applyCharset(normalize(charset))) {
            return;
        }
        if ((charset = extractCharsetName(meta.getValue(110))) != null) {
            applyCharset(normalize(charset));
        }
    }

    /**
     * Apply charset.
     *
     * @param charset the charset
     * @return true, if successful
     */
    private boolean applyCharset(String charset) {
        // Returns true only when the meta charset equals the one already applied as source 4, and
        // re-applying it as source 3 succeeds. Otherwise it still records source 3 but returns
        // false.
        String currentCharset;
        // check the charset already set from source 4
        if ((currentCharset = helper.getCharset(4)) != null &&
            currentCharset.equalsIgnoreCase(charset)) {
            // same charset; reconfigure charset immediately
            if (!helper.setCharset(3, charset)) {
                assert(false);
                return false;
            }
            return true;
        }
        helper.setCharset(3, charset);
        return false;
    }

    /**
     * Sniff encoding.
     * @throws IOException for I/O failure
     */
    final void sniffEncoding() throws IOException {
        // sniffing needs to rewind the stream
        if (!input.markSupported()) {
            // Without mark/reset the stream cannot be rewound, so no sniffing is done.
            assert(false);
            return;
        }
        // normalize all existing charsets
        int meta;
        boolean metaReliable = false;
        // Normalizes the charsets of sources 0 through 8. A charset from source 0 or 1 makes the
        // byte scan below unnecessary.
        for (meta = 0; meta < 9; meta++) {
            String charset;
            if ((charset = helper.getCharset(meta)) != null) {
                switch (meta) {
                    // charsets from sources 0 and 1 are reliable
                    case 0:
                    case 1:
                        metaReliable = true;
                        break;
                    default:
                }
                helper.setCharset(meta, normalize(charset));
            }
        }
        // skip aggressive and expensive character sniffing for reliable text
        if (metaReliable) {
            return;
        }
        // mark the 5K sniffing window
        input.mark(5 * 1024);
        // The mark limit equals the readByte cap, so reset in finally can always rewind.
        try {
            for (int value = readByte(); value != -1;) {
                if (value != '<') {
                    value = readByte();
                    continue;
                }
                // "<!--" starts a comment. Any other "<!" form is skipped up to '>'.
                if ((value = readByte()) == '!') {
                    // look for end of comment
                    if (((value = readByte()) == '-') &&
                        ((value = readByte()) == '-')) {
                        // comment
                        for (int dashes = 2;;) {
                            // The comment ends at a '>' preceded by at least two dashes. dashes
                            // starts at 2, so "<!-->" also closes it.
                            value = readByte();
                            if ((value == '>') && (dashes >= 2)) {
                                value = readByte();
                                break;
                            }
                            if (value == '-') {
                                dashes++;
                            } else {
                                dashes = 0;
                            }
                            if (value == -1) {
                                break;
                            }
                        }
                        continue;
                    }
                    // look for end of tag
                    for (;;) {
                        // value may already be '>' from the dash checks, as in "<!->".
                        if ((value == '>') || (value == -1)) {
                            break;
                        }
                        value = readByte();
                    }
                    continue;
                }
                if (value == '?') {
                    // look for end of tag
                    for (;;) {
                        if ((value == '>') || (value == -1)) {
                            break;
                        }
                        value = readByte();
                    }
                    continue;
                }
                // OR-ing with 0x20 folds ASCII upper case into lower case, so this matches "meta"
                // in any case, followed by whitespace or '/'. On a mismatch, the mismatched byte
                // falls through to the generic attribute skip below.
                if ((value | 0x20) == 109) {
                    if ((((value = readByte()) | 0x20) == 101)
                            && (((value = readByte()) | 0x20) == 116)
                            && (((value = readByte()) | 0x20) == 97)
                            && ((isWhitespace(value = readByte())) || value == 47)) {
                        value = parseAttributes(value, true);
                        assert(value == '>' || value == -1);
                        continue;
                    }
                } else {
                    // "</" not followed by a letter is skipped to '>'.
                    if (value == '/') {
                        if (!isAsciiLetter(value = readByte())) {
                            for (;;) {
                                if ((value == '>') || (value == -1)) {
                                    break;
                                }
                                value = readByte();
                            }
                            continue;
                        }
                    }
                    // only tags starting with a letter are parsed
                    if (!isAsciiLetter(value)) {
                        // value is not consumed, so a byte such as a second '<' is examined again.
                        // For example, "<<meta" is still found.
                        continue;
                    }
                    // skip the tag name
                    for (;;) {
                        value = readByte();
                        if ((value == -1) || (value == '>') || isWhitespace(value)) {
                            break;
                        }
                    }
                    if (value == -1) {
                        continue;
                    }
                }
                // Attributes of other tags are still parsed so that a '>' inside a quoted value
                // does not end the tag early.
                value = parseAttributes(value, false);
                assert(value == '>' || value == -1);
            }
        } finally {
            // The rewind also runs on IOException, so the parser always starts from the marked
            // position.
            input.reset();
        }
    }
}
