package net.rim.device.api.amms.control.fmradio;

/**
 * The int constants below form one numbering with no repeats: bands 1 and 2, steps 3 to 5,
 * emphases 6 and 7. A value alone therefore shows which group it belongs to.
 */
public class FmRadioLocale {
    public static final int BAND_CCIR = 1;
    /**
     * 
     * Japanese
     * 
     */
    public static final int BAND_JAPAN = 2;
    // 200 Khz
    public static final int STEP_200_KHZ = 3;
    public static final int STEP_100_KHZ = 4;
    public static final int STEP_50_KHZ = 5;
    // 75 Us
    public static final int EMPHASIS_75_US = 6;
    public static final int EMPHASIS_50_US = 7;
    
    
    /**
     * None of these four is final or given an initializer, so each reads null until assigned, and
     * any code may replace it later. A reference copied out earlier can differ from the current
     * field.
     */
    public static FmRadioLocale LOCALE_JAPAN;
    public static FmRadioLocale LOCALE_AMERICA;
    public static FmRadioLocale LOCALE_OTHERS;
    public static FmRadioLocale LOCALE_OTHERS_STEP_50;


    /**
     * 
     * Create an FMRadioLocale instance that can be used with a FMRadioControl
     * 
     */
    public FmRadioLocale(int band, int channelWidth,
            int frequencyDigitsAfterDecimal, int channelOffset,
            boolean isEvenChannelOffsetValid, int timeConstant) {}

    /**
     * 
     * Returns the Band as the locale is created with
     * 
     */
    public native int getBand();

    /**
     * 
     * Returns the Step as the locale is created with
     * 
     */
    public native int getStep();

    /**
     * 
     * Returns the number of frequency digits after the decimal.
     * 
     */
    public native int getFrequencyDigitsAfterDecimal();

    /**
     * 
     * Return true if the even channel offset is used in odd channel determination
     * 
     */
    public native boolean isEvenOffset();

    /**
     * 
     * One of the def values
     * 
     */
    public native int getEmphasis();

    /**
     * 
     * Tests for equality with this object.
     * 
     */
    public native boolean equals(Object object);

    /**
     * Returns a hashcode for this object.
     */
    public native int hashCode();

    /**
     * 
     * List of predefined locales
     * 
     */
    public static native FmRadioLocale[] getPredefined();

    /**
     * 
     * Returns all the valid step values
     * 
     */
    public static native int[] getValidSteps();

    /**
     * 
     * Returns all the valid pre-emphasis values
     * 
     */
    public static native int[] getValidEmphases();

    /**
     * 
     * Get the minimum frequency supported by the locale
     * 
     */
    public native int getMinFreq();

    /**
     * 
     * Get the maximum frequency supported by the locale
     * 
     */
    public native int getMaxFreq();

    /**
     * 
     * Returns true is frequency is within the range supported by locale
     * 
     */
    public native boolean isFrequencyInRange(int frequency);

    /**
     * 
     * Clamp the frequency to the range of the locale
     * 
     */
    public native int clampFrequency(int frequency);
}
