/*
 * Holds alternative rule components, given either as components with optional weights or as plain
 * tokens. Only the weighted constructor declares IllegalArgumentException, and the getters are
 * native.
 */
package javax.speech.recognition;

public class RuleAlternatives {

    // Public Constants

    public static final int MAX_WEIGHT = 0x7fffffff;
    public static final int MIN_WEIGHT = 0x00000000;
    /**
     * Weights run from 0 up to 0x7fffffff (Integer.MAX_VALUE), and 1000 is the normal weight.
     */
    public static final int NORM_WEIGHT = 1000;

    // Public Constructors

    public RuleAlternatives(RuleComponent[] ruleComponents) {
    }

    public RuleAlternatives(RuleComponent[] ruleComponents, int[] weights)
            throws IllegalArgumentException {
    }

    public RuleAlternatives(String[] tokens) {
    }

    // Public Methods

    public native RuleComponent[] getRuleComponents();

    public native int[] getWeights();

    public native String toString();
}
