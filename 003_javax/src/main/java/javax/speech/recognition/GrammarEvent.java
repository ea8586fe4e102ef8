/*
 * Grammar event ids in the 0x04000000 range, one low bit each: committed 0x1, activated 0x2,
 * deactivated 0x4, rejected 0x8. Change flags and an optional GrammarException are read through
 * native getters.
 */
package javax.speech.recognition;

import javax.speech.SpeechEvent;

public class GrammarEvent extends SpeechEvent {

    // Public Constants

    public static final int DEFAULT_MASK = 0x0400000F;
    /**
     * The DEFAULT_MASK above, 0x0400000F, is the OR of all four ids: 0x1|0x2|0x4|0x8 = 0xF.
     */
    public static final int GRAMMAR_ACTIVATED = 0x04000002;
    public static final int GRAMMAR_CHANGES_COMMITTED = 0x04000001;
    public static final int GRAMMAR_CHANGES_REJECTED = 0x04000008;
    public static final int GRAMMAR_DEACTIVATED = 0x04000004;

    // Public Constructors

    public GrammarEvent(Grammar source, int id) {
        super((Object)null, 0);
    }

    public GrammarEvent(Grammar source, int id, boolean definitionChanged,
                        boolean enabledChanged, GrammarException exception) {
        super((Object)null, 0);
    }

    // Public Methods

    public native GrammarException getGrammarException();

    public native boolean isDefinitionChanged();

    public native boolean isActivatableChanged();

    public native String paramString();

    public native String toString();
}
