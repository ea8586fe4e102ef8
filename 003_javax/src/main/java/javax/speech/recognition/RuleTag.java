/*
 * Holds an arbitrary tag object that is read back natively; the constructor declares
 * IllegalArgumentException.
 */
package javax.speech.recognition;

public class RuleTag {

    // Public Constructors

    public RuleTag(Object tag) throws IllegalArgumentException {
    }

    // Public Methods

    public native Object getTag();

    public native String toString();
}
