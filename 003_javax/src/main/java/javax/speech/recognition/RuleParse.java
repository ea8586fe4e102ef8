/*
 * Pairs a RuleReference with the component it parsed to. The parse, the reference and the tag
 * objects are read back through native getters.
 */
package javax.speech.recognition;

public class RuleParse {

    // Public Constructors

    public RuleParse(RuleReference ruleReference, RuleComponent parse) {
    }

    // Public Methods

    public native RuleComponent getParse();

    public native RuleReference getRuleReference();

    public native Object[] getTags();

    public native String toString();
}
