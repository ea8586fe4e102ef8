/*
 * Synthesizer event that extends EngineEvent with old and new engine states as longs, an engine
 * Throwable and a top-of-queue flag. Its ids use the 0x03000000 range.
 */
package javax.speech.synthesis;

import javax.speech.EngineEvent;

public class SynthesizerEvent extends EngineEvent {

    // Public Constants

    public static final int DEFAULT_MASK = 0x030069F3;
    /**
     * The DEFAULT_MASK above, 0x030069F3, includes queue emptied (0x0800), buffer unfilled
     * (0x2000) and buffer ready (0x4000). It leaves out QUEUE_UPDATED (0x1000), because bit 0x1000
     * is clear in 0x69F3.
     */
    public static final int QUEUE_UPDATED = 0x03001000;
    public static final int SYNTHESIZER_BUFFER_UNFILLED = 0x03002000;
    public static final int SYNTHESIZER_BUFFER_READY = 0x03004000;
    public static final int QUEUE_EMPTIED = 0x03000800;

    // Public Constructors

    public SynthesizerEvent(Synthesizer source, int id, long engineOldState,
                            long engineNewState, Throwable engineException,
                            boolean speakableTopChanged) {
        super(null, 0, 0, 0, null);
    }

    // Public Methods

    public native boolean isTopOfQueueChanged();

    public native String paramString();

    public native String toString();
}
