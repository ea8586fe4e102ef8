/*
 * Splits a string into tokens separated by any character from a delimiter set, optionally
 * returning each delimiter as its own one-character token. hasMoreTokens skips delimiters and
 * caches where the next token starts. nextToken reuses that position unless nextToken(String)
 * changed the delimiter set in between. Delimiter tests first compare against the largest
 * delimiter character, so characters above it skip the indexOf scan.
 */
package net.rim.device.api.util;

import java.util.Enumeration;

public class StringTokenizer implements Enumeration {
    /**
     * Whitespace set used by the single-argument constructor.
     */
    private static String DEFAULT_DELIMITERS;
    private int position;
    /**
     * Start of the next token found by hasMoreTokens, or -1 when no peek is cached.
     */
    private int peekPosition;
    private int length;
    private String input;
    private String delimiters;
    private boolean returnDelimiters;
    /**
     * Set by nextToken(String) so that the following nextToken ignores a peek made under the old
     * delimiter set.
     */
    private boolean delimitersChanged;
    /**
     * Any character above this value can't be a delimiter.
     */
    private char maxDelimiter;
    
    private void computeMaxDelimiter() {
        if (this.delimiters == null) {
            this.maxDelimiter = '\0';
            return;
        }
        char m = '\0';
        for (int dlmLength = this.delimiters.length(), i = 0; i < dlmLength; ++i) {
            final char c = this.delimiters.charAt(i);
            if (m < c) {
                m = c;
            }
        }
        this.maxDelimiter = m;
    }
    
    public StringTokenizer(final String string, final String delimiters, final boolean returnTokens) {
        this.setup(string, delimiters, returnTokens);
    }
    
    public StringTokenizer(final String string, final char delimiters) {
        this.setup(string, new StringBuffer(1).append(delimiters).toString(), false);
    }
    
    public StringTokenizer(final String string, final String delimiters) {
        this.setup(string, delimiters, false);
    }
    
    public StringTokenizer(final String string) {
        this.setup(string, StringTokenizer.DEFAULT_DELIMITERS, false);
    }
    
    private void setup(final String string, final String delimiters, final boolean returnTokens) {
        if (string == null || delimiters == null) {
            throw new NullPointerException();
        }
        this.position = 0;
        this.peekPosition = -1;
        this.input = string;
        this.length = this.input.length();
        this.delimiters = delimiters;
        this.returnDelimiters = returnTokens;
        this.computeMaxDelimiter();
    }
    
    /**
     * With returnDelimiters set the loop never runs and p comes back unchanged, so delimiters
     * reach scanToken as tokens.
     */
    private int skipDelimiters(int p) {
        for (int i = p; !this.returnDelimiters && i < this.length; ++i) {
            final char ch = this.input.charAt(i);
            if (ch > this.maxDelimiter || this.delimiters.indexOf(ch) < 0) {
                break;
            }
            ++p;
        }
        return p;
    }
    
    /**
     * Stops at the first delimiter. When delimiters are returned and that delimiter is the very
     * first character, the token is that single character; for example, scanning ",b" from 0
     * returns 1.
     */
    private int scanToken(int current) {
        int i = current;
        while (i < this.length) {
            final char c = this.input.charAt(i);
            if (c <= this.maxDelimiter && this.delimiters.indexOf(c) >= 0) {
                break;
            }
            ++i;
        }
        if (this.returnDelimiters && current == i) {
            final char ch = this.input.charAt(i);
            if (ch <= this.maxDelimiter && this.delimiters.indexOf(ch) >= 0) {
                ++i;
            }
        }
        return i;
    }
    
    public boolean hasMoreTokens() {
        this.peekPosition = this.skipDelimiters(this.position);
        return this.peekPosition < this.length;
    }
    
    public String nextToken() {
        // Reuses the start cached by hasMoreTokens when the delimiters haven't changed since.
        if (this.peekPosition >= 0 && !this.delimitersChanged) {
            this.position = this.peekPosition;
        }
        else {
            this.position = this.skipDelimiters(this.position);
        }
        this.delimitersChanged = false;
        this.peekPosition = -1;
        // Past the end it returns null instead of throwing.
        if (this.position >= this.length) {
            return null;
        }
        final int start = this.position;
        this.position = this.scanToken(this.position);
        return this.input.substring(start, this.position);
    }
    
    /**
     * The new set stays in effect for later calls as well, not just this one token.
     */
    public String nextToken(final String delims) {
        this.delimiters = delims;
        this.delimitersChanged = true;
        this.computeMaxDelimiter();
        return this.nextToken();
    }
    
    @Override
    public boolean hasMoreElements() {
        return this.hasMoreTokens();
    }
    
    @Override
    public Object nextElement() {
        return this.nextToken();
    }
    
    /**
     * Counts from the current position without moving it; for "a,,b" with delimiter ',' it gives
     * 2, or 4 when delimiters are returned.
     */
    public int countTokens() {
        int n = 0;
        for (int p = this.position; p < this.length; ++n) {
            p = this.skipDelimiters(p);
            if (p >= this.length) {
                break;
            }
            p = this.scanToken(p);
        }
        return n;
    }
    
    static {
        StringTokenizer.DEFAULT_DELIMITERS = " \t\n\r\f";
    }
}
