/*
 * Engine mode that adds an array of Voice entries to EngineMode. It has constructors for no
 * arguments, for a SpeechLocale, or for names, flags and voices. Equality, hashing, matching and
 * the markup flag are redeclared here as native methods.
 */
package javax.speech.synthesis;

import javax.speech.EngineMode;
import javax.speech.SpeechLocale;

public class SynthesizerMode extends EngineMode {

    // Public Fields

    public static SynthesizerMode DEFAULT;

    // Public Constructors

    public SynthesizerMode() {
    }

    public SynthesizerMode(SpeechLocale locale) {
    }

    public SynthesizerMode(String engineName, String modeName,
                           Boolean running,
                           Boolean supportsLetterToSound,
                           Boolean supportsMarkup, Voice[] voices) {
    }

    // Public Methods

    public native Voice[] getVoices();

    public native boolean equals(Object object);

    public native int hashCode();

    public native boolean match(EngineMode target);

    public native Boolean getSupportsMarkup();

    public native String toString();
}
