/*
 * Describes one speakable failure by a type code, a message, a line number, a character offset and
 * text, all read through native getters.
 */
package javax.speech.synthesis;

public class SpeakableExceptionDetail {

    // Public Constants

    public static final int UNKNOWN_TYPE = -1;
    /**
     * Type codes run from 1 to 9: eight UNSUPPORTED_ kinds followed by SYNTAX_ERROR. The value -1
     * is kept apart for an unknown type or an unknown value.
     */
    public static final int UNKNOWN_VALUE = -1;
    public static final int UNSUPPORTED_ALPHABET = 1;
    public static final int UNSUPPORTED_AUDIO = 2;
    public static final int UNSUPPORTED_INTERPRETATION = 3;
    public static final int UNSUPPORTED_LANGUAGE = 4;
    public static final int UNSUPPORTED_LEXEME = 5;
    public static final int UNSUPPORTED_LEXICON = 6;
    public static final int UNSUPPORTED_PHONEME = 7;
    public static final int UNSUPPORTED_VOICE = 8;
    public static final int SYNTAX_ERROR = 9;

    // Public Constructors

    public SpeakableExceptionDetail(int type, String message, int lineNumber,
                                    int offset, String text)
            throws IllegalArgumentException {
    }

    // Public Methods

    public native int getCharNumber();

    public native int getLineNumber();

    public native String getMessage();

    public native String getTextInfo();

    public native int getType();
}
