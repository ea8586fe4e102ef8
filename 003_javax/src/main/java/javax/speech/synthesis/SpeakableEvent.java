/*
 * Speakable event ids, each one bit above the 0x07000000 base, running from top of queue (0x0001)
 * to element reached (0x1000). Separate constructors take the payload of each kind: an audio
 * position with an exception, text with offsets, element types, prosody attributes, phones with a
 * duration, or old and new voices. Every getter is native. The element, prosody and failure flag
 * groups reuse small low bit values that stand apart from the id bits.
 */
package javax.speech.synthesis;

import javax.speech.SpeechEvent;

public class SpeakableEvent extends SpeechEvent {

    // Public Constants

    public static final int TOP_OF_QUEUE = 0x07000001;
    public static final int SPEAKABLE_STARTED = 0x07000002;
    public static final int SPEAKABLE_ENDED = 0x07000004;
    public static final int SPEAKABLE_PAUSED = 0x07000008;
    public static final int SPEAKABLE_RESUMED = 0x07000010;
    public static final int SPEAKABLE_CANCELLED = 0x07000020;
    public static final int WORD_STARTED = 0x07000040;
    public static final int PHONEME_STARTED = 0x07000080;
    public static final int MARKER_REACHED = 0x07000100;
    public static final int VOICE_CHANGED = 0x07000200;
    public static final int SPEAKABLE_FAILED = 0x07000400;
    public static final int PROSODY_UPDATED = 0x07000800;
    public static final int ELEMENT_REACHED = 0x07001000;
    /**
     * 0x73E keeps started, ended, paused, resumed and cancelled (0x02 to 0x20), marker reached
     * 0x100, voice changed 0x200 and failed 0x400. It leaves out top of queue 0x01, word 0x40,
     * phoneme 0x80, prosody updated 0x800 and element reached 0x1000.
     */
    public static final int DEFAULT_MASK = 0x0700073E;
    /**
     * All four UNKNOWN_ values are -1, so a check against any of them compares with the same
     * number.
     */
    public static final int UNKNOWN_AUDIO_POSITION = -1;
    public static final int UNKNOWN_INDEX = -1;
    public static final int UNKNOWN_TYPE = -1;
    public static final int UNKNOWN_VALUE = -1;
    /**
     * ELEMENT_OPEN and ELEMENT_CLOSE are plain 1 and 2, outside the 0x07000000 id range.
     */
    public static final int ELEMENT_OPEN = 0x00000001;
    public static final int ELEMENT_CLOSE = 0x00000002;
    /**
     * The prosody flags are distinct single bits from 0x01 to 0x10, so a combination stays
     * decodable; for example, rate|volume = 0x01|0x04 = 0x05.
     */
    public static final int PROSODY_RATE = 0x00000001;
    public static final int PROSODY_PITCH = 0x00000002;
    public static final int PROSODY_VOLUME = 0x00000004;
    public static final int PROSODY_PITCH_RANGE = 0x00000008;
    public static final int PROSODY_CONTOUR = 0x00000010;
    /**
     * SPEAKABLE_FAILURE_RECOVERABLE has the same value, 0x10, as PROSODY_CONTOUR, so what 0x10
     * means depends on which getter returned it.
     */
    public static final int SPEAKABLE_FAILURE_RECOVERABLE = 0x00000010;
    public static final int SPEAKABLE_FAILURE_UNRECOVERABLE = 0x00000020;

    // Public Constructors

    public SpeakableEvent(Object source, int id, int requestId)
            throws IllegalArgumentException {
        super((Object)null, 0);
    }

    public SpeakableEvent(Object source, int id, int requestId,
                          int audioPosition, SpeakableException exception)
            throws IllegalArgumentException {
        super((Object)null, 0);
    }

    public SpeakableEvent(Object source, int id, int requestId, String text,
                          int offset)
            throws IllegalArgumentException {
        super((Object)null, 0);
    }

    public SpeakableEvent(Object source, int id, int requestId, String text,
                          int offset, int consequent)
            throws IllegalArgumentException {
        super((Object)null, 0);
    }

    public SpeakableEvent(Object source, int id, int requestId, String text,
                          int offset, int type, int consequent)
            throws IllegalArgumentException {
        super((Object)null, 0);
    }

    public SpeakableEvent(Object source, int id, int requestId, String text,
                          int offset, String[] prosodyAttributes)
            throws IllegalArgumentException {
        super((Object)null, 0);
    }

    public SpeakableEvent(Object source, int id, int requestId, String text,
                          PhoneInfo[] phones, int duration)
            throws IllegalArgumentException {
        super((Object)null, 0);
    }

    public SpeakableEvent(Object source, int id, int requestId, String text,
                          Voice oldVoice, Voice newVoice)
            throws IllegalArgumentException {
        super((Object)null, 0);
    }

    // Public Methods

    public native String[] getAttributes();

    public native int getAudioPosition();

    public native int getIndex();

    public native Voice getNewVoice();

    public native Voice getOldVoice();

    public native PhoneInfo[] getPhones();

    public native int getRealizedValue();

    public native int getRequestedValue();

    public native int getRequestId();

    public native SpeakableException getSpeakableException();

    public native String getTextInfo();

    public native int getType();

    public native int getTextBegin();

    public native int getTextEnd();

    public native String paramString();

    public native String toString();
}
