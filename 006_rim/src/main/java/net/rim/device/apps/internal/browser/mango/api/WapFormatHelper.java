package net.rim.device.apps.internal.browser.mango.api;

/**
 * Checks a form value against a -wap-input-format mask. Each of A a N n X x M m matches one
 * character: A upper case or punctuation, a lower case or punctuation, N a digit, n a digit or
 * punctuation, X anything but lower case, x anything but upper case, M and m any character. \c
 * matches c itself. A last entry *f matches any number of characters of code f, and nf (n from 1
 * to 9) at most n of them. A malformed mask accepts no value.
 */
public final class WapFormatHelper {
    private final String format;

    public WapFormatHelper(String format) {
        this.format = format;
    }

    public boolean validate(String value) {
        int pos = 0;
        int len = value.length();
        int n = format.length();
        for (int i = 0; i < n; i++) {
            char c = format.charAt(i);
            if (c == '\\') {
                if (++i == n || pos == len || value.charAt(pos++) != format.charAt(i))
                    return false;
            } else if (c == '*' || (c >= '1' && c <= '9')) {
                // Only the last entry may repeat.
                if (i + 2 != n)
                    return false;
                int max = c == '*' ? Integer.MAX_VALUE : c - '0';
                for (int count = 0; pos < len; count++, pos++) {
                    if (count == max || !matches(format.charAt(i + 1), value.charAt(pos)))
                        return false;
                }
                return true;
            } else if (pos == len || !matches(c, value.charAt(pos++))) {
                return false;
            }
        }
        return pos == len;
    }

    private static boolean matches(char code, char ch) {
        switch (code) {
            case 'A':
                return !Character.isDigit(ch) && !Character.isLowerCase(ch);
            case 'a':
                return !Character.isDigit(ch) && !Character.isUpperCase(ch);
            case 'N':
                return Character.isDigit(ch);
            case 'n':
                return !Character.isLetter(ch);
            case 'X':
                return !Character.isLowerCase(ch);
            case 'x':
                return !Character.isUpperCase(ch);
            case 'M':
            case 'm':
                return true;
            default:
                return false;
        }
    }
}
