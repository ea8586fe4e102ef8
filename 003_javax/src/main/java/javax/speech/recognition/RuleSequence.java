/*
 * Ordered rule components, built from components or from token strings, with a native getter and
 * toString.
 */
package javax.speech.recognition;

public class RuleSequence {

    // Public Constructors

    public RuleSequence(RuleComponent[] ruleComponents) {
    }

    public RuleSequence(String[] tokens) {
    }

    // Public Methods

    public native RuleComponent[] getRuleComponents();

    public native String toString();
}
