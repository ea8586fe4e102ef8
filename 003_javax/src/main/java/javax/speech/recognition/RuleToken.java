/*
 * Holds one token string that is read back natively; the constructor declares
 * IllegalArgumentException.
 */
package javax.speech.recognition;

public class RuleToken {

    // Public Constructors

    public RuleToken(String tokenString) throws IllegalArgumentException {
    }

    // Public Methods

    public native String getText();

    public native String toString();
}
