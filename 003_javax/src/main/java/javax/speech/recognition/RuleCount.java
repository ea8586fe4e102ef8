/*
 * Wraps one rule component with a minimum repeat count, an optional maximum and an optional repeat
 * probability. Each constructor declares IllegalArgumentException, and the getters are native.
 */
package javax.speech.recognition;

public class RuleCount {

    // Public Constants

    public static final int MAX_PROBABILITY = 0x7fffffff;
    /**
     * REPEAT_INDEFINITELY and MAX_PROBABILITY both equal 0x7fffffff, the largest int.
     */
    public static final int REPEAT_INDEFINITELY = 0x7fffffff;

    // Public Constructors

    public RuleCount(RuleComponent ruleComponent, int repeatMin)
            throws IllegalArgumentException {
    }

    public RuleCount(RuleComponent ruleComponent, int repeatMin, int repeatMax)
            throws IllegalArgumentException {
    }

    public RuleCount(RuleComponent ruleComponent, int repeatMin, int repeatMax,
                     int repeatProbability)
            throws IllegalArgumentException {
    }

    // Public Methods

    public native int getRepeatMax();

    public native int getRepeatMin();

    public native int getRepeatProbability();

    public native RuleComponent getRuleComponent();

    public native String toString();
}
