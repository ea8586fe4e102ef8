/*
 * Names a grammar rule in one of three ways: by rule name alone, with a grammar name, or with a
 * grammar name and URI. Every constructor declares IllegalArgumentException, and the getters are
 * native.
 */
package javax.speech.recognition;

public class RuleReference {

    // Public Constructors

    public RuleReference(String ruleName) throws IllegalArgumentException {
    }

    public RuleReference(String grammarName, String ruleName)
            throws IllegalArgumentException {
    }

    public RuleReference(String grammarName, String grammarUri,
                         String ruleName)
            throws IllegalArgumentException {
    }

    // Public Methods

    public native String getGrammarReference();

    public native String getMediaType();

    public native String getRuleName();

    public native String toString();
}
