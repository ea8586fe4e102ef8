/*
 * Final class that names a locale by language, optional country and optional variant; each
 * constructor declares NullPointerException. Equality, matching, the default locale and the list
 * of available locales all come from native methods.
 */
package javax.speech;

public final class SpeechLocale {

    // Public Constructors

    public SpeechLocale(String language) throws NullPointerException {
    }

    public SpeechLocale(String language, String country)
            throws NullPointerException {
    }

    public SpeechLocale(String language, String country, String variant)
            throws NullPointerException {
    }

    // Public Methods

    public native boolean equals(Object object);

    public static native SpeechLocale[] getAvailableLocales();

    public native String getCountry();

    public static native SpeechLocale getDefault();

    public native String getLanguage();

    public native String getVariant();

    public native int hashCode();

    public native boolean match(SpeechLocale source);

    public native String toString();
}
