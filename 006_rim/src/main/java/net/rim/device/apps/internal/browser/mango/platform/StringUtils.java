/*
 * Static string helpers: ASCII-only case folding and hashing, region, prefix, suffix and substring
 * matching with an ignore-case switch, hex and Base64 conversion, URL encoding and decoding,
 * line-break handling and HTML whitespace scanning. Most ignore-case paths fold only ASCII A to Z
 * through lowerCase(char) and build on regionMatches. The HTML whitespace scanners underlie both
 * hasHTMLAttributeToken and HTMLAttributeTokenizer, which I18n.parseInputMode uses to split its
 * input. encodeUrl normalizes line breaks before encoding, and decodeUrl calls encodeUrl to
 * protect literal plus signs.
 */
package net.rim.device.apps.internal.browser.mango.platform;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.NoSuchElementException;

public final class StringUtils {

    /**
     * Bit flags that may be ORed together; isInCategories returns true when the character falls in
     * any selected category.
     */
    public static final int CATEGORY_UPPERCASE = 1;
    public static final int CATEGORY_LOWERCASE = 2;
    public static final int CATEGORY_LETTER = 4;
    public static final int CATEGORY_DIGIT = 8;
    public static final int CATEGORY_SYMBOL = 16;
    public static final int CATEGORY_PUNCTUATION = 32;

    /**
     * Letter and digit tests run first; only then is Character.getType computed for the symbol and
     * punctuation groups. Example: '$' with CATEGORY_SYMBOL has type CURRENCY_SYMBOL and returns
     * true; categories 0 always returns false.
     */
    public static boolean isInCategories(char c, int categories) {
        if ((categories & CATEGORY_UPPERCASE) != 0 && Character.isUpperCase(c)) {
            return true;
        }
        if ((categories & CATEGORY_LOWERCASE) != 0 && Character.isLowerCase(c)) {
            return true;
        }
        if ((categories & CATEGORY_LETTER) != 0 && Character.isLetter(c)) {
            return true;
        }
        if ((categories & CATEGORY_DIGIT) != 0 && Character.isDigit(c)) {
            return true;
        }

        int type = Character.getType(c);

        if ((categories & CATEGORY_SYMBOL) != 0) {
            switch (type) {
                case Character.CURRENCY_SYMBOL:
                case Character.MATH_SYMBOL:
                case Character.MODIFIER_SYMBOL:
                case Character.OTHER_SYMBOL:
                    return true;
            }
        }

        if ((categories & CATEGORY_PUNCTUATION) != 0) {
            switch (type) {
                case Character.CONNECTOR_PUNCTUATION:
                case Character.DASH_PUNCTUATION:
                case Character.START_PUNCTUATION:
                case Character.END_PUNCTUATION:
                case Character.INITIAL_QUOTE_PUNCTUATION:
                case Character.FINAL_QUOTE_PUNCTUATION:
                case Character.OTHER_PUNCTUATION:
                    return true;
            }
        }

        return false;
    }

    public static char lowerCase(char c) {
        // Sets bit 0x20 only for ASCII 'A' to 'Z', turning 'A' (0x41) into 'a' (0x61); every other
        // character, including non-ASCII capitals, is returned unchanged.
        return (char) (c | ((c >= 'A' && c <= 'Z') ? 0x20 : 0x0));
    }

    public static char upperCase(char c) {
        return (char) (c & ~((c >= 'a' && c <= 'z') ? 0x20 : 0x0));
    }

    /**
     * Folds character by character with the ASCII-only lowerCase(char), so non-ASCII letters keep
     * their case.
     */
    public static String lowerCase(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            sb.append(lowerCase(s.charAt(i)));
        }
        return sb.toString();
    }

    public static String upperCase(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            sb.append(upperCase(s.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * Copies the range [start, end) into a new array and hashes that; end below start makes the
     * array size negative and throws.
     */
    public static int hashCode(String s, int start, int end, boolean ignoreCase) {
        char[] c = new char[end-start];
        s.getChars(start, end, c, 0);
        return hashCode(c, 0, c.length, ignoreCase);
    }

    /**
     * Uses the same 31-based polynomial as String.hashCode, with int overflow wrapping; "ab" gives
     * 31 * 97 + 98 = 3105. With ignoreCase, ASCII capitals are folded first, so "AB" also hashes
     * to 3105.
     */
    public static int hashCode(char[] c, int start, int end, boolean ignoreCase) {
        int h = 0;
        if (ignoreCase) {
            for (int i = start; i < end; i++) {
                h = 31 * h + lowerCase(c[i]);
            }
        } else {
            for (int i = start; i < end; i++) {
                h = 31 * h + c[i];
            }
        }
        return h;
    }

    public static boolean regionMatches(String s1, int s1Offset, String s2, int s2Offset, int len, boolean ignoreCase) {
        // The ignore-case path compares ASCII-folded substrings, so a range running past either
        // string throws StringIndexOutOfBoundsException, whereas String.regionMatches on the
        // case-sensitive path returns false for it.
        if (ignoreCase) {
            return lowerCase(s1.substring(s1Offset, s1Offset + len)).equals(lowerCase(s2.substring(s2Offset,
                    s2Offset + len)));
        }
        return s1.regionMatches(s1Offset, s2, s2Offset, len);
    }

    public static boolean regionMatches(String s, int sOffset, char[] c, int cOffset, int len, boolean ignoreCase) {
        return regionMatches(s, sOffset, new String(c, cOffset, len), 0, len, ignoreCase);
    }

    public static boolean startsWith(String s1, String s2, boolean ignoreCase) {
        int s2len = s2.length();
        // The length check keeps the region compare inside s1, so the ignore-case substring calls
        // cannot run past its end.
        if (s1.length() < s2len) {
            return false;
        }
        return regionMatches(s1, 0, s2, 0, s2len, ignoreCase);
    }

    public static boolean startsWith(String s, char[] c, int cOffset, int len, boolean ignoreCase) {
        if (s.length() < len) {
            return false;
        }
        return regionMatches(s, 0, c, cOffset, len, ignoreCase);
    }

    public static boolean endsWith(String s1, String s2, boolean ignoreCase) {
        int s1len = s1.length();
        int s2len = s2.length();
        if (s1len < s2len) {
            return false;
        }
        // Compares the last s2len characters; for "page.HTML" and ".html" with ignoreCase the
        // region starts at 9 - 5 = 4.
        return regionMatches(s1, s1len - s2len, s2, 0, s2len, ignoreCase);
    }

    public static boolean endsWith(String s, char[] c, int cOffset, int len, boolean ignoreCase) {
        int slen;
        if ((slen = s.length()) < len) {
            return false;
        }
        return regionMatches(s, slen - len, c, cOffset, len, ignoreCase);
    }

    public static boolean areEqual(String s1, String s2, boolean ignoreCase) {
        if(s1 == s2) {
            return true;
        }
        if(s1 == null || s2 == null) {
            return false;
        }
        if(ignoreCase) {
            return s1.equalsIgnoreCase(s2);
        }
        else {
            return s1.equals(s2);
        }
    }

       public static boolean contains(String s, char[] c, int cOffset, int len, boolean ignoreCase) {
        int slen;
        if ((slen = s.length()) < len) {
            return false;
        }

        // An empty needle is found in any string, including an empty one.
        if( len == 0) return true;

        // Scans candidate starts from the last possible one, slen - len, down to 0, and runs the
        // full region compare only where the first character matches; for "abcab" and "ab" the
        // first candidate, 3, already matches.
        if (ignoreCase) {
            char c1 = lowerCase(c[cOffset]);
            for (int i=slen-len; i >= 0; i--)
               if (lowerCase(s.charAt(i)) == c1)
                  if(regionMatches(s, i, c, cOffset, len, ignoreCase))
                     return true;
        } else {
            char c1 = c[cOffset];
            for (int i=slen-len; i >= 0; i--)
               if (s.charAt(i) == c1)
                  if(regionMatches(s, i, c, cOffset, len, ignoreCase))
                     return true;
        }
        return false;
    }

    public static String binaryToHex(byte[] b) {
        byte[] res = new byte[b.length << 1];

        int v;
        for (int i = b.length-1; i >= 0; i--) {
            // The & 0xF drops the sign bits that >> copies into a negative byte. Digits below 10
            // add '0', higher ones add 'W' because 'W' + 10 is 'a', so byte 0xAF gives "af".
            v = (b[i] >> 4) & 0xF;
            res[i << 1] = (byte) (v + (v < 10 ? '0' : 'W'));
            v = b[i] & 0xF;
            res[(i << 1) + 1] = (byte) (v + (v < 10 ? '0' : 'W'));
        }

        return new String(res);
    }

    public static String encodeBase64(String s) {
        // String.getBytes uses the platform default charset, so the bytes encoded for non-ASCII
        // text depend on that charset.
        byte[] b = s.getBytes();
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuffer sb = new StringBuffer();

        int i = 0, len = b.length, v, v1, v2;

        // Each pass turns up to three bytes into four characters; one leftover byte gives two
        // characters plus "==", two give three plus "=". Example: "M" (0x4D) gives 0x4D >> 2 = 19
        // ('T') and (0x4D << 4) & 0x3F = 16 ('Q'), so "TQ==".
        while(i < len) {
            v = b[i++];
            sb.append(alphabet.charAt((v >> 2) & 0x3F));
            if(i >= len) {
                sb.append(alphabet.charAt((v << 4) & 0x3F));
                sb.append('=');
                sb.append('=');
                break;
            }
            v1 = b[i++];
            // Masking v1 with 0xFF before the shift keeps a negative byte's sign bits out of the
            // index; the final & 0x3F trims the bits of v shifted above six.
            sb.append(alphabet.charAt(((v << 4) | ((v1 & 0xFF) >> 4)) & 0x3F));
            if(i >= len) {
                sb.append(alphabet.charAt((v1 << 2) & 0x3F));
                sb.append('=');
                break;
            }
            v2 = b[i++];
            sb.append(alphabet.charAt(((v1 << 2) | ((v2 & 0xFF) >> 6)) & 0x3F));
            sb.append(alphabet.charAt(v2 & 0x3F));
        }

        return sb.toString();
    }

    public static String decodeBase64(String s) {
        byte[] b = s.getBytes();
        // '=' sits at index 0 so that indexOf minus 1 maps padding to -1, real characters to 0..63
        // and characters outside the alphabet to -2.
        String alphabet = "=ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

        int i = 0, len = b.length, v0, v1, v2, v3;

        // Input length must be a multiple of four; an empty string passes and decodes to an empty
        // string.
        if(len % 4 != 0) {
            throw new IllegalArgumentException();
        }
        StringBuffer sb = new StringBuffer();
        while( i < len) {
            // The first two characters of a group must be real alphabet characters; the last two
            // may be '=', but '=' third requires '=' fourth. "TQ==" gives 19, 16, -1, -1 and
            // passes.
            v0 = alphabet.indexOf(b[i++]) - 1;
            v1 = alphabet.indexOf(b[i++]) - 1;
            v2 = alphabet.indexOf(b[i++]) - 1;
            v3 = alphabet.indexOf(b[i++]) - 1;
            //check to make sure padding is correct
            if(v0 < 0 || v1 < 0 || v2 < -1 || v3 < -1 || (v2 < 0 && v3 != -1)) {
                throw new IllegalArgumentException();
            }
            // Each decoded byte is appended as a char in 0..255 without charset decoding; "TQ=="
            // gives (19 << 2 | 16 >> 4) & 0xFF = 77, 'M'.
            sb.append((char)(((v0 << 2) | (v1 >> 4)) & 0xFF));
            // The break leaves the loop, so groups after a padded one are not read.
            if(v2 < 0) {
                break;
            }
            sb.append((char)(((v1 << 4) | (v2 >> 2)) & 0xFF));
            if(v3 < 0) {
                break;
            }
            sb.append((char)(((v2 << 6) | (v3)) & 0xFF));
        }

        return sb.toString();
    }

   /**
    * URL-encodes a string, ensuring that all line breaks are URL-encoded as
    * "\r\n".
    *
    * @param s String to be URL-encoded
    * @param encoding Encoding identifier.
    * @param encPlus Boolean value indicating whether to encode '+' characters.
    * @return URL-encoded string
    *
    * @see     java.net.URLEncoder#encode
    * @see	   java.io.UnsupportedEncodingException
    *
    */
   public static String encodeUrl(String s, String encoding, boolean encPlus)
         throws IllegalArgumentException {
      assert (s!=null);
      assert (encoding!=null);
      // Breaks are normalized to \n before being widened, so an existing "\r\n" stays one "\r\n"
      // rather than becoming "\r\r\n"; "a\r\nb" ends up as "a%0D%0Ab".
      s = StringUtils.normalizeLinebreaks(s).replaceAll("\n", "\r\n");
      try {
         s = URLEncoder.encode(s, encoding);
      } catch (UnsupportedEncodingException e) {
         // The one-argument URLEncoder.encode uses the platform default charset when the named
         // encoding is not supported.
         s = URLEncoder.encode(s);
      }
      if (!encPlus) {
          // URLEncoder writes spaces as '+' and literal pluses as "%2B", so this replacement
          // changes only spaces, to "%20".
          s = s.replaceAll("\\+", "%20");
      }
      return s;
   }

   /**
    * URL-decodes a string using the specified encoding
    * @param s String to be decoded
    * @param encoding Encoding specifier
    * @param decPlus Boolean value indicating whether to decode '+' characters.
    *
    * @return URL-decoded string
    *
    * @see	   java.io.UnsupportedEncodingException
    */
   public static String decodeUrl(String s, String encoding, boolean decPlus)
         throws IllegalArgumentException {
      assert (s!=null);
      assert (encoding!=null);
      if (!decPlus) {
          // t is the encoded plus, "%2B"; putting it in place of each raw '+' makes URLDecoder
          // yield a literal '+' instead of a space.
          String t = encodeUrl("+", encoding, true);
          s = s.replaceAll("\\+", t);
      }
      try {
         s = URLDecoder.decode(s, encoding);
      } catch (UnsupportedEncodingException e) {
          s = URLDecoder.decode(s);
      }

      return s;
   }

    /**
     * Returns an equivalent string to the specified argument with all line breaks
     * transformed to Unix-style breaks (\n).
     *
     * <pre>
     * Old Apple (pre-OSX):     \r     -> \n
     * DOS/Win32/OS2:           \r\n   -> \n
     * Unix (inc/ Mac OS/X):    \n     -> \n
     * </pre>
     *
     * @param s String to replace linebreaks in.
     *
     * @return String with linebreaks replaced.
     */
    public static String normalizeLinebreaks(String s) {
        // \r\n must be replaced before a lone \r, otherwise each \r\n pair would become two \n.
        String nl = s.replaceAll("\r\n", "\n");
        nl = nl.replaceAll("\r", "\n");
        return nl;
    }

    /**
     * Appends the substring specified by the starting and ending indexes.
     * Returns the end index plus 1.
     */
    public static int appendSubstring(StringBuffer stringBuffer, String s, int start, int end) {
        // Skips the append for an empty range; returning end + 1 steps past the break character at
        // end, which is how stripLinebreaks drops it.
        if (start != end) {
            stringBuffer.append(s.substring(start, end));
        }
        return end + 1;
    }

    /**
     * Strips all line breaks from the specified String. Returns a new String if
     * any linebreaks were found; otherwise, returns the argument.
     */
    public static String stripLinebreaks(String str) {
        // sb is created only at the first break, so a string without breaks is returned as the
        // same object; lastIdx is the start of text not yet copied. For "a\r\nb", "a" is copied at
        // the \r, the \n adds nothing, and "b" is copied after the loop, giving "ab".
        StringBuffer sb = null;
        int len = str.length();
        int i;
        int lastIdx = 0;

        for (i = 0; i < len; i++) {
            switch (str.charAt(i)) {
                case '\n':
                case '\r':
                    if (sb == null) {
                        sb = new StringBuffer(len);
                    }
                    lastIdx = appendSubstring(sb, str, lastIdx, i);
                    break;
            }
        }
        if (sb != null) {
            appendSubstring(sb, str, lastIdx, len);
            return sb.toString();
        } else {
            return str;
        }
    }

    /**
     * Note: U+200B is not whitespace per the HTML spec but is treated as such here.
     */
    public static int indexOfHTMLWhitespace(String s, int idx) {
        // Returns -1 when no whitespace occurs at or after idx, including when idx is at or past
        // the end.
        int len = s.length();
        for (int i = idx; i < len; i++) {
            switch (s.charAt(i)) {
                case 0x0009: // TAB
                case 0x000A: // LF
                case 0x000C: // FF
                case 0x000D: // CR
                case 0x0020: // SP
                case 0x200B: // ZERO-WIDTH SPACE
                    return i;
            }
        }
        return -1;
    }

    /**
     * Note: U+200B is not whitespace per the HTML spec but is treated as such here.
     */
    public static int indexOfNonHTMLWhitespace(String s, int idx) {
        int len = s.length();
        for (int i = idx; i < len; i++) {
            switch (s.charAt(i)) {
                case 0x0009: // TAB
                case 0x000A: // LF
                case 0x000C: // FF
                case 0x000D: // CR
                case 0x0020: // SP
                case 0x200B: // ZERO-WIDTH SPACE
                    break;
                default:
                    return i;
            }
        }
        return -1;
    }

    /**
     * Tests whether the given string contains the specified search token.
     */
    public static boolean hasHTMLAttributeToken(String haystack, String needle, boolean ignoreCase) {
        // firstIndex is the whitespace before the current token, starting at -1, and end the
        // whitespace after it, so each token spans firstIndex + 1 to end. Adjacent whitespace
        // yields empty tokens: "a  b" splits into "a", "", "b". The loop stops once a token
        // reaches the end.
        int end;
        int firstIndex = -1;
        int needleLen = needle.length();
        int len = haystack.length();
        do {
            end = StringUtils.indexOfHTMLWhitespace(haystack, firstIndex + 1);
            if (end < 0) {
                end = len;
            }
            // The length test comes first so only a whole token of the needle's length is
            // compared; "ab" is not found in "abc d".
            if (needleLen == end - firstIndex - 1 &&
                    regionMatches(haystack, firstIndex + 1, needle, 0, needleLen, ignoreCase)) {
                return true;
            }
            firstIndex = end;
        } while (end != len);
        return false;
    }

    /**
     * Tests whether the given string contains the specified search token.
     */
    public static boolean hasHTMLAttributeToken(String haystack, char[] needle, int needleOffset, int needleLen, boolean ignoreCase) {
        int end;
        int firstIndex = -1;
        int len = haystack.length();
        do {
            end = StringUtils.indexOfHTMLWhitespace(haystack, firstIndex + 1);
            if (end < 0) {
                end = len;
            }
            if (needleLen == end - firstIndex - 1 &&
                    regionMatches(haystack, firstIndex + 1, needle, needleOffset, needleLen, ignoreCase)) {
                return true;
            }
            firstIndex = end;
        } while (end != len);
        return false;
    }

    public static int parseInt(String s, int beg, int end, int radix) {
        return Integer.parseInt(s.substring(beg, end), radix);
    }

    public static StringBuffer appendPaddedNumber(StringBuffer sb, int number, int radix, int len) {
        // Pads with leading zeros to at least len characters and never truncates; 10 in radix 16
        // with len 4 gives "000a". A minus sign counts toward len and the zeros go before it.
        String num = Integer.toString(number, radix);
        for (int i = num.length(); i < len; i++) {
            sb.append('0');
        }
        sb.append(num);
        return sb;
    }

    public static int compareToIgnoreCase(String s1, String s2) {
        return s1.compareToIgnoreCase(s2);
    }

    /**
     * _index always points at the first character of the next token or equals the string length;
     * the constructor and nextToken restore this by skipping whitespace, so hasMoreTokens needs
     * only a bounds test.
     */
    public static class HTMLAttributeTokenizer {

        private String _s;
        private int _index;

        public HTMLAttributeTokenizer(String s) {
            if (s == null) {
                throw new NullPointerException();
            }
            _s = s;
            _index = 0;
            skipWhitespace();
        }

        private void skipWhitespace() {
            _index = indexOfNonHTMLWhitespace(_s, _index);
            if (_index < 0) {
                _index = _s.length();
            }
        }

        public boolean hasMoreTokens() {
            return _index < _s.length();
        }

        public String nextToken() {
            int i = _index;
            if (i >= _s.length()) {
                throw new NoSuchElementException();
            }
            _index = indexOfHTMLWhitespace(_s, i);
            if (_index < 0) {
                _index = _s.length();
                return _s.substring(i);
            }
            String token = _s.substring(i, _index);
            // Skipping trailing whitespace here makes hasMoreTokens false when only whitespace is
            // left, so "a b " yields exactly two tokens.
            skipWhitespace();
            return token;
        }
    }

    public static boolean isWhitespace(String source) {

        // null counts as whitespace, and an empty string also returns true because the loop never
        // runs.
        if(source == null) return true;

        int ii = source.length() - 1;
        boolean result = true;

        while (ii >= 0 && result) {
            // Scans from the end and stops at the first character above 32; every character up to
            // U+0020 counts as whitespace, but U+200B does not.
            result = source.charAt(ii--) <= 32; // SPACE
        }

        return result;
    }
}
