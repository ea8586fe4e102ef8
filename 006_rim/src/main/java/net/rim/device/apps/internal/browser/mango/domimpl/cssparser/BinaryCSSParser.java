package net.rim.device.apps.internal.browser.mango.domimpl.cssparser;

import java.io.IOException;

import net.rim.device.api.io.URI;
import net.rim.device.api.util.DataBuffer;
import net.rim.device.apps.internal.browser.mango.api.EncodingHelper;
import net.rim.device.apps.internal.browser.mango.common.CSSUtilities;
import net.rim.device.apps.internal.browser.mango.common.ObjectCache;
import net.rim.device.apps.internal.browser.mango.common.Strings;

final class BinaryCSSParser extends CSSParser {

    private int currentToken;

    private boolean selectorInvalid;

    private DataBuffer input;

    private String strings;

    BinaryCSSParser(DocumentHandler handler, String uri, boolean caseSensitive,
            boolean quirksMode) {
        super(handler, uri, caseSensitive, quirksMode);
    }

    @Override
    public final void parseStyleSheet(String url) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void parseStyleSheet(byte[] data, EncodingHelper encHelper) {
        if (_handler == null) {
            return;
        }

        input = new DataBuffer(data, 0, data.length, true);
        try {
            switch (input.readByte()) {
            case 1:
                parseStyleSheetBody();
                break;
            case 2:
            case 3:
                new CompressedCssParser(input, _handler, _uri, data[0]).parse();
                break;
            }
        } catch (IOException ignored) {
        } // no more data is to be expected.
    }

    @Override
    public final void parseStyleDeclaration(String style) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void parseSelectors(String selectors) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String[] parseMediaQueries(String queries) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int parseColorValue(String color) {
        throw new UnsupportedOperationException();
    }

    private void parseStyleSheetBody() throws IOException {
        input.readCompressedInt(); // Skip the leading value.
        // Read the strings blob.
        strings = new String(input.readByteArray());
        try {
            _handler.startDocument(_uri);
            startBlobs(true, true);
            // First handle the import tokens.
            while ((nextToken() & 7) == 1) {
                int start = input.readCompressedInt();
                String uri = URI.resolveSafely(_uri, strings.substring(start, stringEnd(start)));
                _handler.importStyle(uri, DEFAULT_MEDIA_LIST);
            }
            // Now start accumulating rulesets.
            while ((currentToken & 7) == 2) {
                parseRuleSet();
                nextToken();
            }
        } catch (IOException ignored) {
        } // No more data is okay.
        catch (CSSParseException ignored) {
        } // Here we stop.
        finally {
            endBlobs();
            // End Document.
            _handler.endDocument(_uri);
        }
    }

    private int readItemCount() throws IOException {
        return (currentToken & ~0x7f) != 0 ? input.readCompressedInt()
                : (currentToken & 0x78) >> 3;
    }

    private void parseRuleSet() throws IOException, CSSParseException {
        try {
            selectorInvalid = false;
            parseSelectorGroup();
            if (!selectorInvalid) {
                flushSelectors();
            }
            try {
                nextToken();
                parseDeclarationBlock();
            } finally {
                if (selectorInvalid) {
                    clearStyleDeclaration();
                } else {
                    flushStyleDeclaration();
                    _handler.endSelector();
                }
            }
        } finally {
            clearSelectors();
        }
    }

    private void parseSelectorGroup() throws IOException, CSSParseException {
        int numSelectors = readItemCount();
        while (numSelectors-- > 0) {
            int numTokens = readCount();
            char[] selector = null;
            if (numTokens == 0) {
                selector = appendChar(null, '\u0004');
            } else {
                selector = ensureFreeSpace(null, numTokens);
                selector[0] = 4;
                selector[selector.length - 1] = 1;
                selector = parseSelector(selector, true);
            }
            selector(selector);
        }
    }

    private char[] parseSelector(char[] selector, boolean descendant) throws IOException,
            CSSParseException {
        int n;
        switch (input.readCompressedInt()) {

            case 0:
                selector = parseCondition(parseSelector(selector, false));
                break;
            case 4:
                n = input.readCompressedInt();
                if (n == 1) {
                    char ch = (char) input.readCompressedInt();
                    if (ch == 0) {
                        if (descendant) {
                            selector = appendChar(selector, '\u0002');
                        }
                    } else {
                        selector = appendChar(selector, '\u0003');
                        selector = appendChar(selector, ch);
                    }
                } else {
                    // Read string index.
                    n = input.readCompressedInt();
                    // Count tag token;
                    selector = appendChar(selector, '\u0003');
                    // Find out if it is the recognized tag.
                    int idx = Strings.getTagIndex(strings, n, stringEnd(n), _caseSensitive);
                    // It might appear that is is not a tag at all.
                    if (idx >= 0) {
                        selector = appendChar(selector, (char) idx);
                    } else {
                        selector = appendLiteralString(selector, n);
                    }
                }
                break;
            case 9:
                n = selector[selector.length - 1];
                if (n > 0 && selector[n - 1] == '\u0005') {
                    selector[selector.length - 1]--; // Drop the trailing condition marker.
                }
                selector = appendPseudoSelector(selector, input.readCompressedInt());
                break;
            case 10:
                selector = parseSelector(appendChar(parseSelector(selector, true), '\u0004'), true);
                break;
            case 11:
                selector = parseSelector(appendChar(parseSelector(selector, true), '\u0005'), true);
                break;
            case 12:
                selector = parseSelector(appendChar(parseSelector(selector, true), '\u0007'), true);
                break;
            default:
                throw new CSSParseException("parse-selector");
        }
        return selector;
    }

    private char[] parseCondition(char[] selector) throws IOException, CSSParseException {
        int value;
        int n;
        switch (input.readCompressedInt()) {
            case 0:
                selector = parseCondition(parseCondition(selector));
                break;
            case 4:
                value = input.readCompressedInt();
                if ((n = input.readCompressedInt()) == -1) {
                    selector = appendChar(selector, '\u0010');
                    selector = appendAttributeName(selector, value);
                } else {
                    selector = appendChar(selector, '\u0011');
                    selector = appendAttributeName(selector, value);
                    selector = appendLiteralString(selector, n);
                }
                break;
            case 5:
                selector = appendChar(selector, '\u0018');
                selector = appendLiteralString(selector, input.readCompressedInt());
                break;
            case 6:
                selector = appendChar(selector, 'E');
                selector = appendLiteralString(selector, input.readCompressedInt());
                break;
            case 7:
                selector = appendChar(selector, '\u0012');
                selector = appendAttributeName(selector, input.readCompressedInt());
                selector = appendLiteralString(selector, input.readCompressedInt());
                break;
            case 8:
                selector = appendChar(selector, '\u0013');
                selector = appendAttributeName(selector, input.readCompressedInt());
                selector = appendLiteralString(selector, input.readCompressedInt());
                break;
            case 9:
                selector = appendChar(selector, '\u0017');
                selector = appendLiteralString(selector, input.readCompressedInt());
                break;
            case 10:
                selector = appendPseudoSelector(selector, input.readCompressedInt());
                break;
            default:
                throw new CSSParseException("parse-condition");
        }
        return selector;
    }

    private void parseDeclarationBlock() throws IOException, CSSParseException {
        int numDeclarations = readItemCount();
        while (numDeclarations-- > 0) {
            char prop = (char) input.readCompressedInt();
            int numValueTokens = readCount();
            char[] value = ensureFreeSpace(null, numValueTokens);
            value = parseValue(value, numValueTokens);
            boolean important = false;
            if (value.length > 0 && (value[0] & 0x200) != 0) {
                important = true;
                value[0] &= ~0x200;
            }
            _validator.property(prop, value, important);
        }
    }

    private char[] parseValue(char[] value, int numOperands) throws IOException, CSSParseException {
        for (char op; numOperands-- > 0;) {
            switch ((op = (char) input.readCompressedInt()) & 0xf) {
                case 1:
                    value = appendChar(value, op);
                    value = appendChar(value, (char) input.readCompressedInt());
                    numOperands--;
                    continue;
                case 2:
                case 3:
                    break;
                case 4: {
                    int ptr = input.getPosition();
                    int start = input.readCompressedInt();
                    int len = stringEnd(start) - start;
                    int required = 9;
                    boolean alpha = false;
                    char last;
                    // A trailing 'a' marks the alpha variant (rgba, hsla).
                    if (len == 4 && ((last = strings.charAt(start + 3)) == 'a' || last == 'A')) {
                        len = 3;
                        alpha = true;
                        required += 3;
                    }
                    if (len == 3 && numOperands > required) {
                        try {
                            if (strings.regionMatches(true, start, "rgb", 0, 3)) {
                                int rgb = 0;
                                boolean valid = false;
                                for (int i = 2; i >= 0; i--) {
                                    int unitToken = input.readCompressedInt();
                                    valid = checkRgbUnits(unitToken, i == 2, valid);
                                    rgb |= getRgbComponent(unitToken, input.readCompressedInt(), valid) << i * 8;
                                    if ((i > 0 || alpha) && input.readCompressedInt() != 46) {
                                        throw new CSSParseException("rgb-func-comma");
                                    }
                                }
                                value = appendAlphaColor(value, rgb, alpha);
                                numOperands -= required + 1;
                                continue;
                            }
                            if (strings.regionMatches(true, start, "hsl", 0, 3)) {
                                int hue = getHslHval(input.readCompressedInt(), input.readCompressedInt());
                                readHslComma();
                                int saturation = getHslSLComponent(input.readCompressedInt(),
                                        input.readCompressedInt());
                                readHslComma();
                                int lightness = getHslSLComponent(input.readCompressedInt(),
                                        input.readCompressedInt());
                                if (alpha) {
                                    readHslComma();
                                }
                                value = appendAlphaColor(value, getHsl(hue, saturation, lightness), alpha);
                                numOperands -= required + 1;
                                continue;
                            }
                        } catch (CSSParseException ignored) {
                        }
                    }
                    input.setPosition(ptr);
                    break;
                }
                case 5:
                    value = appendNumber(value, op, 0xFF000000 | input.readCompressedInt());
                    numOperands--;
                    continue;
                case 6:
                case 7: {
                    int number = input.readCompressedInt();
                    int unit = op & 0x1f0;
                    switch (unit) {
                        case 80:
                        case 96:
                        case 112:
                        case 128:
                        case 144:
                            op &= ~0x1f0;
                            op |= 0x40;
                            number = CSSUtilities.convertToPixels(number, unit);
                            break;
                    }
                    value = appendNumber(value, op, number);
                    numOperands--;
                    continue;
                }
                default:
                    switch (op) {
                        case '+':
                            value = appendChar(value, '\n');
                            continue;
                        case '.':
                            value = appendChar(value, '\t');
                            continue;
                        case '0':
                            value = appendChar(value, '\b');
                            continue;
                        default:
                            value = appendChar(value, op);
                            continue;
                    }
            }
            // The operator is followed by a string reference.
            value = appendChar(value, op);
            value = appendLiteralString(value, input.readCompressedInt());
            numOperands--;
        }
        return value;
    }

    private int nextToken() {
        try {
            currentToken = input.readByte();
        } catch (IOException ignored) {
            currentToken = 0;
        }
        return currentToken;
    }

    private char[] appendAlphaColor(char[] value, int rgb, boolean rgba) throws IOException,
            CSSParseException {
        int a =
                rgba ? getAlpha(input.readCompressedInt(), input.readCompressedInt())
                        : 255;
        if (input.readCompressedInt() != '+') {
            throw new CSSParseException("alpha-close");
        }
        return appendNumber(value, '\u0005', rgb | (a << 24));
    }

    private void readHslComma() throws IOException, CSSParseException {
        if (input.readCompressedInt() != 46) {
            throw new CSSParseException("hsl-func-comma");
        }
    }

    private int findStringEnd(int startIndex) {
        return strings.indexOf(0, startIndex);
    }

    private int stringEnd(int startIndex) throws CSSParseException {
        int end = startIndex >= 0 && startIndex < strings.length() ? findStringEnd(startIndex) : -1;
        if (end < 0) {
            throw new CSSParseException("string-index");
        }
        return end;
    }

    private int readCount() throws IOException, CSSParseException {
        int count = input.readCompressedInt();
        if (count < 0 || count > input.getLength() - input.getPosition()) {
            throw new CSSParseException("item-count");
        }
        return count;
    }

    private char[] appendLiteralString(char[] value, int idx) throws CSSParseException {
        stringEnd(idx);
        String script = null;
        boolean escaped = false;
        int start = idx;
        idx--;
        do {
            switch (strings.charAt(++idx)) {
                case '\\':
                    escaped = true;
                    break;
                case '\0':
                    // Got the string.
                    int len = idx - start;
                    if (escaped) {
                        StringBuffer buf = unescape(ObjectCache.getStringBuffer(), strings, start, idx);
                        script = buf.toString();
                        ObjectCache.recycle(buf);
                        start = 0;
                        len = script.length();
                    }
                    if (len > 0x7FFF) {
                        throw new CSSParseException("appendCharArray");
                    }
                    value = ensureFreeSpace(value, len + 1);
                    // Length with the flag set.
                    int disp = length(value);
                    value[disp++] = (char) (0x8000 | len);
                    if (script != null) {
                        script.getChars(start, start + len, value, disp);
                    } else {
                        strings.getChars(start, start + len, value, disp);
                    }
                    value[value.length - 1] = (char) (disp + len);
                    return value;
            }
        } while (true);
    }

    private char[] appendAttributeName(char[] value, int idx) throws CSSParseException {
        // Check if this is the recognized attribute.
        int n;
        if ((n = Strings.getAttributeIndex(strings, idx, stringEnd(idx), _caseSensitive)) >= 0) {
            value = appendChar(value, (char) n);
        } else {
            value = appendLiteralString(value, idx);
        }
        return value;
    }

    private char[] appendPseudoSelector(char[] value, int idx) throws CSSParseException {
        int len = stringEnd(idx) - idx;
        for (int i = CSSUtilities.PSEUDO_CLASSES.length - 1; i >= 0; i--) {
            if (CSSUtilities.PSEUDO_CLASSES[i].regionMatches(true, 0, strings, idx, len)) {
                value = appendChar(value, (char) (i + 64));
                return value;
            }
        }
        for (int i = CSSUtilities.PSEUDO_ELEMENTS_CSS21.length - 1; i >= 0; i--) {
            if (CSSUtilities.PSEUDO_ELEMENTS_CSS21[i].regionMatches(true, 0, strings, idx, len)) {
                value = appendChar(value, (char) (i + 48));
                return value;
            }
        }
        selectorInvalid = true;
        return value;
    }
}
