/*
 * Speakable exception that can carry SpeakableExceptionDetail entries, returned natively. Only the
 * constructor that takes details declares IllegalArgumentException.
 */
package javax.speech.synthesis;

import javax.speech.SpeechException;

public class SpeakableException extends SpeechException {

    // Public Constructors

    public SpeakableException() {
    }

    public SpeakableException(String message) {
    }

    public SpeakableException(String message,
                              SpeakableExceptionDetail[] details)
            throws IllegalArgumentException {
    }

    // Public Methods

    public native SpeakableExceptionDetail[] getDetails();
}
