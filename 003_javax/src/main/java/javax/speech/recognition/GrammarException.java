/*
 * Grammar exception that can carry an array of GrammarExceptionDetail entries, which getDetails
 * returns natively.
 */
package javax.speech.recognition;

import javax.speech.SpeechException;

public class GrammarException extends SpeechException {

    // Public Constructors

    public GrammarException() {
    }

    public GrammarException(String message) {
    }

    public GrammarException(String message,
                            GrammarExceptionDetail[] details) {
    }

    // Public Methods

    public native GrammarExceptionDetail[] getDetails();
}
