/*
 * Defines audio event ids that share the 0x08000000 high bits, a combined default mask, and an
 * audio level scale from 0 to 1000. Every accessor is a native method, so its result comes from
 * code linked in through JNI.
 */
package javax.speech;

public class AudioEvent extends SpeechEvent {

    // Public Constants

    public static final int AUDIO_LEVEL_MAX = 1000;
    /**
     * The scale runs from 0 to 1000, with 250 at one quarter and 750 at three quarters of it.
     */
    public static final int AUDIO_LEVEL_LOUD = 750;
    public static final int AUDIO_LEVEL_QUIET = 250;
    public static final int AUDIO_LEVEL_MIN = 0;

    public static final int AUDIO_STARTED = 0x08000001;
    public static final int AUDIO_STOPPED = 0x08000002;
    public static final int AUDIO_CHANGED = 0x08000004;
    /**
     * This is the OR of the started, stopped and changed ids: 0x1|0x2|0x4 = 0x7 in the low bits.
     * AUDIO_LEVEL (0x8) is not part of it.
     */
    public static final int DEFAULT_MASK = 0x08000007;
    public static final int AUDIO_LEVEL = 0x08000008;

    // Public Constructors

    public AudioEvent(Engine source, int id)
            throws IllegalArgumentException {
        super((Object)null, 0);
    }

    public AudioEvent(Engine source, int id, int audioLevel)
            throws IllegalArgumentException {
        super((Object)null, 0);
    }

    public AudioEvent(Engine source, int id, String mediaLocator)
            throws IllegalArgumentException {
        super((Object)null, 0);
    }

    // Public Methods

    public native int getAudioLevel();

    public native String getMediaLocator();

    public native String paramString();

    public native String toString();
}
