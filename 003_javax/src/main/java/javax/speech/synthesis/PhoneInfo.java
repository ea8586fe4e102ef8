/*
 * Pairs a phoneme string with an int duration, read back natively; -1 is reserved as
 * UNKNOWN_DURATION.
 */
package javax.speech.synthesis;

public class PhoneInfo {

    // Public Constants

    public static final int UNKNOWN_DURATION = -1;

    // Public Constructors

    public PhoneInfo(String phoneme, int duration) {
    }

    // Public Methods

    public native int getDuration();

    public native String getPhoneme();

    public native String toString();
}
