/*
 * Provides case-folding and hashing helpers. The hashes fold only ASCII A to Z to lower case
 * before taking String.hashCode, and the range form hashes str[start, end) exactly as a whole
 * string with that text would be hashed.
 */
package net.rim.device.api.util;

public class StringUtilities {
    private static String toLowerCaseAscii(final String str) {
        char c = '\0';
        final StringBuffer strbuf = new StringBuffer();
        for (int i = 0; i < str.length(); ++i) {
            c = str.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                // Adding 32 maps 'A'..'Z' to 'a'..'z'; every other character, including non-ASCII
                // letters, passes through unchanged.
                c += ' ';
            }
            strbuf.append(c);
        }
        return strbuf.toString();
    }
    
    public static boolean strEqualIgnoreCase(final String str1, final String str2) {
        return str1.equalsIgnoreCase(str2);
    }
    
    /**
     * substring throws for a range outside the string or with end before start.
     */
    public static int hashCode(String str, final int start, final int end, final boolean ignoreCase) {
        str = str.substring(start, end);
        if (ignoreCase) {
            str = toLowerCaseAscii(str);
        }
        return str.hashCode();
    }
    
    public static int hashCodeIgnoreCase(final String str) {
        return toLowerCaseAscii(str).hashCode();
    }
    
    public static StringBuffer append(final StringBuffer strBuf, final byte[] buf, final int offset, final int length) {
        // Locks the buffer so that the append happens as one step for other code synchronizing on
        // it; the bytes are decoded with the platform default charset.
        synchronized (strBuf) {
            strBuf.append(new String(buf, offset, length));
            return strBuf;
        }
    }
}
