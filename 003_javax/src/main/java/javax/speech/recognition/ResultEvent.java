/*
 * Result event ids in the 0x06000000 range, one bit each from created (0x01) to training info
 * released (0x40). Flags about finalization are read through native getters, alongside native
 * paramString and toString.
 */
package javax.speech.recognition;

import javax.speech.SpeechEvent;

public class ResultEvent extends SpeechEvent {

    // Public Constants

    public static final int AUDIO_RELEASED = 0x06000020;
    /**
     * 0x7d = 0x01|0x04|0x08|0x10|0x20|0x40, which covers every result id here except
     * RESULT_UPDATED (0x02).
     */
    public static final int DEFAULT_MASK = 0x0600007d;
    public static final int GRAMMAR_FINALIZED = 0x06000004;
    public static final int RESULT_ACCEPTED = 0x06000008;
    public static final int RESULT_CREATED = 0x06000001;
    public static final int RESULT_REJECTED = 0x06000010;
    public static final int RESULT_UPDATED = 0x06000002;
    public static final int TRAINING_INFO_RELEASED = 0x06000040;

    // Public Constructors

    public ResultEvent(Result source, int id) {
        super((Object)null, 0);
    }

    public ResultEvent(Result source, int id, boolean finalizedChanged,
                       boolean tokenFinalizedChanged) {
        super((Object)null, 0);
    }

    // Public Methods

    public native boolean isFinalizedChanged();

    public native boolean isUnfinalizedChanged();

    public native String paramString();

    public native String toString();
}
