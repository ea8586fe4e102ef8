package net.rim.device.apps.internal.browser.mango.parser.h5;

import java.io.IOException;
import java.io.Reader;

import net.rim.device.apps.internal.browser.mango.common.Strings;
import net.rim.device.apps.internal.browser.mango.platform.IntStack;
import net.rim.vm.Array;

/**
 * Splits a Reader into tokens for HtmlTreeBuilder as a state machine driven by process(). Text
 * from document.write is spliced into the same buffer at an insertion point. The flags select
 * content handling, as the comments in process() label them: 0 normal, 2 script, 4 xml, with bit 1
 * marking a "<!--" section inside script or xml content.
 */
class HtmlTokenizer
{
    // HTML tokenizer states
    // There are no PLAINTEXT* or RCDATA states.
    
    private static final int HT_DATA_TEXT = 1;
    
    private static final int HT_CHARACTER_REFERENCE_IN_DATA = 2;
    private static final int HT_TAG_OPEN = 3;
    private static final int HT_END_TAG_OPEN = 4;
    private static final int HT_TAG_NAME = 5;
    private static final int HT_BEFORE_ATTRIBUTE_NAME = 6;
    private static final int HT_SELF_CLOSING_START_TAG = 15;
    
    private static final int HT_ATTRIBUTE_NAME = 7;
    private static final int HT_AFTER_ATTRIBUTE_NAME = 8;
    private static final int HT_BEFORE_ATTRIBUTE_VALUE = 9;
    private static final int HT_ATTRIBUTE_VALUE_DOUBLE_QUOTED = 10;
    private static final int HT_ATTRIBUTE_VALUE_SINGLE_QUOTED = 11;
    private static final int HT_ATTRIBUTE_VALUE_UNQUOTED = 12;
    private static final int HT_AFTER_ATTRIBUTE_VALUE_QUOTED = 14;
    
    private static final int HT_BOGUS_COMMENT = 16;
    
    private static final int HT_MARKUP_DECLARATION_OPEN = 17;
    private static final int HT_COMMENT_START = 18;
    private static final int HT_COMMENT_START_DASH = 19;
    private static final int HT_COMMENT = 20;
    private static final int HT_COMMENT_END_DASH = 21;
    private static final int HT_COMMENT_END = 22;
    
    private static final int HT_DOCTYPE = 23;
    private static final int HT_BEFORE_DOCTYPE_NAME = 24;
    private static final int HT_DOCTYPE_NAME = 25;
    private static final int HT_AFTER_DOCTYPE_NAME = 26;
    private static final int HT_AFTER_DOCTYPE_PUBLIC_KEYWORD = 27;
    private static final int HT_DOCTYPE_PUBLIC_IDENTIFIER_DOUBLE_QUOTED = 28;
    private static final int HT_DOCTYPE_PUBLIC_IDENTIFIER_SINGLE_QUOTED = 29;
    private static final int HT_AFTER_DOCTYPE_PUBLIC_IDENTIFIER = 30;
    private static final int HT_AFTER_DOCTYPE_SYSTEM_KEYWORD = 31;
    private static final int HT_DOCTYPE_SYSTEM_IDENTIFIER_DOUBLE_QUOTED = 32;
    private static final int HT_DOCTYPE_SYSTEM_IDENTIFIER_SINGLE_QUOTED = 33;
    private static final int HT_AFTER_DOCTYPE_SYSTEM_IDENTIFIER = 34;
    private static final int HT_BOGUS_DOCTYPE = 35;
    
    private static final int HT_CDATA_SECTION = 36;
    
    // Token types
    
    private static final int TT_DOCTYPE = 1;
    private static final int TT_START_TAG = 2;
    private static final int TT_END_TAG = 3;
    private static final int TT_COMMENT = 4;
    private static final int TT_DATA_TEXT = 5;
    private static final int TT_EOF = 6;
    
    // Miscellaneous constants

    private static String DOUBLE_DASH = "--";                     // NON-NLS

    private static String PUBLIC_KEYWORD = "UBLIC";                 // NON-NLS
    private static String SYSTEM_KEYWORD = "YSTEM";                 // NON-NLS

    private static String CDATA_START = "[CDATA[";                // NON-NLS
    private static String CDATA_END = "]>";                       // NON-NLS

    private static String DOCTYPE_KEYWORD = "DOCTYPE";            // NON-NLS

    private static String COMMENT_START = "<!--";                 // NON-NLS
    private static String COMMENT_END = "-->";                    // NON-NLS
    
    /**
     * Event listener.
     */
    private final DynamicHtmlParser             listener;
    
    /**
     * The input source.
     */
    private final Reader                reader;
    
    /**
     * The HTML tree builder.
     */
    private HtmlTreeBuilder             handler;
    
    /**
     * The current read buffer.
     */
    private char[]                      buffer;
    
    /**
     * The read position in the buffer.
     */
    private int                         readPos;
    
    /**
     * The end of the currently buffered data.
     */
    private int                         limit;
    
    /**
     * The total number of characters read so far.
     */
    private long                        totalRead;
    
    /**
     * The current insertion point. If -1, it is effectively ignored.
     */
    private int                         insertionPoint;
    
    /**
     * A stack of insertion points.
     */
    private IntStack                    insertionStack;
    
    /**
     * The depth to which this tokenizer instance has re-entered. If non-zero, it will pause
     * when requested.
     */
    private int                         reentrantDepth;
    
    /**
     * The depth to which this tokenizer instance is processing inserted text. If non-zero,
     * processing stops at the insertion point.
     */
    private int                         processDepth;
    
    /**
     * The flag indicating that this tokenizer instance should pause.
     */
    private boolean                     paused;
    
    /**
     * The current tokenizer state.
     */
    private int                         state;
    
    /**
     * The current tokenizer flags.
     */
    private int                         flags;
    
    /**
     * The current token mode.
     */
    private int                         mode;
    
    /**
     * Scratch buffer for tag names.
     */
    private StringBuffer                tagName;
    
    /**
     * Scratch buffer for attribute data.
     */
    private AttributeList               attributes, spareAttributes;
    
    /**
     * Scratch buffer for attribute names.
     */
    private StringBuffer                attrName;
    
    /**
     * Scratch buffer for attribute values.
     */
    private StringBuffer                attrValue;
    
    /**
     * Flag that indicates whether a start tag is closed by a <code>/</code> (e.g. <code>&lt;br/&gt;</code>).
     */
    private boolean                     selfClosing;
    
    /**
     * Scratch buffer for DOCTYPE names.
     */
    private StringBuffer                doctypeName;
    
    /**
     * Scratch buffer for DOCTYPE public identifiers.
     */
    private StringBuffer                publicId;
    
    /**
     * Scratch buffer for DOCTYPE system identifiers.
     */
    private StringBuffer                systemId;
    
    /**
     * Flag that indicates whether the force-quirks flag has been set.
     */
    private boolean                     forceQuirks;
    
    /**
     * Scratch space for building up data, character, and comment tokens.
     */
    private StringBuffer                textBuffer, spareTextBuffer;
    
    /**
     * Scratch number buffer.
     */
    private StringBuffer                numBuffer;
    
    /**
     * Scratch buffer for reading character entities.
     */
    private char[]                      entityBuffer;

    /** The most recent start tag, which is used to determine whether an end tag is appropriate. */
    private String                      lastStartTag;
    
    /**
     * Creates a new tokenizer over the source.
     * 
     * @param listener The event listener.
     * @param source The source.
     */
    HtmlTokenizer( final DynamicHtmlParser listener, final Reader source )
    {
        this.listener = listener;
        reader = source;
        // fillBuffer relies on a capacity of at least 10240 characters.
        buffer = new char[ 10240 ];
        insertionPoint = -1;
        insertionStack = new IntStack();
        state = HT_DATA_TEXT;
        mode = TT_DATA_TEXT;
        tagName = new StringBuffer();
        attributes = new AttributeList();
        spareAttributes = new AttributeList();
        attrName = new StringBuffer();
        attrValue = new StringBuffer();
        doctypeName = new StringBuffer();
        textBuffer = new StringBuffer();
        spareTextBuffer = new StringBuffer();
        numBuffer = new StringBuffer();
        // The size matches the 16-character cap on entity names.
        entityBuffer = new char[ 16 ];
    }
    
    /**
     * Sets the HTML tree builder.
     */
    final void setHandler( final HtmlTreeBuilder handler )
    {
        // The handler must be set once, before process() or insertText() needs it.
        assert this.handler == null;
        this.handler = handler;
    }
    
    /**
     * Inserts text into the tokenizer at the current insertion point.
     * 
     * @param text The text to insert.
     * @param scriptOutput <code>true</code> if this call initiated from document.write().
     */
    final void insertText( final String text, final boolean scriptOutput )
    {
        // Text may only go between the read position and the end of buffered data; any other
        // insertion point makes the call do nothing once the assert is off.
        if (insertionPoint < 0 || insertionPoint > limit || insertionPoint < readPos) {
            assert false :
                "InsertionPoint=[" + insertionPoint + "] " +             // NON-NLS
                "Available=[" + limit + "] " +               // NON-NLS
                "BufIndex=[" + readPos + "] " +              // NON-NLS
                "ReEntrant=[" + reentrantDepth + "] " +      // NON-NLS
                "PauseFlag=[" + paused + "]";                // NON-NLS
            return;
        }
            
        // Insert the text into the buffer
        final int len = text.length();
        // The array grows to exactly the size needed, so every insert past capacity reallocates.
        if ( len + limit > buffer.length ) {
            buffer = Array.J2SE_resize( buffer, len + limit );
        }
        final int endLength = limit - insertionPoint;
        assert endLength >= 0;
        // The unread tail from the insertion point moves right by len, then the text is copied
        // into the gap. Example: "ab|cd" with the insertion point at 2 and text "XY" becomes
        // "abXYcd", limit goes from 4 to 6 and the insertion point to 4, so a following write
        // lands after "XY".
        System.arraycopy( buffer, insertionPoint, buffer, insertionPoint + len, endLength );
        text.getChars( 0, len, buffer, insertionPoint );
        limit += len;
        
        // Update any insertion points
        for (int i = insertionStack.size() - 1; i >= 0; --i) {
            final int insertPoint = insertionStack.elementAt( i ).intValue();
            // Saved insertion points at or after the current one refer to text that has just
            // moved, so they shift by the same length.
            if (insertPoint >= insertionPoint) {
                insertionStack.setElementAt( insertPoint + len, i );
            }
        }
        insertionPoint += len;
        
        // If we have a pending script, return
        if (handler.hasPendingScript()) {
            return;
        }
        
        try {
            // processDepth makes process() stop at the insertion point; reentrantDepth, raised
            // only for script output, lets a requested pause take effect. Both are restored in
            // finally even when process() throws.
            if (scriptOutput) ++reentrantDepth;
            ++processDepth;
            process();
        } catch (final IOException e) {
            assert false;
        } finally {
            if (scriptOutput) --reentrantDepth;
            --processDepth;
        }
    }
    
    /**
     * Fill the buffer from the source. Any unread data is preserved in the buffer.
     * 
     * @param required The position that it must read up to.
     */
    private boolean fillBuffer( int required ) throws IOException
    {
        // Loops because one read may deliver fewer characters than needed.
        while (required > limit) {
            
            assert buffer.length >= 10240;
            // Once the data reaches index 10240, only the last 1024 characters are kept and moved
            // to the front, and every position shifts down by the same amount. Example: limit
            // 10240 gives amount 9216, so readPos 9500 becomes 284. The read position must lie
            // within those last 1024 characters, which the asserts check.
            if (limit >= 10240) {
                
                // Using 1024 as the amount it keeps when it has to move
                final int amount = limit - 1024;
                assert amount > 0;
                System.arraycopy( buffer, amount, buffer, 0, 1024 );
                readPos -= amount;
                limit -= amount;
                required -= amount;
                assert readPos >= 0;
                assert limit == 1024;
            }
            
            int read;
            // Reads never fill past index 10240, even when insertText has grown the array beyond
            // that.
            if ( ( read = reader.read( buffer, limit, 10240 - limit ) ) > 0) {
                limit += read;
                totalRead += read;
                listener.fireProgressEvent(totalRead);
            } else if (read == 0) {
                // end of chunk, suggest displaying the page
                listener.fireLayoutSuggest();
                /*
                 * Do a blocking read on the next chunk just to ensure that we get some data
                 * and don't enter a tight loop of reading nothing.
                 */
                read = reader.read();
                if (read >= 0) buffer[ limit++ ] = (char) read;
            }
            
            // Only a negative result ends the input; the required position may then still lie
            // beyond limit.
            if (read < 0) return false;
        }
        
        return true;
    }
    
    /**
     * Tests whether a preceding sequence of characters matches a string.
     * 
     * @param text The string to test against.
     * @return <code>true</code> if the text was found to match; <code>false</code>
     * otherwise.
     */
    private boolean matchesBehind( final String text ) throws IOException
    {
        // Compares the raw buffer, with no CR or null translation, against the characters just
        // before readPos. If fewer characters precede readPos than the text is long, the array
        // bound is hit and the result is false.
        assert text.indexOf( '\r' ) < 0 && text.indexOf( '\n' ) < 0;
        try {
            for (int start = this.readPos, i = text.length() - 1; i >= 0; --i) {
                if ((char) text.charAt( i ) != buffer[ --start ]) return false;
            }
            
            return true;
        } catch (final ArrayIndexOutOfBoundsException e) {
            return false;  // Bounds exception
        }
    }
    
    /**
     * Tests if the next characters in the stream match a sequence of characters.
     * 
     * @param text The sequence of characters to test for.
     * @return <code>true</code> if the next characters match the specified
     * characters; <code>false</code> otherwise.
     */
    private boolean matchesAhead( final String text ) throws IOException
    {
        assert text.indexOf( '\r' ) < 0 && text.indexOf( '\n' ) < 0;
        
        // Make sure we have enough data in the buffer.
        if (readPos + text.length() > limit) {
            // May compact the buffer; readPos moves with it.
            if (!fillBuffer( readPos + text.length() )) return false;
        }
        
        for (int i = 0, start = readPos; i < text.length(); ++i) {
            if ((char) text.charAt( i ) != buffer[ start++ ]) return false;
        }
        
        return true;
    }
    
    /**
     * Tests if the next characters in the stream match a sequence of characters in
     * a case-insensitive manner.
     * 
     * @param text The sequence of characters to test for.
     * @return <code>true</code> if the next characters match the specified
     * characters; <code>false</code> otherwise.
     */
    private boolean matchesAheadIgnoreCase( final String text ) throws IOException
    {
        assert text.indexOf( '\r' ) < 0 && text.indexOf( '\n' ) < 0;
        
        // Make sure we have enough data in the buffer.
        if (readPos + text.length() > limit) {
            if (!fillBuffer( readPos + text.length() )) return false;
        }
        
        for (int i = 0, start = readPos; i < text.length(); ++i) {
            if (!charsEqualIgnoreCase( text.charAt( i ), buffer[ start++ ] )) return false;
        }
        
        return true;
    }
    
    /**
     * Unread the last <code>count</code> characters that were read.
     * 
     * @param count The number of characters to unread.
     * @param newlines <code>true</code> to step back over a CR LF pair as one character.
     */
    private void unread( final int count, final boolean newlines )
    {
        // Steps back count characters as nextChar returned them, treating a buffered CR LF pair as
        // one.
        if (newlines) {
            // A CR LF pair was read as a single newline.
            int read = 0;
            int index = readPos;
            while (read++ < count) {
                switch (buffer[ --index ]) {
                    case '\n':
                        if (index > 1 && buffer[ index - 1 ] == '\r') --index;
                        break;
                }
            }
            readPos = index;
        } else readPos -= count;
    }
    
    /**
     * Skip the next <code>count</code> characters without checking
     * whether they are newlines.
     * @param count the number of characters to skip.
     */
    private void skip( final int count ) throws IOException
    {
        // Callers skip only text they have just matched ahead, which is therefore already
        // buffered.
        if ( readPos + count > limit ) {
            if ( !fillBuffer( readPos + count ) )
                throw new RuntimeException( "Impossible!" );
        }
        readPos += count;
    }

    /**
     * Reads the next character from the input stream, removing any '\r'
     * and turning null into the replacement character U+FFFD.
     * 
     * @return The next character, or -1 at the end of the input.
     */
    private int nextChar() throws IOException
    {
        // At end of input readPos still advances past limit, so unread(1, ...) puts it back and
        // the next call reports end of input again. Every -1 branch in process() relies on this.
        if (readPos >= limit && !fillBuffer( readPos + 1 )) {
            // End of input; still advance so that it can be unread
            ++readPos;
            return -1;
        }
        
        final char ch = buffer[ readPos++ ];
        
        // Un-marshall nulls
        if (ch == '\0') return 0xfffd;  // REPLACEMENT CHARACTER
        
        // Ignore '\r'. However, if '\r' is the last character in the
        // buffer, we must check-ahead to see if it is followed by '\n'.
        
        if (ch != '\r') return ch;
        
        // A '\r' as the very last input character becomes '\n' without any following character to
        // check.
        if (readPos >= limit && !fillBuffer( readPos + 1 )) return '\n';
        assert readPos < limit;
        // Both "\r\n" and a lone '\r' come out as a single '\n'; the buffer keeps the raw
        // characters.
        if (buffer[ readPos ] == '\n') {
            ++readPos;  // Skip '\n'
        }
        
        return '\n';
    }
    
    /**
     * Completes processing of the current attribute and resets the temporary
     * buffers.
     */
    private void flushAttribute()
    {
        // An empty name means no attribute is in progress; any value collected is discarded.
        if (attrName.length() > 0) {
            attributes.put( attrName.toString(), attrValue.toString() );
        }
        
        attrName.setLength( 0 );
        attrValue.setLength( 0 );
    }
    
    /**
     * Swaps the reusable text buffer for a spare.
     * 
     * @return The current buffer.
     */
    private StringBuffer swapTextBuffer()
    {
        final StringBuffer buffer = textBuffer;
        textBuffer = spareTextBuffer;
        spareTextBuffer = buffer;
        return buffer;
    }
    
    /**
     * Swaps the current attributes for a spare.
     * 
     * @return The current set of attributes.
     */
    private AttributeList swapAttributes()
    {
        final AttributeList attr = attributes;
        attributes = spareAttributes;
        spareAttributes = attr;
        return attr;
    }
    
    /**
     * Transitions the tokenizer into the specified mode and resets the
     * temporary buffers. If a token is in progress, it is dispatched after
     * transitioning.
     * 
     * @param newMode The new token mode.
     */
    private void transitionTo( final int newMode )
    {
        // Switching to the current mode does nothing, so repeated transitions to TT_DATA_TEXT keep
        // adding to the same text token.
        if (newMode == mode) return;
        int oldMode = this.mode;
        
        String name = null;
        String publicId = null;
        String systemId = null;
        boolean selfClosing = false;
        int tagIdHint = -1;
        AttributeList attributes = null;
        StringBuffer textBuffer = null;
        
        // At EOF, only an outstanding data token is dispatched.
        if (newMode == TT_EOF && oldMode != TT_DATA_TEXT) oldMode = -1;
        
        // If there is an outstanding token, collect it first.
        switch (oldMode) {
            // The outstanding token is collected before the buffers are reset below and dispatched
            // only after the reset, so the handler receives the swapped-out buffers, not the ones
            // being cleared.
            case TT_DOCTYPE:
                name = doctypeName.toString();
                publicId = this.publicId == null ? null : this.publicId.toString();
                systemId = this.systemId == null ? null : this.systemId.toString();
                // For DOCTYPE tokens the selfClosing argument carries the force-quirks flag.
                selfClosing = forceQuirks;
                break;
            case TT_START_TAG:
                flushAttribute();
                // Recorded so that script or xml content can later recognize its matching end tag.
                lastStartTag = tagName.toString();
                name = lastStartTag;
                selfClosing = this.selfClosing;
                tagIdHint = Strings.getTagIndex( name, false );
                attributes = swapAttributes();
                break;
            case TT_END_TAG:
                flushAttribute();
                // Any end tag returns the tokenizer to the normal content flags.
                flags = 0;
                name = tagName.toString();
                selfClosing = this.selfClosing;
                tagIdHint = Strings.getTagIndex( name, false );
                attributes = swapAttributes();
                break;
            case TT_DATA_TEXT:  // These 2 combine
                if (this.textBuffer.length() == 0) oldMode = -1;  // Squash empty data tokens
            case TT_COMMENT:
                // Data and comment tokens both hand over the current text buffer; it becomes the
                // spare and stays intact until a later swap brings it back into use.
                textBuffer = swapTextBuffer();
                break;
            default:
                break;
        }
        
        // Set the new token
        this.mode = newMode;
        switch (newMode) {
            case TT_DOCTYPE:
                doctypeName.setLength( 0 );
                this.publicId = null;
                this.systemId = null;
                forceQuirks = false;
                break;
            case TT_START_TAG:
            case TT_END_TAG:
                tagName.setLength( 0 );
                // After the swap this is the former spare list, so the list just handed to the
                // handler is not cleared here.
                this.attributes.clear();
                attrName.setLength( 0 );
                attrValue.setLength( 0 );
                this.selfClosing = false;
                break;
            case TT_COMMENT:
            case TT_DATA_TEXT:
                this.textBuffer.setLength( 0 );
                break;
            default:
                break;
        }
        
        // Finally, dispatch the token
        if (oldMode != -1) {
            handler.dispatchToken( oldMode, name, publicId, systemId,
                selfClosing, tagIdHint, attributes, textBuffer );
        }
        if (newMode == TT_EOF) {
            // The EOF token always follows any pending text token dispatched above.
            handler.dispatchToken( newMode, null, null, null, false, -1, null, null );
        }
    }
    
    /**
     * Tests whether the character specified is a letter in the ASCII alphabet
     * (upper-case or lower-case).
     * 
     * @param c The character to test.
     * @return <code>true</code> if the character in the ASCII alphabet.
     */
    private static boolean isAsciiLetter( final int c )
    {
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }
    
    /**
     * Tests if the specified characters are equal, ignoring case.
     * 
     * @param a The first character.
     * @param b The second character.
     * @return <code>true</code> if the characters match ignoring case;
     * <code>false</code> otherwise.
     */
    private boolean charsEqualIgnoreCase( final int a, final int b )
    {
        if (a == b) return true;
        // Only ASCII letters fold: 'A' (0x41) and 'a' (0x61) differ only in bit 0x20. A non-letter
        // matches only itself.
        return isAsciiLetter( a ) && (a | 0x20) == (b | 0x20);
    }
    
    /**
     * Reads a character reference (ampersand (&amp;) has already been read).
     * 
     * @param additionalAllowed The additional character allowed (typically a
     * single or double quote). Disallowed additional symbols do not
     * indicate the presence of a character reference.
     * @return The character read, or -1 if the next characters do not indicate
     * a valid character reference.
     */
    private int readCharacterReference( final int additionalAllowed )
        throws IOException
    {
        int ch;
        // Whitespace, '<', '&' or end of input right after '&' means no reference; the
        // newline-aware unread restores a CR LF pair read as '\n'.
        switch (ch = nextChar()) {
            case -1:
            case 9:
            case '\n':
            case 12:
            case 32:
            case '&':
            case '<':
                // Not a character reference
                unread( 1, true );
                return -1;
            default:
                break;
        }
        
        // The additional allowed character does not start a reference either
        if (additionalAllowed == ch) {
            unread( 1, false );
            return -1;
        }
        
        if (ch == '#') {
            // Numeric character reference
            boolean hex = false;
            int next;
            if ( ( next = nextChar() ) == 'X' || next == 'x' ) {
                hex = true;
                next = nextChar();
            }
            
            // Read up to 10 digits
            int digits = 0;
            numBuffer.setLength( 0 );
            for (; ( next >= '0' && next <= '9' ) || hex
                    && ( ( next >= 'a' && next <= 'f' ) || ( next >= 'A' && next <= 'F' ) ); next = nextChar()) {
                if (++digits > 10) {
                    unread( (hex ? 2 : 1) + digits, false );
                    return -1;
                }
                numBuffer.append( (char) next );
            }
            
            if (digits == 0) {
                unread( hex ? 3 : 2, false );
                return -1;
            }
            
            final int num;
            try {
                // Ten digits can still exceed an int, e.g. 9999999999, which the catch handles.
                num = Integer.parseInt( numBuffer.toString(), hex ? 16 : 10 );
            } catch (final NumberFormatException e) {
                // Too large for an int
                unread( (hex ? 2 : 1) + digits + 1, false );
                return -1;
            }
            
            // The terminating ';' is optional
            if (next != ';') unread( 1, false );
            
            // Remap the windows-1252 range and reject invalid characters
            switch (num) {
                // 11 becomes U+FFFD and 13 becomes '\n', the same result as a literal '\r' in the
                // input.
                case 11:
                    return 0xfffd;  // REPLACEMENT CHARACTER
                case 13:
                    return '\n';
                case 128:
                    return 0x20ac;  // EURO SIGN
                case 129:
                    return 0xfffd;  // REPLACEMENT CHARACTER
                case 130:
                    return 0x201a;  // SINGLE LOW-9 QUOTATION MARK
                case 131:
                    return 0x192;  // LATIN SMALL LETTER F WITH HOOK
                case 132:
                    return 0x201e;  // DOUBLE LOW-9 QUOTATION MARK
                case 133:
                    return 0x2026;  // HORIZONTAL ELLIPSIS
                case 134:
                    return 0x2020;  // DAGGER
                case 135:
                    return 0x2021;  // DOUBLE DAGGER
                case 136:
                    return 0x2c6;  // MODIFIER LETTER CIRCUMFLEX ACCENT
                case 137:
                    return 0x2030;  // PER MILLE SIGN
                case 138:
                    return 0x160;  // LATIN CAPITAL LETTER S WITH CARON
                case 139:
                    return 0x2039;  // SINGLE LEFT-POINTING ANGLE QUOTATION MARK
                case 140:
                    return 0x152;  // LATIN CAPITAL LIGATURE OE
                case 141:
                    return 0xfffd;  // REPLACEMENT CHARACTER
                case 142:
                    return 0x17d;  // LATIN CAPITAL LETTER Z WITH CARON
                case 143:
                    return 0xfffd;  // REPLACEMENT CHARACTER
                case 144:
                    return 0xfffd;  // REPLACEMENT CHARACTER
                case 145:
                    return 0x2018;  // LEFT SINGLE QUOTATION MARK
                case 146:
                    return 0x2019;  // RIGHT SINGLE QUOTATION MARK
                case 147:
                    return 0x201c;  // LEFT DOUBLE QUOTATION MARK
                case 148:
                    return 0x201d;  // RIGHT DOUBLE QUOTATION MARK
                case 149:
                    return 0x2022;  // BULLET
                case 150:
                    return 0x2013;  // EN DASH
                case 151:
                    return 0x2014;  // EM DASH
                case 152:
                    return 0x2dc;  // SMALL TILDE
                case 153:
                    return 0x2122;  // TRADE MARK SIGN
                case 154:
                    return 0x161;  // LATIN SMALL LETTER S WITH CARON
                case 155:
                    return 0x203a;  // SINGLE RIGHT-POINTING ANGLE QUOTATION MARK
                case 156:
                    return 0x153;  // LATIN SMALL LIGATURE OE
                case 157:
                    return 0xfffd;  // REPLACEMENT CHARACTER
                case 158:
                    return 0x17e;  // LATIN SMALL LETTER Z WITH CARON
                case 159:
                    return 0x178;  // LATIN CAPITAL LETTER Y WITH DIAERESIS
                    
                // Exclude control characters, UTF-16 surrogates and non-characters
                default:
                    // Remaining values 0 to 8, 14 to 31, 127, the surrogates D800 to DFFF, FDD0 to
                    // FDDF, FFFE, FFFF and values above 10FFFF all become U+FFFD.
                    if (num > 0x8 && (num < 0xe || num > 0x1f)
                        && (num < 0x7f || num > 0x9f)
                        && (num < 0xd800 || num > 0xdfff)
                        && (num < 0xfdd0 || num > 0xfddf)
                        && num != 0xfffe && num != 0xffff && num <= 0x10ffff) {
                        return num;
                    }
                    return 0xfffd;  // REPLACEMENT CHARACTER
            }
        }
        
        // Named character reference, up to 16 characters
        int length = 0;
        boolean hasSemiColon = false;
        for (;;) {
            // Names consist of ASCII letters and digits; a ';' is kept as part of the name and
            // ends it, and any other character is put back.
            if (!isAsciiLetter( ch ) && ( ch < '0' || ch > '9' )) {
                if (ch == ';') {
                    entityBuffer[ length++ ] = (char) ch;
                    hasSemiColon = true;
                } else {
                    unread( 1, true );
                }
                break;
            }
            entityBuffer[ length++ ] = (char) ch;
            // 16 matches the size of entityBuffer.
            if (length >= 16) {
                // Max len
                break;
            }
            ch = nextChar();
        }
        
        // Only reached when the first character was not a letter, a digit or ';'.
        if (length == 0) return -1;  // No valid entity initial char.

        assert hasSemiColon || length >= 16 || !isAsciiLetter( ch ) && ( ch < '0' || ch > '9' );
        
        // The key includes the ';' when one was read.
        int val = HtmlEntities.HTML_ENTITIES.get( new String( entityBuffer, 0, length ) );
        
        // The result depends on the current state field, so callers must call this before changing
        // state.
        switch (state) {
            case HT_ATTRIBUTE_VALUE_DOUBLE_QUOTED:
            case HT_ATTRIBUTE_VALUE_SINGLE_QUOTED:
            case HT_ATTRIBUTE_VALUE_UNQUOTED:
                // Attribute values only accept a complete match
                if (val != -1 && length < 16) {
                    return val;
                }
                unread( length, false );
                return -1;
                
            default:
                // Content states: keep un-reading until we can interpret it
                while (val == -1) {
                    unread( 1, false );
                    if ( --length == 0 ) return -1;
                    val = HtmlEntities.HTML_ENTITIES.get(
                        new String( entityBuffer, 0, length ) );
                }
                return val;
        }
    }
    
    /**
     * Main processing loop for the HTML tokenizer.
     */
    final void process() throws IOException
    {
        // Process until we reach the insertion point, or a pause is requested
        main_loop: while (true) {
            // Stopping at the insertion point and pausing apply only while insertText is
            // processing inserted text.
            if (processDepth > 0) {
                // A pause is honored only while re-entered from script output; setPaused refuses
                // it otherwise.
                if ( reentrantDepth > 0 && paused) return;
                assert insertionPoint >= 0;
                if (readPos >= insertionPoint) {
                    // Flush any pending data text.
                    if (state == HT_DATA_TEXT && mode == TT_DATA_TEXT && textBuffer.length() > 0) {
                        final StringBuffer buffer = swapTextBuffer();
                        textBuffer.setLength( 0 );
                        handler.dispatchToken( TT_DATA_TEXT, null, null, null, false, -1,
                            null, buffer );
                    }
                    
                    return;
                }
            }
            
            int ch;
            
            switch (state) {
                
                case HT_DATA_TEXT:  // DATA TEXT
                    switch (ch = nextChar()) {
                        case -1:
                            transitionTo( TT_EOF );
                            return;
                            
                        case '&':
                            // Character references are decoded only with flags 0 or 2; in xml
                            // content and inside a comment section in script, '&' is plain text.
                            switch (flags) {
                                case 0:
                                case 2:
                                    state = HT_CHARACTER_REFERENCE_IN_DATA;
                                    continue;
                            }
                            break;
                            
                        case '-':
                            switch (flags) {
                                case 2:  // Script
                                case 4:  // xml
                                    // matchesBehind reads the raw buffer ending with the '-' just
                                    // consumed, so the second '-' of "<!--" sets bit 1.
                                    if (matchesBehind( COMMENT_START )) {
                                        flags |= 1;  // Enter comment state
                                    }
                            }
                            ;  // Fall through to append
                            break;
                            
                        case '<':
                            // With bit 1 set (flags 3 or 5) '<' stays text, so markup inside "<!--
                            // ... -->" in script or xml content is not parsed.
                            switch (flags) {
                                case 0:  // Normal
                                case 2:  // Script state
                                case 4:  // Xml
                                    state = HT_TAG_OPEN;
                                    continue;
                            }
                            ;  // Fall through to append
                            break;
                            
                        case '>':
                            switch (flags) {
                                case 3:
                                case 5:
                                    // The '>' just read ends "-->", which clears bit 1 and
                                    // restores the plain script or xml flags.
                                    if (matchesBehind( COMMENT_END )) {
                                        flags &= ~1;  // Exit comment state
                                    }
                                    break;
                            }
                            break;
                    }
                    
                    textBuffer.append( (char) ch );  // Append to the buffer
                    break;
                    
                case HT_CHARACTER_REFERENCE_IN_DATA:  // CHARACTER REFERENCE
                    assert flags != 4 && flags != 5;  // Should not go in here for these
                    ch = readCharacterReference( -1 );
                    // When no reference was recognized, the '&' is kept and the characters after
                    // it, already unread, are read again as text.
                    textBuffer.appendCodePoint( ch < 0 ? '&' : ch );
                    state = HT_DATA_TEXT;
                    continue;
                    
                // In normal content '<' may start a tag, an end tag, a comment, a DOCTYPE or a
                // bogus comment; in script or xml content only "</" is considered.
                case HT_TAG_OPEN:  // TAG OPEN
                    if (flags == 0) {
                        switch (ch = nextChar()) {
                            case '!':
                                state = HT_MARKUP_DECLARATION_OPEN;
                                continue;
                            case '>':
                                // An empty "<>" is kept as literal text.
                                textBuffer.append( '<' ).append( '>' );
                                state = HT_DATA_TEXT;
                                continue;
                            case '/':
                                state = HT_END_TAG_OPEN;
                                continue;
                            case '?':
                                state = HT_BOGUS_COMMENT;
                                transitionTo( TT_COMMENT );
                                // The '?' itself becomes the first character of the bogus comment.
                                textBuffer.append( (char) ch );
                                continue;
                        }
                        
                        if (isAsciiLetter( ch )) {
                            state = HT_TAG_NAME;
                            transitionTo( TT_START_TAG );
                            tagName.append( (char) ch );
                            continue;
                        }
                    } else if (flags == 2 || flags == 4) {
                        if ( ( ch = nextChar() ) == '/') {
                            state = HT_END_TAG_OPEN;
                            continue;
                        }
                    } else throw new RuntimeException();
                    
                    // Not a tag: keep the '<' as text
                    textBuffer.append( '<' );
                    // The character after '<' is put back to be read again as text.
                    unread( 1, true );
                    state = HT_DATA_TEXT;
                    continue;
                    
                case HT_END_TAG_OPEN:  // END TAG OPEN
                    if (flags == 2 || flags == 4) {
                        // In script or xml content only an end tag that repeats the last start tag
                        // name, in any ASCII case, and is followed by whitespace, '/', '>' or end
                        // of input leaves the content. The name is read ahead and then fully
                        // unread, so i counts every character consumed.
                        int i = 0;
                        int length = 0;
                        if (lastStartTag != null) {
                            length = lastStartTag.length();
                            // See if the following characters match the last open tag
                            for (i = 0; i < length; ++i) {
                                if (!charsEqualIgnoreCase( nextChar(), lastStartTag.charAt( i ) )) break;
                            }
                            if (i == length) {
                                switch (ch = nextChar()) {
                                    case -1:
                                    case 9:
                                    case '\n':
                                    case 12:
                                    case 32:
                                    case '/':
                                    case '>':
                                        ++i;  // Count the char for the matched case.
                                        break;
                                    default:
                                        unread( 1, false );  // Not a match except for this char.
                                }
                            } else {
                                // The mismatched character was consumed too, so it is counted for
                                // the unread.
                                ++i;  // Count the mismatched char.
                            }
                            
                            // Unreading with newline handling steps back over a CR LF pair that
                            // nextChar returned as one '\n'.
                            unread( i, true );
                        }
                        
                        // Only a matching close tag ends the script or xml content.
                        if (i != length + 1) {
                            textBuffer.append( '<' ).append( '/' );
                            state = HT_DATA_TEXT;
                            continue;
                        }
                    } else if (flags != 0) throw new RuntimeException();
                        
                    switch (ch = nextChar()) {
                        
                        case -1:
                            textBuffer.append( '<' ).append( '/' );
                            state = HT_DATA_TEXT;
                            // The end-of-input marker is put back so the data state dispatches
                            // EOF.
                            unread( 1, false );
                            continue;
                            
                        case '>':
                            // An empty "</>" produces neither a token nor text.
                            state = HT_DATA_TEXT;
                            continue;
                            
                        default:
                            if (isAsciiLetter( ch )) {
                                state = HT_TAG_NAME;
                                transitionTo( TT_END_TAG );
                                tagName.append( (char) ch );
                                continue;
                            }
                            // Any other character starts a bogus comment that includes it.
                            state = HT_BOGUS_COMMENT;
                            transitionTo( TT_COMMENT );
                            textBuffer.append( (char) ch );
                            continue;
                    }
                    
                    // TAG states
                case HT_TAG_NAME:  // TAG NAME
                    switch (ch = nextChar()) {
                        // End of input inside a tag leaves the mode unchanged, so the later
                        // transition to TT_EOF drops the unfinished tag.
                        case -1:
                            unread( 1, false );
                            state = HT_DATA_TEXT;
                            continue;
                            
                        case 9:
                        case '\n':
                        case 12:
                        case 32:
                            state = HT_BEFORE_ATTRIBUTE_NAME;
                            continue;
                            
                        case '/':
                            state = HT_SELF_CLOSING_START_TAG;
                            continue;
                            
                        case '>':
                            state = HT_DATA_TEXT;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                            
                        default:
                            tagName.append( (char) ch );
                            continue;
                    }
                    
                case HT_BEFORE_ATTRIBUTE_NAME:  // BEFORE ATTRIBUTE NAME
                case HT_AFTER_ATTRIBUTE_NAME:  // AFTER ATTRIBUTE NAME
                    switch (ch = nextChar()) {
                        case -1:
                            unread( 1, false );
                            state = HT_DATA_TEXT;
                            continue;
                            
                        case 9:
                        case '\n':
                        case 12:
                        case 32:
                            continue;
                            
                        case '/':
                            state = HT_SELF_CLOSING_START_TAG;
                            continue;
                            
                        case '=':
                            // After an attribute name, '=' starts its value
                            if (state == HT_AFTER_ATTRIBUTE_NAME) {
                                state = HT_BEFORE_ATTRIBUTE_VALUE;
                                continue;
                            }
                            ;  // Otherwise it starts a new attribute name
                            break;
                            
                        case '>':
                            state = HT_DATA_TEXT;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                    }
                    
                    // The previous attribute is stored before a new name starts; an attribute with
                    // an empty name is never stored.
                    flushAttribute();
                    attrName.append( (char) ch );
                    state = HT_ATTRIBUTE_NAME;
                    continue;
                    
                case HT_ATTRIBUTE_NAME:  // ATTRIBUTE NAME
                    switch (ch = nextChar()) {
                        case -1:
                            unread( 1, false );
                            state = HT_DATA_TEXT;
                            continue;
                            
                        case 9:
                        case '\n':
                        case 12:
                        case 32:
                            state = HT_AFTER_ATTRIBUTE_NAME;
                            continue;
                            
                        case '/':
                            state = HT_SELF_CLOSING_START_TAG;
                            continue;
                            
                        case '=':
                            state = HT_BEFORE_ATTRIBUTE_VALUE;
                            continue;
                            
                        case '>':
                            state = HT_DATA_TEXT;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                            
                        default:
                            attrName.append( (char) ch );
                            continue;
                    }
                    
                case HT_BEFORE_ATTRIBUTE_VALUE:  // BEFORE ATTRIBUTE VALUE
                    switch (ch = nextChar()) {
                        case -1:
                            unread( 1, false );
                            state = HT_DATA_TEXT;
                            continue;
                            
                        case 9:
                        case '\n':
                        case 12:
                        case 32:
                            continue;
                            
                        case '"':
                            state = HT_ATTRIBUTE_VALUE_DOUBLE_QUOTED;
                            continue;
                            
                        case '&':
                            state = HT_ATTRIBUTE_VALUE_UNQUOTED;
                            unread( 1, false );  // Now we can pick up the '&' in the unquoted section
                            continue;
                            
                        case '\'':
                            state = HT_ATTRIBUTE_VALUE_SINGLE_QUOTED;
                            continue;
                            
                        case '>':
                            state = HT_DATA_TEXT;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                    }
                    
                    // Unquoted attribute value
                    attrValue.append( (char) ch );
                    state = HT_ATTRIBUTE_VALUE_UNQUOTED;
                    continue;
                    
                case HT_ATTRIBUTE_VALUE_DOUBLE_QUOTED:  // QUOTED ATTRIBUTE VALUE
                case HT_ATTRIBUTE_VALUE_SINGLE_QUOTED:
                    switch (ch = nextChar()) {
                        case -1:
                            unread( 1, false );
                            state = HT_DATA_TEXT;
                            continue;
                            
                        case '&':
                            // Passing the closing quote keeps an '&' directly before it as a
                            // literal '&'.
                            ch = readCharacterReference(
                                state == HT_ATTRIBUTE_VALUE_DOUBLE_QUOTED ? '"' : '\'' );
                            attrValue.appendCodePoint( ch < 0 ? '&' : ch );
                            continue;
                            
                        case '"':  // Close quote found
                        case '\'':
                            if (ch == (state == HT_ATTRIBUTE_VALUE_DOUBLE_QUOTED ? '"' : '\'')) {
                                state = HT_AFTER_ATTRIBUTE_VALUE_QUOTED;
                                continue;
                            }
                            ;  // Fall through in other cases
                            break;
                    }
                    attrValue.append( (char) ch );
                    continue;
                    
                case HT_ATTRIBUTE_VALUE_UNQUOTED:  // UNQUOTED ATTRIBUTE VALUE
                    switch (ch = nextChar()) {
                        case -1:
                            unread( 1, false );
                            state = HT_DATA_TEXT;
                            continue;
                            
                        case 9:
                        case '\n':
                        case 12:
                        case 32:
                            state = HT_BEFORE_ATTRIBUTE_NAME;
                            continue;
                            
                        case '&':
                            // -1 means no extra character stops the reference.
                            ch = readCharacterReference( -1 );
                            attrValue.appendCodePoint( ch < 0 ? '&' : ch );
                            continue;
                            
                        case '>':
                            state = HT_DATA_TEXT;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                    }
                    
                    // Other cases
                    attrValue.append( (char) ch );
                    continue;
                    
                case HT_AFTER_ATTRIBUTE_VALUE_QUOTED:  // AFTER ATTRIBUTE VALUE
                    switch (ch = nextChar()) {
                        
                        case -1:
                            unread( 1, false );
                            state = HT_DATA_TEXT;
                            continue;
                            
                        case 9:
                        case '\n':
                        case 12:
                        case 32:
                            state = HT_BEFORE_ATTRIBUTE_NAME;
                            continue;
                            
                        case '/':
                            state = HT_SELF_CLOSING_START_TAG;
                            continue;
                            
                        case '>':
                            state = HT_DATA_TEXT;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                    }
                    
                    // Other cases
                    state = HT_BEFORE_ATTRIBUTE_NAME;
                    // The character is reconsumed as the start of the next attribute name, even
                    // without whitespace in between.
                    unread( 1, false );
                    continue;
                    
                case HT_SELF_CLOSING_START_TAG:  // SELF CLOSING START TAG
                    switch (ch = nextChar()) {
                        case -1:
                            unread( 1, false );
                            state = HT_DATA_TEXT;
                            continue;
                            
                        case '>':
                            state = HT_DATA_TEXT;
                            // Set before the transition so that it is captured in the start tag
                            // token.
                            selfClosing = true;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                            
                        default:
                            // A '/' not followed by '>' is ignored and the character is read
                            // again; the newline-aware unread keeps a CR LF pair intact.
                            unread( 1, true );
                            state = HT_BEFORE_ATTRIBUTE_NAME;
                            continue;
                    }
                    
                case HT_BOGUS_COMMENT:  // BOGUS COMMENT
                    assert flags == 0;  // Should only be used in Content state.
                    switch (ch = nextChar()) {
                        case -1:
                            unread( 1, false );
                        // End of input falls through so the comment collected so far is still
                        // dispatched before EOF; the comment and DOCTYPE states below do the same.
                        case '>':
                            state = HT_DATA_TEXT;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                    }
                    
                    // Normal processing for other cases
                    textBuffer.append( (char) ch );
                    continue;
                    
                    /**************************************************************************
                     * COMMENT states
                     *************************************************************************/
                    
                case HT_MARKUP_DECLARATION_OPEN:  // MARKUP-DECLARATION OPEN
                    assert flags == 0;  // Should only be in default state
                    // matchesAhead returns false when input ends before enough characters arrive,
                    // so each test falls through to the next.
                    if (matchesAhead( DOUBLE_DASH )) {
                        skip( 2 );
                        state = HT_COMMENT_START;
                        transitionTo( TT_COMMENT );
                        continue;
                    } else if (matchesAheadIgnoreCase( DOCTYPE_KEYWORD )) {
                        // 7 is the length of "DOCTYPE".
                        skip( 7 );
                        state = HT_DOCTYPE;
                        continue;
                    } else if (matchesAhead( CDATA_START ) && handler.isInForeignContent()
                        && !handler.isCurrentNodeHtml()) {
                        // 7 is the length of "[CDATA["; CDATA is recognized case-sensitively and
                        // only in foreign content whose current node is not HTML.
                        skip( 7 );
                        state = HT_CDATA_SECTION;
                        transitionTo( TT_DATA_TEXT );
                        continue;
                    } else {
                        // Anything else becomes a bogus comment whose text does not include the
                        // '!'.
                        state = HT_BOGUS_COMMENT;
                        transitionTo( TT_COMMENT );
                        continue;
                    }
                    
                case HT_COMMENT_START:  // COMMENT START
                    switch (ch = nextChar()) {
                        case -1:
                            unread( 1, false );
                        // So "<!-->" yields an empty comment at once.
                        case '>':
                            state = HT_DATA_TEXT;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                        case '-':
                            state = HT_COMMENT_START_DASH;
                            continue;
                    }
                    
                    textBuffer.append( (char) ch );
                    state = HT_COMMENT;
                    continue;
                    
                case HT_COMMENT_START_DASH:  // Comment start dash
                case HT_COMMENT_END:  // COMMENT END
                    switch (ch = nextChar()) {
                        case -1:
                            unread( 1, false );
                        case '>':
                            state = HT_DATA_TEXT;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                            
                        case '-':
                            // In the end state every dash beyond two is comment text: "<!--a--->"
                            // ends with text "a-".
                            if (state == HT_COMMENT_END) {
                                textBuffer.append( '-' );
                                continue;
                            }
                            
                            state = HT_COMMENT_END;
                            continue;
                            
                        default:
                            // The dashes held back are restored: two from the end state, one from
                            // the start-dash state.
                            if (state == HT_COMMENT_END) {
                                textBuffer.append( '-' );
                            }
                            textBuffer.append( '-' ).append( (char) ch );
                            state = HT_COMMENT;
                            continue;
                    }
                    
                case HT_COMMENT:  // COMMENT
                    switch (ch = nextChar()) {
                        case -1:
                            unread( 1, false );
                            state = HT_DATA_TEXT;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                            
                        case '-':
                            state = HT_COMMENT_END_DASH;
                            continue;
                            
                        default:
                            textBuffer.append( (char) ch );
                            continue;
                    }
                    
                case HT_COMMENT_END_DASH:  // COMMENT END DASH
                    switch (ch = nextChar()) {
                        case -1:
                            unread( 1, false );
                            state = HT_DATA_TEXT;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                            
                        case '-':
                            state = HT_COMMENT_END;
                            continue;
                            
                        default:
                            textBuffer.append( '-' ).append( (char) ch );
                            state = HT_COMMENT;
                            continue;
                    }
                    
                    /**************************************************************************
                     * DOCTYPE states
                     *************************************************************************/
                    
                case HT_DOCTYPE:  // DOCTYPE
                    // Whitespace after "DOCTYPE" is consumed; anything else is reconsumed as the
                    // start of the name.
                    switch (ch = nextChar()) {
                        case 9:
                        case '\n':
                        case 12:
                        case 32:
                            break;
                        default:  // Reconsume in the next state
                            unread( 1, false );
                            break;
                    }
                    state = HT_BEFORE_DOCTYPE_NAME;
                    continue;
                    
                case HT_BEFORE_DOCTYPE_NAME:  // BEFORE DOCTYPE NAME
                    switch (ch = nextChar()) {
                        case -1:
                            unread( 1, false );
                        case '>':
                            state = HT_DATA_TEXT;
                            // transitionTo(TT_DOCTYPE) resets forceQuirks, so the flag is set
                            // after the token starts and before the next transition dispatches it.
                            transitionTo( TT_DOCTYPE );
                            forceQuirks = true;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                            
                        case 9:
                        case '\n':
                        case 12:
                        case 32:
                            continue;
                    }
                    
                    // Other cases
                    state = HT_DOCTYPE_NAME;
                    transitionTo( TT_DOCTYPE );
                    doctypeName.append( (char) ch );
                    continue;
                    
                case HT_DOCTYPE_NAME:  // DOCTYPE NAME
                    switch (ch = nextChar()) {
                        case -1:
                            unread( 1, false );
                            // Set before falling through so that the dispatched token carries it.
                            forceQuirks = true;
                        case '>':
                            state = HT_DATA_TEXT;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                            
                        case 9:
                        case '\n':
                        case 12:
                        case 32:
                            state = HT_AFTER_DOCTYPE_NAME;
                            continue;
                    }
                    
                    // Other cases
                    doctypeName.append( (char) ch );
                    continue;
                    
                case HT_AFTER_DOCTYPE_NAME:  // AFTER DOCTYPE NAME
                    switch (ch = nextChar()) {
                        case -1:
                            unread( 1, false );
                            forceQuirks = true;
                        case '>':
                            state = HT_DATA_TEXT;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                            
                        case 'P':
                        case 'p':
                            // The 'P' is already consumed, so only the rest, "UBLIC", is matched
                            // and then skipped.
                            if ( matchesAheadIgnoreCase( PUBLIC_KEYWORD )) {
                                skip( 5 );
                                state = HT_AFTER_DOCTYPE_PUBLIC_KEYWORD;
                                continue;
                            }
                            forceQuirks = true;
                            state = HT_BOGUS_DOCTYPE;
                            continue;
                            
                        case 'S':
                        case 's':
                            // The 'S' is already consumed, so only the rest, "YSTEM", is matched
                            // and then skipped.
                            if (matchesAheadIgnoreCase( SYSTEM_KEYWORD )) {
                                skip( 5 );
                                state = HT_AFTER_DOCTYPE_SYSTEM_KEYWORD;
                                continue;
                            }
                            forceQuirks = true;
                            state = HT_BOGUS_DOCTYPE;
                            continue;
                    }
                    
                    // Other cases are skipped
                    continue;
                    
                case HT_AFTER_DOCTYPE_PUBLIC_KEYWORD:  // AFTER PUBLIC KEYWORD
                case HT_AFTER_DOCTYPE_SYSTEM_KEYWORD:  // AFTER SYSTEM KEYWORD
                    switch (ch = nextChar()) {
                        case -1:
                            unread( 1, false );
                        case '>':
                            forceQuirks = true;
                            state = HT_DATA_TEXT;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                            
                        case 9:
                        case '\n':
                        case 12:
                        case 32:
                            continue;
                            
                        case '"':
                            if (state == HT_AFTER_DOCTYPE_PUBLIC_KEYWORD) {
                                // A fresh buffer marks the identifier as present. The null set
                                // when the DOCTYPE starts is passed on as absent, so an empty
                                // quoted identifier stays distinct from a missing one.
                                publicId = new StringBuffer();
                                state = HT_DOCTYPE_PUBLIC_IDENTIFIER_DOUBLE_QUOTED;
                            } else {
                                systemId = new StringBuffer();
                                state = HT_DOCTYPE_SYSTEM_IDENTIFIER_DOUBLE_QUOTED;
                            }
                            continue;
                            
                        case '\'':
                            if (state == HT_AFTER_DOCTYPE_PUBLIC_KEYWORD) {
                                publicId = new StringBuffer();
                                state = HT_DOCTYPE_PUBLIC_IDENTIFIER_SINGLE_QUOTED;
                            } else {
                                systemId = new StringBuffer();
                                state = HT_DOCTYPE_SYSTEM_IDENTIFIER_SINGLE_QUOTED;
                            }
                            continue;
                    }
                    
                    // Other cases
                    forceQuirks = true;
                    state = HT_BOGUS_DOCTYPE;
                    continue;
                    
                case HT_DOCTYPE_PUBLIC_IDENTIFIER_DOUBLE_QUOTED:  // PUBLIC IDENTIFIER DOUBLE QUOTED
                case HT_DOCTYPE_PUBLIC_IDENTIFIER_SINGLE_QUOTED:  // PUBLIC IDENTIFIER SINGLE QUOTED
                    switch (ch = nextChar()) {
                        case -1:
                            unread( 1, false );
                        case '>':
                            forceQuirks = true;
                            state = HT_DATA_TEXT;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                            
                        case '"':  // Close quote found
                        case '\'':
                            if (ch == (state == HT_DOCTYPE_PUBLIC_IDENTIFIER_DOUBLE_QUOTED ? '"' : '\'')) {
                                state = HT_AFTER_DOCTYPE_PUBLIC_IDENTIFIER;
                                continue;
                            }
                            ;  // Fall through in other cases
                            break;
                    }
                    
                    // Other cases
                    publicId.append( (char) ch );
                    continue;
                    
                case HT_AFTER_DOCTYPE_PUBLIC_IDENTIFIER:  // AFTER PUBLIC IDENTIFIER
                    switch (ch = nextChar()) {
                        case -1:
                            unread( 1, false );
                            forceQuirks = true;
                        case '>':
                            state = HT_DATA_TEXT;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                            
                        case 9:
                        case '\n':
                        case 12:
                        case 32:
                            continue;
                            
                        case '"':
                            systemId = new StringBuffer();
                            state = HT_DOCTYPE_SYSTEM_IDENTIFIER_DOUBLE_QUOTED;
                            continue;
                            
                        case '\'':
                            systemId = new StringBuffer();
                            state = HT_DOCTYPE_SYSTEM_IDENTIFIER_SINGLE_QUOTED;
                            continue;
                    }
                    
                    // Other cases
                    forceQuirks = true;
                    state = HT_BOGUS_DOCTYPE;
                    continue;
                    
                case HT_DOCTYPE_SYSTEM_IDENTIFIER_DOUBLE_QUOTED:  // SYSTEM IDENTIFIER DOUBLE QUOTED
                case HT_DOCTYPE_SYSTEM_IDENTIFIER_SINGLE_QUOTED:  // SYSTEM IDENTIFIER SINGLE QUOTED
                    switch (ch = nextChar()) {
                        case -1:
                            unread( 1, false );
                        case '>':
                            forceQuirks = true;
                            state = HT_DATA_TEXT;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                            
                        case '"':  // Close quote found
                        case '\'':
                            if (ch == (state == HT_DOCTYPE_SYSTEM_IDENTIFIER_DOUBLE_QUOTED ? '"' : '\'')) {
                                state = HT_AFTER_DOCTYPE_SYSTEM_IDENTIFIER;
                                continue;
                            }
                            ;  // Fall through in other cases
                            break;
                    }
                    
                    // Other cases
                    systemId.append( (char) ch );
                    continue;
                    
                case HT_AFTER_DOCTYPE_SYSTEM_IDENTIFIER:  // AFTER SYSTEM IDENTIFIER
                    switch (ch = nextChar()) {
                        case -1:
                            unread( 1, false );
                            forceQuirks = true;
                        case '>':
                            state = HT_DATA_TEXT;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                            
                        case 9:
                        case '\n':
                        case 12:
                        case 32:
                            continue;
                    }
                    
                    // Other cases
                    state = HT_BOGUS_DOCTYPE;
                    continue;
                    
                case HT_BOGUS_DOCTYPE:  // BOGUS DOCTYPE
                    switch (ch = nextChar()) {
                        case -1:
                            unread( 1, false );
                        case '>':
                            state = HT_DATA_TEXT;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                            
                        default:
                            continue;
                    }
                    
                case HT_CDATA_SECTION:  // CDATA SECTION
                    assert flags == 0;
                    switch (ch = nextChar()) {
                        case -1:
                            unread( 1, false );
                            state = HT_DATA_TEXT;
                            transitionTo( TT_DATA_TEXT );
                            continue;
                            
                        case ']':
                            // The first ']' is already consumed, so "]>" ahead completes "]]>"; a
                            // lone ']' is kept as text.
                            if ( matchesAhead( CDATA_END ) ) {
                                skip( 2 );
                                state = HT_DATA_TEXT;
                                transitionTo( TT_DATA_TEXT );
                                continue;
                            }
                    }
                    
                    // Other cases
                    textBuffer.append( (char) ch );
                    continue;
                    
                default:
                    continue;
            }
        }
    }
    
    /**
     * Sets the tokenizer flags. These control how the tokenizer treats markup
     * and character references in the content.
     * 
     * @param flags The new flags.
     */
    final void setFlags( final int flags )
    {
        // Changing flags inside a "<!--" section would lose the comment bit that a later "-->"
        // clears.
        assert (this.flags & 1) == 0;  // Should not be inside a comment.
        this.flags = flags;
    }
    
    /**
     * Saves the current insertion point and makes the current read position
     * the new insertion point.
     */
    final void markInsertionPoint()
    {
        insertionStack.push( insertionPoint );
        // Text written afterwards is inserted at the current read position; resetInsertionPoint
        // restores the previous point, so the two calls must pair.
        insertionPoint = readPos;
    }
    
    /**
     * Restores the previous insertion point.
     */
    final void resetInsertionPoint()
    {
        insertionPoint = insertionStack.pop().intValue();
    }
    
    /**
     * Sets the flag indicating that this scope should be paused.
     * 
     * @return <code>false</code> if a pause was requested while not re-entered.
     */
    final boolean setPaused( final boolean paused )
    {
        // Pausing is refused outside script re-entry, since process() honors a pause only while
        // reentrantDepth is non-zero.
        if (paused && reentrantDepth == 0) return false;
        this.paused = paused;
        return true;
    }
}
