/*
 * Describes a voice by locale, name, gender, age and variant, with native equality, hashing and
 * matching. Gender values are separate low bits, while age values are bit patterns with the int
 * sign bit set.
 */
package javax.speech.synthesis;

import javax.speech.SpeechLocale;

public class Voice {

    // Public Constants

    public static final int AGE_DONT_CARE = -1;
    /**
     * The age categories share 0x80000000 plus one bit each, from 0x00010000 (child) to 0x00100000
     * (older adult). AGE_SPECIFIC, 0xC0000000, adds bit 0x40000000 instead.
     */
    public static final int AGE_CHILD = 0x80010000;
    public static final int AGE_TEENAGER = 0x80020000;
    public static final int AGE_YOUNGER_ADULT = 0x80040000;
    public static final int AGE_MIDDLE_ADULT = 0x80080000;
    public static final int AGE_OLDER_ADULT = 0x80100000;
    public static final int AGE_SPECIFIC = 0xC0000000;
    public static final int GENDER_DONT_CARE = -1;
    /**
     * The genders are the distinct bits 1, 2 and 4, so a combination such as female|male = 3 stays
     * decodable.
     */
    public static final int GENDER_FEMALE = 0x00000001;
    public static final int GENDER_MALE = 0x00000002;
    public static final int GENDER_NEUTRAL = 0x00000004;
    public static final int VARIANT_DEFAULT = 0x00000001;
    /**
     * All three DONT_CARE values are -1, with every bit set.
     */
    public static final int VARIANT_DONT_CARE = -1;

    // Public Constructors

    public Voice() {
    }

    public Voice(SpeechLocale locale, String name, int gender, int age,
                 int variant)
            throws IllegalArgumentException {
    }

    // Public Methods

    public native boolean equals(Object object);

    public native int getAge();

    public native int getGender();

    public native String getName();

    public native SpeechLocale getSpeechLocale();

    public native int getVariant();

    public native int hashCode();

    public native boolean match(Voice source);

    public native String toString();
}
