package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;

/**
 * The CSS 2.1 lexer. Each call of {@link #nextToken()} reads one token from the source and returns
 * its code, the token's position in {@link CSSTokens#tokenNames}. Every at-keyword is returned as
 * 15 (the parser compares the name itself), and units, percentages and plain numbers get their
 * own codes.
 *
 * The token's text lies between {@link #getStartIndex()} and {@link #getEndIndex()} in the source.
 * That range holds only the token's value: the name of an identifier, function, hash or
 * at-keyword (without '(', '#' or '@'), the contents of a string or url() without quotes, and the
 * number of a dimension or percentage without its unit. {@link #hasEscapes()} tells whether that
 * text still holds backslash escapes.
 */
final class CSSTokenizer {
    // Units in the order of their token codes 17 to 31, then dpi (62) and dpcm (63).
    private static final String[] UNITS = { "em", "ex", "px", "cm", "mm", "in", "pt", "pc", "deg", "rad", "grad",
            "ms", "s", "hz", "khz" };

    private final String source;

    private final int length;

    private int position;

    private int tokenType = -1;

    private int startIndex;

    private int endIndex;

    private boolean escapes;

    private int decimalPointIndex = -1;

    CSSTokenizer(String source) {
        this.source = source == null ? "" : source;
        this.length = this.source.length();
    }

    String getSource() {
        return source;
    }

    int getStartIndex() {
        return startIndex;
    }

    int getEndIndex() {
        return endIndex;
    }

    /**
     * The source index just past the current token.
     */
    int getPosition() {
        return position;
    }

    boolean hasEscapes() {
        return escapes;
    }

    /**
     * The source index of the decimal point of the current number, or -1 when it has none.
     */
    int getDecimalPointIndex() {
        return decimalPointIndex;
    }

    /**
     * True when the current identifier or '*' is a namespace prefix, that is when '|' follows it
     * directly (and does not start '|=').
     */
    boolean isNamespacePrefix() {
        if (tokenType != 8 && tokenType != 53) {
            return false;
        }
        return position < length && source.charAt(position) == '|'
                && (position + 1 >= length || source.charAt(position + 1) != '=');
    }

    /**
     * The value of the current number. A real (isReal true) is given in thousandths, rounded: 1.25
     * gives 1250. Otherwise the integer part is given, and decimalIndex is ignored. Values beyond
     * the int range are clamped.
     */
    int parseNumber(int decimalIndex, boolean isReal) {
        int end = endIndex;
        int intEnd = decimalIndex >= startIndex && decimalIndex < end ? decimalIndex : end;
        long value = 0;
        for (int i = startIndex; i < intEnd; i++) {
            value = value * 10 + (source.charAt(i) - '0');
            if (value > Integer.MAX_VALUE) {
                return Integer.MAX_VALUE;
            }
        }
        if (!isReal) {
            return (int) value;
        }
        long fraction = 0;
        int digits = 0;
        for (int i = intEnd + 1; i < end && digits < 4; i++, digits++) {
            fraction = fraction * 10 + (source.charAt(i) - '0');
        }
        for (; digits < 4; digits++) {
            fraction *= 10;
        }
        // fraction now holds ten-thousandths; round it to thousandths.
        value = value * 1000 + (fraction + 5) / 10;
        return value > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) value;
    }

    /**
     * Reads the next token and returns its code; 0 at the end of the source, again on every later
     * call. A character that starts no token is skipped and reported as a CSSParseException, so
     * that the next call goes on after it.
     */
    int nextToken() throws CSSParseException {
        escapes = false;
        decimalPointIndex = -1;
        int start = position;
        startIndex = start;
        if (start >= length) {
            endIndex = start;
            return tokenType = 0;
        }
        char ch = source.charAt(start);
        int type;
        switch (ch) {
            case ' ':
            case '\t':
            case '\n':
            case '\r':
            case '\f':
                position = skipWhitespace(start);
                type = 1;
                break;
            case '/':
                if (charAt(start + 1) == '*') {
                    int close = source.indexOf("*/", start + 2);
                    position = close < 0 ? length : close + 2;
                    type = 2;
                } else {
                    position = start + 1;
                    type = 48;
                }
                break;
            case '<':
                if (source.startsWith("<!--", start)) {
                    position = start + 4;
                    type = 3;
                    break;
                }
                throw invalid(start + 1);
            case '"':
            case '\'':
                return tokenType = readString(start);
            case '#':
                position = readName(start + 1);
                if (position == start + 1) {
                    throw invalid(start + 1);
                }
                startIndex = start + 1;
                endIndex = position;
                return tokenType = 9;
            case '@':
                if (!startsIdentifier(start + 1)) {
                    throw invalid(start + 1);
                }
                position = readName(start + 1);
                startIndex = start + 1;
                endIndex = position;
                return tokenType = 15;
            case '!':
                type = readImportant(start);
                break;
            case '~':
                type = pair(start, '=', 5, 60);
                break;
            case '|':
                type = pair(start, '=', 6, 59);
                break;
            case '^':
            case '$':
                if (charAt(start + 1) != '=') {
                    throw invalid(start + 1);
                }
                position = start + 2;
                type = ch == '^' ? 55 : 56;
                break;
            case '*':
                type = pair(start, '=', 57, 53);
                break;
            case ':':
                type = pair(start, ':', 61, 47);
                break;
            case ';':
                position = start + 1;
                type = 39;
                break;
            case '{':
                position = start + 1;
                type = 40;
                break;
            case '}':
                position = start + 1;
                type = 41;
                break;
            case '(':
                position = start + 1;
                type = 42;
                break;
            case ')':
                position = start + 1;
                type = 43;
                break;
            case '[':
                position = start + 1;
                type = 44;
                break;
            case ']':
                position = start + 1;
                type = 45;
                break;
            case ',':
                position = start + 1;
                type = 46;
                break;
            case '+':
                position = start + 1;
                type = 49;
                break;
            case '>':
                position = start + 1;
                type = 50;
                break;
            case '=':
                position = start + 1;
                type = 54;
                break;
            case '.':
                if (CSSUtilities.isNumberCharacter(charAt(start + 1))) {
                    return tokenType = readNumber(start);
                }
                position = start + 1;
                type = 52;
                break;
            case '-':
                if (source.startsWith("-->", start)) {
                    position = start + 3;
                    type = 4;
                    break;
                }
                if (startsIdentifier(start)) {
                    return tokenType = readIdentifier(start);
                }
                position = start + 1;
                type = 51;
                break;
            default:
                if (CSSUtilities.isNumberCharacter(ch)) {
                    return tokenType = readNumber(start);
                }
                if ((ch == 'u' || ch == 'U') && charAt(start + 1) == '+'
                        && (CSSUtilities.isHexadecimalCharacter(charAt(start + 2)) || charAt(start + 2) == '?')) {
                    position = readUnicodeRange(start + 2);
                    type = 38;
                    break;
                }
                if (startsIdentifier(start)) {
                    return tokenType = readIdentifier(start);
                }
                throw invalid(start + 1);
        }
        endIndex = position;
        return tokenType = type;
    }

    private char charAt(int index) {
        return index < length ? source.charAt(index) : '\0';
    }

    /**
     * Skips the current character and reports it.
     */
    private CSSParseException invalid(int next) {
        position = next;
        endIndex = next;
        tokenType = -1;
        return new CSSParseException("token");
    }

    private int pair(int start, char second, int pairType, int singleType) {
        if (charAt(start + 1) == second) {
            position = start + 2;
            return pairType;
        }
        position = start + 1;
        return singleType;
    }

    private int skipWhitespace(int index) {
        while (index < length && CSSUtilities.isWhitespaceCharacter(source.charAt(index))) {
            index++;
        }
        return index;
    }

    /**
     * True when a backslash at index starts a valid escape (it is not followed by a newline or the
     * end of the source).
     */
    private boolean isEscape(int index) {
        return charAt(index) == '\\' && index + 1 < length && !CSSUtilities.isNewLineCharacter(source.charAt(index + 1));
    }

    private boolean isNameStart(int index) {
        return index < length && CSSUtilities.isNameStartCharacter(source.charAt(index)) || isEscape(index);
    }

    /**
     * True when an identifier starts at index: an optional '-', then a name start or an escape.
     */
    private boolean startsIdentifier(int index) {
        return charAt(index) == '-' ? isNameStart(index + 1) : isNameStart(index);
    }

    /**
     * Returns the index after an escape that starts at index (the backslash).
     */
    private int skipEscape(int index) {
        escapes = true;
        index++;
        if (!CSSUtilities.isHexadecimalCharacter(source.charAt(index))) {
            return index + 1;
        }
        int hexEnd = Math.min(index + 6, length);
        while (index < hexEnd && CSSUtilities.isHexadecimalCharacter(source.charAt(index))) {
            index++;
        }
        if (index < length && CSSUtilities.isWhitespaceCharacter(source.charAt(index))) {
            index += source.startsWith("\r\n", index) ? 2 : 1;
        }
        return index;
    }

    /**
     * Returns the index after the name characters and escapes that start at index.
     */
    private int readName(int index) {
        while (index < length) {
            if (CSSUtilities.isNameCharacter(source.charAt(index))) {
                index++;
            } else if (isEscape(index)) {
                index = skipEscape(index);
            } else {
                break;
            }
        }
        return index;
    }

    /**
     * Reads an identifier, a function name or a url() at start.
     */
    private int readIdentifier(int start) {
        int end = readName(start);
        endIndex = end;
        if (charAt(end) != '(') {
            position = end;
            return 8;
        }
        if (end - start == 3 && !escapes && source.regionMatches(true, start, "url", 0, 3) && readUri(end + 1)) {
            return 36;
        }
        startIndex = start;
        endIndex = end;
        position = end + 1;
        return 37;
    }

    /**
     * Reads the inside of url( at index, up to and including the ')'. Returns false, with the
     * position unchanged, when it is not a valid URI.
     */
    private boolean readUri(int index) {
        boolean hadEscapes = escapes;
        index = skipWhitespace(index);
        int valueStart;
        int valueEnd;
        char ch = charAt(index);
        if (ch == '"' || ch == '\'') {
            int close = scanString(index);
            if (close < 0) {
                escapes = hadEscapes;
                return false;
            }
            valueStart = index + 1;
            valueEnd = close;
            index = close + 1;
        } else {
            valueStart = index;
            while (index < length) {
                ch = source.charAt(index);
                if (ch == '\\') {
                    if (!isEscape(index)) {
                        break;
                    }
                    index = skipEscape(index);
                } else if (CSSUtilities.isURICharacter(ch)) {
                    index++;
                } else {
                    break;
                }
            }
            valueEnd = index;
        }
        index = skipWhitespace(index);
        if (charAt(index) != ')') {
            escapes = hadEscapes;
            return false;
        }
        startIndex = valueStart;
        endIndex = valueEnd;
        position = index + 1;
        return true;
    }

    /**
     * Scans the string whose opening quote is at start. Returns the index of the closing quote,
     * or -1 - i when a newline at index i ends the string first. A string left open at the end of the source is
     * closed there, and length is returned.
     */
    private int scanString(int start) {
        char quote = source.charAt(start);
        int index = start + 1;
        while (index < length) {
            char ch = source.charAt(index);
            if (ch == quote) {
                return index;
            }
            if (CSSUtilities.isNewLineCharacter(ch)) {
                return -1 - index;
            }
            if (ch == '\\') {
                escapes = true;
                if (index + 1 >= length) {
                    index++;
                } else if (source.startsWith("\r\n", index + 1)) {
                    index += 3;
                } else if (CSSUtilities.isNewLineCharacter(source.charAt(index + 1))) {
                    index += 2;
                } else {
                    index = skipEscape(index);
                }
            } else {
                index++;
            }
        }
        return length;
    }

    private int readString(int start) throws CSSParseException {
        int close = scanString(start);
        if (close < 0) {
            // A newline inside the string makes it invalid; the next token starts at the newline.
            throw invalid(-1 - close);
        }
        startIndex = start + 1;
        endIndex = close;
        position = close < length ? close + 1 : length;
        return 7;
    }

    private int readImportant(int start) throws CSSParseException {
        int index = start + 1;
        for (;;) {
            index = skipWhitespace(index);
            if (source.startsWith("/*", index)) {
                int close = source.indexOf("*/", index + 2);
                index = close < 0 ? length : close + 2;
            } else {
                break;
            }
        }
        if (index + 9 <= length && source.regionMatches(true, index, "important", 0, 9)
                && !CSSUtilities.isNameCharacter(charAt(index + 9))) {
            position = index + 9;
            return 16;
        }
        throw invalid(start + 1);
    }

    /**
     * Reads a number at start, with the unit or '%' that follows it.
     */
    private int readNumber(int start) {
        int index = start;
        while (CSSUtilities.isNumberCharacter(charAt(index))) {
            index++;
        }
        if (charAt(index) == '.' && CSSUtilities.isNumberCharacter(charAt(index + 1))) {
            decimalPointIndex = index;
            index++;
            while (CSSUtilities.isNumberCharacter(charAt(index))) {
                index++;
            }
        }
        startIndex = start;
        endIndex = index;
        if (charAt(index) == '%') {
            position = index + 1;
            return 33;
        }
        // n is no unit: in the an+b notation of :nth-child(2n+1) the n follows as an identifier.
        char next = charAt(index);
        if (!startsIdentifier(index) || (next == 'n' || next == 'N') && decimalPointIndex < 0) {
            position = index;
            return decimalPointIndex < 0 ? 34 : 35;
        }
        int unitEnd = readName(index);
        position = unitEnd;
        String unit;
        if (escapes) {
            unit = CSSParser.unescape(new StringBuffer(), source, index, unitEnd).toString();
            escapes = false;
        } else {
            unit = source.substring(index, unitEnd);
        }
        for (int i = 0; i < UNITS.length; i++) {
            if (UNITS[i].equalsIgnoreCase(unit)) {
                return 17 + i;
            }
        }
        if ("dpi".equalsIgnoreCase(unit)) {
            return 62;
        }
        if ("dpcm".equalsIgnoreCase(unit)) {
            return 63;
        }
        return 32;
    }

    /**
     * Returns the index after a unicode range whose first digit is at index: up to six hex digits
     * or '?', optionally followed by '-' and up to six hex digits.
     */
    private int readUnicodeRange(int index) {
        int end = Math.min(index + 6, length);
        while (index < end && (CSSUtilities.isHexadecimalCharacter(source.charAt(index)) || source.charAt(index) == '?')) {
            index++;
        }
        if (charAt(index) == '-' && CSSUtilities.isHexadecimalCharacter(charAt(index + 1))) {
            index++;
            end = Math.min(index + 6, length);
            while (index < end && CSSUtilities.isHexadecimalCharacter(source.charAt(index))) {
                index++;
            }
        }
        return index;
    }
}
